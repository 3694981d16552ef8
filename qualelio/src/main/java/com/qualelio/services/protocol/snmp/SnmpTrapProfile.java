/*
 * Declares the contract for a per-port filter of incoming SNMP traps and informs, built from
 * several independent sets: sender OIDs with their trap numbers, generic and specific trap types,
 * authoritative sessions for traps and for informs, agent addresses, and enterprise OIDs. Each set
 * has add, remove and list operations, and some sets also have a clear-all operation. The remove
 * methods declare NoSuchElementException for entries that are absent, and several methods declare
 * IllegalArgumentException for input they reject. getPort gives the UDP port the profile is tied
 * to.
 */
package com.qualelio.services.protocol.snmp;

import java.net.InetAddress;
import java.util.NoSuchElementException;

public interface SnmpTrapProfile
{
	public String[] listTrapInformOIDs();
	/**
	 * Lists the trap numbers registered under one sender OID, the same pairs that
	 * addTrapInform(senderId, trapNumber) creates.
	 */
	public Integer[] listTrapInformTypes(String senderId);
	/**
	 * Removes a sender OID together with every trap number registered under it, unlike the
	 * two-argument overload, which removes only one pair.
	 */
	public boolean removeTrapInform(String senderId) throws NoSuchElementException;
	public void removeTrapsInforms();
	public boolean removeTrapInform(
		String senderId, Integer trapNumber
		) throws NoSuchElementException;
	public boolean addTrapInform(
		String senderId, Integer trapNumber
		) throws IllegalArgumentException;

	public Integer[] listSpecificTrapTypes();
	public Integer[] listGenericTrapTypes();
	public boolean removeSpecificTrapType(
		Integer type
		) throws NoSuchElementException;
	public boolean removeGenericTrapType(
		Integer type
		) throws NoSuchElementException;
	public boolean addSpecificTrapType(
		Integer type
		);
	public boolean addGenericTrapType(
		Integer type
		);
	 
	public boolean addTrapSession(
		SnmpAuthoritativeSession session
		) throws IllegalArgumentException;
	public boolean addInformSession(
		SnmpAuthoritativeSession session
		) throws IllegalArgumentException;
	public boolean removeTrapSession(
		SnmpAuthoritativeSession session
		) throws NoSuchElementException, IllegalArgumentException;
	public SnmpAuthoritativeSession[] listTrapSessions();
	public boolean removeInformSession(
		SnmpAuthoritativeSession session
		) throws NoSuchElementException, IllegalArgumentException;
	public SnmpAuthoritativeSession[] listInformSessions();

	/**
	 * Takes the agent address as text, which lets it declare IllegalArgumentException for strings
	 * that do not parse; addAgentAddress takes an InetAddress that is already resolved.
	 */
	public boolean addAgentIPAddress(String address) throws IllegalArgumentException;
	public boolean addAgentAddress(InetAddress address);
	public boolean removeAgentIPAddress(String address) throws NoSuchElementException, IllegalArgumentException;
	public boolean removeAgentAddress(InetAddress address) throws NoSuchElementException;
	public String[] listAgentsIPAddress();
	public InetAddress[] listAgentAddresses();

	public String[] listEnterpriseOIDs();
	public boolean addEnterpriseOID(String oid) throws IllegalArgumentException;
	public boolean removeEnterpriseOID(String oid) throws NoSuchElementException;
	public void removeEnterpriseOIDs();

	public int getPort();

}
