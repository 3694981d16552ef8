/*
 * Client-side implementation of the local SnmpService that forwards calls to a remote OcsSNMPv1
 * service resolved from an IOR. The forwarding methods first ask the hosting browser for network
 * permission. They then convert local arguments into CORBA forms: var binds, dotted address
 * strings and request types. Local customers and trap listeners are wrapped in CORBA-side objects
 * built over the shared ORB. Remote NoSuchElement and SocketProblem exceptions are rethrown as
 * their java.util and java.net counterparts. The trap profile factory passed in at construction
 * turns profiles returned by the remote service back into the local proxies that factory created.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.NoSuchElement;
import OcsSNMPv1.RequestType;
import OcsSNMPv1.SnmpServiceHelper;
import OcsSNMPv1.SnmpServiceOperations;
import OcsSNMPv1.SnmpVarBind;
import OcsSNMPv1.SocketProblem;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityManager;
import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.NoSuchElementException;

import netscape.security.PrivilegeManager;

import org.omg.CORBA.ORB;

class
CSnmpServiceProxy
implements SnmpService {
    //////////////////
    // Data
    //////////////////
    private OcsSNMPv1.SnmpService service;
    /**
     * The ORB that resolved the service. It is reused to build the CORBA-side customer and
     * trap-listener arguments for each remote call.
     */
    private ORB                   orb;
    /**
     * Used only by listTrapListenerProfiles, to map remote profile references back to the local
     * proxy objects it handed out.
     */
    private CSnmpTrapProfileFactory trapProfileFactory;
    private static final String REVISION = "$Revision: 1.3 $";

    //////////////////
    // Methods
    //////////////////
    public int
    placeGetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        orderInfo,
    	boolean              enforceContiguity,
    	String[]             objectIdentifiers,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  orderID)
    {
        return 0;
    }

    public int
    placeGetNextOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        orderInfo,
    	boolean              enforceContiguity,
    	String[]             objectIdentifiers,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  orderID)
    {
        return 0;
    }

    public int
    placeGetBulkOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        orderInfo,
    	String[]             nonRepeaters,
    	String[]             repeaters,
    	int                  maxRepetitions,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  orderID)
    {
        return 0;
    }


    public int
    placeSetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        orderInfo,
    	boolean              enforceContiguity,
    	String[]             objectIdentifiers,
    	byte[]               types,
	Object[]             values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  orderID)
    {
        return 0;
    }


    public boolean
    placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	String               enterpriseOID,
    	int                  genericTrapType,
    	String[]             objectIdentifiers,
    	byte[]               types,
	Object[]             values)
    {
        return false;
    }

    public boolean
    placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	Long     timeStamp,
    	String               enterpriseOID,
    	int                  genericTrapType,
    	String[]             objectIdentifiers,
    	byte[]               types,
	Object[]             values)
    {
        return false;
    }


    public boolean
    placeV1TrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
		    InetAddress          agentAddress,
                    Long timeStamp,
		    String               enterpriseOID,
		    int                  genericTrapType,
		    String[]             objectIdentifiers,
		    byte[]               types,
		    Object[]             values)
    {
        return false;
    }



    public int
    placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        	orderInfo,
    	String               	enterpriseOID,
    	int                  	genericTrapType,
    	String[]             	objectIdentifiers,
    	byte[]               	types,
	Object[]             	values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  	orderID)
    {
        return 0;
    }
    
    public int
    placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	Long                    timeStamp,
    	SnmpOrderInfo        	orderInfo,
    	String               	enterpriseOID,
    	int                  	genericTrapType,
    	String[]             	objectIdentifiers,
    	byte[]               	types,
	Object[]             	values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  	orderID)
    {
        return 0;
    }


    public int
    placeReportOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession session,
    	SnmpOrderInfo        	orderInfo,
    	String[]             	objectIdentifiers,
    	byte[]               	types,
	Object[]             	values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
    	int                  	orderID)
    {
        return 0;
    }

    /**
     * Requests network permission from the browser when running under Netscape or Internet
     * Explorer; on any other browser value no permission call is made. It then zips the three
     * parallel arrays into CORBA var binds and forwards the order together with a CORBA-side
     * customer built over the ORB.
     */
    public void
    placeModificationOrder(String   ipAddressString,
    	int ipPort,
    	int snmpRetries,
    	int snmpTimeoutMS,
    	String community,
    	boolean              enforceContiguity,
    	String[]             objectIdentifiers,
    	byte[]               types,
	Object[]             values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
	int                  orderID)
    {
        //--- 1: Netscape, 2: Internet Explorer
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        // The types and values arrays must each hold at least objectIdentifiers.length entries, or
        // the loop throws ArrayIndexOutOfBoundsException. A null objectIdentifiers throws
        // NullPointerException here, before any remote call is made.
        SnmpVarBind binds[] = new SnmpVarBind[objectIdentifiers.length];

	for(int i = 0; i < objectIdentifiers.length; i++) {
	    // Each triple is first built as a local var bind and then converted. For example,
	    // objectIdentifiers {"1.3.6.1.2.1.1.5.0"} with types {t} and values {v} yields one bind
	    // carrying that OID, t and v.
	    binds[i] = CSnmpVarBindFactory.createSnmpVarBind(
			new com.qualelio.services.protocol.snmp.SnmpVarBind(
			objectIdentifiers[i], types[i], values[i]) );
	}

	((SnmpServiceOperations)service).placeModificationOrder(ipAddressString,
							ipPort,
							snmpRetries,
							snmpTimeoutMS,
							community,
							enforceContiguity,
							binds,
							JSnmpCustomerProxyFactory.createJSnmpCustomerProxy(customer, 
							orb),
							orderID);
    }


    /**
     * Same as the String overload, except that the address is converted to its dotted-string form
     * before being sent, because the remote operation takes the address as a string.
     */
    public void
    placeModificationOrder(InetAddress ipAddress,
    	int ipPort,
    	int snmpRetries,
    	int snmpTimeoutMS,
    	String community,
    	boolean              enforceContiguity,
    	String[]             objectIdentifiers,
    	byte[]               types,
	Object[]             values,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
	int                  orderID)
    {
        // The network permission must be obtained before the remote call below opens a connection
        // from inside the browser.
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        // The same array-length precondition applies: types and values must be at least as long as
        // objectIdentifiers.
        SnmpVarBind binds[] = new SnmpVarBind[objectIdentifiers.length];

	// Builds one CORBA var bind per object identifier, in the same order as the input arrays.
	for(int i = 0; i < objectIdentifiers.length; i++) {
	    binds[i] = CSnmpVarBindFactory.createSnmpVarBind(
	    		new com.qualelio.services.protocol.snmp.SnmpVarBind(
	    		objectIdentifiers[i], types[i], values[i]) );
	}

	((SnmpServiceOperations)service).placeModificationOrder(
     						StringUtils.generateDotSeperatedString(ipAddress),
							ipPort,
							snmpRetries,
							snmpTimeoutMS,
							community,
							enforceContiguity,
							binds,
							JSnmpCustomerProxyFactory.createJSnmpCustomerProxy(customer, orb),
							orderID);
    }

    public void
    placeModificationOrder(String           ipAddressString,
		    int                  ipPort,
		    SnmpOrderInfo        orderInfo,
		    String               community,
		    boolean              enforceContiguity,
		    String[]             objectIdentifiers,
		    byte[]               types,
		    Object[]             values,
		    com.qualelio.services.protocol.snmp.SnmpCustomer customer,
		    int                  orderID)
    {}


    public void
    placeModificationOrder(InetAddress      ipAddress,
		    int                  ipPort,
		    SnmpOrderInfo        orderInfo,
		    String               community,
		    boolean              enforceContiguity,
		    String[]             objectIdentifiers,
		    byte[]               types,
		    Object[]             values,
		    com.qualelio.services.protocol.snmp.SnmpCustomer customer,
		    int                  orderID)
    {}


    /**
     * The long cacheThreshhold is narrowed to int for the remote call, so values outside the int
     * range are truncated. orderID is passed through separately.
     */
    public void
    placeInspectionOrder(String   ipAddressString,
    	int ipPort,
    	int snmpRetries,
    	int snmpTimeoutMS,
    	long                 cacheThreshhold,
	byte                 requestType,
    	String community,
    	String[]             objectIdentifiers,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
	int                  orderID)
    {
        // Any requestType other than SNMP_GET is sent as SNMP_GET_NEXT, including values that are
        // neither GET nor GET-NEXT.
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

	((SnmpServiceOperations)service).placeInspectionOrder(ipAddressString,
						ipPort,
						snmpRetries,
						snmpTimeoutMS,
						(int)cacheThreshhold,
						requestType == SnmpConstants.SNMP_GET ? RequestType.SNMP_GET : RequestType.SNMP_GET_NEXT,
						community,
						objectIdentifiers,
						JSnmpCustomerProxyFactory.createJSnmpCustomerProxy(customer, orb),
						orderID);
    }


    /**
     * Forwards like the String overload, with the same narrowing of cacheThreshhold and the same
     * request-type mapping. The difference is that the InetAddress is first rendered as a dotted
     * string for the remote call.
     */
    public void
    placeInspectionOrder(InetAddress ipAddress,
    	int ipPort,
    	int snmpRetries,
    	int snmpTimeoutMS,
    	long                 cacheThreshhold,
	byte                 requestType,
    	String community,
    	String[]             objectIdentifiers,
    	com.qualelio.services.protocol.snmp.SnmpCustomer customer,
	int                  orderID)
    {
        // Under Netscape the UniversalConnect privilege is enabled; under Internet Explorer the
        // NETIO permission is asserted. Any other browser value skips both calls.
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

	((SnmpServiceOperations)service).placeInspectionOrder(StringUtils.generateDotSeperatedString(ipAddress),
								ipPort,
								snmpRetries,
								snmpTimeoutMS,
								(int)cacheThreshhold,
								requestType == SnmpConstants.SNMP_GET ? RequestType.SNMP_GET : RequestType.SNMP_GET_NEXT,
								community,
								objectIdentifiers,
								JSnmpCustomerProxyFactory.createJSnmpCustomerProxy(customer, orb),
								orderID);
    }


    public void
    placeInspectionOrder(String           ipAddressString,
		    int                  ipPort,
		    SnmpOrderInfo        orderInfo,
		    byte                 requestType,
		    String               community,
		    String[]             objectIdentifiers,
	    	    com.qualelio.services.protocol.snmp.SnmpCustomer customer,
	    	    int                  orderID)
    {
    }


    public void
    placeInspectionOrder(InetAddress      ipAddress,
		    int                  ipPort,
		    SnmpOrderInfo        orderInfo,
		    byte                 requestType,
		    String               community,
		    String[]             objectIdentifiers,
		    com.qualelio.services.protocol.snmp.SnmpCustomer customer,
		    int                  orderID)
    {}

    public void
    stop() {
    }


    /**
     * The listener is wrapped in a freshly created CORBA-side listener proxy on every call, and
     * that wrapper is what the remote service receives.
     */
    public void
    removeTrapListener(com.qualelio.services.protocol.snmp.SnmpTrapListener listener) 
       	throws NoSuchElementException
    {
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        // A remote NoSuchElement is rethrown as java.util.NoSuchElementException with no message
        // and without the original exception attached.
        try {
        	((SnmpServiceOperations)service).removeTrapListener(
        					JSnmpTrapListenerProxyFactory.createJSnmpTrapListenerProxy(listener,
        					orb));
        }
        catch(NoSuchElement nse) {
            throw new NoSuchElementException();
        }
    }


    /**
     * Asks the remote service for the listener's profiles and maps each returned CORBA profile
     * back to a local proxy through the shared trap profile factory.
     */
    public SnmpTrapProfile[]
    listTrapListenerProfiles(com.qualelio.services.protocol.snmp.SnmpTrapListener listener) 
    	throws NoSuchElementException
    {
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
           // If the remote service reports the listener as unknown, NoSuchElement is raised and
           // rethrown below as NoSuchElementException.
           OcsSNMPv1.SnmpTrapProfile profiles[] = 
       		((SnmpServiceOperations)service).listTrapListenerProfiles(
        					JSnmpTrapListenerProxyFactory.createJSnmpTrapListenerProxy(listener, orb));

           // The result has exactly as many entries as the remote service returned, in the same
           // order.
           SnmpTrapProfile retVal[] = new SnmpTrapProfile[profiles.length];

           // findProfile returns null for a profile that was not created through this client's
           // factory. For example, if the remote service returns two profiles and only the first
           // was created here, the result is {proxy, null}.
           for (int i = 0; i < profiles.length; i++) 
               retVal[i] = trapProfileFactory.findProfile(profiles[i]);

           return retVal;
        }
        catch(NoSuchElement nse)
        {
            throw new NoSuchElementException();
        }

    }



    /**
     * The profile must be a CSnmpTrapProfileProxy, since it is cast to reach its CORBA profile.
     * Any other SnmpTrapProfile implementation throws ClassCastException, and a null profile
     * throws NullPointerException before the remote call.
     */
    public boolean
    removeTrapListenerProfile(com.qualelio.services.protocol.snmp.SnmpTrapListener listener,  
    	SnmpTrapProfile profile) 
    	throws NoSuchElementException
    {
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
           // The boolean comes straight from the remote service without further interpretation.
           return ((SnmpServiceOperations)service).removeTrapListenerProfile(
       		JSnmpTrapListenerProxyFactory.createJSnmpTrapListenerProxy(listener, orb),
    		  ((CSnmpTrapProfileProxy)profile).getCorbaProfile());
       }
       catch(NoSuchElement nse)
       {
            throw new NoSuchElementException();
       }
    }



    /**
     * The same cast precondition as removeTrapListenerProfile applies: the profile must have come
     * from CSnmpTrapProfileFactory. A remote SocketProblem is rethrown as a SocketException with
     * no message.
     */
    public boolean
    addTrapListenerProfile(com.qualelio.services.protocol.snmp.SnmpTrapListener listener,  
    	SnmpTrapProfile profile) 
    	throws SocketException 
    {
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        try {
           return ((SnmpServiceOperations)service).
       		addTrapListenerProfile(
       		JSnmpTrapListenerProxyFactory.createJSnmpTrapListenerProxy(listener, orb),
    		  ((CSnmpTrapProfileProxy)profile).getCorbaProfile());
        }
        catch(SocketProblem sp) {
            throw new SocketException();
        }
    }

    public SnmpSecurityManager
    getSecurityManager()
    {
	return null;
    }

    /**
     * Resolves the service IOR through the given ORB and keeps the ORB and trap profile factory
     * for later calls. CORBASnmpClient passes in the same factory instance that it exposes to
     * callers.
     */
    public
    CSnmpServiceProxy(String serviceIOR, CSnmpTrapProfileFactory trapProfileFactory, ORB orb) 
    {
        // narrow throws a CORBA BAD_PARAM exception if the resolved object is not an OcsSNMPv1
        // SnmpService, so construction fails instead of producing a proxy that cannot be used.
        this.service = SnmpServiceHelper.narrow(orb.string_to_object(serviceIOR));
        this.orb = orb;
        this.trapProfileFactory = trapProfileFactory;
    }
}
