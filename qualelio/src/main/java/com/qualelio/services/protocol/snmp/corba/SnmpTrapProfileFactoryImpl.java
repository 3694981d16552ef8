/*
 * CORBA factory servant that creates trap profiles through the local SnmpTrapProfileFactory.
 * createProfile wraps each new profile in a JSnmpTrapProfileProxy, connects the proxy to the ORB
 * and records the pair in two maps. toLocalProfile and toCorbaProfile translate in either
 * direction, and the proxy's destroy calls releaseProfile to clear both entries.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpTrapProfile;
import OcsSNMPv1._SnmpTrapProfileFactoryImplBase;

import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory;
import com.qualelio.util.corba.HashPlug;

import java.util.Hashtable;

import org.omg.CORBA.ORB;

/**
 * Implementation of the CORBA SnmpTrapProfileFactory interface.  Translates
 * the Java version of the TrapProfileFactory.
 */
class SnmpTrapProfileFactoryImpl extends _SnmpTrapProfileFactoryImplBase {
    /**
     * Keys here are fresh HashPlug wrappers built with the ORB, so lookups depend on HashPlug's
     * equals and hashCode rather than on reference identity.
     */
    private Hashtable proxyToProfile=new Hashtable();
    /**
     * This map is keyed by the local profile object itself, and each value is its proxy.
     */
    private Hashtable profileToProxy=new Hashtable();
    private SnmpTrapProfileFactory profileFactory;
    private ORB orb;

    void releaseProfile(SnmpTrapProfile profile) {
	// The local profile returned by the first remove is the key for the second. The proxy must
	// therefore still be registered, or the first remove yields null and Hashtable rejects a null
	// key.
	profileToProxy.remove(proxyToProfile.remove(new HashPlug(orb,profile)));
    }

    com.qualelio.services.protocol.snmp.SnmpTrapProfile toLocalProfile(SnmpTrapProfile profile) {
	// The result is null for a reference that was never created here or has already been released.
	return (com.qualelio.services.protocol.snmp.SnmpTrapProfile)proxyToProfile.get(new HashPlug(orb,profile));
    }

    SnmpTrapProfile toCorbaProfile(com.qualelio.services.protocol.snmp.SnmpTrapProfile profile) {
        return (SnmpTrapProfile)profileToProxy.get(profile);
    }

    /**
     * The proxy is connected before it is stored and returned, so the reference handed back is
     * already able to accept calls.
     */
    public SnmpTrapProfile createProfile(int port) {
        com.qualelio.services.protocol.snmp.SnmpTrapProfile profile=profileFactory.createSnmpTrapProfile(port);
	JSnmpTrapProfileProxy proxy=new JSnmpTrapProfileProxy(profile,orb,this);
	orb.connect(proxy);
	profileToProxy.put(profile,proxy);
	proxyToProfile.put(new HashPlug(orb,proxy),profile);
	return proxy;
    }

    /**
     * The local factory is fetched once, here, and reused for every profile.
     */
    public SnmpTrapProfileFactoryImpl(ORB orb) {
	this.orb=orb;
        profileFactory=SnmpLocalInterfaces.getTrapProfileFactory();
    }
}
