package com.qualelio.util.log;

import java.io.PrintStream;

/**
 * Writes logging messages to an output stream, by default, system.out.
 * printStackTrace outputs exception and error information the regular stream.
 * NOTE: all methods are synchronized to ensure "correct" <i>and</i> "synchronized" output.
 *
 * Uses common logging level's defined in the ISysLog interface.
 *
 * @see com.qualelio.util.log.BaseLog
 */
public class PrintStreamLog extends BaseLog
{

    /**
     * log() derived from BaseLog that writes the message to the output print stream
     * passed in to the constructor, or out, which is system.out by default. The message
     * is written if the level passed in is less than or equal to the severity level as
     * set by setLevel().
     * @param msgLevel the level of the message
     * @param message some object representing the thing to be output
     */
    public final synchronized void log(int msgLevel, Object message)
    {
        // Messages whose level is greater than the current level are dropped; a negative current
        // level would drop every message.
        if (level >= ISysLog.NONE && msgLevel <= level)
        {
            String timestamp = null;
            long mycounter = 0;

            // do time and sequence under lock
            synchronized(getClass())
            {
                lastTime.setTime(System.currentTimeMillis());
                timestamp = lastTime.toString();
                // Numbers come from the shared sequence, so they increase across all logs sharing
                // it.
                mycounter = ++sequence;
            }

            // do the log write
            if (message != null)
            {
                out.println(timestamp
                            + ", " + mycounter
                            + ", " + Thread.currentThread().getName()
                            + ", " + message.toString());
            }
            else
            {
                // A null message is still written, with a fixed placeholder text.
                out.println(timestamp
                            + ", " + mycounter
                            + ", " + Thread.currentThread().getName()
                            + ", " + "UNKNOWN ERROR OR EXCEPTION");
            }
        }
    }

    /**
     * The output stream that the log gets written to.
     */
    public PrintStream getPrintStream() { return out; }

    /**
     * Set the stream for output of this class.
     */
    public final synchronized void setPrintStream(PrintStream stream)
    {
        out = stream;
    }

    public final synchronized void printStackTrace(Error e)
    {
        printException(e);
    }
    public final synchronized void printStackTrace(Exception e)
    {
        printException(e);
    }
    private synchronized void printException(Throwable e)
    {
      String timestamp;
      // take the shared timestamp under lock
      synchronized(getClass())
      {
	lastTime.setTime(System.currentTimeMillis());
	timestamp = lastTime.toString();
      }
      out.println("*** " + timestamp);
      e.printStackTrace(out);
    }

    // constructors

    /**
     * Default constructor which sets the PrintStream to System.out.
     */
    public PrintStreamLog()
    {
        this(System.out);
    }

    /**
     * Constructor which passes in a print stream for output.
     */
    public PrintStreamLog(PrintStream out)
    {
        super();
        // Replaces the System.out default from BaseLog, after the super constructor has read any
        // trace property.
        this.out = out;
    }

}
