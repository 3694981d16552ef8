/*
 * Adapts a remote RMI trap profile to the local SnmpTrapProfile interface, so callers never have
 * to handle RemoteException themselves. Every public method runs the same steps: ask the browser
 * for network permission, forward the call with its arguments to remoteProfile, and return the
 * remote result. If a RemoteException occurs, it is logged at error level and rethrown as a
 * RuntimeException carrying the same message. The two session-listing methods also wrap each
 * returned remote session in an RMISnmpAuthoritativeSessionProxy. The only state is the single
 * remote reference that the package-private constructor sets.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.RemoteException;

import netscape.security.PrivilegeManager;

/**
 * An encapsulating wrapper class around <code>RMISnmpTrapProfile</code> objects that exposes them through the
 * <code>SnmpTrapProfile</code> interface. Each call first requests the browser's network privilege and turns a
 * <code>RemoteException</code> into a logged <code>RuntimeException</code>.
 *
 * @see com.qualelio.services.protocol.snmp.SnmpTrapProfile
 * @see com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapProfile
 */
class RMISnmpTrapProfileProxy implements Serializable, SnmpTrapProfile {

    /**
     * Remote stub that every interface method forwards to. It is assigned once by the constructor
     * and never reassigned here. If it is null, each method throws a NullPointerException after
     * the privilege step. That exception is not a RemoteException, so it bypasses the logging
     * catch block and reaches the caller unchanged.
     */
    RMISnmpTrapProfile remoteProfile = null;

    /**
     * Returns whatever array the remote profile returns. The array is handed back directly, with
     * no copying or wrapping in this class.
     */
    public String[] listTrapInformOIDs() {

        // Requests network rights before the remote call, because the call performs network I/O
        // that the browser's security model may otherwise refuse. Netscape gets the
        // UniversalConnect privilege and Microsoft gets the NETIO permission assertion. Any other
        // browser value requests nothing, and the call proceeds under the default permissions.
        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        // Only the remote call sits inside the try. A failure in the privilege step above is
        // therefore not converted or logged here and propagates as thrown.
        try {
            return remoteProfile.listTrapInformOIDs();
        } catch(RemoteException e) {
            // The error message is only built and written when the log reports error level as
            // enabled. The exception below is thrown either way, so a disabled log silences only
            // the record, never the failure.
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listTrapInformOIDs): " + e.getMessage());
            // The SnmpTrapProfile methods do not declare RemoteException, so it must be converted
            // to an unchecked exception. Only the message text is carried over: the original
            // RemoteException is not attached as the cause, so its stack trace survives only if
            // something else records it.
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listTrapInformOIDs): " + e.getMessage());
        }
    }

    /**
     * Passes the type string through unchanged and returns the remote Integer array as is. No
     * validation of the argument happens on this side.
     */
    public Integer[] listTrapInformTypes(String type) {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listTrapInformTypes(type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listTrapInformTypes): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listTrapInformTypes): " + e.getMessage());
        }
    }
    /**
     * Has no result, so the caller's only sign of failure is the RuntimeException thrown when the
     * remote call raises a RemoteException. A normal return means the remote call completed
     * without a RemoteException.
     */
    public void removeTrapsInforms() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            remoteProfile.removeTrapsInforms();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeTrapsInforms): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeTrapsInforms): " + e.getMessage());
        }
    }

    /**
     * NoSuchElementException is unchecked. Since the catch below handles only RemoteException, any
     * NoSuchElementException raised by the remote call reaches the caller unchanged instead of
     * being logged.
     */
    public boolean removeTrapInform(String trapInformOID) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeTrapInform(trapInformOID);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeTrapInform): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeTrapInform): " + e.getMessage());
        }
    }

    /**
     * Overload that also forwards a type. Its log and exception text use the same label as the
     * one-argument overload, so a message alone does not tell which overload failed.
     */
    public boolean removeTrapInform(String trapInformOID, Integer type) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeTrapInform(trapInformOID, type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeTrapInform): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeTrapInform): " + e.getMessage());
        }
    }

    /**
     * Any IllegalArgumentException from the remote call is not caught here and reaches the caller
     * directly. Only RemoteException is turned into a logged RuntimeException.
     */
    public boolean addTrapInform(String trapInformOID, Integer type) throws IllegalArgumentException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addTrapInform(trapInformOID, type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addTrapInform): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addTrapInform): " + e.getMessage());
        }
    }

    /**
     * Returns the remote list of specific trap types exactly as received, including an empty or
     * null array if the remote returns one.
     */
    public Integer[] listSpecificTrapTypes() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listSpecificTrapTypes();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listSpecificTrapTypes): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listSpecificTrapTypes): " + e.getMessage());
        }
    }

    /**
     * Counterpart of listSpecificTrapTypes for generic trap types, with identical privilege,
     * forwarding and error handling.
     */
    public Integer[] listGenericTrapTypes() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listGenericTrapTypes();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listGenericTrapTypes): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listGenericTrapTypes): " + e.getMessage());
        }
    }

    /**
     * The Integer argument is forwarded as given; a null value reaches the remote side untouched.
     */
    public boolean removeSpecificTrapType(Integer type) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeSpecificTrapType(type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeSpecificTrapType): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeSpecificTrapType): " + e.getMessage());
        }
    }

    /**
     * Same pattern as removeSpecificTrapType, applied to the generic trap type list. The boolean
     * comes straight from the remote call.
     */
    public boolean removeGenericTrapType(Integer type) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeGenericTrapType(type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeGenericTrapType): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeGenericTrapType): " + e.getMessage());
        }
    }

    /**
     * Forwards the addition and returns the remote boolean without interpreting it.
     */
    public boolean addSpecificTrapType(Integer type) {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addSpecificTrapType(type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addSpecificTrapType): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addSpecificTrapType): " + e.getMessage());
        }
    }

    /**
     * Generic counterpart of addSpecificTrapType, with the same forwarding and RemoteException
     * conversion.
     */
    public boolean addGenericTrapType(Integer type) {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addGenericTrapType(type);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addGenericTrapType): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addGenericTrapType): " + e.getMessage());
        }
    }

    /**
     * Unlike the other list methods, this one does not return the remote result directly. Each
     * element is wrapped so the caller receives local SnmpAuthoritativeSession objects whose own
     * calls go through the same proxy treatment.
     */
    public SnmpAuthoritativeSession[] listInformSessions() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            // The result is read as a plain Object array, and each element is cast below. An
            // element that is not an RMISnmpAuthoritativeSession causes a ClassCastException,
            // which is not caught. A null array fails at the length read with a
            // NullPointerException.
            Object remoteSessions[] = remoteProfile.listInformSessions();
            // The output array always has the same length and order as the remote one. For
            // example, three remote sessions yield a three-element array where slot 1 wraps remote
            // element 1. An empty remote array yields an empty result.
            SnmpAuthoritativeSession proxySessions[] = new SnmpAuthoritativeSession[remoteSessions.length];
            for(int i=0; i<remoteSessions.length; i++) {
                // Each call creates a new wrapper object, so calling this method twice returns
                // distinct proxy instances even for the same remote sessions.
                proxySessions[i] = new RMISnmpAuthoritativeSessionProxy((RMISnmpAuthoritativeSession) remoteSessions[i]);
            }
            return proxySessions;
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listInformSessions): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listInformSessions): " + e.getMessage());
        }
    }

    /**
     * Mirrors listInformSessions for trap sessions: it fetches the remote array and wraps each
     * element in an RMISnmpAuthoritativeSessionProxy, keeping the same order and length.
     */
    public SnmpAuthoritativeSession[] listTrapSessions() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            // The same Object-array handling applies: a null result or an element of another type
            // ends in an uncaught runtime exception.
            Object remoteSessions[] = remoteProfile.listTrapSessions();
            SnmpAuthoritativeSession proxySessions[] = new SnmpAuthoritativeSession[remoteSessions.length];
            for(int i=0; i<remoteSessions.length; i++) {
                proxySessions[i] = new RMISnmpAuthoritativeSessionProxy((RMISnmpAuthoritativeSession) remoteSessions[i]);
            }
            // The wrapped array is returned only after every element has been converted. If the
            // loop fails partway, no partial array reaches the caller.
            return proxySessions;
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listTrapSessions): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listTrapSessions): " + e.getMessage());
        }
    }

    /**
     * Returns agent addresses in the remote's string form. listAgentAddresses below returns
     * InetAddress objects instead, and both come straight from the remote profile.
     */
    public String[] listAgentsIPAddress() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listAgentsIPAddress();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listAgentsIPAddress): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listAgentsIPAddress): " + e.getMessage());
        }
    }

    /**
     * Forwards to the remote InetAddress list. Resolution or formatting happens remotely, not in
     * this class.
     */
    public InetAddress[] listAgentAddresses() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listAgentAddresses();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listAgentAddresses): "+ e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listAgentAddresses): "+ e.getMessage());
        }
    }

    /**
     * The session is forwarded exactly as given. Unlike the listing methods, no conversion between
     * proxy and remote session happens in this direction.
     */
    public boolean removeInformSession(SnmpAuthoritativeSession session) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeInformSession(session);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeInformSession): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeInformSession): " + e.getMessage());
        }
    }

    /**
     * Trap-session counterpart of removeInformSession. The session object is passed on unchanged,
     * and NoSuchElementException passes through uncaught.
     */
    public boolean removeTrapSession(SnmpAuthoritativeSession session) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeTrapSession(session);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeTrapSession): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeTrapSession): " + e.getMessage());
        }
    }

    /**
     * Both declared exceptions are unchecked and not caught here. Any IllegalArgumentException or
     * NoSuchElementException from the remote call reaches the caller as is.
     */
    public boolean removeAgentIPAddress(String ipAddress) throws IllegalArgumentException, java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeAgentIPAddress(ipAddress);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeAgentIPAddress): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeAgentIPAddress): " + e.getMessage());
        }
    }

    /**
     * InetAddress form of removeAgentIPAddress. The address is forwarded without being converted
     * to or checked against the string list.
     */
    public boolean removeAgentAddress(InetAddress inetAddress) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeAgentAddress(inetAddress);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeAgentAddress): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeAgentAddress): " + e.getMessage());
        }
    }

    /**
     * Forwards the session object as given. The returned boolean and any IllegalArgumentException
     * come from the remote side.
     */
    public boolean addInformSession(SnmpAuthoritativeSession session) throws IllegalArgumentException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addInformSession(session);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addInformSession): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addInformSession): " + e.getMessage());
        }
    }

    /**
     * Same forwarding as addInformSession, applied to trap sessions.
     */
    public boolean addTrapSession(SnmpAuthoritativeSession session) {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addTrapSession(session);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addTrapSession): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addTrapSession): " + e.getMessage());
        }
    }

    /**
     * The string is not parsed or validated locally, so any checking of the address format is left
     * to the remote call.
     */
    public boolean addAgentIPAddress(String ipAddress) throws IllegalArgumentException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addAgentIPAddress(ipAddress);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addAgentIPAddress): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addAgentIPAddress): " + e.getMessage());
        }
    }

    /**
     * Adds an agent by InetAddress. Each add/remove pair here touches only the remote profile and
     * keeps no local copy.
     */
    public boolean addAgentAddress(InetAddress inetAddress) {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addAgentAddress(inetAddress);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addAgentAddress): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addAgentAddress): " + e.getMessage());
        }
    }

    /**
     * Returns the remote list of enterprise OIDs without copying it.
     */
    public String[] listEnterpriseOIDs() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.listEnterpriseOIDs();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in listEnterpriseOIDs): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in listEnterpriseOIDs): " + e.getMessage());
        }
    }

    /**
     * Bulk removal with no result. Apart from the RuntimeException on a RemoteException, the
     * caller gets no confirmation of what was removed.
     */
    public void removeEnterpriseOIDs() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            remoteProfile.removeEnterpriseOIDs();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeEnterpriseOIDs): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeEnterpriseOIDs): " + e.getMessage());
        }
    }

    /**
     * Removes one enterprise OID. The boolean comes from the remote call, and
     * NoSuchElementException passes through.
     */
    public boolean removeEnterpriseOID(String enterpriseOID) throws java.util.NoSuchElementException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.removeEnterpriseOID(enterpriseOID);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in removeEnterpriseOID): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in removeEnterpriseOID): " + e.getMessage());
        }
    }

    /**
     * Adds one enterprise OID and returns the remote boolean. IllegalArgumentException is not
     * caught here.
     */
    public boolean addEnterpriseOID(String enterpriseOID) throws IllegalArgumentException {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.addEnterpriseOID(enterpriseOID);
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in addEnterpriseOID): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in addEnterpriseOID): " + e.getMessage());
        }
    }

    /**
     * Even this simple getter makes a remote round trip, so it needs the same privilege step and
     * can fail with the converted RuntimeException.
     */
    public int getPort() {

        if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
            return remoteProfile.getPort();
        } catch(RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error("RMISnmpTrapProfileProxy error (RemoteException in getPort): " + e.getMessage());
            throw new RuntimeException("RMISnmpTrapProfileProxy error (RemoteException in getPort): " + e.getMessage());
        }
    }

    /**
     * Package-only access to the wrapped stub, returning the same reference the constructor
     * stored.
     */
    RMISnmpTrapProfile getRemoteProfile() { return remoteProfile; }

    /**
     * Package-private, so only code in this package can create proxies. The profile is stored
     * without a null check; see the field comment for what a null profile leads to.
     */
    RMISnmpTrapProfileProxy(RMISnmpTrapProfile profile) {
        super();
        remoteProfile = profile;
    }
}
