/*
 * Exposes a local SnmpSecurityManager over RMI. Each remote call to register or unregister a
 * security model is handed unchanged to the wrapped manager, and that manager's boolean result is
 * returned to the caller.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityManager;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Extending UnicastRemoteObject exports the object for remote calls as soon as it is constructed,
 * which is why the constructor declares RemoteException.
 */
class RMISnmpSecurityManagerImpl extends UnicastRemoteObject implements RMISnmpSecurityManager
{

	//----------------------------------------------------------------
	// Private instance variables
	//----------------------------------------------------------------
	private SnmpSecurityManager securityManager = null;


	//----------------------------------------------------------------
	// Public instance methods
	//----------------------------------------------------------------
	public boolean unregisterSecurityModel(int modelID) {
		return securityManager.unregisterSecurityModel(modelID);
	}


	//----------------------------------------------------------------
	public boolean unregisterSecurityModel(SnmpSecurityModel securityModel) {
		return securityManager.unregisterSecurityModel(securityModel);
	}


	//----------------------------------------------------------------
	public boolean registerSecurityModel(SnmpSecurityModel securityModel) {
		return securityManager.registerSecurityModel(securityModel);
	}


	//----------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------
	RMISnmpSecurityManagerImpl(SnmpSecurityManager securityManager) throws RemoteException {
		// The reference is not checked here. A null manager makes every later call fail with a
		// NullPointerException.
		this.securityManager = securityManager;
	}


}
