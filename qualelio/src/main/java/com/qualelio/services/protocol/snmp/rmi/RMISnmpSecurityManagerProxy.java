/*
 * Presents a remote RMISnmpSecurityManager as a plain SnmpSecurityManager, so callers need not
 * handle RemoteException. Each of the three methods first requests network privilege from the
 * hosting browser. It then forwards its argument to the remote manager and returns that manager's
 * answer. A RemoteException is logged when error logging is on, then rethrown as an unchecked
 * RuntimeException carrying the same message.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpSecurityManager;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.rmi.RemoteException;

import netscape.security.PrivilegeManager;

class RMISnmpSecurityManagerProxy implements SnmpSecurityManager
{

	//----------------------------------------------------------------
	// Private instance variables
	//----------------------------------------------------------------
	private RMISnmpSecurityManager remoteManager = null;


	//----------------------------------------------------------------
	// Public instance methods
	//----------------------------------------------------------------
	public boolean unregisterSecurityModel(int modelID) {

		// Set applet permissions
		if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
			// Under Netscape the applet asks for the UniversalConnect privilege, so that the
			// remote call may open its network connection.
			PrivilegeManager.enablePrivilege("UniversalConnect");
		} else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
			// Under the Microsoft VM the network I/O permission is asserted instead. For any other
			// browser value neither branch runs and no privilege is requested.
			PermissionID permID = PermissionID.NETIO;
			PolicyEngine.assertPermission(permID);
		}

		try {
			// The privilege step has to come before this call, because an RMI call goes over the
			// network.
			return remoteManager.unregisterSecurityModel(modelID);
		} catch (RemoteException e) {
			// Checking the level first means the message string is only built when errors are
			// actually logged.
			if ( SysInfo.getLog().loggingLevel(ISysLog.ERROR) ) {
				SysInfo.getLog().error(new StringBuffer()
					.append("RMISnmpSecurityManagerProxy error (RemoteException in unregisterSecurityModel): ")
					.append(e.getMessage())
					.toString()
				);
			}
			// The thrown exception carries the remote message text, but the RemoteException itself
			// is not attached as its cause.
			throw new RuntimeException(new StringBuffer()
				.append("RMISnmpSecurityManagerProxy error (RemoteException in unregisterSecurityModel): ")
				.append(e.getMessage())
				.toString());
		}
	}


	//----------------------------------------------------------------
	public boolean unregisterSecurityModel(SnmpSecurityModel securityModel) {

		// Set applet permissions
		if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
			PrivilegeManager.enablePrivilege("UniversalConnect");
		} else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
			PermissionID permID = PermissionID.NETIO;
			PolicyEngine.assertPermission(permID);
		}

		try {
			// The privilege and error handling match the int overload; only the argument sent to
			// the remote manager differs.
			return remoteManager.unregisterSecurityModel(securityModel);
		} catch (RemoteException e) {
			if ( SysInfo.getLog().loggingLevel(ISysLog.ERROR) ) {
				SysInfo.getLog().error(new StringBuffer()
					.append("RMISnmpSecurityManagerProxy error (RemoteException in unregisterSecurityModel): ")
					.append(e.getMessage())
					.toString()
				);
			}
			throw new RuntimeException(new StringBuffer()
				.append("RMISnmpSecurityManagerProxy error (RemoteException in unregisterSecurityModel): ")
				.append(e.getMessage())
				.toString());
		}
	}


	//----------------------------------------------------------------
	public boolean registerSecurityModel(SnmpSecurityModel securityModel) {

		// Set applet permissions
		if ( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {
			PrivilegeManager.enablePrivilege("UniversalConnect");
		} else if ( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
			PermissionID permID = PermissionID.NETIO;
			PolicyEngine.assertPermission(permID);
		}

		try {
			// The steps are the same as in the unregister methods, but the log text and the
			// exception text name registerSecurityModel.
			return remoteManager.registerSecurityModel(securityModel);
		} catch (RemoteException e) {
			if ( SysInfo.getLog().loggingLevel(ISysLog.ERROR) ) {
				SysInfo.getLog().error(new StringBuffer()
					.append("RMISnmpSecurityManagerProxy error (RemoteException in registerSecurityModel): ")
					.append(e.getMessage())
					.toString()
				);
			}
			throw new RuntimeException(new StringBuffer()
				.append("RMISnmpSecurityManagerProxy error (RemoteException in registerSecurityModel): ")
				.append(e.getMessage())
				.toString());
		}

	}


	//----------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------
	RMISnmpSecurityManagerProxy(RMISnmpSecurityManager remoteManager) {
		// The stub is stored unchecked. A null reference shows up as a NullPointerException on the
		// first call, after the privilege step has already run.
		this.remoteManager = remoteManager;
	}

}
