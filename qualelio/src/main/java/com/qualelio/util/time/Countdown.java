package com.qualelio.util.time;

import com.qualelio.util.ds.Pair;
import com.qualelio.util.ds.Queue;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

/**
 * Polls every POLL_INTERVAL_MILLIS and fires listeners whose deadline has passed, so a callback
 * may run up to about one interval late.
 */
public class Countdown implements Runnable {
  protected String     name;
  protected Queue      incoming;
  protected Object[]   active;
  protected volatile boolean running;
  protected static final int POLL_INTERVAL_MILLIS = 500;

  public void run()
  {
    int incomingSize, activeSize;
    Object[] removed, sorted;
    int x, sortedX;
    long timestampMillis;
    Pair notify;

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
      {
	// Checks DEBUG but logs at TRACE, so this line is written only at TRACE.
	SysInfo.getLog().trace("Countdown.run(): thread is starting");
      }
    
    // every poll interval, fire the countdowns whose deadline has passed;
    // on running out of memory, collect garbage and keep going
    
    while (running)
      {
	try {
	  removed = null;
	  
	  // deal with the incoming registrations first
	  if (incoming.size() > 0)
	    {
	      // removeAll would block on an empty queue; the size check keeps this thread polling
	      // instead.
	      removed = incoming.removeAll();
	      incomingSize = removed.length;
	    }
	  else
	    {
	      incomingSize = 0;
	    }
	  
	  // merge the new incomings with the old actives, if necessary
	  activeSize = active.length;
	  if (incomingSize + activeSize > 0)
	    {
	      sorted = new Object[incomingSize + activeSize];
	      timestampMillis = System.currentTimeMillis();
	      
	      // move / consume the incomings that are ready to go
	      sortedX = 0;
	      for (x = 0; x < incomingSize; x++)
		{
		  // deal with incomings
		  if (((Long)((Pair)removed[x]).first).longValue() < timestampMillis)
		    {
		      // notify now
		      notify = (Pair)((Pair)removed[x]).second;
		      // a listener that throws is logged, so the other countdowns still fire
		      try {
			((ICountdownNotification)notify.first).countdownTrigger(notify.second);
		      } catch (RuntimeException e) {
			SysInfo.getLog().error("Countdown.run(): countdown listener failed: " + e);
		      }
		    }
		  else
		    {
		      sorted[sortedX++] = removed[x];
		    }
		}
	      
	      // now deal with any previously registered that are ready to go
	      for (x = 0; x < activeSize; x++)
		{
		  // Earlier entries are checked against the same timestamp as new ones, so order within a
		  // poll is arbitrary.
		  if (((Long)((Pair)active[x]).first).longValue() < timestampMillis)
		    {
		      // notify now
		      notify = (Pair)((Pair)active[x]).second;
		      try {
			((ICountdownNotification)notify.first).countdownTrigger(notify.second);
		      } catch (RuntimeException e) {
			SysInfo.getLog().error("Countdown.run(): countdown listener failed: " + e);
		      }
		    }
		  else
		    {
		      sorted[sortedX++] = active[x];
		    }
		}
	      
	      // make a new active array, of (relative to sorted) exact size
	      active = new Object[sortedX];
	      if (sortedX > 0)
		{
		  System.arraycopy(sorted, 0, active, 0, sortedX);
		}
	      
	      // optimize gc
	      sorted = null;
	      removed = null;
	    }
	  
	  try {
	    // Shutdown is seen only after this sleep, up to about half a second later.
	    Thread.sleep(POLL_INTERVAL_MILLIS);
	  }
	  catch (InterruptedException inte)
	    {
	    }
	}
	catch (OutOfMemoryError o) {
	  // Entries in the current pass are dropped when this error is caught; the loop then
	  // continues.
	  System.gc();
	  System.runFinalization();
	}
      }
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
      {
	SysInfo.getLog().trace("Countdown.run(): countdown service thread for " + name + " is exiting");
      }
  }


  public void shutdown()
  {
    // Seen by run on its next poll, even when called before run starts.
    running = false;
  }

  
  public void countdown(ICountdownNotification listener, Object containedObject, long millisToCountdown)
  {
    // The absolute deadline is fixed now; a negative or zero delay fires on the next poll.
    incoming.insert(new Pair(new Long(System.currentTimeMillis() + millisToCountdown), 
			     new Pair(listener, containedObject)));
    
  }
  public Countdown(String initName)
  {
    name = initName;
    running = true;
    // 100 initial slots that grow by 50 when the queue fills.
    incoming = new Queue(100, 50);
    active = new Object[0];
  }
  public Countdown()
  {
    this("Unknown");
  }
}
