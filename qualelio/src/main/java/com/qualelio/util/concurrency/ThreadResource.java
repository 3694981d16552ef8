package com.qualelio.util.concurrency;

import com.qualelio.util.BrowserHelper;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ThreadResource wraps a Java thread as a managed resource.  ThreadResource
 * is a self-sustaining thread which is controlled by managers within the class.
 * These managers will spawn and destroy threads as necessary throughout the lifetime
 * of the API.
 * 
 *
 * @see ThreadPool
 */
public class ThreadResource extends Thread 
{
	/**
	 * pool contains the enclosed container for "this" Thread to "work" on
	 */
	protected ThreadPool pool;

	/**
	 * All following items are used to keep track of stats and are static across the 
	 * entire ThreadResource class.
	 */
	protected static float jobCount;    
	/**
	 * Running mean over all pools, updated in recordStats under the class lock.
	 */
	protected static float averageDelay;
	protected static long worstDelay;    

	/**
	 * Boolean that determines whether threads block waiting for new jobs and are
	 * reused (true), or are released as soon as their pool's queue is empty (false).
	 */
	protected static boolean reuseThreads = true;
 
	/**
	 * hashtable of thread pools, keyed by name.
	 */
	protected static Hashtable pools = new Hashtable();

	// Each resource will start execution here as soon as they start.  
	public void run() 
	{
		// Loops until nextRunnable returns null. That happens on a release marker, or, without
		// reuse, when the queue is empty.
		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
			SysInfo.getLog().trace("ThreadResource.run(): thread is starting");

		try
		{
			for( Runnable runnable; (runnable = nextRunnable(this)) != null; ) 
			{
				try
				{
					runnable.run();
				}
				catch (OutOfMemoryError ex)
				{
					// Tries to reclaim memory so the thread survives and moves on to the next job
					// instead of dying.
					System.gc();
					System.runFinalization();
					
					if( SysInfo.getLog().loggingLevel(ISysLog.ERROR) )
						SysInfo.getLog().error(
								new StringBuffer()
								.append("ThreadResource.run() : Caught Exception (")
								.append(ex.getMessage())
								.append(") and aborting current execution")
								.toString());
				}
				catch (Exception ex)
				{
					// A failing job is logged and skipped; the thread keeps serving the pool.
					// Errors other than OutOfMemoryError end the thread.
					if( SysInfo.getLog().loggingLevel(ISysLog.ERROR) )
						SysInfo.getLog().error(
								new StringBuffer()
								.append("ThreadResource.run() : Caught Exception (")
								.append(ex.getMessage())
								.append(") and aborting current execution")
								.toString());
				}
			}
		} 
		catch (Error e) 
		{
			// A thread ended by an Error (ThreadDeath among them) never reaches releaseResource in
			// nextRunnable, so it is released here before the Error is rethrown.
			releaseResource(this); 
			if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
				SysInfo.getLog().trace("ThreadResource.run(): thread is exiting");
			throw e;
		}
		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
			SysInfo.getLog().trace("ThreadResource.run(): thread is exiting");
	}
    

	protected ThreadResource(ThreadPool pool) 
	{
		// The name shows the count this thread will have once allocateResource increments
		// activeCount after construction.
		super(new StringBuffer().append("ThreadResource (")
						.append(pool.name).append(") : ").append(pool.activeCount+1).append("/")
                        .append(pool.maxThreads).toString());
		// A static flag that every new thread resets for all pools. In a browser, reuse is forced
		// regardless of the "outback.noReuseThreads" system property.
		if (BrowserHelper.runningInBrowser())
			reuseThreads = true;
		else
			reuseThreads = !Boolean.getBoolean("outback.noReuseThreads");

		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
			SysInfo.getLog().trace(
					new StringBuffer()
					.append("ThreadResource creation. ")
					.append(pool.name)
					.append(" Bound Resources:")
					.append(pool.activeCount+1)
					.append(" outback.reuseThreads: ")
					.append(reuseThreads).toString());

		this.pool = pool;
		setPriority(pool.priority);
	}
    
	/**
	 * As it can take a while to destroy a ThreadResource's objects, especially in
	 * a browser, we allow the user to manually and deliberately force all ThreadResources
	 * to be destroyed.
	 */
	public static synchronized void releaseAllThreads()
	{
		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
			SysInfo.getLog().debug(
					new StringBuffer()
					.append("ThreadResource releasing all threads: ")
					.append(pools).toString());
		
		// Queues one null marker per active thread of each pool, so no marker is left over for a
		// thread started later. Jobs queued ahead of the markers still run first.
		for( Enumeration tp = pools.elements(); tp.hasMoreElements();)
		{
			ThreadPool pool = (ThreadPool)tp.nextElement();
			int maxThr = pool.activeCount;
			for(int ii = 0; ii < maxThr; ii++)
			{
				if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
					SysInfo.getLog().trace("ThreadResource.releaseAllThreads() - adding dummy job");

				// add a NULL job so that we can break out of the loop...
				pool.jobs.insert(new Pair( null, null ));
			}
		}
	}

	/**
	 * getStats 
	 * Returns a String representation of the job delay stats for all thread pools
	 */
	public static String getStats()
	{
		return (new StringBuffer()
			.append("For all Thread Pools..")
			.append("\n\tAverage Delay = ").append(averageDelay)
			.append("\n\tWorst Delay = ").append(worstDelay).toString());            
	}

	protected static synchronized void recordStats(ThreadResource thread, Pair pair)
	{
		// Relies on pair.first holding the enqueue time as a Long, as set in allocateResource.
		long delay = System.currentTimeMillis()-((Long)pair.first).longValue();
		String threadName = thread.pool.name;
		// update worst delay
		if(delay > worstDelay) 
		{
			worstDelay = delay;
		}

		// update average delay
		averageDelay = (averageDelay*jobCount+delay)/++jobCount;

		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG) )
			SysInfo.getLog().trace(
					new StringBuffer()
					.append("ThreadResource.recordStats() - A job in ")
					.append(threadName)
					.append(" was delayed ")
					.append(delay)
					.append(" milliseconds in the ThreadPool").toString());
	}
    
	private static synchronized void releaseResource( ThreadResource resource )
	{
		if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().debug(
					new StringBuffer()
					.append("Releasing ThreadResource for ThreadPool ")
					.append(resource.pool.name).toString());

		resource.pool.activeCount--;
		if( resource.pool.activeCount==0 && SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
		{
			SysInfo.getLog().debug(
					new StringBuffer()
					.append("ThreadPool ")
					.append(resource.pool.name)
					.append(" is empty").toString());
		}
	}

	/**
	 * nextRunnable 
	 * Retrieves the next Runnable object from this ThreadPool, or null if
	 * the current thread is to be released.
	 */
	protected static Runnable nextRunnable(ThreadResource thread) 
	{
		// Holding the pool lock makes each job go to exactly one thread. Since remove may block
		// here, the lock stays held while waiting.
		synchronized(thread.pool) 
		{
			if( ThreadResource.reuseThreads ) 
			{
				// using thread reuse, the default.
				// This thread will block (wait) until another thread supplies it.
				Pair pair = (Pair)thread.pool.jobs.remove();

				// A null first element is the marker queued by releaseAllThreads; real jobs always
				// carry a timestamp.
				if(pair.first == null) 
				{
					// Forced release was called, release the resource
					releaseResource(thread);
					return null;
				}
				recordStats(thread, pair);
				return (Runnable)pair.second;
			} 
			else if (thread.pool.jobs.size() > 0) 
			{
				// we do not wait.  If the internal queue is empty, then the thread
				// is released to the pool.
				Pair pair = (Pair)thread.pool.jobs.remove();

				if(pair.first == null) 
				{
					// Forced release was called, release the resource
					releaseResource(thread);
					return null;
				}
				recordStats(thread, pair);
				return (Runnable)pair.second;
			} 
			else 
			{
				// No more jobs queued, release the resource
				releaseResource(thread);
				return null;
			}
		} // end synchronized
	}


	/**
	 * allocateResource 
	 * Allocates a new Runnable job to the appropriate ThreadPool for its
	 * immediate execution.
	 */
	public static synchronized void allocateResource(String poolName, Runnable request) 
	{

		ThreadPool pool = (ThreadPool)pools.get(poolName);

		if(pool == null)
			throw new IllegalArgumentException(
					new StringBuffer()
					.append("ThreadPool named ")
					.append(poolName)
					.append(" does not exist").toString());

		// Timestamps the job so that recordStats can measure its queueing delay.
		Pair job = new Pair(new Long(System.currentTimeMillis()), request);
        
		pool.jobs.insert(job);

		// Gives idle pool threads a chance to take the job before another thread is considered.
		Thread.yield();

		// A new thread is started only below maxThreads and only if the job is still queued after
		// the yield.
		if(pool.activeCount < pool.maxThreads && pool.jobs.size() > 0) 
		{
			if( SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				SysInfo.getLog().debug(
						new StringBuffer()
						.append("Creating new ThreadResource for ThreadPool ")
						.append(pool.name).toString());
			Thread thread = new ThreadResource(pool);
			// Incremented under the class lock before start, so repeated calls cannot exceed
			// maxThreads.
			pool.activeCount++;
			thread.start();
		}
	}

	/**
	 * allocatePool 
	 * Allocates a ThreadPool object to hold a finite number of Thread Resources.
	 * This will limit the number of threads in the system for any particular task.
	 */
	public static synchronized boolean allocatePool(String name, int maxThreads, int priority) 
	{
		ThreadPool pool = (ThreadPool)pools.get(name);
		if(pool != null) 
		{
			// Registering the same name again is allowed only with the same settings. It returns
			// false rather than replacing the existing pool and its queued jobs.
			if( maxThreads != pool.maxThreads )
				throw new IllegalArgumentException(
						"ThreadPool already exists with different max threads");
			if( priority != pool.priority )
				throw new IllegalArgumentException(
						"ThreadPool already exists with different thread priority");
			return false;
		}
		pool = new ThreadPool(name, maxThreads, priority);
		pools.put(name, pool);
		return true;
	}

}
