package com.qualelio.util.log;

/**
 * logging interface - all implementations of logging should implement this.
 */
public interface ISysLog {
    /**
     * Print the stack trace of a given exception.
     * @param e the exception whose stack trace is to be printed
     */
    public void printStackTrace(Exception e);

    /**
     * Print the stack trace of a given error.
     * @param e the error whose stack trace is to be printed
     */
    public void printStackTrace(Error e);

    /**
     * Calls out to log() with the level set to TRACE.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public void trace(Object message);

    /**
     * Calls out to log() with the level set to DEBUG.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public void debug(Object message);

    /**
     * Calls out to log() with the level set to INFO.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public void info(Object message);

    /**
     * Calls out to log() with the level set to WARNING.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public void warning(Object message);

    /**
     * Calls out to log() with the level set to ERROR.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public void error(Object message);

    /**
     * Write a message to the log.
     * If the level is higher than the
     * current level, it will not be written to the log.
     * @param level level of message
     * @param message description of the error to be displayed in the log
     */
    public void log(int level, Object message);

    /**
     * Method which tests to see if the level passed in is enabled.
     * @param candidate the level to be tested
     * @return a boolean which is true if the level is enabled, or false if not
     */
    public boolean loggingLevel(int candidate);

    /**
     * Returns the current logger level. Remember that levels start at 0, and increase
     * in verbosity.
     * @return the current level
     */
    public int getLevel();

    /**
     * Set the level based on a string
     * @param newLevel the string which represents the new level for the logger
     */
    public void setLevel(String newLevel) throws IllegalArgumentException;

  /**
   * set the level of logging.
   * @param level sets the level of logging, or the "verbosity"
   */
    public void setLevel(int level) throws IllegalArgumentException;

    /**
     * Levels grow in verbosity from NONE (0) to TRACE (5), and levelLabels in BaseLog is indexed
     * by these values.
     */
    public final static int TRACE = 5;
    public final static int DEBUG = 4;
    public final static int INFO = 3;
    public final static int WARNING = 2;
    public final static int ERROR = 1;
    public final static int NONE = 0;
    /**
     * The default equals WARNING, so errors and warnings are shown.
     */
    public final static int DEFAULT = WARNING;
    /**
     * Matches the count of values NONE through TRACE and the length of levelLabels.
     */
    public final static int NUM_LEVELS = 6;

}
