/*
 * Runs an SNMP service inside the process: it places get, get-next, get-bulk, set, report, trap
 * and inform orders, delivers incoming traps to registered listeners, and prunes a cache of
 * inspection clerks on a background thread. Most public entry points start the service on demand
 * through startService and initialize, call enablePrivilege, check their arguments, and then hand
 * the work to SnmpShipper (requests and informs) or SnmpLoadingDock (traps). Start and validation
 * failures reach the SnmpCustomer through deliverFailures. Order numbers come in from the caller,
 * advance once per clerk, wrap to 1 on overflow and go back as the next unused number. Trap
 * listening shares one SnmpTrapReceiver per port, reference-counted across listener profiles, and
 * stop() clears started so the next call initializes everything again.
 */
package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.services.protocol.snmp.CSM.CSMSecurityModel;
import com.qualelio.services.protocol.snmp.USM.USMSecurityModel;
import com.qualelio.services.protocol.snmp.mib.MibUtils;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;
import com.qualelio.util.concurrency.ThreadResource;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/* package */ class SnmpServiceLocalImpl implements SnmpService, Runnable {

  /**
   * Body of the "Clerk Cleanup" thread created in initialize. It loops while it is still the
   * thread recorded in cleanupThread, so stop() ends the loop by nulling that field and
   * interrupting the sleep. Each pass removes expired clerks from the shared table and then sleeps
   * for cachePrunePeriod seconds.
   */
  public void run() {

    // With caching disabled, initialize never creates this thread, so a direct call has nothing to
    // prune.
    if (SnmpServiceConfiguration.cacheDisable) {
      return;
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpServiceLocalImpl.run(): thread is starting");
    }

    // Set here but not read anywhere in this method.
    int nMemBytesLowWaterMark = 0;
    Runtime r = Runtime.getRuntime();
    
    try {
      while (cleanupThread == Thread.currentThread()) {
        try {
          // Iterates over a snapshot so placeInspectionClerks can add clerks concurrently without
          // disturbing this enumeration. The table is read once, since stop() nulls it.
          Hashtable clerks = SnmpServiceLocalImpl.this.clerks;
          if (clerks == null) {
            break;
          }
          // The clone is shallow, so the clerks it yields are the same objects the live table
          // holds.
          Hashtable c = (Hashtable)clerks.clone ();
          Enumeration iter = c.keys ();

          
          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
            SysInfo.getLog().debug("Start--Memory: " + (r.totalMemory() - r.freeMemory()) + " Clerks: " + c.size());
          }
          
          while (iter.hasMoreElements ()) {
            Object key = iter.nextElement ();
            SnmpInspectionClerk clerk = (SnmpInspectionClerk)c.get (key);

  
            // The unsynchronized check skips the lock for live clerks. The second check under the
            // lock repeats the test at the moment of removal, so the decision is made while
            // placeInspectionClerks cannot touch the table.
            if (clerk.isExpired()) {
              synchronized (clerks) {
                if (clerk.isExpired()) {
                  // Removes from the live table, not the snapshot, so the next lookup in
                  // placeInspectionClerks creates a fresh clerk for this key.
                  clerks.remove (key);
                }
              }
            }
          }
          
          if (SnmpServiceConfiguration.forceGC) {
            r.gc();
          }
          
          // Drops the snapshot so the clerks it references do not stay reachable through this
          // frame while the thread sleeps.
          c.clear();
          c = null;
          iter = null;
          
          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
            SysInfo.getLog().debug("End--Memory: " + (r.totalMemory() - r.freeMemory()) + " Clerks: " + clerks.size());
          }
          
          try {
            Thread.currentThread (); 
                
            // The period is in seconds. For example, cachePrunePeriod 30 gives a 30000 ms sleep.
            // The InterruptedException from stop() is swallowed so the loop condition is checked
            // again at once.
            Thread.sleep (1000 * SnmpServiceConfiguration.cachePrunePeriod);
          } catch (InterruptedException e) {
          } 
        } catch (OutOfMemoryError e) {
          // On OutOfMemoryError the thread asks for collection and finalization and then continues
          // with the next pass instead of dying.
          r.gc();
          r.runFinalization();
        }
      }
    } catch (ThreadDeath e) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().trace("SnmpServiceLocalImpl.run(): thread is exiting");
      }
      // A ThreadDeath shuts the whole service down before being rethrown, so the thread still
      // terminates as the runtime expects.
      stop ();
      throw e;
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace("SnmpServiceLocalImpl.run(): thread is exiting");
    }
  }

  /**
   * Releases everything initialize created, in order: the clerk cache and cleanup thread, each
   * trap receiver, the port counts and listener profiles, the loading dock, the shipper and the
   * pooled threads. Afterwards the fields are null and started is false, so any later entry point
   * goes through startService and builds a fresh set. Calling it when not started does nothing.
   */
  public synchronized void stop() {
    if (started) {
      SysInfo.getLog().info("Stopping SnmpService");

      if (!SnmpServiceConfiguration.cacheDisable) {
        // The table is cleared before the reference is dropped, so a cleanup pass holding the
        // table sees no clerks left to prune.
        clerks.clear();
        clerks = null;
        
        // The field is nulled before interrupting so that, when the cleanup thread wakes, its loop
        // test against cleanupThread fails and it exits.
        Thread tmpThread = cleanupThread;
        cleanupThread = null;
      
        tmpThread.interrupt();
      }

      // iterate over a copy so removing receivers does not skip any
      Enumeration iter = ((Vector) trapReceivers.clone()).elements();
      SnmpTrapReceiver rcvr;
    
      while (iter.hasMoreElements()) {
        // Each receiver is stopped and then removed, one at a time.
        rcvr = (SnmpTrapReceiver) iter.nextElement();
        rcvr.stop();
        trapReceivers.removeElement(rcvr);
      }
    
      trapReceivers = null;
      portRefCounts.clear();
      portRefCounts = null;
      trapProfiles.clear();
      trapProfiles = null;
      loadingDock.stop();
      loadingDock = null;
      shipper.shutdown();
      shipper = null;
    
      // Pooled worker threads are released last, after the dock and shipper that use them are shut
      // down.
      ThreadResource.releaseAllThreads ();
    
      started = false;
    }
  }

  /**
   * Returns the manager built by initialize, or the one from the previous start after stop(),
   * since stop() does not null this field.
   */
  public SnmpSecurityManager getSecurityManager() {
    return securityManager;
  }
  
  /**
   * Removes every profile of the listener and releases one port reference per profile.
   */
  public synchronized void removeTrapListener (SnmpTrapListener cListener) throws NoSuchElementException {
    // The listener's whole profile vector is removed in one step, and releasePort is then called
    // once per profile. A port shared by two profiles of this listener therefore loses two
    // references, and its receiver stops when the count reaches zero.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.removeTrapListener()");
    }

    if (!started) {
      // Like the other entry points, this one starts the service on first use. If that fails it
      // only logs and returns, with no exception.
      if (!startService ()) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED));
        }
        return;
      }
    }

    enablePrivilege ();

    if (cListener == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }
        
    // Removing the entry before releasing ports means incomingTrap can no longer route to this
    // listener while its receivers are being shut down.
    Vector vProfiles = (Vector)trapProfiles.remove (cListener);
        
    if (vProfiles == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }
        
    Enumeration iter = vProfiles.elements ();
        
    while (iter.hasMoreElements ()) {
      releasePort (((SnmpTrapProfile)iter.nextElement ()).getPort());
    }
  }
    
  /**
   * Returns a copy of the listener's profiles, so callers can keep or change the array without
   * touching the registry. An unknown or null listener throws NoSuchElementException. A failed
   * start returns null.
   */
  public synchronized SnmpTrapProfile[] listTrapListenerProfiles (SnmpTrapListener cListener) 
                                                     throws NoSuchElementException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.listTrapListenerProfiles()");
    }

    if (!started) {
      if (!startService ()) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED));
        }
        return null;
      }
    }

    enablePrivilege ();

    if (cListener == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }

    Vector vProfiles = (Vector)trapProfiles.get (cListener);

    if (vProfiles == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }

    // A listener with no profiles cannot reach this point, because removeTrapListenerProfile
    // deletes the entry when its vector empties, so the array has at least one element.
    SnmpTrapProfile[] pList = new SnmpTrapProfile[vProfiles.size ()];

    vProfiles.copyInto (pList);

    return pList;
  }

  /**
   * Returns true only if the profile was registered for this listener, and then releases one
   * reference on its port. An unregistered profile returns false and leaves the port counts alone.
   */
  public synchronized boolean removeTrapListenerProfile (SnmpTrapListener cListener, SnmpTrapProfile cProfile) 
                                            throws NoSuchElementException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.removeTrapListenerProfile()");
    }

    if (!started) {
      if (!startService ()) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED));
        }
        return false;
      }
    }

    enablePrivilege ();
        
    if (cListener == null || cProfile == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }
        
    Vector vProfiles = (Vector)trapProfiles.get (cListener);
        
    if (vProfiles == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      throw new NoSuchElementException (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
    }
        
    // Vector.removeElement uses equals, so a different but equal profile object also matches.
    boolean rc = vProfiles.removeElement (cProfile);
        
    if (rc) {
      releasePort (cProfile.getPort());
    } 
        
    // An empty vector is dropped, so a later listTrapListenerProfiles for this listener throws
    // NoSuchElementException instead of returning an empty array.
    if (vProfiles.size() == 0) {
      trapProfiles.remove (cListener);
    }

    return rc;
  }

  /**
   * Registers a profile for a listener and reserves its port. Null arguments return false without
   * an exception. A profile already in the listener's vector (by equals) returns false and does
   * not count the port a second time.
   */
  public synchronized boolean addTrapListenerProfile (SnmpTrapListener cListener, SnmpTrapProfile cProfile) 
                                         throws BindException, SocketException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.addTrapListenerProfile()");
    }

    if (!started) {
      if (!startService ()) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED));
        }
        return false;
      }
    }

    enablePrivilege ();

    if (cListener == null || cProfile == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }
      return false;
    }

    Vector vProfiles = (Vector)trapProfiles.get (cListener);

    if (vProfiles != null) {
      if (vProfiles.indexOf (cProfile) == -1) {
        // The port is acquired before the profile is added, so a SocketException from binding a
        // new receiver leaves the listener's profiles unchanged.
        acquirePort (cProfile.getPort ());
        vProfiles.addElement (cProfile);
        return true;
      } else {
        return false;
      }
    }

    // First profile for this listener: if binding fails, the exception propagates before the
    // vector is stored, so no empty entry is left behind.
    acquirePort (cProfile.getPort ());

    vProfiles = new Vector ();
    vProfiles.addElement (cProfile);
    trapProfiles.put (cListener, vProfiles);

    return true;
  }

  /**
   * Reports go through the same clerks as gets, with atomic set and a report PDU; the return value
   * is the next free order number.
   */
  public int placeReportOrder (SnmpAuthoritativeSession session,
                               SnmpOrderInfo cOrderInfo,
                               String[] oids, 
                               byte[] types, 
                               Object[] values,
                               SnmpCustomer cCustomer, 
                               int nOrderNum) {

    // Unlike the get methods, this one does not check session.isRemote(). The session is passed to
    // placeInspectionClerks as it is, and with atomic set to true it always takes the
    // shipAtomicInspectors branch. A failed start reports one failure per OID and returns 0.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeReportOrder()");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    return placeInspectionClerks (session, cOrderInfo, true, SnmpConstants.SNMP_REPORT,
                                  oids, cCustomer, nOrderNum);
  }

  public boolean placeTrapOrder (SnmpAuthoritativeSession session,
                                 String enterpriseKey,
                                 int specificType,
                                 String[] trapOids, 
                                 byte[] trapTypes, 
                                 Object[] trapValues)
                                 throws IllegalArgumentException {

      // Passes a null agent address and null uptime, so placeTrap reads the uptime from
      // SnmpSystemClock.
      return placeTrap(session, null, null, enterpriseKey, specificType, trapOids,
                            trapTypes, trapValues);

  }

  public boolean placeTrapOrder (SnmpAuthoritativeSession session,
										                             Long uptime, 
                                 String enterpriseKey,
                                 int specificType,
                                 String[] trapOids, 
                                 byte[] trapTypes, 
                                 Object[] trapValues)
                                 throws IllegalArgumentException {

    // Same as the overload above except that the caller's uptime replaces the clock value.
    return placeTrap(session, null, uptime, enterpriseKey, specificType, trapOids,
                          trapTypes, trapValues);
  }

  public boolean placeV1TrapOrder (SnmpAuthoritativeSession session, 
				                           InetAddress agentAddress,
				                           Long uptime,
				                           String enterpriseKey,
                                   int specificType,
                                   String[] trapOids, 
                                   byte[] trapTypes, 
                                   Object[] trapValues)
	                                 throws IllegalArgumentException {

    // Only SNMPv1 sessions are accepted, because the SNMPv1 path adds the agent address
    // binding.
    if (session.getSnmpVersion() != SnmpConstants.SNMP_VERSION_1) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'SnmpConstants.SNMP_VERSION_1' authoritative session");
    }

    // The agent address may be null. placeTrap then binds the session's local address instead.
    return placeTrap(session, agentAddress, uptime, enterpriseKey,
                     specificType, trapOids, trapTypes, trapValues);
  }
  
  /**
   * Shared body of all trap orders. It checks the session and the trap type, builds the trap OID,
   * assembles a one-way invoice of variable bindings and hands it to the loading dock. It returns
   * the dock's result, or false for a null session, a failed start or an out-of-range specific
   * type. A remote session throws IllegalArgumentException.
   */
  private boolean placeTrap(SnmpAuthoritativeSession session, 
				                    InetAddress agentAddress,
  													Long uptime, 
                            String enterpriseKey,
                            int specificType,
                            String[] trapOids, 
                            byte[] trapTypes, 
                            Object[] trapValues)
                            throws IllegalArgumentException {

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeTrapOrder()");
    }

    if (session == null) {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
      }

      return false;
    }

    if (session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'local' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED));
        }
        return false;
      }
    }

    enablePrivilege ();

		Long sysUpTime = new Long(SnmpSystemClock.getSysUpTime ());

	  if (uptime != null) {
	    // The caller's uptime replaces the clock value. Because it goes through a string, the new
	    // Long holds the same number as the caller's Long.
	    sysUpTime = new Long(uptime.toString());
	  }

	  // Names that start with a letter are resolved through the MIB. Dotted OIDs pass through
	  // unchanged.
	  enterpriseKey = resolveName (enterpriseKey);

    if (trapOids != null) {
      for (int i = 0; i < trapOids.length; i++) {
        // The caller's trapOids array is rewritten in place with the resolved OIDs.
        trapOids[i] = resolveName (trapOids[i]);
      }
    }

    int pduType = SnmpConstants.SNMP_TRAPV2;

	  // SNMPv1 sessions send a v1 trap PDU instead of a v2 trap PDU.
	  if (session.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1) {
	    pduType = SnmpConstants.PDU_TRAP_V1;
	  }

    String sysUpTimeOid = new String("1.3.6.1.2.1.1.3.0");

    StringBuffer trapOidNum = null;

    // A null key or the generic-trap prefix selects the generic form. For example, specificType 3
    // gives "1.3.6.1.6.3.1.1.5.3". Any other enterprise, such as "1.3.6.1.4.1.42" with
    // specificType 7, gives "1.3.6.1.4.1.42.0.7".
    if (enterpriseKey == null ||enterpriseKey.compareTo("1.3.6.1.6.3.1.1.5") == 0) {
      // Generic types must lie between TRAP_COLD_START+1 and TRAP_EGP_NEIGHBOR_LOSS+1 inclusive.
      // Values outside that range return false before anything is sent.
      if (specificType < SnmpConstants.TRAP_COLD_START.intValue() + 1 ||
          specificType > SnmpConstants.TRAP_EGP_NEIGHBOR_LOSS.intValue() + 1) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
        }

        return false;
      }

      trapOidNum = new StringBuffer("1.3.6.1.6.3.1.1.5.");
      trapOidNum.append(specificType);
    }
	else {
      // For enterprise traps only negative types are rejected, so 0 and any positive value are
      // accepted.
      if (specificType < 0) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug (SnmpConstants.errorIDToString (SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
        }

        return false;
      }

      trapOidNum = new StringBuffer(enterpriseKey);
      trapOidNum.append(".0.");
      trapOidNum.append(specificType);
	}

    String trapEnterpriseOid = new String("1.3.6.1.6.3.1.1.4.3.0");

    String snmpTrapOid = new String("1.3.6.1.6.3.1.1.4.1.0");
    // Assigned but not read anywhere in this method.
    int nTrapType = 6; 

    String trapNum = trapOidNum.toString ();

    // The invoice carries the session and PDU type. No clerk or order number is involved, since a
    // trap expects no reply.
    SnmpInvoice invoice = new SnmpInvoice (session, 0, 0, (byte) pduType, 0, 0, false);

    if (session.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1) {
		  String agentAddressOid = new String("1.2.3.4.5.6.0");
			
			if (agentAddress == null) {
      	// The cast holds because remote sessions were rejected above, so a session reaching here
      	// is local.
      	invoice.addBind(new SnmpVarBind (agentAddressOid, SnmpConstants.ASN_IPADDRESS, ((SnmpLocalAuthoritativeSession)session).getLocalAddress ()));
			}
			else {
      	invoice.addBind(new SnmpVarBind (agentAddressOid, SnmpConstants.ASN_IPADDRESS, agentAddress));
			}
    }
    // Order matters: the agent address (SNMPv1 only) comes first, then uptime, then the trap
    // OID, then the optional enterprise, then the user bindings.
    invoice.addBind(new SnmpVarBind (sysUpTimeOid, SnmpConstants.ASN_TIMETICKS, sysUpTime));
    invoice.addBind(new SnmpVarBind (snmpTrapOid, SnmpConstants.ASN_OID, trapNum));
    
    // The enterprise binding is added only for generic traps on sessions other than SNMPv1.
    if ((enterpriseKey == null || enterpriseKey.compareTo("1.3.6.1.6.3.1.1.5") == 0) &&
		session.getSnmpVersion() != SnmpConstants.SNMP_VERSION_1) {
        invoice.addBind(new SnmpVarBind (trapEnterpriseOid, SnmpConstants.ASN_OID,
                            SnmpConstants.enterpriseOid));
        }

    if (trapOids != null) {
      for (int i = 0; i < trapOids.length; i++) {
        // trapTypes and trapValues are indexed by trapOids positions, so both must be at least as
        // long as trapOids.
        invoice.addBind(new SnmpVarBind (trapOids[i], trapTypes[i], trapValues[i]));
      }
    }

    // Traps go through the loading dock directly rather than through the shipper used by requests,
    // so the call returns the dock's send result and not an order number.
    return loadingDock.sendInvoice (invoice);
  }
  
  public int placeInformOrder (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                               String enterpriseKey,
                               int specificType,
                               String[] trapOids, 
                               byte[] trapTypes, 
                               Object[] trapValues, 
                               SnmpCustomer cCustomer, int nOrderNum)
                               throws IllegalArgumentException {
		// Passes a null uptime, so the clock value is used.
		return placeInformOrder(session, null, cOrderInfo, enterpriseKey, specificType, trapOids, 
														 trapTypes, trapValues, cCustomer, nOrderNum);
	}
  
  /**
   * Sends an inform to a remote session. It builds the same uptime, trap OID and user bindings as
   * placeTrap, but ships them through the shipper with retries and a timeout. The whole inform
   * uses one order number, which is given to the SnmpInformClerk, and the method returns the next
   * one. Failures are reported through deliverFailures and return 0.
   */
  public int placeInformOrder (SnmpAuthoritativeSession session, Long uptime,
															 SnmpOrderInfo cOrderInfo, 
                               String enterpriseKey,
                               int specificType,
                               String[] trapOids, 
                               byte[] trapTypes, 
                               Object[] trapValues, 
                               SnmpCustomer cCustomer, int nOrderNum)
                               throws IllegalArgumentException {

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeInformOrder()");
    }

    // session is dereferenced here, before the null check below, so a null session throws
    // NullPointerException instead of reporting SNMP_ERR_INVALID_ARGUMENT.
    if (!session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'remote' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (trapOids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    // Informs need a session version other than SNMPv1, so SNMPv1 sessions are reported as
    // SNMP_ERR_INVALID_ARGUMENT.
    if (session == null || cOrderInfo == null || cCustomer == null || session.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1) {
      deliverFailures (trapOids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
      return 0;
    }    

    // As in placeTrap, names are resolved and the caller's trapOids array is rewritten in place.
    enterpriseKey = resolveName (enterpriseKey);

    if (trapOids != null) {
      for (int i = 0; i < trapOids.length; i++) {
        trapOids[i] = resolveName (trapOids[i]);
      }
    }

    String sysUpTimeOid = new String("1.3.6.1.2.1.1.3.0");
    Long sysUpTime = new Long(SnmpSystemClock.getSysUpTime ());

		if (uptime != null) {
	    sysUpTime = new Long(uptime.toString());
		}

    StringBuffer trapOidNum = null;

    // Builds the trap OID exactly as placeTrap does. Here an out-of-range type is reported to the
    // customer and returns 0 instead of returning false.
    if (enterpriseKey == null ||enterpriseKey.compareTo("1.3.6.1.6.3.1.1.5") == 0) {
      if (specificType < SnmpConstants.TRAP_COLD_START.intValue() + 1 ||
          specificType > SnmpConstants.TRAP_EGP_NEIGHBOR_LOSS.intValue() + 1) {
        deliverFailures (trapOids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
        return 0;
      }

      trapOidNum = new StringBuffer("1.3.6.1.6.3.1.1.5.");
      trapOidNum.append(specificType);
    }
	else {
      if (specificType < 0) {
        deliverFailures (trapOids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
        return 0;
      }

      trapOidNum = new StringBuffer(enterpriseKey);
      trapOidNum.append(".0.");
      trapOidNum.append(specificType);
	}

    String snmpTrapOid = new String("1.3.6.1.6.3.1.1.4.1.0");

    String trapNum = trapOidNum.toString ();

    // Two fixed bindings, uptime and trap OID, come before the user bindings. For example, three
    // trapOids give five entries.
    int nVBcount = 2;

    if (trapOids != null) {
      nVBcount += trapOids.length;
    }

    String[] oids = new String[nVBcount];
    byte[] types = new byte[nVBcount];
    Object[] values = new Object[nVBcount];

    SnmpClerk[] clerks = new SnmpClerk[nVBcount];

    oids[0] = sysUpTimeOid;
    // Raw type bytes are stored for the two fixed bindings, where placeTrap uses SnmpConstants
    // names.
    types[0] = 67;
    values[0] = sysUpTime;
    // Only the trap-OID slot holds a real clerk. The other slots get DummySnmpClerk placeholders,
    // so the customer hears once per inform rather than once per binding.
    clerks[0] = new DummySnmpClerk();

    oids[1] = snmpTrapOid;
    types[1] = 6;
    values[1] = trapNum;
    clerks[1] = new SnmpInformClerk(cCustomer, nOrderNum);

    // Only one number is consumed for the whole inform. A value that overflows to 0 or below, such
    // as Integer.MAX_VALUE + 1, restarts at 1.
    nOrderNum++;

    if (nOrderNum <= 0) {
      nOrderNum = 1;
    }

    // Copies the user bindings after the two fixed entries. trapTypes and trapValues must be at
    // least as long as trapOids.
    for (int i = 2; i < oids.length; i++) {
      clerks[i] = new DummySnmpClerk ();

      oids[i] = trapOids[i - 2];
      types[i] = trapTypes[i - 2];
      values[i] = trapValues[i - 2];
    }


    shipper.shipInform (clerks, session, cOrderInfo.getRetries (), cOrderInfo.getTimeout (), 
              oids, types, values);

    return nOrderNum;
  }

  /**
   *  Place a modification order.
   */
  public void placeModificationOrder (String host, int remotePort, SnmpOrderInfo cOrderInfo,
                                      String communityName,
                                      boolean atomic, 
                                      String[] oids, byte[] types, Object[] values, 
                                      SnmpCustomer cCustomer, int nOrderNum) {
    // Unpacks retries and timeout from the order info. cOrderInfo must not be null, since it is
    // read before any check. The cache threshold is not used, because sets are never cached.
    placeModificationOrder (host, remotePort, cOrderInfo.getRetries (), cOrderInfo.getTimeout (), communityName, atomic, 
                            oids, types, values, cCustomer, nOrderNum);
  }

  /**
   *  Place a modification order.
   */
  public void placeModificationOrder (InetAddress hostAddress, int remotePort, SnmpOrderInfo cOrderInfo,
                                      String communityName, 
                                      boolean atomic, String[] oids, byte[] types, Object[] values, 
                                      SnmpCustomer cCustomer, int nOrderNum) {
    // Same unpacking for a resolved address.
    placeModificationOrder (hostAddress, remotePort, cOrderInfo.getRetries (), cOrderInfo.getTimeout (),
                            communityName, atomic, oids, types, values, cCustomer, nOrderNum);
  
  }

  /**
   *  Place a modification order.
   */
  public void placeModificationOrder (String host, int remotePort, int nRetries, int nTimeout,
                                      String communityName, 
                                      boolean atomic, String[] oids, byte[] types, Object[] values, 
                                      SnmpCustomer cCustomer, int nOrderNum) {
    // Resolves the host name, then delegates to the InetAddress overload. That overload repeats
    // the start check and privilege call, which are harmless when the service is already started.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeModificationOrder()");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return;
      }
    }

    enablePrivilege ();

    try {
      // A name that does not resolve is reported as SNMP_ERR_UNKNOWN_HOST for every OID, and
      // nothing is sent.
      placeModificationOrder (InetAddress.getByName (host), 
                              remotePort, nRetries, nTimeout, communityName,
                              atomic, oids, types, values, cCustomer, nOrderNum);
    } catch (UnknownHostException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_UNKNOWN_HOST);
    }
  }

  /**
   *  Place a modification order.
   */
  public void placeModificationOrder (InetAddress hostAddress, int remotePort, int nRetries, 
                                      int nTimeout, String communityName,
                                      boolean atomic, 
                                      String[] oids, byte[] types, Object[] values, 
                                      SnmpCustomer cCustomer, int nOrderNum) {
    // Builds a community-based remote session for the address and sends the set through
    // placeModificationClerks. Session construction errors become per-OID failures, so this method
    // never throws to the caller for them. communityName must not be null.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeModificationOrder()");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return;
      }
    }

    enablePrivilege ();

    CSMSecurityInfo cInfo = null;

    try {
      // The community string is encoded as ASCII, falling back to the platform charset if ASCII is
      // unsupported. The same bytes are passed as both arguments of CSMSecurityInfo.
      cInfo = new CSMSecurityInfo (communityName.getBytes ("ASCII"), communityName.getBytes ("ASCII"));
    } catch (UnsupportedEncodingException e) {
      cInfo = new CSMSecurityInfo (communityName.getBytes (), communityName.getBytes ());
    }

    SnmpRemoteAuthoritativeSession session = null;

    try {
      // The address is passed back as a literal string, so no second name lookup is needed. The
      // third argument is 0 here, as in placeInspectionOrder.
      session = new SnmpRemoteAuthoritativeSession (hostAddress.getHostAddress (), remotePort, 0, cInfo);
    } catch (UnknownHostException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_UNKNOWN_HOST);
      return;
    } catch (SnmpSecurityException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION);
      return;
    }

    // A cache threshold of 0 is used, because set orders do not go through the clerk cache.
    SnmpOrderInfo cOrderInfo = new SnmpOrderInfo (nTimeout, nRetries, 0);

    try {
      placeModificationClerks (session, cOrderInfo, atomic, oids, 
                               types, values, cCustomer, nOrderNum);
    } catch (IllegalArgumentException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION);
    }
  }


  /**
   *  Place a modification order.
   */
  public int placeSetOrder (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                            boolean atomic, 
                            String[] oids, 
                            byte[] types, 
                            Object[] values, 
                            SnmpCustomer cCustomer, int nOrderNum) 
                            throws IllegalArgumentException {
    // Entry point for set requests on an existing session. A local session throws
    // IllegalArgumentException before any start or privilege work. A null session throws
    // NullPointerException at the isRemote call. The return value is the next order number, or 0
    // on failure.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeSetOrder()");
    }

    if (!session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'remote' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    return placeModificationClerks (session, cOrderInfo, atomic, oids, types, values, 
                                    cCustomer, nOrderNum);
  }


  /**
   *  Place a inspection order.
   */
  public void placeInspectionOrder (String host, int remotePort, SnmpOrderInfo cOrderInfo,
                                    byte nPduType, String communityName,
                                    String[] oids, 
                                    SnmpCustomer cCustomer, int nOrderNum) {

   // Unpacks retries, timeout and cache threshold, and forwards them. cOrderInfo must not be null.
   placeInspectionOrder (host, remotePort, cOrderInfo.getRetries (), cOrderInfo.getTimeout (),
                         cOrderInfo.getCacheThreshhold (), nPduType, communityName, oids, 
                         cCustomer, nOrderNum);

  }

  /**
   *  Place a inspection order.
   */
  public void placeInspectionOrder (InetAddress hostAddress, int remotePort, SnmpOrderInfo cOrderInfo,
                                    byte nPduType, String communityName,
                                    String[] oids, 
                                    SnmpCustomer cCustomer, int nOrderNum) {

    // Same unpacking for a resolved address.
    placeInspectionOrder (hostAddress, remotePort, cOrderInfo.getRetries (),
                          cOrderInfo.getTimeout (), cOrderInfo.getCacheThreshhold (),
                          nPduType, communityName, oids, cCustomer, nOrderNum);
  }

  /**
   *  Place a inspection order.
   */
  public void placeInspectionOrder (String host, int remotePort, int nRetries, int nTimeout,
                                    long nCacheThreshhold,
                                    byte nPduType, String communityName,
                                    String[] oids, 
                                    SnmpCustomer cCustomer, int nOrderNum) {


    // Resolves the host name and delegates to the InetAddress overload. An unresolvable name is
    // reported as SNMP_ERR_UNKNOWN_HOST for every OID.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeInspectionOrder()");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return;
      }
    }

    enablePrivilege ();

    try {
      placeInspectionOrder (InetAddress.getByName (host), remotePort, nRetries,
                            nTimeout, nCacheThreshhold, nPduType, communityName,
                            oids, cCustomer, nOrderNum);
    } catch (UnknownHostException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_UNKNOWN_HOST);
    }
  }

  /**
   *  Place a inspection order.
   */
  public void placeInspectionOrder (InetAddress hostAddress, int remotePort, int nRetries, 
                                    int nTimeout, long nCacheThreshhold,
                                    byte nPduType, String communityName,
                                    String[] oids, 
                                    SnmpCustomer cCustomer, int nOrderNum) {

    // Builds a community-based remote session and places non-atomic inspection clerks, so repeated
    // requests with a nonzero cache threshold can be answered from cached clerks. The PDU type
    // must be get or get-next.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeInspectionOrder()");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return;
      }
    }

    enablePrivilege ();

    // Only get and getnext PDU types are valid here; any other value is reported as
    // SNMP_ERR_INVALID_ARGUMENT.
    if (nPduType != SnmpConstants.SNMP_GET && nPduType != SnmpConstants.SNMP_GET_NEXT) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
      return;
    }

    CSMSecurityInfo cInfo = null;
    SnmpRemoteAuthoritativeSession session = null;

    try {
      cInfo = new CSMSecurityInfo (communityName.getBytes ("ASCII"), communityName.getBytes ("ASCII"));
    } catch (UnsupportedEncodingException e) {
      cInfo = new CSMSecurityInfo (communityName.getBytes (), communityName.getBytes ());
    }

    try {
      session = new SnmpRemoteAuthoritativeSession (hostAddress.getHostAddress (), 
					                                          remotePort, 0, cInfo);
    } catch (UnknownHostException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_UNKNOWN_HOST);
      return;
    } catch (SnmpSecurityException e) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION);
      return;
    }

    // Unlike the modification path, the caller's cache threshold goes into the order info, which
    // decides below whether clerks are shared.
    SnmpOrderInfo cOrderInfo = new SnmpOrderInfo (nTimeout, nRetries, nCacheThreshhold);

    try {
      // placeInspectionClerks is called with atomic false, so these orders use the cached clerk
      // path unless caching is disabled.
      placeInspectionClerks (session, cOrderInfo, false, nPduType, oids, cCustomer, nOrderNum);
    } catch (IllegalArgumentException e) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
    }
  }


  /**
   * Sends a get-bulk to a remote session. One clerk is created per expected result: each set OID,
   * plus each repeater OID times maxRepetitions. For example, 1 set OID, 2 repeaters and
   * maxRepetitions 3 give 1 + 2*3 = 7 clerks with order numbers n to n+6, and the method returns
   * n+7.
   */
  public int placeGetBulkOrder(SnmpAuthoritativeSession session, 
                               SnmpOrderInfo cOrderInfo,
                               String[] setOids,
                               String[] repeaterOids, 
                               int maxRepetitions,
                               SnmpCustomer cCustomer, 
                               int nOrderNum) throws IllegalArgumentException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeGetBulkOrder()");
    }

    if (!session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'remote' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        deliverBulkFailures (setOids, repeaterOids, maxRepetitions, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    int nSetOidCount = 0;

    if (setOids != null) {
      nSetOidCount = setOids.length;
    }

    int nRepeaterOidCount = 0;

    if (repeaterOids != null) {
      nRepeaterOidCount = repeaterOids.length;
    }
 
    // a negative repetition count leaves no clerks
    int nClerkCount = 0;

    if (maxRepetitions > 0) {
      nClerkCount = nSetOidCount + (nRepeaterOidCount * maxRepetitions);
    } else if (maxRepetitions == 0) {
      // A maxRepetitions of 0 counts each repeater once.
      nClerkCount = nSetOidCount + nRepeaterOidCount;
    }

    // A zero clerk count, from no OIDs or a negative repetition count, is reported as
    // SNMP_ERR_INVALID_ARGUMENT.
    if (session == null || cOrderInfo == null || cCustomer == null || nClerkCount == 0 || session.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1) {
      // The session version check excludes SNMPv1 sessions from get-bulk.
      deliverBulkFailures (setOids, repeaterOids, maxRepetitions, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
      return 0;
    }    

    SnmpClerk[] clerks = new SnmpClerk[nClerkCount];

    // Every clerk gets the same customer and a consecutive order number, wrapping to 1 after an
    // overflow.
    for (int i = 0; i < clerks.length; i++) {
      clerks[i] = new SnmpGetBulkClerk(cCustomer, nOrderNum);
      nOrderNum++;
      if (nOrderNum <= 0)
        nOrderNum = 1;
    }

    shipper.shipGetBulk (clerks, session, cOrderInfo.getRetries (), cOrderInfo.getTimeout (), 
						 setOids, repeaterOids, maxRepetitions);

    return nOrderNum;
    
  }

  /**
   * Expands the bulk request into the same flat OID list the clerks would cover, so the customer
   * receives one failure per expected result.
   */
  private void deliverBulkFailures(String[] setOids, 
                                     String[] repeaterOids, 
                                     int maxRepetitions, 
                                     SnmpCustomer cCustomer, 
                                     int nOrderNum,
                                     int code) {
	// When mergeOids returns null, because there are no OIDs at all, deliverFailures sends a
	// single failure with nOrderNum.
	deliverFailures(mergeOids(setOids, repeaterOids, maxRepetitions), cCustomer, nOrderNum, code);
  	
  } 

  /**
   *  Place a get next order.
   */
  public int placeGetNextOrder (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                                boolean atomic, String[] oids, SnmpCustomer cCustomer, 
                                int nOrderNum) throws IllegalArgumentException {
    // Same flow as placeGetOrder but with the get-next PDU. The caller's atomic flag chooses
    // between one shipped atomic request and cached per-OID clerks.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeGetNextOrder()");
    }

    if (!session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'remote' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    return placeInspectionClerks (session, cOrderInfo, atomic, SnmpConstants.SNMP_GET_NEXT,
                                  oids, cCustomer, nOrderNum);
  }

  /**
   *  Place a get order.
   */
  public int placeGetOrder (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                            boolean atomic, String[] oids, 
                            SnmpCustomer cCustomer, int nOrderNum)
                            throws IllegalArgumentException {

    // Requires a remote session. The atomic flag decides whether all OIDs travel in one atomic
    // request or through cached per-OID inspection clerks. The return value is the next free order
    // number, or 0 after a reported failure.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug ("SnmpServiceLocalImpl.placeGetOrder()");
    }

    if (!session.isRemote()) {
      throw new IllegalArgumentException("cSnmpAuthoritativeSession must be a 'remote' authoritative session");
    }

    if (!started) {
      if (!startService ()) {
        deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_SERVICE_NOT_STARTED);
        return 0;
      }
    }

    enablePrivilege ();

    return placeInspectionClerks (session, cOrderInfo, atomic, SnmpConstants.SNMP_GET,
                                  oids, cCustomer, nOrderNum);
  }


  /**
   * Package-private, so instances are created within this package. The constructor starts the
   * service at once, and a SocketException from creating the loading dock or shipper propagates to
   * the creator.
   */
  SnmpServiceLocalImpl() throws SocketException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl constructor : ENTERING");
    }
    
    // After this call, started is true, so the first public call skips startService.
    initialize();
    
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl constructor : LEAVING");
    }
  }

  /**
   * Replaces a failed receiver with a new one on the same port, at the same position in
   * trapReceivers, so port counts and profiles stay valid. If rebinding fails, the method throws
   * Error instead of returning, because that port can no longer receive traps. A receiver that is
   * no longer listed is ignored.
   */
  synchronized void handleReceiverFailure (SnmpTrapReceiver excludeReceiver, Exception e) {
    enablePrivilege ();
  
    int i = trapReceivers.indexOf (excludeReceiver);

    if (i != -1) {
  		// The port is read from the old receiver, since the new one must listen where the profiles
  		// expect traps.
  		int nPort = excludeReceiver.getPort ();

      try {
  	    SnmpTrapReceiver cReceiver = new SnmpTrapReceiver (this, nPort);
        trapReceivers.setElementAt (cReceiver, i);

        SysInfo.getLog().warning("Traps being received on port " + nPort + 
                                 " were interrupted due to an exception (" + e.getMessage() + "), " +
                                 "some traps may have been lost.");
      } catch (BindException be) {
        SysInfo.getLog().warning("Unable to receive traps on port " + nPort + "(" + be.getMessage() + ").");
  
        throw new Error("SNMP Service cannot receive traps");
      } catch (SocketException se) {
        SysInfo.getLog().warning("Unable to receive traps on port " + nPort + "(" + se.getMessage() + ").");
  
        throw new Error("SNMP Service cannot receive traps");
      }
    }
  }
  
  /* package */ synchronized void incomingTrap (DatagramPacket cPacket, int port) {
    // Routes one received packet to listeners. Every listener's profiles are tried in order, and a
    // packet matched by no profile is logged and dropped. The method is synchronized with the add
    // and remove methods, so the profile table cannot change while it is walked.
    if (!started) {
      return;
    }

    enablePrivilege ();

    // One Pair is shared by every matchIncomingTrap call, so the first slot carries state across
    // all profiles and is read after the loop.
    Boolean cAuthorized = new Boolean (false);
    Pair cPair = new Pair (cAuthorized, null);

    int matches = 0;
    SnmpTrapEvent event;

    Enumeration iter1 = trapProfiles.keys ();

    while (iter1.hasMoreElements ()) {
      SnmpTrapListener cListener = (SnmpTrapListener)iter1.nextElement ();

      // The cast holds because addTrapListenerProfile only stores Vectors, and removal drops empty
      // ones, so every key maps to a non-empty vector.
      Enumeration iter2 = ((Vector)trapProfiles.get (cListener)).elements ();

      // each listener gets the trap at most once, from its first matching profile
      while (iter2.hasMoreElements ()) {
        SnmpTrapProfileLocalImpl cProfile = (SnmpTrapProfileLocalImpl)iter2.nextElement ();

        event = cProfile.matchIncomingTrap (cPacket, port, cPair, this);

        if (event != null) {
          cListener.trapReceived (event);
          matches++;

          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
            SysInfo.getLog().debug ("SnmpServiceLocalImpl.incomingTrap(): delivered to listener");
          }
          break;
        }
      }
    }

    // If the shared flag is still false after all profiles, the packet goes to decodeTrapEvent
    // once more with the same Pair.
    if (!((Boolean)cPair.first).booleanValue()) {
      event = SnmpTrapProfileLocalImpl.decodeTrapEvent (cPacket, port, cPair, this);

      if (event == null) {
        matches++;
      }
    } 

    // The discard message shows the sender's raw address bytes as dot-separated numbers.
    if (matches == 0) {
      SysInfo.getLog().info ("SNMP service received trap/inform from " + 
                             StringUtils.generateDotSeperatedString (cPacket.getAddress().getAddress ()) +
                             " for which there is no matching profile.  Trap discarded.");
    }
  }

  /* package */ boolean startService () {
    // Wraps initialize for the entry points, turning a SocketException into false plus an error
    // log. If the service is already running, initialize does nothing and this returns true.
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl.startService() : ENTERING");
    }

    try {
      initialize ();
    } catch (SocketException cSe) {
      if (SysInfo.getLog().loggingLevel(ISysLog.ERROR)) {
        SysInfo.getLog().error ("Unable to start SnmpService (" + cSe.getMessage () + ")");
      }
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
        SysInfo.getLog().trace ("SnmpServiceLocalImpl.startService() : LEAVING");
      }
      return false;
    } 

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl.startService() : LEAVING");
    }

    return true;
  }

  /**
   * Returns the live clerk table, not a copy. It is null when caching is disabled or after stop().
   */
  Hashtable getClerks () {
    return clerks;
  }
  
  Thread getCleanupThread () {
    return cleanupThread;
  }
  
  /**
   * Returns the current dock, which stop() sets to null.
   */
  SnmpLoadingDock getLoadingDock () {
    return loadingDock;
  }

  /**
   * Drops one reference to a port. When the last one goes, the port's entry is removed and the
   * first receiver on that port is stopped and removed from trapReceivers.
   */
  private void releasePort (int nPort) {
    Integer cPort = new Integer (nPort);

    Integer cCount = (Integer)portRefCounts.get (cPort);

    // A count of 1 means this was the last profile on the port. Otherwise the count is stored
    // decremented, for example 3 becomes 2.
    if (cCount.intValue () == 1) {
      portRefCounts.remove (cPort);

      Enumeration iter = trapReceivers.elements ();
      SnmpTrapReceiver cReceiver;

      while (iter.hasMoreElements ()) {
        cReceiver = (SnmpTrapReceiver)iter.nextElement ();

        if (cReceiver.getPort () == nPort) {
          cReceiver.stop ();
          trapReceivers.removeElement (cReceiver);     
          // The loop stops at the first receiver on the port, matching acquirePort, which only
          // creates a receiver when the port has no count.
          break;
        }
      }

      return;
    }
    else {
      // Integer is immutable, so the decremented count is stored as a new object.
      portRefCounts.put (cPort, new Integer (cCount.intValue () - 1));
    }
  }

  /**
   * Sends an inform response through the receiver listening on nPort, so the reply leaves from the
   * port the inform arrived on. It returns false when no receiver has that port, and otherwise the
   * receiver's own result.
   */
  boolean dispatchInvoice (SnmpInvoice cInvoice, int nSequenceNumber, int nPort) {
    boolean rc = false;

    Enumeration iter = trapReceivers.elements ();
    SnmpTrapReceiver cReceiver;

    while (iter.hasMoreElements ()) {
      cReceiver = (SnmpTrapReceiver)iter.nextElement ();

      if (cReceiver.getPort () == nPort) {
        rc = cReceiver.sendInformResponse (cInvoice, nSequenceNumber);

        break;
      }
    }

    return rc;
  }

  
  /**
   * Adds one reference to a port. The first reference creates and binds an SnmpTrapReceiver, and
   * later ones only raise the count. A BindException is rethrown as SocketException with the same
   * message, which matches the addTrapListenerProfile signature.
   */
  private void acquirePort (int nPort) throws SocketException {
    Integer cPort = new Integer (nPort);
    Integer cCount = (Integer)portRefCounts.get (cPort);

    if (cCount != null) {
      portRefCounts.put (cPort, new Integer (cCount.intValue () + 1));
    }
    else {
      try {
        trapReceivers.addElement (new SnmpTrapReceiver (this, nPort));
      } catch (BindException e) {
        throw new SocketException (e.getMessage ());
      }

      // The count is stored only after the receiver is bound, so a failed bind leaves neither a
      // count nor a receiver.
      portRefCounts.put (cPort, new Integer (1));
    }
  }


  /**
   * Creates one clerk per OID and returns the next order number, or 0 after reporting an invalid argument
   * on null or mismatched arrays.
   */
  private int placeModificationClerks (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                                       boolean atomic, String[] oids, byte[] types, Object[] values, 
                                       SnmpCustomer cCustomer, int nOrderNum) {

    // The three arrays must be non-null, non-empty and of equal length. For example, 2 OIDs with 1
    // type are rejected with one failure per OID.
    if (session == null || cOrderInfo == null || cCustomer == null || oids == null || 
        types == null || values == null ||  oids.length <= 0 || types.length != oids.length ||
        values.length != oids.length) {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);
      return 0;
    }
  
    SnmpClerk[] clerks = new SnmpClerk[oids.length];

    for (int i = 0; i < clerks.length; i++) {
      // One clerk per OID, each with its own consecutive order number, wrapping to 1 after an
      // overflow.
      clerks[i] = new SnmpModificationClerk(cCustomer, nOrderNum);
      nOrderNum++;
      if (nOrderNum <= 0)
        nOrderNum = 1;
    }

    // All bindings of the set go out together. The atomic flag and the final 0 are passed to the
    // shipper unchanged.
    shipper.shipModifiers (clerks, session, cOrderInfo.getRetries (), cOrderInfo.getTimeout (), 
			   atomic, oids, types, values, 0);
    return nOrderNum;
  }


  /**
   * Flattens a bulk request into the OIDs each clerk would answer: the set OIDs first, then the
   * repeater list once per repetition. For example, setOids {a}, repeaterOids {b,c} and
   * maxRepetitions 2 give {a,b,c,b,c}. A zero or negative maxRepetitions lists the repeaters once.
   * The method returns null when the total is 0.
   */
  private String[] mergeOids(String[] setOids, String[] repeaterOids, int maxRepetitions) {

    int nClerkCount = 0;

    if (setOids != null) {
      nClerkCount = setOids.length;
    }

    if (repeaterOids != null) {
      if (maxRepetitions > 0) {
        nClerkCount += (repeaterOids.length * maxRepetitions);
      } else {
        nClerkCount += repeaterOids.length;
      }
    }

    String[] returnOids = null;
    // k is the next free slot, shared by both copy loops so the repeater OIDs follow the set OIDs.
    int k = 0;

    if (nClerkCount > 0) {
      returnOids = new String[nClerkCount];

      if (setOids != null) {
	  for (int j = 0; j < setOids.length; j++) {
	      returnOids[k++] = setOids[j];
	  }
      }

      if (repeaterOids != null) {
        if (maxRepetitions > 0) {
          for (int i = 0; i < maxRepetitions; i++) {
	      for (int j = 0; j < repeaterOids.length; j++) {
		  returnOids[k++] = repeaterOids[j];
	      }
          }
	} else {
          for (int j = 0; j < repeaterOids.length; j++) {
	      returnOids[k++] = repeaterOids[j];
	  }
	}
      }
    }

    return returnOids;
  }

  /**
   * Separates the session key, retries, timeout and PDU type in clerk cache keys.
   */
  private static final char KEY_SEPERATOR = ':';
  /**
   * Appended to cache keys for orders without a cache threshold, so such orders never share a
   * clerk.
   */
  private Integer keyCounter = new Integer (0);

  /**
   * Creates clerks for a get, get-next or report order and returns the next order number, or 0
   * after reporting an invalid argument. In the atomic branch, one clerk per OID is shipped in a
   * single request. Otherwise each OID gets an SnmpInspectionClerk, shared through the clerks
   * table when caching is on and created fresh when it is off, and lookupOrFetch lets the clerk
   * decide whether to answer from its cache.
   */
  private int placeInspectionClerks (SnmpAuthoritativeSession session, SnmpOrderInfo cOrderInfo, 
                                     boolean atomic, byte pduType, String[] oids, 
                                     SnmpCustomer cCustomer, int nOrderNum) {

    if (session != null && cOrderInfo != null && cCustomer != null && oids != null && oids.length > 0) {
      if (atomic) {
        SnmpClerk[] clerks = new SnmpClerk[oids.length];

        for (int i = 0; i < clerks.length; i++) {
          clerks[i] = new SnmpAtomicInspectionClerk(cCustomer, nOrderNum);

          nOrderNum++;

          if (nOrderNum <= 0)
            nOrderNum = 1;
        }
        
        shipper.shipAtomicInspectors (clerks, session, cOrderInfo.getRetries (), 
                                      cOrderInfo.getTimeout (), pduType, oids);
      }
      else {
        if (!SnmpServiceConfiguration.cacheDisable) {
          SnmpInspectionClerk cClerk = null;
          String sessionLabel = null;

          // This cast requires every session passed here to extend
          // SnmpAbstractAuthoritativeSession.
          sessionLabel = ((SnmpAbstractAuthoritativeSession) session).getSessionKey ();

          // The key is "sessionKey:retries:timeout:pduType", with the OID appended directly below.
          // Orders that match on all five parts share one clerk and so share its cached result.
          StringBuffer key = new StringBuffer (sessionLabel + KEY_SEPERATOR + 
                                               cOrderInfo.getRetries () + KEY_SEPERATOR + 
                                               cOrderInfo.getTimeout () + KEY_SEPERATOR + 
                                               pduType);

          // without a cache threshold every order gets its own unique key
          if (cOrderInfo.getCacheThreshhold() == 0) {
            // keyCounter is replaced on every increment, so the lock is taken on the clerk table.
            synchronized (clerks) {
              // The counter is appended right after the PDU type, so a threshold-0 order with
              // counter 7 gets a key ending in the PDU type, then "7", then the OID.
              key.append(keyCounter.toString ());

              keyCounter = new Integer (keyCounter.intValue () + 1);
            }
          }

          String keyStr = null;

          for (int i = 0; i < oids.length; i++) {
            keyStr = key.toString () + oids[i];

            // The unsynchronized lookup is the fast path. The second lookup under the lock keeps
            // two threads from both creating a clerk for the same key.
            cClerk = (SnmpInspectionClerk)clerks.get (keyStr);

            if (cClerk == null) {
              synchronized (clerks) {
                cClerk = (SnmpInspectionClerk)clerks.get (keyStr);

                if (cClerk == null) {
                  cClerk = new SnmpInspectionClerk (shipper, session, cOrderInfo.getRetries (), 
                                                    cOrderInfo.getTimeout (), pduType, oids[i]);
                  // The new clerk enters the shared table, where the cleanup thread removes it
                  // once isExpired reports true.
                  clerks.put (keyStr, cClerk);
                }
              }
            }

            // Every OID consumes one order number, whether it is answered from the cache or
            // fetched.
            cClerk.lookupOrFetch (cCustomer, nOrderNum, cOrderInfo.getCacheThreshhold ());

            nOrderNum++;

            // An increment that overflows to a non-positive value restarts the sequence at 1, so
            // 0, which signals failure, is never handed out.
            if (nOrderNum <= 0)
              nOrderNum = 1;
          }
        }
        else {
          // With caching disabled there is no table, so each OID gets a new clerk that is used
          // once.
          SnmpInspectionClerk cClerk = null;

          for (int i = 0; i < oids.length; i++) {
            cClerk = new SnmpInspectionClerk(shipper, session, cOrderInfo.getRetries (), 
                                             cOrderInfo.getTimeout (), pduType, oids[i]);

            cClerk.lookupOrFetch (cCustomer, nOrderNum, cOrderInfo.getCacheThreshhold ());

            nOrderNum++;

            if (nOrderNum <= 0)
              nOrderNum = 1;
          }
        }
      }
    }
    else {
      deliverFailures (oids, cCustomer, nOrderNum, SnmpConstants.SNMP_ERR_INVALID_ARGUMENT);

      return 0;
    }

    return nOrderNum;
  }


  /**
   * Tells the customer about a failure: one deliverFailedOrder per OID with consecutive order
   * numbers, or a single one using nOrderNum when oids is null or empty. With no customer it only
   * logs.
   */
  private void deliverFailures (String[] oids, SnmpCustomer cCustomer, int nOrderNum, 
				int nFailureCode) {
    
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().debug (SnmpConstants.errorIDToString (nFailureCode));
    }

    if (cCustomer != null) {
      if (oids != null && oids.length > 0) {                
        for (int i = 0; i < oids.length; i++) {
          cCustomer.deliverFailedOrder (nOrderNum, nFailureCode);
          // Numbers here advance without the wrap to 1 used when clerks are created.
          nOrderNum++;
        }
      }
      else {
        cCustomer.deliverFailedOrder (nOrderNum, nFailureCode);
      }
    }
  }

  /**
   * Set by initialize and cleared by stop(). Each public entry point reads it under its own lock
   * policy before doing any work.
   */
  private boolean started = false;

  // maps port -> # of references
  private Hashtable portRefCounts; 

  // maps trap listeners -> vector of SnmpTrapProfiles
  private Hashtable trapProfiles; 

  // trap receivers, one per listening port
  private Vector trapReceivers;

  /**
   * Created together in initialize. The shipper is built on the dock, and both are shut down and
   * set to null in stop().
   */
  private SnmpLoadingDock loadingDock;
  private SnmpShipper shipper;

  /**
   * Built with the community and user security models registered.
   */
  private SnmpSecurityManager securityManager;

  /**
   * The cleanup thread compares itself with this field to decide whether to keep running, so
   * nulling it is what stops that thread.
   */
  private Thread cleanupThread;
  private Hashtable clerks; // needs to be synchronized

  /**
   * Builds the service state once per start. Containers come first, then the loading dock and
   * shipper, then the cleanup thread (only when caching is enabled), then a clock reset and a
   * fresh security manager. It does nothing if already started. Synchronized so the constructor
   * and concurrent startService calls cannot build two sets.
   */
  private synchronized void initialize() throws SocketException {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl.start() : ENTERING");
    }

    if (!started) {
      portRefCounts = new Hashtable ();
      trapProfiles = new Hashtable ();
      trapReceivers = new Vector ();

      try { 
        loadingDock = new SnmpLoadingDock ();
        shipper = new SnmpShipper (loadingDock);
      } catch (UnknownHostException e) {
        // An UnknownHostException from the dock or shipper is rethrown as SocketException, so
        // callers handle a single exception type. In that case started stays false.
        throw new SocketException (e.getMessage ());
      }

      if (!SnmpServiceConfiguration.cacheDisable) {
        clerks = new Hashtable ();

        cleanupThread = new Thread (this, "Clerk Cleanup");

        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
          SysInfo.getLog().debug ("Starting Clerk Cleanup thread");
        }

        // Priority 4 is below Thread.NORM_PRIORITY (5), so pruning yields to the request and trap
        // threads.
        cleanupThread.setPriority (4);
        cleanupThread.start ();
      }

      // Resetting the clock makes uptime values in traps and informs count from this start.
      SnmpSystemClock.resetStartTime ();

      CSMSecurityModel communityModel = new CSMSecurityModel ();
      USMSecurityModel userModel = new USMSecurityModel ();

      securityManager = new SnmpSecurityManagerLocalImpl ();

      securityManager.registerSecurityModel (communityModel);
      securityManager.registerSecurityModel (userModel);


      started = true;

      SysInfo.getLog().info("SnmpService started");
    }

    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
      SysInfo.getLog().trace ("SnmpServiceLocalImpl.start() : LEAVING");
    }
  }

  /**
   * BrowserHelper.getBrowser() selects which privilege API is asserted before network access: 1
   * enables a PrivilegeManager privilege and 2 asserts a PolicyEngine permission. Any other value
   * asserts nothing.
   */
  private void enablePrivilege () {
    if (BrowserHelper.getBrowser () == 1) {
      PrivilegeManager.enablePrivilege ("UniversalConnect");
    } else if (BrowserHelper.getBrowser () == 2) {
      PolicyEngine.assertPermission (PermissionID.NETIO);
    }
  }

  /**
   * Turns a symbolic MIB name into a numeric OID when it starts with a letter and MibUtils knows
   * it. Otherwise the input is returned unchanged, so numeric OIDs, null and unknown names pass
   * through as given.
   */
  private String resolveName (String name) {
    if (name != null) {
      if (Character.isLetter (name.charAt (0))) {
        String s = MibUtils.resolveObjectName (name);        

        if (s != null) {
          return s;
        }
      }
    }

    return name;
  }
}
