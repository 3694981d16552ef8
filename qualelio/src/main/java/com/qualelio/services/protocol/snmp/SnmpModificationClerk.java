package com.qualelio.services.protocol.snmp;

import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.</p>
 * <p> Receives a {@link SnmpVarBind SnmpVarBind} from the job it
 *   does for it's customer.
 */

class SnmpModificationClerk implements Runnable,
                                       SnmpClerk {

  /**
   * Runs on a pool thread once a shipment has been received. It delivers the result to the
   * customer exactly once.
   */
  public void run() {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpModificationClerk.run(): job started");
    }

    int localOrderNumber;
    int localErrorCode;

    // make sure we have a valid values
    synchronized (this) {
      // The order number and error code are copied under the lock, because the receive methods
      // write them while synchronized.
      localOrderNumber = orderNumber;
      localErrorCode = errorCode;
    }

    if (succeeded) {
      customer.deliverSuccessfulOrder(localOrderNumber,
                                      varBind);
    } else {
      customer.deliverFailedOrder(localOrderNumber,
                                  localErrorCode);
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpModificationClerk.run(): job finished");
    }

    // clear out the huge references and let this object be reclaimed by the garbage collector
    customer = null;
    varBind = null;
  }

  /**
   * Records a failure and schedules this clerk on the pool. Any earlier var bind is discarded.
   */
  public synchronized void receiveBadShipment(int errorCode) {
    varBind = null;
    succeeded = false;
    this.errorCode = errorCode;
    ThreadResource.allocateResource(poolName, this);
  }

  /**
   * Records success with error code 0 and schedules this clerk on the pool.
   */
  public synchronized void receiveGoodShipment(SnmpVarBind varBind) {
    this.varBind = varBind;
    succeeded = true;
    errorCode = 0;
    ThreadResource.allocateResource(poolName, this);
  }

  SnmpModificationClerk(SnmpCustomer customer, int orderNumber) {
    this.customer = customer;
    this.orderNumber = orderNumber;
    varBind = null;
    errorCode = 0;
    succeeded = false;
  }

  private static final String poolName = "SnmpModificationClerkPool";

  static {
    // The pool is created once, when the class loads, and before any clerk can allocate to it.
    ThreadResource.allocatePool(poolName, SnmpClerk.POOL_NUM_THREADS, 5);
  }

  private int orderNumber;
  private SnmpCustomer customer;
  private SnmpVarBind varBind;
  private int errorCode;
  private boolean succeeded;

} // End SnmpModificationClerk.java
