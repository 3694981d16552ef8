package com.qualelio.services.protocol.snmp.mib;

/**
 * Lookups between names, OIDs and the per-entry fields of one loaded MIB; getters return null when
 * no entry matches.
 */
public interface SnmpMIBDictionary
{
	public String	getMIBDictionaryName();
	
	/**
	 *
	 *	Resolve a screen name (opaque) given an object ID (opaque)
	 *
	 * @param	szOID an (opaque) object ID.
	 * @return	the screen name (opaque) of the parameter.
	 */
	public String	resolveOID(String szOID);

	public String	resolveName(String szName);

	public String	resolveOIDType(String szOID);

	public String	resolveNameType(String szName);

	public String	resolveOIDDescription(String szOID);

	public String	resolveNameDescription(String szName);

	public String	resolveOIDAbstractType(String szOID);

	public String	resolveNameAbstractType(String szName);
	
	public String	resolveOIDAccess(String szOID);
	
	public String	resolveNameAccess(String szName);

	public String	resolveOIDStatus(String szOID);
	
	public String	resolveNameStatus(String szName);

	/**
	 * Maps an enumeration label to its integer value, the reverse of resolveEnum.
	 */
	public int		resolveEnumDisplayString(String szOID, String szEnum);

	/**
	 * Maps an enumeration integer to its label, or null.
	 */
	public String	resolveEnum(String szOID, int iEnum);
}
