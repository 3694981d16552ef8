/*
 * Delivers the outcome of one numbered order to its customer on a thread from a shared pool. A
 * receive method stores the outcome under this object's lock and queues the object on the pool,
 * and the pool later calls run, which reports success with the shipment or failure with the error
 * code. The pool is set up once, when the class loads.
 */
package com.qualelio.services.protocol.snmp;

import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

/**
 * Package-private clerk that delivers a received shipment to its customer
 * on a pooled thread.
 */
class SnmpAtomicInspectionClerk implements Runnable, SnmpClerk {
   private int orderNumber;
   private int errorCode;
   private SnmpVarBind shipment;
   private boolean shipmentGood;
   private SnmpCustomer customer;

   private final static String POOL_NAME = "SnmpAtomicInspectionClerkPool";

   static {
      ThreadResource.allocatePool(POOL_NAME, POOL_NUM_THREADS, 5);
   }

   public void run() {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
         SysInfo.getLog().trace(
                  "SnmpAtomicInspectionClerk.run(): job started");
      }
      SnmpVarBind s = null;

      int o;
      int e;
      // Copies the fields under the same lock the receive methods hold, so they are read as one
      // consistent set.
      synchronized (this) {
         o = orderNumber;
         s = shipment;
         e = errorCode;
      }
      if (shipmentGood) {
         customer.deliverSuccessfulOrder(o, s);
      } else {
         customer.deliverFailedOrder(o, e);
      }
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
         SysInfo.getLog().trace(
                  "SnmpAtomicInspectionClerk.run(): job finished");
      }
   }

   public synchronized void receiveBadShipment(int errCode) {
      shipment = null;
      shipmentGood = false;
      errorCode = errCode;
      // The fields are set before queuing because run may start on a pool thread right away; each
      // call queues another run.
      ThreadResource.allocateResource(POOL_NAME, this);
   }

   public synchronized void receiveGoodShipment(SnmpVarBind s) {
      shipment = s;
      shipmentGood = true;
      errorCode = 0;
      ThreadResource.allocateResource(POOL_NAME, this);
   }

   SnmpAtomicInspectionClerk(SnmpCustomer c, int orderNo) {
      customer = c;
      orderNumber = orderNo;
      shipment = null;
      errorCode = 0;
      shipmentGood = false;
   }
}
