/*
 * Sets up client access to the SNMP service over RMI. The constructor raises the browser's network
 * privilege, then builds three proxies from the same URL string: one for the service, one for the
 * trap profile factory and one for the authoritative session factory. The getters return those
 * proxies through their public interface types.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSessionFactory;
import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory;
import com.qualelio.util.BrowserHelper;

import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import netscape.security.PrivilegeManager;

public class RMISnmpClient {

	public SnmpService getService() {
		return service;
	}

	public SnmpTrapProfileFactory getTrapProfileFactory() {
		return trapProfileFactory;
	}

	public SnmpAuthoritativeSessionFactory getAuthoritativeSessionFactory() {
		return authoritativeSessionFactory;
	}

	/**
	 * Each of these fields is assigned a new proxy in the constructor. Once construction succeeds,
	 * none of the three getters can return null.
	 */
	private RMISnmpServiceProxy service = null;
	private RMISnmpTrapProfileFactoryProxy trapProfileFactory = null;
	private RMISnmpAuthoritativeSessionFactoryProxy authoritativeSessionFactory = null;

	private String serviceUrl = null;
	
	/**
	 * If any proxy constructor throws, this constructor ends without producing an object. A caller
	 * therefore never holds a client with only some of its proxies set.
	 */
	public RMISnmpClient( String staticURL ) throws MalformedURLException, NotBoundException, RemoteException {
		// Make sure we have permision to connect to the network
	    if( BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE ) {	      
	      PrivilegeManager.enablePrivilege("UniversalConnect");
	    } else if( BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT ) {
	      PolicyEngine.assertPermission(PermissionID.NETIO);
	    }
	  
		this.service = new RMISnmpServiceProxy( staticURL );
		
		this.trapProfileFactory = new RMISnmpTrapProfileFactoryProxy( staticURL );
		
		this.authoritativeSessionFactory = new RMISnmpAuthoritativeSessionFactoryProxy( staticURL );
	}
}
