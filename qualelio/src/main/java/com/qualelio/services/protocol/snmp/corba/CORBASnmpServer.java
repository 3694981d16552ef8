package com.qualelio.services.protocol.snmp.corba;

import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpService;

import java.net.SocketException;

import org.omg.CORBA.ORB;

/**
 * Server side of the CORBA link: exports a trap profile factory and the local SnmpService on an
 * ORB and publishes both as stringified IORs for a CORBASnmpClient to use.
 */
public class
CORBASnmpServer {
    /////////////////////
    // state variables
    /////////////////////
    private String                       serviceIOR;
    private JSnmpServiceProxy         serviceProxy;

    private SnmpService                  service;

    private String                       trapProfileFactoryIOR;
    private SnmpTrapProfileFactoryImpl   trapProfileFactory;

    private static final String REVISION = "$Revision: 1.3 $";

    ///////////////
    // operations
    ///////////////
    /**
     * Starts an ORB, creates the server, prints its two IORs (trap profile factory, then service)
     * and runs the ORB.
     */
    public static void
    main(String[] args) throws SocketException
    {
        ORB orb = ORB.init(args, null);
        CORBASnmpServer server = new CORBASnmpServer(orb);
        System.out.println(server.getSnmpTrapProfileFactoryIOR());
        System.out.println(server.getSnmpServiceIOR());
        orb.run();
    }

    public String
    getServiceIOR() { return serviceIOR; }

    
    public String
    getSnmpServiceIOR() { return serviceIOR; }


    public String
    getSnmpTrapProfileFactoryIOR() { return trapProfileFactoryIOR; }


    public
    CORBASnmpServer(ORB orb)
    throws SocketException
    {
        /////////////////////////////////////////////////////////
        // start trap profile factory proxy on this orb
        /////////////////////////////////////////////////////////
        //--- setup trap profile factory
        trapProfileFactory = new SnmpTrapProfileFactoryImpl(orb);

        //--- tie trap profile factory to orb, obtain IOR
        orb.connect(trapProfileFactory);
        // The IOR is only valid after connect; a client passes this string to
        // CSnmpTrapProfileFactory.
        trapProfileFactoryIOR = orb.object_to_string(trapProfileFactory);


        /////////////////////////////////////////////////////////
        // start service proxy on this orb
        /////////////////////////////////////////////////////////
        //--- setup service proxy

        service      =  SnmpLocalInterfaces.getService();
        // Wraps the process-local service, sharing the same trap profile factory so profiles
        // created remotely are the ones the service sees.
        serviceProxy = new JSnmpServiceProxy(service, trapProfileFactory, orb);

        //--- tie service proxy to orb, obtain IOR
        orb.connect(serviceProxy);
        // Stringified after connect; this is the serviceIOR a client passes to CSnmpServiceProxy.
        serviceIOR = orb.object_to_string(serviceProxy);
    }


    public
    CORBASnmpServer()
    throws SocketException
    {
        // Uses a new default-configured ORB with no arguments or properties.
        this(ORB.init( new String[0], null ));
    }

}
