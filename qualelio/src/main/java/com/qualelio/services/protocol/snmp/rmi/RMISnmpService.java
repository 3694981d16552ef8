/*
 * Declares the remote contract of the SNMP service: client code calls these methods through an RMI
 * stub. Every method declares RemoteException, so callers must handle transport failures. The
 * methods fall into groups: placing orders (get, get-next, get-bulk, set, report, trap, inform,
 * modification and inspection), managing trap listeners and their profiles, handing out the remote
 * security manager, and stopping the service. Several order kinds come in paired overloads. These
 * name the target either by host string or by InetAddress, or add a timing value, and otherwise
 * take the same parameters.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;

import java.net.InetAddress;
import java.net.SocketException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.NoSuchElementException;

/**
 * Being package-private, the interface can be named only within this package. RMI sends arguments
 * of non-remote types by serialization, so such arguments must be serializable for a call to reach
 * the server. NoSuchElementException is unchecked, so listing it on the listener methods informs
 * callers, but the compiler does not force them to handle it. addTrapListenerProfile additionally
 * declares the checked SocketException. getSecurityManager returns an RMISnmpSecurityManager, the
 * type that RMISnmpSecurityManagerProxy wraps to offer a plain SnmpSecurityManager.
 */
interface RMISnmpService extends Remote
{

	//----------------------------------------------------------------
	// Public instance methods
	//----------------------------------------------------------------
	public void removeTrapListener(Integer trapListenerID)
		throws RemoteException, NoSuchElementException;

	//----------------------------------------------------------------
	public void removeTrapListener(RMISnmpTrapListener trapListener)
		throws RemoteException, NoSuchElementException;

	//----------------------------------------------------------------
	public RMISnmpTrapProfile[] listTrapListenerProfiles(RMISnmpTrapListener trapListener)
		throws RemoteException, NoSuchElementException;

	//----------------------------------------------------------------
	public boolean removeTrapListenerProfile(RMISnmpTrapListener trapListener, SnmpTrapProfile trapProfile)
		throws RemoteException, NoSuchElementException;

	//----------------------------------------------------------------
	public boolean addTrapListenerProfile(RMISnmpTrapListener trapListener, SnmpTrapProfile trapProfile)
		throws RemoteException, SocketException;

	//----------------------------------------------------------------
	public void placeModificationOrder(String szHost, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeModificationOrder(InetAddress address, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;


	//----------------------------------------------------------------
	public void stop()
		throws RemoteException;

	//----------------------------------------------------------------
	public RMISnmpSecurityManager getSecurityManager()
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeReportOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;


	//----------------------------------------------------------------
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, String enterpriseOID, int generic, String OIDs[], byte valueTypes[], Object values[])
		throws RemoteException;

	//----------------------------------------------------------------
	public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, Long timeStamp, String enterpriseOID, int generic, String OIDs[], byte valueTypes[], Object values[])
		throws RemoteException;

	//----------------------------------------------------------------
	public boolean placeV1TrapOrder(SnmpAuthoritativeSession authoritativeSession, InetAddress agentAddress, Long timeStamp, String enterpriseOID, int generic, String OIDs[], byte valueTypes[], Object values[])
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeInformOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, String enterpriseOID, int generic, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeInformOrder(SnmpAuthoritativeSession session, Long sysUpTime, SnmpOrderInfo orderInfo, String enterpriseOID, int generic, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	// Public ***USER*** instance methods
	//----------------------------------------------------------------
	public int placeSetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeModificationOrder(String szHost, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeModificationOrder(InetAddress address, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String OIDs[], byte valueTypes[], Object values[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeGetBulkOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String nonRepeaterOids[], String repeaterOids[], int maxRepetitions, RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeGetNextOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, boolean nowait, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public int placeGetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeInspectionOrder(String szHost, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeInspectionOrder(InetAddress inetAddress, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeInspectionOrder(String szHost, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;

	//----------------------------------------------------------------
	public void placeInspectionOrder(InetAddress inetAddress, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String OIDs[], RMISnmpCustomer customer, int clientID)
		throws RemoteException;
}
