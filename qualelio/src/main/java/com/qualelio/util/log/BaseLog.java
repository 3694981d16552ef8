package com.qualelio.util.log;

import com.qualelio.util.BrowserHelper;

import java.io.PrintStream;
import java.util.Date;
import java.util.Hashtable;

/**
 * Abstract class that implements some of the basic logging functionality provided by
 * ISysLog.
 * @see com.qualelio.util.log.ISysLog
 */
public abstract class BaseLog implements ISysLog
{

    /**
     * Calls out to log() with the level set to TRACE.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public final void trace(Object message)
    {
        log(ISysLog.TRACE, message);
    }

    /**
     * Calls out to log() with the level set to INFO.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public final void info(Object message)
    {
        log(ISysLog.INFO, message);
    }

    /**
     * Calls out to log() with the level set to DEBUG.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public final void debug(Object message)
    {
        log(ISysLog.DEBUG, message);
    }

    /**
     * Calls out to log() with the level set to WARNING.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public final void warning(Object message)
    {
        log(ISysLog.WARNING, message);
    }

    /**
     * Calls out to log() with the level set to ERROR.
     * @param message the thing to be logged (a string of some sort, or perhaps something else)
     */
    public final void error(Object message)
    {
        log(ISysLog.ERROR, message);
    }

    /**
     * Returns the current logger level. Remember that levels start at 0, and increase
     * in verbosity.
     * @return the current level
     */
    public final synchronized int getLevel()
    {
        return level;
    }

    /**
     * Method which tests to see if the level passed in is enabled.
     * If the level is higher (in verbosity) than the current level, then this method
     * will return false.
     * @param candidate the level to be tested
     * @return a boolean which is true if the level is enabled, or false if not
     */
    public final synchronized boolean loggingLevel(int candidate)
    {
        // Lower numbers are less verbose, so a candidate is enabled when it is at or below the
        // current level.
        return candidate <= level;
    }

    /**
     * Set the level based on a string
     * @param newLevel the string which represents the new level for the logger
     */
    public final synchronized void setLevel(String newLevel) throws IllegalArgumentException
    {
        // Keys are the lowercase names, single letters and digits from the constructor; lookup is
        // case-sensitive.
        if (levelMap.containsKey(newLevel))
        {
            setLevel(((Integer)levelMap.get(newLevel)).intValue());
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Set the level of logging. This will cause only certain messages
     * to be sent to the PrintStream.
     * @param level the level of logging, or the "verbosity"
     */
    public final synchronized void setLevel(int level) throws IllegalArgumentException
    {
        // Logs through the global SysInfo logger, which may be a different object from this one.
        SysInfo.getLog().trace("setLevel(level): level = " + level);
        // Only 0 (NONE) through 5 (TRACE) are accepted, which keeps levelLabels[level] in bounds.
        if (level < ISysLog.NONE || level > ISysLog.TRACE)
        {
            throw new IllegalArgumentException();
        }
        this.level = level;
        // Written at NONE so that it passes the filter at every valid level.
        SysInfo.getLog().log(ISysLog.NONE, "SysInfo Log level set to " + levelLabels[this.level]);
    }

    /**
     * The level of logging.
     */
    protected int level = ISysLog.DEFAULT;

    /**
     * Write a message to the log.
     * @param level the level of the logging message
     * @param message description of the error to be displayed in the log
     */
    public abstract void log(int level, Object message);

    /**
     * Print the stack trace of a given exception.
     * @param e the exception whose stack trace is to be printed
     */
    public abstract void printStackTrace(Exception e);

    /**
     * Print the stack trace of a given error.
     * @param e the error whose stack trace is to be printed
     */
    public abstract void printStackTrace(Error e);

    /**
     * Shared date object
     */
    protected static Date lastTime = new Date();

    /**
     * Shared message sequence.
     */
    protected static long sequence = 0;

    /**
     * Counter for this output stream.
     */
    protected int counter = 0;

    /**
     * Output stream to print the messages to.
     */
    protected PrintStream out = System.out;

    /**
     * Text labels for each of the logging levels
     */
    protected static String[] levelLabels =
    {"NONE", "ERROR", "WARNING", "INFO", "DEBUG", "TRACE"};

    /**
     * Hashtable that holds conversions from string (or short string) to a given level
     */
    protected Hashtable levelMap;

    // constructors

    public BaseLog()
    {
        // Maps the 18 spellings, three per level, onto the levels 0 to 5.
        levelMap = new Hashtable(24);
        Integer key;

        key = new Integer(ISysLog.NONE);
        levelMap.put("none", key);
        levelMap.put("n", key);
        levelMap.put("0", key);

        key = new Integer(ISysLog.ERROR);
        levelMap.put("error", key);
        levelMap.put("e", key);
        levelMap.put("1", key);

        key = new Integer(ISysLog.WARNING);
        // The word form is "warn", not "warning".
        levelMap.put("warn", key);
        levelMap.put("w", key);
        levelMap.put("2", key);

        key = new Integer(ISysLog.INFO);
        levelMap.put("info", key);
        levelMap.put("i", key);
        levelMap.put("3", key);

        key = new Integer(ISysLog.DEBUG);
        levelMap.put("debug", key);
        levelMap.put("d", key);
        levelMap.put("4", key);

        key = new Integer(ISysLog.TRACE);
        levelMap.put("trace", key);
        levelMap.put("t", key);
        levelMap.put("5", key);

        // don't set trace level if we're in a browser
        if (BrowserHelper.runningInBrowser() == false)
        {
            // this tries to get the level from the system properties, if it's there
            String s = System.getProperty("outback.trace");
            if (s != null)
            {
                try
                {
                    // An unknown name gives null, and the cast or unboxing then throws, which the
                    // catch reports while level stays at DEFAULT.
                    level = ((Integer)levelMap.get(s)).intValue();
                    System.out.println("Trace level set to " + levelLabels[level]);
                }
                catch (Exception e)
                {
                    // Reached for any unmapped value, including different case, as lookup is
                    // exact.
                    System.out.println("Invalid trace level '" + s + "' - Setting to default (WARNING)");
                }
            }
        }
    }
}
