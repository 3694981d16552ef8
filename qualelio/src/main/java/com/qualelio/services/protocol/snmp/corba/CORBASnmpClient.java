package com.qualelio.services.protocol.snmp.corba;

import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory;

import org.omg.CORBA.ORB;

/**
<p>
This class spawns all proxies used to directly interact with a remote SnmpService running on a CORBA server.
</p>

<p>
Both the utilities and services take a <code>SnmpService</code> and/or a
<code>SnmpTrapProfileFactory</code> as constructor parameters (or as set/get
methods).  By using the <code>SnmpService</code>/<code>SnmpTrapProfileFactory</code>
interfaces from this class, these utilities/services can be transparently
attached to one of the base service implementations, or to a coherent proxy
set that is operating remotely (e.g. CORBA).
</p>

@see com.qualelio.services.protocol.snmp.SnmpService
@see com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory
@see com.qualelio.services.protocol.snmp.corba.CORBASnmpServer
 */
public class
CORBASnmpClient {
    ////////////
    // fields
    ////////////
    private CSnmpServiceProxy             service;
    /**
     * Created first and handed to the service proxy, so trap profiles returned by the service can
     * be mapped back to the proxies this factory made.
     */
    private CSnmpTrapProfileFactory       trapProfileFactory;
    /**
     * Version-control keyword string; nothing in this class reads it.
     */
    private static final String REVISION = "$Revision: 1.3 $";

    ///////////////
    // operations
    ///////////////
    /** 
    <p>
    Get a reference to the SnmpService proxy associated with this
    CORBASnmpClient.
    </p>
    */
    public SnmpService
    getService() { return service; }


    /** 
    <p>
    Get a reference to the SnmpService proxy associated with this
    CORBASnmpClient. Same as <code>getService</code>.
    </p>
    */
    public SnmpService
    getSnmpService() { return service; }


    /**
    <p>
    Get a reference to the CORBA trap profile factory proxy associated with 
    this CORBASnmpClient.
    </p>
    */
    public SnmpTrapProfileFactory
    getSnmpTrapProfileFactory() { return trapProfileFactory; }

    /** 
    <p>
    Construct a <code>SnmpService</code>, all associated proxies, and 
    corresponding corba connection. 
    </p>
    @param trapProfileFactoryIOR  Reference to a
                <code>SnmpTrapProfileFactory</code> over the CORBA link being
                setup within this proxy.
    @param serviceIOR            Reference to an
                <code>SnmpService</code> over the CORBA link being
                setup within this proxy.
    @param orb                   (through which this proxy is being run) 
                reference to the orb over which this proxy is establishing its 
                CORBA connections.
    */
    public
    CORBASnmpClient(String trapProfileFactoryIOR, String serviceIOR, ORB orb) {
        //--- seed the CORBA client
        trapProfileFactory = new CSnmpTrapProfileFactory(trapProfileFactoryIOR, orb);
        // Must follow the factory's construction, because the service proxy keeps this factory to
        // resolve profiles in listTrapListenerProfiles.
        service            = new CSnmpServiceProxy(serviceIOR, trapProfileFactory, orb);

    }

    /** 
    <p>
    Construct a <code>SnmpService</code>, all associated proxies, corresponding
    corba connection, and orb.
    </p>
    @param trapProfileFactoryIOR  Reference to a
                <code>SnmpTrapProfileFactory</code> over the CORBA link being
                setup within this proxy.
    @param serviceIOR            Reference to an
                <code>SnmpService</code> over the CORBA link being
                setup within this proxy.
    */
    public
    CORBASnmpClient(String trapProfileFactoryIOR, String serviceIOR) {
        // Starts a fresh ORB with no arguments and no properties, so the ORB's default
        // implementation and settings apply; each client built this way gets its own ORB.
        this(trapProfileFactoryIOR, serviceIOR, ORB.init( new String[0], null ));

    }

}
