/*
 * Client side of an RMI-backed SnmpAuthoritativeSessionFactory. The constructor looks up a remote
 * factory in the RMI registry on the given host. Each create method raises the browser's network
 * privilege, asks that remote factory for a session, and wraps the result in an
 * RMISnmpAuthoritativeSessionProxy. The accessors that take a session never touch the remote
 * factory; they call straight through to the session passed in. A RemoteException from any create
 * call is logged at ERROR level and rethrown unchecked, so SnmpSecurityException and
 * UnknownHostException are the only checked failures callers see.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSessionFactory;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

/**
 * The class and its constructor are package-private, so only code in this rmi package can build
 * instances.
 */
class RMISnmpAuthoritativeSessionFactoryProxy
    implements SnmpAuthoritativeSessionFactory {

    /**
     * This accessor and the eleven below use no state of this factory; each forwards to the
     * session argument, so a null session throws NullPointerException.
     */
    public boolean isRemote(SnmpAuthoritativeSession session) { 
        return session.isRemote();
    }

    public SnmpSecurityToken getSnmpSecurityToken(SnmpAuthoritativeSession session) { 
        return session.getSnmpSecurityToken();
    }

    public String getContextName(SnmpAuthoritativeSession session) { 
        return session.getContextName();
    }

    public String getContextEngineID(SnmpAuthoritativeSession session) { 
        return session.getContextEngineID();
    }

    public byte[] getContextNameBytes(SnmpAuthoritativeSession session) { 
        return session.getContextNameBytes();
    }

    public byte[] getContextEngineIDBytes(SnmpAuthoritativeSession session) { 
        return session.getContextEngineIDBytes();
    }

    public SnmpSecurityInfo getSnmpSecurityInfo(SnmpAuthoritativeSession session) { 
        return session.getSnmpSecurityInfo();
    }

    public int getSnmpVersion(SnmpAuthoritativeSession session) { 
        return session.getSnmpVersion();
    }

    public int getAgentHostPort(SnmpAuthoritativeSession session) { 
        return session.getAgentHostPort();
    }

    public InetAddress getAgentAddress(SnmpAuthoritativeSession session) { 
        return session.getAgentAddress();
    }

    public String getAgentHostName(SnmpAuthoritativeSession session) { 
        return session.getAgentHostName();
    }

    public String getAgentHostIPAddress(SnmpAuthoritativeSession session) { 
        return session.getAgentHostIPAddress();
    }


    /**
     * constructor
     */
    RMISnmpAuthoritativeSessionFactoryProxy(String s) 
        throws MalformedURLException, NotBoundException, RemoteException {
        // For s = "host:2000" the name looked up is "//host:2000/SnmpAuthoritativeSessionFactory".
        // A malformed s gives MalformedURLException, an unbound name gives NotBoundException, and
        // an unreachable registry gives RemoteException. A bound object of another type fails the
        // cast with ClassCastException.
        remoteFactory = (RMISnmpAuthoritativeSessionFactory)
            Naming.lookup("//"+s+"/SnmpAuthoritativeSessionFactory");
    }

    /**
     * Local-session variant keyed by socket type; engineID, snmpVersion, socketType and secInfo go
     * to the remote factory unchanged.
     */
    public SnmpAuthoritativeSession createLocalAuthoritativeSession(
        String engineID, int snmpVersion, int socketType, 
        SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    // The browser privilege must be raised before the remote call, because the call opens a
	    // network connection from inside an applet sandbox. Browsers other than NETSCAPE and
	    // MICROSOFT get no privilege step and go straight to the call.
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);

            // Whatever the remote factory returns is wrapped in RMISnmpAuthoritativeSessionProxy,
            // so the caller gets an SnmpAuthoritativeSession back rather than the raw remote
            // reference.
            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createLocalAuthoritativeSession(
                    engineID, snmpVersion, socketType, (SnmpSecurityInfo) secInfo
                ));
        }
        catch (RemoteException e) {
            // The level check skips building the log message when ERROR logging is off; the
            // exception below is thrown either way.
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error "+
                    "(RemoteException in createLocalAuthoritativeSession): "+
                    e.getMessage());
            // Only the message text of the RemoteException is carried into the unchecked
            // exception; the RemoteException object itself is not attached as its cause.
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error "+
                "(RemoteException in createLocalAuthoritativeSession): "+
                e.getMessage());
        }
    }
    
    /**
     * Local-session variant that takes agentName and agentPwd instead of a socket type. It uses
     * the same privilege step, wrapping and error handling as the socket-type variant.
     */
    public SnmpAuthoritativeSession 
        createLocalAuthoritativeSession(
            String engineID, int snmpVersion, String agentName, String agentPwd, 
            SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);

            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createLocalAuthoritativeSession(
                    engineID, snmpVersion, agentName, agentPwd, (SnmpSecurityInfo)secInfo
                ));
        }
        catch (RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error "+
                    "(RemoteException in createLocalAuthoritativeSession): "+
                    e.getMessage());
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error "+
                "(RemoteException in createLocalAuthoritativeSession): "+
                e.getMessage());
        }
    }
    
    /**
     * Local-session variant that takes the agentCname and agentEid byte arrays. The arrays are
     * handed to the remote factory as given, with no copying or length check here.
     */
    public SnmpAuthoritativeSession createLocalAuthoritativeSession(
        String engineID, int snmpVersion, byte[] agentCname, byte[] agentEid,
        SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createLocalAuthoritativeSession(
                    engineID, snmpVersion, agentCname, agentEid, (SnmpSecurityInfo)secInfo
                ));
        }
        catch (RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error "+
                    "(RemoteException in createLocalAuthoritativeSession): "+
                    e.getMessage());
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error "+
                "(RemoteException in createLocalAuthoritativeSession): "+
                e.getMessage());
        }
    }

    /**
     * Remote counterpart of the socket-type variant; it calls createRemoteAuthoritativeSession on
     * the factory. Its log and exception text name the remote method, so local and remote failures
     * can be told apart.
     */
    public SnmpAuthoritativeSession createRemoteAuthoritativeSession(
        String engineID, int snmpVersion, int socketType, 
        SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);
            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createRemoteAuthoritativeSession(
                    engineID, snmpVersion, socketType, (SnmpSecurityInfo)secInfo
                ));
        }
        catch (RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error "+
                    "(RemoteException in createRemoteAuthoritativeSession): "+
                    e.getMessage());
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error "+
                "(RemoteException in createRemoteAuthoritativeSession): "+
                e.getMessage());
        }
    }
    
    /**
     * Remote-session variant taking agentName and agentPwd; apart from the factory method called,
     * it follows the local name/password variant step for step.
     */
    public SnmpAuthoritativeSession 
        createRemoteAuthoritativeSession(
            String engineID, int snmpVersion, String agentName, String agentPwd, 
            SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);

            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createRemoteAuthoritativeSession(
                    engineID, snmpVersion, agentName, agentPwd, (SnmpSecurityInfo)secInfo
                ));
        }
        catch (RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error "+
                    "(RemoteException in createRemoteAuthoritativeSession): "+
                    e.getMessage());
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error "+
                "(RemoteException in createRemoteAuthoritativeSession): "+
                e.getMessage());
        }
    }
    
    /**
     * Remote-session variant taking the agentCname and agentEid byte arrays. It is the last of the
     * six create methods, all of which share remoteFactory.
     */
    public SnmpAuthoritativeSession createRemoteAuthoritativeSession(
        String engineID, int snmpVersion, byte[] agentCname, byte[] agentEid,
        SnmpSecurityInfo secInfo)
        throws SnmpSecurityException, UnknownHostException { 
        try {
	    if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.NETSCAPE)
		/* Netscape Navigator: enable the connect privilege */
		netscape.security.PrivilegeManager.enablePrivilege("UniversalConnect");
	    else if (com.qualelio.util.BrowserHelper.getBrowser() == com.qualelio.util.BrowserHelper.MICROSOFT)
		/* Internet Explorer: assert the network I/O permission */
		com.ms.security.PolicyEngine.assertPermission(com.ms.security.PermissionID.NETIO);

            return new RMISnmpAuthoritativeSessionProxy(
                remoteFactory.createRemoteAuthoritativeSession(
                    engineID, snmpVersion, agentCname, agentEid, (SnmpSecurityInfo)secInfo
                ));
        }
        catch (RemoteException e) {
            if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(
                    "RMISnmpAuthoritativeSessionFactoryProxy error " +
                    "(RemoteException in createRemoteAuthoritativeSession): "+
                    e.getMessage());
            throw new RuntimeException(
                "RMISnmpAuthoritativeSessionFactoryProxy error " +
                "(RemoteException in createRemoteAuthoritativeSession): "+
                e.getMessage());
        }
    }


    /**
     * Set once in the constructor and never reassigned; because a failed lookup makes the
     * constructor throw, no instance exists with this still null.
     */
    private RMISnmpAuthoritativeSessionFactory remoteFactory = null;

}
