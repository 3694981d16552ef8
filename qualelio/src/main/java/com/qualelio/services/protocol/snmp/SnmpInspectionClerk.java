package com.qualelio.services.protocol.snmp;

import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.util.Vector;

/**
*
*  This is a shared code piece, that uses a combination of the lazy instantiation pattern, the
*  futures pattern and the thread-pool pattern
*
**/
class SnmpInspectionClerk implements SnmpClerk, Runnable {

  // Holds the varbind returned by the this inspector
  private SnmpVarBind bind;

  // The error code of the last failed shipment
  private int errorCode;
  private boolean goodShipment;

  // True if a request is currently in flight
  private boolean inFlight;

  // Holds the time at which the last request (it may be still in-flight) of this inspector
  // was made to the device.
  private long requestStartTime;

  // Pending Pairs of <customer, orderId> that are currently waiting for this var bind.
  // It is only accessed while synchronized on this clerk
  private Vector pendingRequests;

  // This records the time of the last receipt of a varbind (it may not be current, if
  // a newer request is currently in-fright -- the inFlight and requestStartTime vars
  // will disambiguate that)
  private long lastReceiveTime;

  // The oid (redundant)
  private String oid;

  // the type of pdu to use for this object
  private byte pduType;

  // the request's timeout
  private int timeout;

  // the number of retries for the request
  private int retries;

  // authoritative session
  private SnmpAuthoritativeSession session;

  // the largest waiting duration any requester has asked for, this is used as a baseline
  // for caching values
  private long maxResponseTime=0;

  // The shipper that sends this inspector's request
  private SnmpShipper shipper;

  // Name of the pool of thread resources that runs these clerks.  The pool is
  // allocated when the class is loaded rather than lazily.
  private static final String poolName = "SnmpInpectionClerkPool";

  static
  {
    ThreadResource.allocatePool(poolName, POOL_NUM_THREADS, POOL_THREAD_PRIORITY);
  }

  /**
   *
   * Delivers the result of the last request to every pending customer.
   *
   **/
  public void run() {

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpInspectionClerk.run(): job started");
    }


    Object [] requests = null;
    int errorCode;
    boolean goodShipment;
    SnmpVarBind bind;

    // Atomically get the structure out.
    // while I'm here, I'll get the other vars of mine that I want
    synchronized(this) {
      // Copying and clearing under the lock means each waiting customer is served once, and
      // customers added later wait for the next run.
      requests = new Pair [pendingRequests.size()];
      pendingRequests.copyInto(requests);
      pendingRequests.removeAllElements();

      errorCode = this.errorCode;
      goodShipment = this.goodShipment;
      bind = this.bind;
    }

    if (goodShipment) {
      // Send the all of the ready packages to their customer.
      for (int i=0;i<requests.length;i++) {
  ((SnmpCustomer)((Pair)requests[i]).first).deliverSuccessfulOrder(((Integer)((Pair)requests[i]).second).intValue(), bind);
      }
    }
    else {
      // Send the all of the ready packages to their customer.
      for (int i=0;i<requests.length;i++) {
  ((SnmpCustomer)((Pair)requests[i]).first).deliverFailedOrder(((Integer)((Pair)requests[i]).second).intValue(), errorCode);
      }
    }


    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpInspectionClerk.run(): job finished");
    }


  }

  public synchronized void receiveBadShipment(int code)
  {
    // Note that I delivered an order (at least made an effort)
    lastReceiveTime = System.currentTimeMillis();

    goodShipment = false;
    // Clearing inFlight lets the next lookupOrFetch start a fresh request instead of queueing.
    setInFlight(false);
    errorCode = code;


    ThreadResource.allocateResource(poolName, this);
  }
  /**
   * This is called when my datum comes back a SNMP value
   */
  public synchronized void receiveGoodShipment(SnmpVarBind snmpBind) {
    // Note that I delivered an order (at least made an effort)
    lastReceiveTime = System.currentTimeMillis();

    goodShipment = true;
    setInFlight(false);
    bind = snmpBind;

    // Allocate me, cause 'that all ye need'
    ThreadResource.allocateResource(poolName, this);
  }


         /**
    *  Do a lookup, and return the value as soon as it is returned
    **/
        synchronized void lookupOrFetch(SnmpCustomer requester, int orderId,
                                        long maxWaitingDuration)  {
      // Record the maximum waiting duration asked for.  This will be used to
      // expire the cache more accurately

      if (maxWaitingDuration > maxResponseTime)
        maxResponseTime = maxWaitingDuration;

      // if the request is not in flight
      if (!inFlight) {

        // Cache hit when the last result arrived within maxWaitingDuration ms; for example with
        // 5000 ms, a result 3 s old is reused. Zero always forces a fetch.
        if ((maxWaitingDuration != 0) && ((System.currentTimeMillis() - maxWaitingDuration) < lastReceiveTime) ) {
          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
            SysInfo.getLog().debug("Cache HIT for OID: " + oid);
          }


          pendingRequests.addElement(new Pair(requester, new Integer(orderId)));

          // Allocate me
          ThreadResource.allocateResource(poolName, this);
        }
        else {
          // The cached value is too old, okay, get a request going
          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
            SysInfo.getLog().debug("Cache MISS for OID: " + oid);
          }


          // Set before shipping so concurrent lookups queue behind this request rather than
          // sending another.
          setInFlight(true);

          // Launch the request
          shipper.shipInspector(this, session, retries, timeout, pduType, oid);

          // The customer is queued after the shipment starts; this is under the clerk's lock, and
          // the receive methods need it too, so they cannot run in between.
          pendingRequests.addElement(new Pair(requester, new Integer(orderId)));
        }
      }
      else
  {
   // A request is already in flight, the customer waits for its result
   pendingRequests.addElement(new Pair(requester, new Integer(orderId)));
  }
    }

    private void setInFlight(boolean inFlightValue)  {

    if (inFlightValue == true) {
      inFlight = true;
      requestStartTime = System.currentTimeMillis();
    }
    else
    {
      inFlight = false;
    }
  }

  private void checkTimeout() {
     if (inFlight) {
      long requestDuration = System.currentTimeMillis() - requestStartTime;

      // A request counts as stuck one minute past its own timeout, the timeout counted here in
      // seconds; with timeout 10 that is 70000 ms.
      if (requestDuration >  ((60 * 1000) + (timeout * 1000))) { // a minute past the request's own timeout
	// Fails all waiting customers with a timeout so they are not left waiting forever.
	receiveBadShipment(SnmpConstants.SNMP_ERR_TIMEOUT);
	setInFlight(false);
      }
    }
  }


  /**
   * returns whether the cached value has expired; a request stuck in flight is timed out first
   */
  synchronized boolean isExpired() {

    checkTimeout();


    // Cache lifetime scales with the longest wait any requester asked for, but is never below
    // cacheExpireFloor seconds.
    long cacheTime = SnmpServiceConfiguration.cacheExpireFactor * maxResponseTime;
    if (cacheTime <= SnmpServiceConfiguration.cacheExpireFloor * 1000)
      cacheTime = SnmpServiceConfiguration.cacheExpireFloor * 1000;

    // A clerk that never received anything (lastReceiveTime 0) or is in flight never counts as
    // expired.
    return (! inFlight && (lastReceiveTime != 0) && (lastReceiveTime + cacheTime) < (System.currentTimeMillis()) );
  }


  /**
   * Object SnmpClerk has been constructed.
   */
  SnmpInspectionClerk(SnmpShipper transport, SnmpAuthoritativeSession session, int retries, int timeout, byte pduType, String oid) {

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpInspectionClerk(" + transport + ","
			     + session.getAgentHostIPAddress() + ","
			     + session.getAgentHostPort() + ","
			     + retries + "," + timeout + "," + pduType + ","
			     + oid +") : ENTERING");
    }


    shipper = transport;
    this.session = session;
    this.retries = retries;
    this.timeout = timeout;
    this.pduType = pduType;
    this.oid = oid;

    // Starts idle with lastReceiveTime 0, so the first lookup is always a miss.
    setInFlight(false);

    // No customers are waiting yet
    pendingRequests = new Vector();

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpInspectionClerk(" + transport + ","
			     + session.getAgentHostIPAddress() + ","
			     + session.getAgentHostPort() + ","
			     + retries + "," + timeout + "," + pduType + ","
			     + oid +") : LEAVING");
    }

  }


}
