/*
 * Presents a remote CORBA trap profile through the local SnmpTrapProfile interface, so the rest of
 * the SNMP code can use it without CORBA types. Each supported method casts the held reference to
 * its operations interface, forwards the call, and converts the result or error. IDL int arrays
 * become Integer arrays, dotted address strings become InetAddress objects, the IDL NoSuchElement
 * becomes java.util.NoSuchElementException, and BAD_PARAM becomes IllegalArgumentException. The
 * wrapped reference is set once in the constructor, exposed to package code through
 * getCorbaProfile, and destroyed on the server when this proxy is finalized.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpTrapProfileOperations;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;

import org.omg.CORBA.BAD_PARAM;

/**
 * Adapts an IDL SnmpTrapProfile to the Java interface SnmpTrapProfile.
 * Methods without an IDL counterpart are stubs that return null, false
 * or do nothing.
 */
class CSnmpTrapProfileProxy implements SnmpTrapProfile {
    /**
     * Remote profile that every supported method forwards to; the IDL Java mapping makes it extend
     * SnmpTrapProfileOperations, so the casts below cannot fail.
     */
    private OcsSNMPv1.SnmpTrapProfile corbaProfile;

    public String[] listTrapInformOIDs() { return null; }
    public Integer[] listTrapInformTypes(String inform_oid) { return null; }
    public void removeTrapsInforms() {
    }
    public boolean removeTrapInform(String traps_oid, Integer trap_type)
	throws java.util.NoSuchElementException { return false; }
    public boolean removeTrapInform(String inform_oid)
      throws java.util.NoSuchElementException { return false; }
    public boolean addTrapInform(String trap_oid, Integer trap_type)
      throws IllegalArgumentException { return false; }
    public SnmpAuthoritativeSession[] listInformSessions() { return null; }
    public SnmpAuthoritativeSession[] listTrapSessions() { return null; }
    public String[] listAgentsIPAddress() { return null; }
    public boolean removeInformSession(SnmpAuthoritativeSession inform_session)
      throws java.util.NoSuchElementException { return false; }
    public boolean removeTrapSession(SnmpAuthoritativeSession trap_session)
      throws java.util.NoSuchElementException { return false; }
    public boolean removeAgentIPAddress(String IPAddress)
      throws IllegalArgumentException, java.util.NoSuchElementException  { return false; }
    public boolean addInformSession(SnmpAuthoritativeSession inform_session)
      throws IllegalArgumentException { return false; }
    public boolean addTrapSession(SnmpAuthoritativeSession trap_session) { return false; }
    public boolean addAgentIPAddress(String IPAddress)
      throws IllegalArgumentException { return false; }
    public void removeEnterpriseOIDs() { }
    /**
     * Runs when the garbage collector reclaims the proxy and tells the server to destroy the
     * remote profile, so the remote object lives only as long as this proxy stays reachable.
     */
    public void finalize() { ((SnmpTrapProfileOperations)corbaProfile).destroy(); }
    public Integer[] listSpecificTrapTypes() {
	// Boxes each int one by one; an empty remote list yields an empty array, not null.
	int[] trapIList = ((SnmpTrapProfileOperations)corbaProfile).listSpecificTrapTypes();
	Integer[] trapOList = new Integer[trapIList.length];
	for (int i=0; i<trapIList.length; ++i) {
	    trapOList[i] = new Integer(trapIList[i]); 
	}
	return trapOList;
    }

    public boolean removeSpecificTrapType(Integer specific_trap_type) throws java.util.NoSuchElementException {
	try {
	    // A null argument fails with NullPointerException on unboxing, before any remote call is
	    // made.
	    return ((SnmpTrapProfileOperations)corbaProfile).removeSpecificTrapType((int)specific_trap_type.intValue()); 
	} catch(OcsSNMPv1.NoSuchElement cex) {
	    throw new java.util.NoSuchElementException();
	}
    }

    public boolean addSpecificTrapType(Integer specific_trap_type) {
	return ((SnmpTrapProfileOperations)corbaProfile).addSpecificTrapType((int)specific_trap_type.intValue());
    }

    public Integer[] listGenericTrapTypes() { 
	int[] trapIList = ((SnmpTrapProfileOperations)corbaProfile).listGenericTrapTypes();
	Integer[] trapOList = new Integer[trapIList.length];
	for (int i=0; i<trapIList.length; ++i) {
	    trapOList[i] = new Integer(trapIList[i]); 
	}
	return trapOList;
    }

    public boolean removeGenericTrapType(Integer generic_trap_type) throws java.util.NoSuchElementException {
	try {
	    return ((SnmpTrapProfileOperations)corbaProfile).removeGenericTrapType((int)generic_trap_type.intValue()); 
	} catch(OcsSNMPv1.NoSuchElement cex) {
	    throw new java.util.NoSuchElementException();
	}
    }

    public boolean addGenericTrapType(Integer generic_trap_type) {
	return ((SnmpTrapProfileOperations)corbaProfile).addGenericTrapType((int)generic_trap_type.intValue());
    }

    public java.net.InetAddress[] listAgentAddresses() {
	// An entry that InetAddress.getByName cannot resolve is left null, so the array keeps the
	// length and order of the remote list; for example, three strings with the second unresolvable
	// give {addr, null, addr}.
	String[] strAddrList = ((SnmpTrapProfileOperations)corbaProfile).listAgentAddresses();
	java.net.InetAddress[] agentList = new java.net.InetAddress[strAddrList.length];
	for (int i=0; i<agentList.length; ++i) {
	    try {
	    agentList[i] = java.net.InetAddress.getByName(strAddrList[i]);
	    } catch (java.net.UnknownHostException ex) {
	    }
	}
	return agentList;
    }

    public boolean removeAgentAddress(java.net.InetAddress address)  throws java.util.NoSuchElementException {
	try {
	    // The address travels to the server as a string built by StringUtils, not as an
	    // InetAddress.
	    return ((SnmpTrapProfileOperations)corbaProfile).removeAgentAddress(com.qualelio.util.StringUtils.generateDotSeperatedString(address)); 
	} catch(OcsSNMPv1.NoSuchElement cex) {
	    throw new java.util.NoSuchElementException();
	}
    }

    public boolean addAgentAddress(java.net.InetAddress address) {
	return ((SnmpTrapProfileOperations)corbaProfile).addAgentAddress(com.qualelio.util.StringUtils.generateDotSeperatedString(address));
    }

    public String[] listEnterpriseOIDs() {
	return ((SnmpTrapProfileOperations)corbaProfile).listEnterpriseOIDs();
    }

    public boolean removeEnterpriseOID(String enterprise_oid) throws java.util.NoSuchElementException {
	try {
	return ((SnmpTrapProfileOperations)corbaProfile).removeEnterpriseOID(enterprise_oid);
	} catch(OcsSNMPv1.NoSuchElement cex) {
	    throw new java.util.NoSuchElementException();
	}
    }

    public boolean addEnterpriseOID(String enterprise_oid) throws IllegalArgumentException {
	try {
	return ((SnmpTrapProfileOperations)corbaProfile).addEnterpriseOID(enterprise_oid);
	} catch(BAD_PARAM bex) {
	    // Only BAD_PARAM is turned into IllegalArgumentException, with no message; other CORBA
	    // system exceptions pass through unchanged.
	    throw new IllegalArgumentException();
	}
    }

    public int getPort() {
	return ((SnmpTrapProfileOperations)corbaProfile).getPort();
    }

    /**
     * Gives package code the remote reference without going through the local interface.
     */
    OcsSNMPv1.SnmpTrapProfile getCorbaProfile() { return corbaProfile; }

    /**
     * The reference is stored as given; a null profile is not checked here and fails with
     * NullPointerException on the first forwarded call.
     */
    public CSnmpTrapProfileProxy(OcsSNMPv1.SnmpTrapProfile profile) {
	corbaProfile = profile;
    }
}
