/*
 * Client-side SnmpTrapProfileFactory that asks a remote factory, resolved from an IOR, to create
 * trap profiles. Each remote profile is wrapped in a CSnmpTrapProfileProxy, and the proxy is
 * recorded in a table keyed by a HashPlug built from the ORB and the profile. findProfile uses
 * that table to map a remote profile reference back to the local proxy handed out earlier. Entries
 * are only ever added, never removed.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpTrapProfileFactoryHelper;
import OcsSNMPv1.SnmpTrapProfileFactoryOperations;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.corba.HashPlug;

import java.util.Hashtable;

import netscape.security.PrivilegeManager;

import org.omg.CORBA.ORB;

class
CSnmpTrapProfileFactory
implements SnmpTrapProfileFactory
{
    ////////////
    // fields
    ////////////
    private OcsSNMPv1.SnmpTrapProfileFactory  factory;
    /**
     * Maps HashPlug keys, built from the ORB and a remote profile, to the CSnmpTrapProfileProxy
     * created for that profile.
     */
    private Hashtable proxies;
    /**
     * Package-visible ORB used to resolve the factory and to build HashPlug keys for both storing
     * and lookup.
     */
    ORB orb;
    private static final String REVISION = "$Revision: 1.3 $";

    ////////////
    // methods
    ////////////
    SnmpTrapProfile findProfile(OcsSNMPv1.SnmpTrapProfile profile) {
    	// Returns null when the profile was never created through this factory, because
    	// Hashtable.get finds no entry for the key.
    	return (SnmpTrapProfile)proxies.get(new HashPlug(orb, profile));
    }

    public SnmpTrapProfile
    createSnmpTrapProfile(int port) {
        //--- 1: Netscape, 2: Internet Explorer
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);

        // The remote factory creates the profile. The requested port is passed through unchecked.
        OcsSNMPv1.SnmpTrapProfile profile = ((SnmpTrapProfileFactoryOperations)factory).createProfile(port);
        // The proxy is recorded before being returned, so a later findProfile on the same remote
        // profile can locate it.
        CSnmpTrapProfileProxy proxy = new CSnmpTrapProfileProxy(profile);
        proxies.put( new HashPlug(orb, profile), proxy );

	return proxy;
    }


    /**
    <p>
    Constructs.
    </p>
    @param factoryIOR    the CORBA reference of the remote
                <code>SnmpTrapProfileFactory</code>.
    @param orb           the orb used to resolve the reference.
    */
    public
    CSnmpTrapProfileFactory(String factoryIOR, ORB orb) 
    {
        this.orb = orb;
	        // narrow throws a CORBA BAD_PARAM exception if the IOR does not resolve to an
	        // OcsSNMPv1 SnmpTrapProfileFactory.
	        factory =  SnmpTrapProfileFactoryHelper.narrow( orb.string_to_object(factoryIOR) );
	proxies = new Hashtable();
    }
}
