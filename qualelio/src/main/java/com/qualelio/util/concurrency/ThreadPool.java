package com.qualelio.util.concurrency;

import com.qualelio.util.ds.Queue;

/*package*/ class ThreadPool
{
    String name;
    /**
     * A job queue shared by every ThreadResource of this pool. Guarded by synchronizing on the
     * pool itself in nextRunnable.
     */
    Queue jobs = new Queue(10,10);
    int priority;
    int maxThreads;
    /**
     * Counts started threads that have not yet been released. It is increased and decreased under
     * the ThreadResource class lock.
     */
    int activeCount;
        
    ThreadPool(String name, int maxThreads, int priority) 
    {
        this.name = name;
        this.maxThreads = maxThreads;
        this.priority = priority;
    }
}
