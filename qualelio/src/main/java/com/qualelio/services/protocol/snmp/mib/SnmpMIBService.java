package com.qualelio.services.protocol.snmp.mib;

import java.io.InputStream;

/**
 * Keeps a set of loaded MIB dictionaries keyed by their pretty names.
 */
public interface SnmpMIBService
{
	/**
	 *
	 *	Load a MIB, given a pretty name (such as RFC1213-MIB) and
	 *	an InputStream that can be parsed into elements for an internal
	 *	database.
	 *
	 * @param	szName an (opaque) pretty name.
	 * @param	cInputStream a stream with raw MIB data that meets agreed criteria.
	 * @exception	IllegalArgumentException some or all of the incoming arguments point to invalid resources.
	 */
	public void	loadMIB(String szName, InputStream cInputStream) throws java.lang.Exception;
	
	/**
	 *
	 * @param	szName an (opaque) pretty name of a MIB in the rep.
	 * @exception	IllegalArgumentException the incoming MIB name is not in the rep.
	 */
	public void	unloadMIB(String szName) throws IllegalArgumentException;

	/**
	 *
	 *	Build a list of available MIBs (just MIB names).
	 *
	 * @return	an array containing the names of available MIBs.
	 */
	public String[]			listAvailableMIBs();
	
	/**
	 * Looks up one loaded dictionary by its pretty name.
	 */
	public SnmpMIBDictionary	getMIBDictionary(String szName);

	/**
	 * Returns the dictionaries that know the given dotted OID.
	 */
	public SnmpMIBDictionary[]	findMIBs(String szDotOID);
}
