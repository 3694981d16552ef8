/*
 * Exposes a local SnmpTrapProfile to CORBA clients by forwarding each IDL operation to the wrapped
 * profile and converting values at the boundary. Integer arrays become int arrays, null lists
 * become empty arrays, and address strings are resolved to InetAddress. A NoSuchElementException
 * from the profile becomes the IDL NoSuchElement, and an unresolvable host becomes BAD_PARAM.
 * SnmpTrapProfileFactoryImpl creates and connects each instance, and destroy disconnects it from
 * the ORB and then has the factory drop its mappings.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.NoSuchElement;
import OcsSNMPv1._SnmpTrapProfileImplBase;

import com.qualelio.services.protocol.snmp.SnmpTrapProfile;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;

/**
 * Used by SnmpTrapProfileFactoryImpl
 *
 *
 * @version $Revision: 1.3 $
 */
class JSnmpTrapProfileProxy extends _SnmpTrapProfileImplBase {
    /**
     * The local profile that every operation delegates to; it is set once by the constructor.
     */
    private SnmpTrapProfile profile;
    private ORB orb;
    /**
     * Owner of the proxy/profile maps; destroy reports back to it so those maps are cleared.
     */
    private SnmpTrapProfileFactoryImpl factory;
    private static final String revision="$Revision: 1.3 $";

    /**
     * Disconnecting first stops the ORB from dispatching further requests to this servant before
     * the factory forgets the pairing.
     */
    public void destroy() {
	orb.disconnect(this);
	factory.releaseProfile(this);
    }

    public int[] listSpecificTrapTypes() {
        Integer[] types=profile.listSpecificTrapTypes();
        // A null list from the profile yields a zero-length array, so remote callers get an empty
        // sequence instead of null; for example {3, 5} becomes [3, 5].
        int[] ret=new int[types == null ? 0 : types.length];
        for (int i=0;i<ret.length;i++) {
            ret[i]=types[i].intValue();
        }
        return ret;
    }

    public boolean removeSpecificTrapType(int trapType) throws NoSuchElement {
        try {
	    // The int is boxed because the local API takes Integer; a NoSuchElementException is
	    // rethrown as the declared IDL NoSuchElement so the remote caller sees it as a user
	    // exception.
	    return profile.removeSpecificTrapType(new Integer(trapType));
	} catch (NoSuchElementException ex) {
	    throw new NoSuchElement();
	}
    }

    public boolean addSpecificTrapType(int trapType) {
        return profile.addSpecificTrapType(new Integer(trapType));
    }

    public int[] listGenericTrapTypes() {
        Integer[] types=profile.listGenericTrapTypes();
        int[] ret=new int[types == null ? 0 : types.length];
        for (int i=0;i<ret.length;i++) {
            ret[i]=types[i].intValue();
        }
        return ret;
    }

    public boolean removeGenericTrapType(int trapType) throws NoSuchElement {
        try {
	    return profile.removeGenericTrapType(new Integer(trapType));
	} catch (NoSuchElementException ex) {
	    throw new NoSuchElement();
	}
    }

    public boolean addGenericTrapType(int trapType) {
        return profile.addGenericTrapType(new Integer(trapType));
    }

    public String[] listEnterpriseOIDs() {
        String[] oids=profile.listEnterpriseOIDs();
        // As with the trap type lists, a null result is replaced by an empty array.
        return oids == null ? new String[0] : oids;
    }

    public boolean removeEnterpriseOID(String oid) throws NoSuchElement {
        try {
	    return profile.removeEnterpriseOID(oid);
	} catch (NoSuchElementException ex) {
	    throw new NoSuchElement();
	}
    }

    public boolean addEnterpriseOID(String oid) {
        return profile.addEnterpriseOID(oid);
    }

    public String[] listAgentAddresses() {
        String[] addresses=profile.listAgentsIPAddress();
        return addresses == null ? new String[0] : addresses;
    }

    public boolean removeAgentAddress(String address) throws NoSuchElement {
        try {
	    // InetAddress.getByName accepts a host name or a literal address; a string that cannot be
	    // resolved fails with BAD_PARAM, while a resolved address the profile does not hold fails
	    // with NoSuchElement.
	    return profile.removeAgentAddress(InetAddress.getByName(address));
        }catch (UnknownHostException ex) {
            throw new BAD_PARAM();
        } catch (NoSuchElementException ex) {
	    throw new NoSuchElement();
	}
    }

    public boolean addAgentAddress(String address) {
        try {
	    return profile.addAgentAddress(InetAddress.getByName(address));
	} catch (UnknownHostException ex) {
	    // Adding has no NoSuchElement case, so only resolution failure is translated.
	    throw new BAD_PARAM();
        }
    }

    public int getPort() {
        return profile.getPort();
    }

    /**
     * The constructor only stores references; connecting to the ORB is left to the factory.
     */
    public JSnmpTrapProfileProxy(SnmpTrapProfile profile,ORB orb,SnmpTrapProfileFactoryImpl factory) {
        this.profile=profile;
	this.orb=orb;
	this.factory=factory;
    }
}
