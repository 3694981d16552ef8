/*
 * Adapts a remote session object to the local SnmpAuthoritativeSession interface, so callers can
 * read session data without handling checked RMI exceptions. Every public accessor follows the
 * same three steps: raise the browser's network privilege, forward the call to the wrapped
 * session, and turn a RemoteException into an unchecked RuntimeException after logging it. The
 * wrapped session is set once by the package-private constructor and is never replaced, and
 * getSession hands it back to other classes in this package. The proxy keeps no other state, so
 * every value is fetched from the session on each call and nothing is cached.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.Serializable;
import java.net.InetAddress;

import netscape.security.PrivilegeManager;

/**
 * Being Serializable lets an instance be passed by value, for example as an RMI argument or return
 * value. The session field is not transient, so default serialization writes the wrapped session
 * along with the proxy.
 */
class RMISnmpAuthoritativeSessionProxy implements Serializable, SnmpAuthoritativeSession {

    /**
     * Target of every forwarded call. It is assigned only by the constructor. A proxy built with a
     * null session throws NullPointerException from the first accessor, after the privilege step
     * has already run, and that exception is not caught by the RemoteException handlers.
     */
    private RMISnmpAuthoritativeSession session = null;

    /**
     * NETSCAPE enables the "UniversalConnect" privilege and MICROSOFT asserts NETIO. Any other
     * browser skips both, and the call goes ahead under the default permissions.
     */
    public boolean isRemote() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        // Only java.rmi.RemoteException is caught here; runtime exceptions thrown by the session
        // pass straight through to the caller unchanged.
        try {
            return session.isRemote();
        }
        catch ( java.rmi.RemoteException e ) {
            // The message is built and logged only when loggingLevel reports ERROR as enabled,
            // which skips the string concatenation otherwise; the throw below happens either way.
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in isRemote): "
                                        + e.getMessage() );
            }

            // Wrapping is needed because the SnmpAuthoritativeSession methods declare no
            // RemoteException. Only the message text goes into the new exception, not the
            // RemoteException itself, so the caller gets neither its stack trace nor a cause. A
            // RemoteException with a null message yields text ending in ": null".
            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in isRemote): " + e.getMessage() );
        }
    }

    /**
     * The privilege step is repeated inside every accessor rather than done once at construction,
     * because the Netscape and Microsoft grants apply to the frame of the method that makes them
     * and lapse when it returns. The token is returned exactly as the session returns it, with no
     * local null check.
     */
    public SnmpSecurityToken getSnmpSecurityToken() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getSnmpSecurityToken();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getSnmpSecurityToken): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getSnmpSecurityToken): " + e.getMessage() );
        }
    }

    /**
     * The string form of the context name and the byte form returned by getContextNameBytes come
     * from two separate calls on the session. A caller that needs both makes two forwarded calls,
     * each with its own privilege step and its own chance to fail.
     */
    public String getContextName() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getContextName();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getContextName): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getContextName): " + e.getMessage() );
        }
    }

    /**
     * Pairs with getContextEngineIDBytes the same way getContextName pairs with
     * getContextNameBytes: each form is a separate forwarded call.
     */
    public String getContextEngineID() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getContextEngineID();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getContextEngineID): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getContextEngineID): " + e.getMessage() );
        }
    }

    /**
     * The array is handed to the caller exactly as the session returned it; this proxy neither
     * copies nor checks it.
     */
    public byte[] getContextNameBytes() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getContextNameBytes();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getContextNameBytes): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getContextNameBytes): " + e.getMessage() );
        }
    }

    public byte[] getContextEngineIDBytes() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getContextEngineIDBytes();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getContextEngineIDBytes): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getContextEngineIDBytes): " + e.getMessage() );
        }
    }

    /**
     * The error text names the accessor so that log entries show which call failed. For example, a
     * RemoteException with message x produces the same text in the log and in the thrown
     * exception: RMISnmpAuthoritativeSessionProxy error (RemoteException in getSnmpSecurityInfo):
     * x.
     */
    public SnmpSecurityInfo getSnmpSecurityInfo() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getSnmpSecurityInfo();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getSnmpSecurityInfo): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getSnmpSecurityInfo): " + e.getMessage() );
        }
    }

    /**
     * The result is a primitive int, so there is no default value on failure. A RemoteException
     * never turns into a version number; it always ends in the RuntimeException.
     */
    public int getSnmpVersion() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getSnmpVersion();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getSnmpVersion): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getSnmpVersion): " + e.getMessage() );
        }
    }

    /**
     * No fallback port such as 0 or -1 is ever returned. A failed forward always surfaces as the
     * RuntimeException, so callers need not test for a sentinel.
     */
    public int getAgentHostPort() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getAgentHostPort();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getAgentHostPort): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getAgentHostPort): " + e.getMessage() );
        }
    }

    /**
     * The InetAddress is the session's own result; this method does no name resolution of its own.
     */
    public InetAddress getAgentAddress() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getAgentAddress();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getAgentAddress): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getAgentAddress): " + e.getMessage() );
        }
    }

    /**
     * The host name and the IP address text come from separate forwarded calls. The two values are
     * therefore read at different moments and are not fetched together as one snapshot.
     */
    public String getAgentHostName() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getAgentHostName();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getAgentHostName): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getAgentHostName): " + e.getMessage() );
        }
    }

    /**
     * The catch block follows the same log-then-throw sequence, with getAgentHostIPAddress named
     * in both messages.
     */
    public String getAgentHostIPAddress() {
        if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
            PrivilegeManager.enablePrivilege( "UniversalConnect" );
        } else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
            PolicyEngine.assertPermission( PermissionID.NETIO );
        }

        try {
            return session.getAgentHostIPAddress();
        }
        catch ( java.rmi.RemoteException e ) {
            if ( SysInfo.getLog().loggingLevel( ISysLog.ERROR ) ) {
                SysInfo.getLog().error( "RMISnmpAuthoritativeSessionProxy error "
                                        + "(RemoteException in "
                                        + "getAgentHostIPAddress): "
                                        + e.getMessage() );
            }

            throw new java.lang.RuntimeException
                ( "RMISnmpAuthoritativeSessionProxy error (RemoteException "
                  + "in getAgentHostIPAddress): " + e.getMessage() );
        }
    }

    /**
     * Package-private, so only classes in this package can reach the wrapped session directly.
     * Calls made on the session this way bypass the privilege step and the exception wrapping that
     * the public accessors add.
     */
    RMISnmpAuthoritativeSession getSession() {
        return session;
    }
    
    /**
     * Package-private, so only code in this package can create a proxy. The argument is stored as
     * given, with no null check.
     */
    RMISnmpAuthoritativeSessionProxy( RMISnmpAuthoritativeSession session ) {
        this.session = session;
    }
}
