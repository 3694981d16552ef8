package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.services.protocol.snmp.SnmpServiceConfiguration;
import com.qualelio.services.protocol.snmp.SnmpTrapListener;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.util.log.SysInfo;

import java.net.InetAddress;
import java.net.SocketException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;
import java.util.NoSuchElementException;

/**
 * RMI front for the local SNMP service: each remote call unwraps proxy sessions and profiles into
 * local objects, wraps remote customers and listeners in local proxies, then delegates to the
 * service.
 */
class RMISnmpServiceImpl extends UnicastRemoteObject implements RMISnmpService
{
	private RMISnmpAuthoritativeSessionFactoryImpl sessionFactory;
	/**
	 * Maps a remote listener's hash id (Integer) to the local RMISnmpTrapListenerProxy registered
	 * with the service, so later calls can find the same local listener.
	 */
	private Hashtable trapListeners;
	private RMISnmpTrapProfileFactoryImpl profileFactory;
	private SnmpServiceConfiguration configuration;
	private SnmpService service;
	private RMISnmpCustomer customer = null;
	
	/**
	 * Converts a remote listener to its map key; a RemoteException while asking for the id becomes
	 * an IllegalArgumentException, so callers see a bad argument rather than a remote failure.
	 */
	private Integer listenerId(RMISnmpTrapListener listener)
	{
		try
		{
			return new Integer(listener.getHashId());
			}
		catch (RemoteException e)
		{
			throw new IllegalArgumentException("Invalid remoteListener param");	
		}
	}
	
	/**
	 * Reached from RMISnmpTrapListenerProxy when delivering a trap fails, which only has the id. A
	 * null id is logged and ignored, since the proxy stores null when it could not fetch one.
	 */
	public void removeTrapListener(Integer remoteListenerId) throws NoSuchElementException
	{
		if (remoteListenerId == null)
		{
			SysInfo.getLog().warning("removeTrapListener(): Tried to remove a null remoteListenerId");
			return;
		}
			
		SnmpTrapListener listener = (SnmpTrapListener)trapListeners.get(remoteListenerId);
		if (listener == null)
			throw new IllegalArgumentException("No such listener available");
			
		// The service is told first, so the map entry stays in place if that call throws.
		service.removeTrapListener(listener);
		trapListeners.remove(remoteListenerId);
	}
	
	/**
	 * Same as the id form, but the id is fetched from the remote listener, so an unreachable
	 * listener fails in listenerId before any lookup.
	 */
	public void removeTrapListener(RMISnmpTrapListener remoteListener) throws NoSuchElementException
	{
		Integer remoteListenerId = listenerId(remoteListener);
		
		SnmpTrapListener listener = (SnmpTrapListener)trapListeners.get(remoteListenerId);
		if (listener == null)
			throw new IllegalArgumentException("No such listener available");
		
		service.removeTrapListener(listener);
		trapListeners.remove(remoteListenerId);
	}
	
	/**
	 * Each local profile is mapped back to its remote form by the profile factory; an empty
	 * profile list gives an empty array.
	 */
	public RMISnmpTrapProfile[] listTrapListenerProfiles(RMISnmpTrapListener remoteListener) throws NoSuchElementException
	{
		Integer remoteListenerId = listenerId(remoteListener);
		
		SnmpTrapListener listener = (SnmpTrapListener)trapListeners.get(remoteListenerId);
		if (listener == null)
			throw new IllegalArgumentException("No such listener available");
			
		SnmpTrapProfile profiles[] = service.listTrapListenerProfiles(listener);
		RMISnmpTrapProfile result[] = new RMISnmpTrapProfile[profiles.length];
		for (int i = 0; i < profiles.length; i++)
			result[i] = profileFactory.implFor(profiles[i]);
		
		return result;
	}
	
	
	/**
	 * The profile must be an RMISnmpTrapProfileProxy, or the cast throws ClassCastException; one
	 * the factory does not know is rejected.
	 */
	public boolean removeTrapListenerProfile(RMISnmpTrapListener remoteListener, SnmpTrapProfile profile) throws NoSuchElementException
	{
		Integer remoteListenerId = listenerId(remoteListener);
		
		SnmpTrapListener listener = (SnmpTrapListener)trapListeners.get(remoteListenerId);
		if (listener == null)
			throw new IllegalArgumentException("No such listener available");
		
		RMISnmpTrapProfileProxy rmiProfile = (RMISnmpTrapProfileProxy)profile;
		SnmpTrapProfile _profile = profileFactory.profileFor(rmiProfile);
		if (_profile == null)
			throw new IllegalArgumentException("Uknown profile");
			
		boolean success = service.removeTrapListenerProfile(listener, _profile);
		
		// The listener mapping goes with its last profile, when the service forgets it too.
		if (success)
		{
			try
			{
				service.listTrapListenerProfiles(listener);
			}
			catch (NoSuchElementException gone)
			{
				trapListeners.remove(remoteListenerId);
			}
		}
		
		return success;
	}
	
	/**
	 * Registers the remote listener on first use: the proxy is created and put in the map before
	 * the profile is checked, so an unknown profile still leaves the listener mapped. Synchronized,
	 * so concurrent first adds for one listener make one proxy.
	 */
	public synchronized boolean addTrapListenerProfile(RMISnmpTrapListener remoteListener, SnmpTrapProfile profile) throws SocketException
	{
		Integer remoteListenerId = listenerId(remoteListener);
		SnmpTrapListener listener = (SnmpTrapListener)trapListeners.get(remoteListenerId);
		
		if (listener == null)
		{
			listener = new RMISnmpTrapListenerProxy(remoteListener, this);
			trapListeners.put(remoteListenerId, listener);
		}
		
		RMISnmpTrapProfileProxy rmiProfile = (RMISnmpTrapProfileProxy)profile;
		SnmpTrapProfile _profile = profileFactory.profileFor(rmiProfile);
		if (_profile == null)
			throw new IllegalArgumentException("Uknown profile");
		
		return service.addTrapListenerProfile(listener, _profile);
	}
	
	public void placeModificationOrder(String szHost, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		// Callbacks reach the remote customer through a local proxy, which the service uses as an
		// ordinary customer.
		RMISnmpCustomerProxy proxy = new RMISnmpCustomerProxy(customer);
		service.placeModificationOrder(szHost, port, requestTimeout, retries, szCommunityName, nowait, OIDs, valueTypes, values, proxy, clientID);
	}
	
	public void placeModificationOrder(InetAddress address, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		RMISnmpCustomerProxy proxy = new RMISnmpCustomerProxy(customer);
		service.placeModificationOrder(address, port, requestTimeout, retries, szCommunityName, nowait, OIDs, valueTypes, values, proxy, clientID);
	}
	
	public void stop()
	{
	}
	
	/**
	 * Get the security manager
	 *
	 * @return the exported remote wrapper of the service's security manager
	 */
	public RMISnmpSecurityManager getSecurityManager() throws RemoteException
	{
		// a UnicastRemoteObject is exported by its constructor
		return new RMISnmpSecurityManagerImpl(service.getSecurityManager());	
	}
	
	/**
	 * Place an order to generate a Report SnmpMessage
	 *
	 * @param snmpOrderInfo  Settings specific to the operation
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 * @param customer       remote customer for callbacks
	 *
	 */
 	public int placeReportOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		// The caller's session must be an RMISnmpAuthoritativeSessionProxy; it is swapped for the
		// matching local session before the order is placed.
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeReportOrder( authoritativeSession, snmpOrderInfo, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * Place an order to generate a Trap SnmpMessage
	 *
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 *
	 */
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, String enterpriseOID, int generic, String[] OIDs, byte[] valueTypes, Object values[])
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeTrapOrder(authoritativeSession, enterpriseOID, generic, OIDs, valueTypes, values);
	}
	
	/**
	 * Place an order to generate a Trap SnmpMessage
	 *
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 *
	 */
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, Long timeStamp, String enterpriseOID, int generic, String[] OIDs, byte[] valueTypes, Object values[])
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeTrapOrder(authoritativeSession, timeStamp, enterpriseOID, generic, OIDs, valueTypes, values);
	}
	
	/**
	 * Place an order to generate a V1 trap
	 *
	 * @param timeStamp      Timestamp to use in the message
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 *
	 */
	public boolean placeV1TrapOrder(SnmpAuthoritativeSession authoritativeSession, InetAddress agentAddress, Long timeStamp, String enterpriseOID, int generic, String[] OIDs, byte[] valueTypes, Object values[])
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeV1TrapOrder(authoritativeSession, agentAddress, timeStamp, enterpriseOID, generic, OIDs, valueTypes, values);
	}
	
	/**
	 * Place an order to generate an Inform SnmpMessage
	 *
	 * @param orderInfo      Settings specific to the operation
	 * @param enterpriseOID  Enterprise Oid
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 * @param customer       remote customer for callbacks
	 *
	 */
	public int placeInformOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, String enterpriseOID, int generic, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		session = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)session);
		return service.placeInformOrder(session, orderInfo, enterpriseOID, generic, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * Place an order to generate an Inform SnmpMessage
	 *
	 * @param orderInfo      Settings specific to the operation
	 * @param enterpriseOID  Enterprise Oid
	 * @param valueTypes     ASN.1 types of the values
	 * @param values         SnmpVarBinds or Strings representing valued Oids
	 * @param customer       remote customer for callbacks
	 *
	 */
	public int placeInformOrder(SnmpAuthoritativeSession session, Long sysUpTime, SnmpOrderInfo orderInfo, String enterpriseOID, int generic, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		session = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)session);
		return service.placeInformOrder(session, sysUpTime, orderInfo, enterpriseOID, generic, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public int placeSetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeSetOrder(authoritativeSession, snmpOrderInfo, nowait, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeModificationOrder(InetAddress address, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		service.placeModificationOrder(address, port, snmpOrderInfo, szCommunityName, nowait, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeModificationOrder(String szHost, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, RMISnmpCustomer customer, int clientID)
	{
		service.placeModificationOrder(szHost, port, snmpOrderInfo, szCommunityName, nowait, OIDs, valueTypes, values, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * Places an order to generate a GetBulk SnmpMessage.
	 *
	 * @param snmpOrderInfo  Settings specific to the operation
	 * @param nonRepeaterOidsArray of non-repeater oids
	 * @param maxRepetitions int representing the number of repetitions of repeated oids
	 * @param customer       remote customer for callbacks
	 *
	 */
	public int placeGetBulkOrder( SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String nonRepeaterOids[], String repeaterOids[], int maxRepetitions, RMISnmpCustomer customer, int clientID)
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeGetBulkOrder(authoritativeSession, snmpOrderInfo, nonRepeaterOids, repeaterOids, maxRepetitions, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * Places an order to generate a GetNext SnmpMessage.
	 *
	 * @param orderInfo      Settings specific to the operation
	 * @param OIDs           Array of oids
	 * @param customer       remote customer for callbacks
	 *
	 */
	public int placeGetNextOrder( SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, boolean nowait, String OIDs[], RMISnmpCustomer customer, int clientID)
	{
		session = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)session);
		return service.placeGetNextOrder(session, orderInfo, nowait, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * Places an order to generate a Get SnmpMessage.
	 *
	 * @param snmpOrderInfo  Settings specific to the operation
	 * @param OIDs           Array of oids
	 * @param customer       remote customer for callbacks
	 *
	 */
	public int placeGetOrder( SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String[] OIDs, RMISnmpCustomer customer, int clientID)
	{
		authoritativeSession = sessionFactory.findSession((RMISnmpAuthoritativeSessionProxy)authoritativeSession);
		return service.placeGetOrder(authoritativeSession, snmpOrderInfo, nowait, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeInspectionOrder(String szHost, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
	{
		service.placeInspectionOrder(szHost, port, orderInfo, inspectionType, szCommunityName, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeInspectionOrder(InetAddress inetAddress, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
	{
		service.placeInspectionOrder(inetAddress, port, orderInfo, inspectionType, szCommunityName, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeInspectionOrder(String szHost, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String[] OIDs, RMISnmpCustomer customer, int clientID)
	{
		service.placeInspectionOrder(szHost, port, requestTimeout, retries, cacheThreshhold, inspectionType, szCommunityName, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	public void placeInspectionOrder(InetAddress inetAddress, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String[] OIDs, RMISnmpCustomer customer, int clientID)
	{
		service.placeInspectionOrder(inetAddress, port, requestTimeout, retries, cacheThreshhold, inspectionType, szCommunityName, OIDs, new RMISnmpCustomerProxy(customer), clientID);
	}
	
	/**
	 * The service and its configuration come from SnmpLocalInterfaces, so construction depends on
	 * that local service being available.
	 */
	RMISnmpServiceImpl(RMISnmpTrapProfileFactoryImpl profileFactory, RMISnmpAuthoritativeSessionFactoryImpl sessionFactory) throws SocketException, RemoteException
	{
		this.profileFactory = profileFactory;
		this.sessionFactory = sessionFactory;
		this.service = SnmpLocalInterfaces.getService();
		this.configuration = SnmpLocalInterfaces.getServiceConfiguration(service);
		
		trapListeners = new Hashtable();
	}
}
