package com.qualelio.services.protocol.snmp;

import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

class SnmpGetBulkClerk implements Runnable, SnmpClerk {

  // Name of the pool of thread resources that runs these clerks.  The pool is
  // allocated when the class is loaded rather than lazily.
  private static final String poolName = "SnmpGetBulkClerkPool";

  static
  {
    // The pool is created once per class load; every clerk of this class is run by it.
    ThreadResource.allocatePool(poolName, POOL_NUM_THREADS, POOL_THREAD_PRIORITY);
  }

  private SnmpCustomer customer;
  private int failureCode;
  private int orderId;
  private SnmpVarBind goodBind;
  private boolean goodShipment;

  // Delivers the package to the customer, then drops my references to make me smaller.
  public void run() {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpGetBulkClerk.run(): job started");
    }

    int myOrderId;
    int myFailureCode;

    // Order ID and failure code are read under the lock because receive methods write them while
    // synchronized from another thread.
    synchronized (this) {
      myOrderId = orderId;
      myFailureCode = failureCode;
    }

    // goodShipment and goodBind are read outside the lock; they were set before allocateResource
    // handed this clerk to a pool thread.
    if (goodShipment) {
      // Give the good package to the customer.
      customer.deliverSuccessfulOrder(myOrderId, goodBind);
    }
    else {
      customer.deliverFailedOrder(myOrderId, myFailureCode);
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpGetBulkClerk.run(): job finished");
    }

    // As a life saving measure, I now free my customer.
    customer = null;
    // Nobody wanted the good package, so now it is riding off to heaven.
    goodBind = null;
  }

  // Called when there was a problem with the order
  public synchronized void receiveBadShipment(int code) {
    // The good side has been unallocated
    goodBind = null;

    // Keep the code, then Run me!
    goodShipment = false;
    failureCode = code;
    // Scheduling happens after the fields are set, so the pool thread sees the failure code that
    // was stored.
    ThreadResource.allocateResource(poolName, this);
  }

  /**
   * This is called when my order comes through correctly!
   */
  public synchronized void receiveGoodShipment(SnmpVarBind bind) {
    // Hold onto the good package
    goodBind = bind;
    goodShipment = true;
    // A good shipment resets the failure code so a later reader never sees a stale error.
    failureCode = SnmpConstants.SNMP_ERR_NONE;

    // Allocate me, cause now I send the good package
    ThreadResource.allocateResource(poolName, this);
  }

  /**
   * Object SnmpClerk has been constructed.
   */
  SnmpGetBulkClerk(SnmpCustomer requester, int id) {
    // One clerk serves exactly one customer and order; run() nulls the customer, so it delivers
    // only once.
    customer = requester;
    this.orderId = id;
    goodBind = null;
    failureCode = SnmpConstants.SNMP_ERR_NONE;
    goodShipment = false;
  }
}
