package com.qualelio.services.protocol.snmp;

import com.qualelio.util.log.SysInfo;

import java.util.Vector;

/**
* This class encapsulates the SnmpClerk per SnmpVarBind relationship.  The clerks are kept in an array
* in the same order as the binds in the vector.
*
* The PDU is built from the binds together with the settings held here.
**/

class SnmpInvoice {

  // Breaks up binds into several PDUs when too large
  private boolean breakUpAllowed;

  // The position of the next free clerk.
  private int clerkCount;

  // vector of SnmpVarBinds
  private Vector binds;

  // free clerks in the array, this is expanded
  private SnmpClerk [] clerks;

  // The size to grow by if the clerks exceed the array
  private int growthIncrement;

  // The initial size of the clerk array; also the limit when break up is allowed.
  // Note that the number of clerks may differ from the number of binds
  private int initialCapacity;

  // The current size of the clerk array
  private int currentCapacity;

  // the session to issue the packet on
  private SnmpAuthoritativeSession session;

  // PDU type of this invoice
  private byte pduType;

  // SNMPv2 variables
  private int nonRepeaters;
  private int maxRepetitions;

  // number of timeouts left.
  private int retriesLeft;

  // number of seconds to timeout.
  private int timeout;

  // All clerks of this invoice
  public SnmpClerk [] getClerks() { return clerks; }

  // Get the varBind in a particular spot of the array, used to access the varbind associated with the clerk
  SnmpVarBind getBind(int where) {

    if (where >=0 && where < binds.size())
      return ((SnmpVarBind) binds.elementAt(where));
    else
      return null;
  }

  // Get the session that this invoice was first issued on
  public SnmpAuthoritativeSession getSession() { return session; }

  // Get the PDU type for this entire invoice
  public SnmpRequestResponsePdu getPdu() {
    return new SnmpRequestResponsePdu(pduType,
				      SnmpConstants.SNMP_ERR_NONE,
				      nonRepeaters,
				      maxRepetitions,
				      binds,
				      null);
  }

  // Creates an invoice for the given session and PDU settings
  SnmpInvoice(SnmpAuthoritativeSession session, int retriesLeft, int timeout, byte pduType, int nonRepeaters, int maxRepetitions, boolean breakUpAllowed)  {
    this();
    this.session = session;
    this.retriesLeft = retriesLeft;
    this.timeout = timeout;
    this.pduType = pduType;
    this.breakUpAllowed = breakUpAllowed;
    this.nonRepeaters = nonRepeaters;
    this.maxRepetitions = maxRepetitions;

    // When time stamps are on, GET and GET_NEXT invoices carry a sysUpTime bind first; GET asks
    // for the instance .0, GET_NEXT for the object itself.
    if ((SnmpServiceConfiguration.timeStamps) && ((pduType == SnmpConstants.SNMP_GET) || (pduType == SnmpConstants.SNMP_GET_NEXT)))  {
      String timeOid = null;

      if (pduType == SnmpConstants.SNMP_GET)   {
        timeOid = "1.3.6.1.2.1.1.3.0";
      } else if (pduType == SnmpConstants.SNMP_GET_NEXT) {
        timeOid = "1.3.6.1.2.1.1.3";
      }

      // Add the sysUpTime bind, served by a dummy clerk.
      try {
        // The dummy clerk keeps clerk and bind positions aligned, so the sysUpTime bind takes slot
        // 0.
        addClerkWithBind(new DummySnmpClerk(), timeOid, SnmpConstants.ASN_NULL, null);
      } catch (SnmpRequestFullException sre)  {
      	// Cannot normally happen, since the invoice is empty at this point.
      	SysInfo.getLog().error("Invoice full with zero elements!");
      }
    }
  }


  // Adds a bind without a clerk of its own, so it throws no exception.
  void addBind(SnmpVarBind bind)  {
    // Trick.  if there is no valid SnmpClerk, one is created and automatically added
    if (clerkCount == 0)
      clerks[clerkCount++] = new DummySnmpClerk();

    // The bind is added without a clerk, so after the first call bind and clerk counts differ.
    binds.addElement(bind);
  }

  // Adds a null-valued bind for the oid, without a clerk of its own.
  void addOidBind(String oid)  {
    // Unlike addBind, no dummy clerk is added, even on an empty invoice.
    binds.addElement(new SnmpVarBind(oid, SnmpConstants.ASN_NULL, null));
  }

  // This adds a clerk to the waiting list, unless the invoice has filled up the available capacity.  If that is the case
  // then this will throw the 'request full' exception.  This means that the caller will have to wrap it up as is, and
  // send it on its way without this clerk having been added
  void addClerk(SnmpClerk waiter) throws SnmpRequestFullException
  {
    appendClerk(waiter);
  }

  // Works just like above, except it adds a new bind as well
  void addClerkWithBind(SnmpClerk waiter, String oid, byte type, Object value) throws SnmpRequestFullException  {
    // The clerk is appended first so a full invoice throws before the bind is added, keeping
    // clerks and binds in step.
    appendClerk(waiter);
    binds.addElement(new SnmpVarBind(oid, type, value));
  }

  // This is a subsidiary call that attempts to add a single clerk to
  // list.
  private synchronized void appendClerk(SnmpClerk waiter) throws SnmpRequestFullException
  {
    // If break up isn't allowed, the array grows instead
    if (!breakUpAllowed)
    {
      // Only do this when the array is full
      if (clerkCount == currentCapacity)
      {
        // Create a bigger array.  If that fails, the invoice counts as full.
        Object preciousArray = null;
        SnmpClerk [] moreClerks = null;

        try {
          // Growth is linear by the initial capacity; an allocation failure is reported as full
          // rather than propagated.
          moreClerks = new SnmpClerk [currentCapacity + growthIncrement];
        }
        catch (Exception e) { throw new SnmpRequestFullException();}
        catch (Error e) { throw new SnmpRequestFullException(); }

        // Grow the capacity
        currentCapacity += growthIncrement;

        for (int loopy = 0 ; loopy < clerkCount ; loopy++) {
          moreClerks[loopy] = clerks[loopy];
          clerks[loopy] = null;
        }

        // Use the new array.
        clerks = moreClerks;
      }
    }
    else if (clerkCount == initialCapacity)
    {
      // Full, and break up is allowed: the caller ships this invoice as is
      throw new SnmpRequestFullException();
    }

    // Reached with room left: either the array just grew or break up is allowed and the count is
    // below initialCapacity.
    clerks[clerkCount++] = waiter;
  }

  public void timeout()
  {
    // Never drops below zero, so repeated timeouts leave the count at 0.
    if (retriesLeft > 0)
      retriesLeft--;
  }


  /**
   * Builds a piece of a broken-up invoice from clerks and binds start to start+clerks-1; clerks
   * must not exceed the initial capacity, and the prototype needs a bind at each of those
   * positions.
   */
  SnmpInvoice(SnmpInvoice prototype, int start, int clerks)
  {
    this();
    this.session = prototype.session;
    this.timeout = prototype.timeout;
    this.retriesLeft = prototype.retriesLeft;
    this.pduType = prototype.pduType;
    this.nonRepeaters = prototype.nonRepeaters;
    this.maxRepetitions = prototype.maxRepetitions;
    this.breakUpAllowed = prototype.breakUpAllowed;

    clerkCount = clerks;

    for (int loopy = start ; loopy < clerks+start ; loopy++) {
      this.clerks[loopy-start] = prototype.clerks[loopy];
      binds.addElement(prototype.binds.elementAt(loopy));
    }
  }

  public int getRetriesLeft()
  {
    return retriesLeft;
  }

  public int getTimeout()
  {
    return timeout;
  }

  public boolean okayToBreakUpShipment()
  {
    return breakUpAllowed;
  }

  // The number of clerks in this invoice, including dummy clerks
  public int getNumClerks() { return clerkCount; }

  private SnmpInvoice()
  {
    clerkCount = 0;
    // Capacity comes from configuration when the invoice is built, so a later change affects only
    // new invoices.
    initialCapacity = SnmpServiceConfiguration.getMaxClerks();
    growthIncrement = initialCapacity;
    currentCapacity = initialCapacity;
    binds = new Vector();
    clerks = new SnmpClerk[initialCapacity];
  }
}
