package com.qualelio.services.protocol.snmp.rmi;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpCustomer;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityManager;
import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.services.protocol.snmp.SnmpTrapListener;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import netscape.security.PrivilegeManager;

/**
 * Client-side SnmpService that forwards every call to the remote RMISnmpService. Customers and
 * trap listeners are wrapped in exported RMI objects so the server can call back into this JVM.
 * Every RemoteException is logged and rethrown as a RuntimeException because the SnmpService
 * methods do not declare it.
 */
class RMISnmpServiceProxy implements SnmpService{
	//name of the server (never assigned)
	private String serviceName = null;

	//the remote service
	private RMISnmpService remoteService = null;

	//the customer wrappers (so we can have the same customer call us multiple times)
	private Hashtable customerWrappers = null;

	//looks up the remote service bound as "SnmpServer" on the given host
	RMISnmpServiceProxy(String host) throws MalformedURLException, NotBoundException, RemoteException{
		// If the lookup throws, construction fails and no proxy is returned.
		remoteService = (RMISnmpService)Naming.lookup("//" + host + "/SnmpServer");
		// The wrapper table is created only after the lookup has succeeded.
		customerWrappers = new Hashtable();
	}//end constructor

	//create the wrapper for the trap listener
	private RMISnmpTrapListenerImpl createTrapListenerWrapper(SnmpTrapListener listener){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// Unlike customers, trap listeners are not cached. Every call builds and exports a new
		// wrapper, so two calls with the same listener give the server two different remote
		// objects.
		try{
			//ret object
			RMISnmpTrapListenerImpl ret = null;

			//create it
			ret = new RMISnmpTrapListenerImpl(listener);

			//export it
			UnicastRemoteObject.exportObject(ret);

			//ret
			return ret;
		}
		catch(java.rmi.RemoteException re){
			// The log entry depends on the logging level, but the RuntimeException is thrown
			// either way. Only the message text of the RemoteException is carried into it.
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in createTrapListenerWrapper"
												+ "): " + re.getMessage());
			// The caller gets an unchecked exception because createTrapListenerWrapper declares no
			// checked exceptions.
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in createTrapListenerWrapper"
												+ "): " + re.getMessage());
		}
	}//end create trap listener method

	//creates a wrapper for a customer
	private RMISnmpCustomerImpl createCustomerWrapper(SnmpCustomer cust){

		try{
			// Any RemoteException from exporting a new wrapper becomes a RuntimeException. In that
			// case the wrapper is not stored, so the next call for the same customer tries again.
			RMISnmpCustomerImpl ret = null;

			//if we already have a wrapper
			if (customerWrappers.containsKey(cust))
				ret = (RMISnmpCustomerImpl)customerWrappers.get(cust);
			//its a new one
			else{
				//create a wrapper
				ret = new RMISnmpCustomerImpl(cust);

				//export the object
				UnicastRemoteObject.exportObject(ret);

				//save it
				customerWrappers.put(cust, ret);
			}//end an new one

			//ret
			return ret;
		}
		catch(java.rmi.RemoteException re){
			// Logging is conditional, but the failure is always rethrown unchecked.
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in createCustWrapper"
												+ "): " + re.getMessage());
			// The RemoteException is raised by exportObject; the customer is not added to the
			// table.
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in createCustWrapper"
												+ "): " + re.getMessage());
		}
	}//end create customer wrapper

	//*****************SNMP SERVICE INTERFACE*******************************************
	public int placeGetBulkOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String[] nonRepeaterOids,
							String[] repeaterOids, int maxRepetitions, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// The network privilege is requested before this try because both the export in
		// createCustomerWrapper and the remote call open connections. A RuntimeException from
		// createCustomerWrapper is not caught here and passes straight to the caller.
		try{
			return remoteService.placeGetBulkOrder(authoritativeSession, snmpOrderInfo, nonRepeaterOids, repeaterOids, maxRepetitions,
								createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			// Every forwarding method below follows the same pattern: log if level 1 is enabled,
			// then rethrow the failure unchecked.
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeGetBulkOrder): " + re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeGetBulkOrder): " + re.getMessage());
		}
	}//end get bulk order

	/**
	 * Forwards a get-next request, with the customer replaced by its cached exported wrapper.
	 */
	public int placeGetNextOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, boolean nowait,
							String[] OIDs, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeGetNextOrder(session, orderInfo, nowait, OIDs, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeGetNextOrder): " + re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeGetNextOrder): " + re.getMessage());
		}
	}//end place get next order

	/**
	 * Forwards a get request, with the customer replaced by its cached exported wrapper.
	 */
	public int placeGetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait,
							String[] OIDs, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeGetOrder(authoritativeSession, snmpOrderInfo, nowait, OIDs, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeGetOrder): " + re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeGetOrder): " + re.getMessage());
		}
	}//end place get order

	//get the security manager
	public SnmpSecurityManager getSecurityManager(){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		//ret
		SnmpSecurityManager ret = null;

		// The remote manager is wrapped in a new RMISnmpSecurityManagerProxy on every call;
		// proxies are not reused between calls.
		try{
			//get it
			RMISnmpSecurityManager remoteManager = remoteService.getSecurityManager();

			//wrap it
			ret = new RMISnmpSecurityManagerProxy(remoteManager);

			//ret
			return ret;
		}catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in getSecurityManager): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in getSecurityManager): "
												+ re.getMessage());
		}
	}//end get security manager

	/**
	 * This inform variant passes no uptime value to the remote service.
	 */
	public int placeInformOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, String enterpriseOID, int generic, String[] OIDs,
											byte[] valueTypes, Object[] values, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeInformOrder(session, orderInfo, enterpriseOID, generic, OIDs, valueTypes,
													values, createCustomerWrapper(customer), clientID);
		}catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInformOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInformOrder): "
												+ re.getMessage());
		}
	}//end place inform order

	/**
	 * Same as the other inform overload, but also passes the caller's uptime through to the remote
	 * service.
	 */
	public int placeInformOrder(SnmpAuthoritativeSession session, Long sysUpTime, SnmpOrderInfo orderInfo, String enterpriseOID,
									int generic, String[] OIDs, byte[] valueTypes, Object[] values,
									SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeInformOrder(session, sysUpTime, orderInfo, enterpriseOID, generic, OIDs, valueTypes,
													values, createCustomerWrapper(customer), clientID);
		}catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInformOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInformOrder): "
												+ re.getMessage());
		}
	}//end place inform order

	/**
	 * Forwards a report request, with the customer replaced by its cached exported wrapper.
	 */
	public int placeReportOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String[] OIDs,
									byte[] valueTypes, Object[] values, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeReportOrder(authoritativeSession, snmpOrderInfo, OIDs, valueTypes, values,
												createCustomerWrapper(customer), clientID);
		}catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeReportOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeReportOrder): "
												+ re.getMessage());
		}
	}//end place report order

	/**
	 * Forwards a set request; the types and values arrays are passed through unchanged alongside
	 * oids.
	 */
	public int placeSetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait,
			String[] OIDs, byte[] valueTypes, Object[] values, SnmpCustomer customer, int clientID){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeSetOrder(authoritativeSession, snmpOrderInfo, nowait, OIDs, valueTypes, values,
												createCustomerWrapper(customer), clientID);
		}catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeSetOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeSetOrder): "
												+ re.getMessage());
		}
	}//end place set order


	/**
	 * Trap orders take no customer, so no wrapper is exported and the remote boolean result is
	 * returned directly.
	 */
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession,String enterpriseOID, int generic,
														String[] OIDs, byte[] valueTypes, Object[] values){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeTrapOrder(authoritativeSession, enterpriseOID, generic, OIDs, valueTypes, values);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
												+ re.getMessage());

		}
	}//end place trap order

	/**
	 * Same as the other trap overload, but also passes the caller's sysUpTime through to the
	 * remote service.
	 */
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession,Long timeStamp, String enterpriseOID, int generic,
																			String[] OIDs, byte[] valueTypes, Object[] values){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			return remoteService.placeTrapOrder(authoritativeSession, timeStamp, enterpriseOID, generic, OIDs, valueTypes, values);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
												+ re.getMessage());

		}
	}//end place trap order

	//use for snmpv1
	public boolean placeV1TrapOrder(SnmpAuthoritativeSession authoritativeSession, InetAddress agentAddress,
														Long timeStamp, String enterpriseOID, int generic,
														String[] OIDs, byte[] valueTypes, Object[] values){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// The agent address and time stamp are forwarded unchanged. Failures are logged under the
		// placeTrapOrder name.
		try{
			return remoteService.placeV1TrapOrder(authoritativeSession, agentAddress, timeStamp, enterpriseOID, generic, OIDs, valueTypes, values);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeTrapOrder): "
												+ re.getMessage());

		}
	}//end place trap order

	//stop the service
	public void stop(){
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		//clear the customer wrappers so they are recreated on the next use
		customerWrappers.clear();
	}//end stop method

	/**
	 * This method returns nothing; only the customer wrapper is handed to the server alongside the
	 * order.
	 */
	public void placeInspectionOrder(String szHost, int port,
												SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String[] OIDs,
												SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeInspectionOrder(szHost, port, orderInfo, inspectionType, szCommunityName, OIDs,
					createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
												+ re.getMessage());
		}
	}//end place inspection order

	/**
	 * Overload keyed by an InetAddress instead of a host name. The customer handling is
	 * the same.
	 */
	public void placeInspectionOrder(InetAddress inetAddress, int port,
						SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName,	String[] OIDs,
						SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeInspectionOrder(inetAddress, port, orderInfo, inspectionType, szCommunityName, OIDs,
					createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
												+ re.getMessage());
		}
	}//end place inspection order

	/**
	 * Overload with timeout, retries and cache threshold given directly.
	 */
	public void placeInspectionOrder(String szHost, int port, int requestTimeout, int retries,
			long cacheThreshhold, byte inspectionType, String szCommunityName, String[] OIDs, SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeInspectionOrder(szHost, port, requestTimeout, retries, cacheThreshhold,
					inspectionType, szCommunityName, OIDs, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
												+ re.getMessage());
		}
	}//end place inspection order

	/**
	 * Failures in every inspection overload are reported under the same placeInspectionOrder
	 * message.
	 */
	public void placeInspectionOrder(InetAddress inetAddress, int port, int requestTimeout, int retries,
											long cacheThreshhold, byte inspectionType,	String szCommunityName, String[] OIDs,
											SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeInspectionOrder(inetAddress, port, requestTimeout, retries, cacheThreshhold, inspectionType, szCommunityName,
										OIDs, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeInspectionOrder): "
												+ re.getMessage());
		}
	}//end place inspection order

	/**
	 * The value types are forwarded in the same position as in the other modification overloads.
	 */
	public void placeModificationOrder(String szHost, int port,
												SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String[] OIDs,
												byte[] valueTypes, Object[] values, SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeModificationOrder(szHost, port, snmpOrderInfo, szCommunityName, nowait, OIDs,
													valueTypes, values, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
												+ re.getMessage());
		}
	}//end place modification order

	/**
	 * Overload keyed by an InetAddress; every other argument is forwarded in order.
	 */
	public void placeModificationOrder(InetAddress address, int port,
												SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait,
												String[] OIDs, byte[] valueTypes, Object[] values, SnmpCustomer customer,
												int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeModificationOrder(address, port, snmpOrderInfo, szCommunityName, nowait, OIDs,
														valueTypes, values, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
												+ re.getMessage());
		}
	}//end place modification order

	/**
	 * Overload with sub-type fields; the customer wrapper comes from the shared cache.
	 */
	public void placeModificationOrder(String szHost, int port, int requestTimeout, int retries,
												String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes,
												Object[] values, SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeModificationOrder(szHost, port, requestTimeout, retries,
														szCommunityName, nowait, OIDs, valueTypes, values,
														createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
												+ re.getMessage());
		}
	}//end place modification order

	/**
	 * In this overload timeout and retries are forwarded in their given order.
	 */
	public void placeModificationOrder(InetAddress address, int port, int requestTimeout, int retries,
											String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes,
											Object[] values, SnmpCustomer customer, int clientID){

		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		try{
			//place the order with the converted customer
			remoteService.placeModificationOrder(address, port, requestTimeout, retries, szCommunityName, nowait,
										OIDs, valueTypes, values, createCustomerWrapper(customer), clientID);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in placeModificationOrder): "
												+ re.getMessage());
		}
	}//end place modification order

	//(******************************* TRAP STUFF ************************* )
	//add a trap listener with the given filter
	public boolean addTrapListenerProfile(com.qualelio.services.protocol.snmp.
												SnmpTrapListener snmpTrapListener, com.qualelio.services.protocol.
												snmp.SnmpTrapProfile trapProfile ) throws SocketException{
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// A fresh exported wrapper is registered for the listener on each call.
		try{
			//register it
			return remoteService.addTrapListenerProfile(createTrapListenerWrapper(snmpTrapListener), trapProfile);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in addTrapListenerProfile): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in addTrapListenerProfile): "
												+ re.getMessage());
		}
	}//end add trap listener

	//Removes the trap listener from the collection of trap listeners being notified of
	//Trap Listeners events
	public void removeTrapListener(SnmpTrapListener trapListener) throws NoSuchElementException{
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// A new wrapper is created and exported for the listener, rather than reusing the one
		// registered earlier.
		try{
			//remove it
			remoteService.removeTrapListener(createTrapListenerWrapper(trapListener));
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in removeTrapListener): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in removeTrapListener): "
												+ re.getMessage());
		}
	}//end removeTrapListener

	//lists the profiles of the trap listener
	public SnmpTrapProfile[] listTrapListenerProfiles(SnmpTrapListener snmpTrapListener ) throws NoSuchElementException{
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// Each remote profile is wrapped one to one in a RMISnmpTrapProfileProxy, keeping the
		// order of the remote array. An empty remote array gives an empty result.
		try{
			//get the list of profiles
			RMISnmpTrapProfile[] data = remoteService.listTrapListenerProfiles(createTrapListenerWrapper(snmpTrapListener));

			//create a new array
			SnmpTrapProfile[] ret = new SnmpTrapProfile[data.length];

			//loop through and create the new ones
			for (int i=0;i<data.length;i++)
				ret[i] = new RMISnmpTrapProfileProxy(data[i]);

			//ret
			return ret;
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in listTrapListenerProfiles): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in listTrapListenerProfiles): "
												+ re.getMessage());
		}
	}//end listTrapListenerProfiles

	//removes a trap listener profile
	public boolean removeTrapListenerProfile(SnmpTrapListener snmpTrapListener, SnmpTrapProfile trapProfile) throws NoSuchElementException{
		//if they are a netscape client
		if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		//its a microsoft browser
		else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		// As in removeTrapListener, the listener argument is a newly exported wrapper. The profile
		// The profile is passed through without wrapping.
		try{
			return remoteService.removeTrapListenerProfile(createTrapListenerWrapper(snmpTrapListener), trapProfile);
		}
		catch(RemoteException re){
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
				SysInfo.getLog().error("RMISnmpServiceProxy error (RemoteException in removeTrapListenerProfile): "
															+ re.getMessage());
			throw new RuntimeException("RMISnmpServiceProxy error (RemoteException in removeTrapListenerProfile): "
												+ re.getMessage());
		}
	}//end removeTrapListenerProfiles

	//********************************** END TRAP STUFF ************************************
}//end SNMP service proxy class
