package com.qualelio.services.protocol.snmp;

import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

class SnmpInformClerk implements Runnable, SnmpClerk {

  // Name of the pool of thread resources that runs these clerks.  The pool is
  // allocated when the class is loaded rather than lazily.
  private static final String poolName = "SnmpInformClerkPool";

  static
  {
    // The pool is created once per class load; every inform clerk is run by it.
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
      SysInfo.getLog().trace("SnmpInformClerk.run(): job started");
    }


    int myOrderId;
    int myFailureCode;

    // Order ID and failure code are read under the lock because the receive methods write them
    // while synchronized.
    synchronized(this) {
      myOrderId = orderId;
      myFailureCode = failureCode;
    }

    // goodShipment and goodBind are read outside the lock; they were set before this clerk was
    // handed to the pool.
    if (goodShipment) {
      // Give the good package to the customer.
      customer.deliverSuccessfulOrder(myOrderId, goodBind);

    } else {

      customer.deliverFailedOrder(myOrderId, myFailureCode);
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpInformClerk.run(): job finished");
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

    // Keep the code, then allocate!
    goodShipment = false;
    failureCode = code;

    // Scheduling comes last so the pool thread sees the stored failure code.
    ThreadResource.allocateResource(poolName, this);
  }

  /**
   * This is called when my order comes through correctly!
   */
  public synchronized void receiveGoodShipment(SnmpVarBind bind) {
    // Hold onto the good package
    goodBind = bind;
    goodShipment = true;
    failureCode = SnmpConstants.SNMP_ERR_NONE;

    // Allocate me, cause now I get good package
    ThreadResource.allocateResource(poolName, this);
  }

  /**
   * Object SnmpClerk has been constructed.
   */
  SnmpInformClerk(SnmpCustomer requester, int id) {
    // One clerk serves one customer and order; run() nulls the customer, so a second run would
    // fail.
    customer = requester;
    this.orderId = id;
    goodBind = null;
    failureCode = SnmpConstants.SNMP_ERR_NONE;

    goodShipment = false;

  }
}
