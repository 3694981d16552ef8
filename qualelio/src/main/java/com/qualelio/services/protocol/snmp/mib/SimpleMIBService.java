package com.qualelio.services.protocol.snmp.mib;

import com.qualelio.services.protocol.snmp.SnmpServiceConfiguration;
import com.qualelio.util.log.SysInfo;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the loaded SimpleMIBDictionary objects, keyed by their pretty names.
 */
public class SimpleMIBService implements SnmpMIBService
{
	private Hashtable dictionaries = new Hashtable();	// name --> SimpleMIBDictionary

	/**
	 * Loads the RFC1213-MIB dictionary shipped with the library when jsnmp.loadRFC1213MIB is true.
	 */
	public SimpleMIBService()
	{
		if(SnmpServiceConfiguration.getLoadRFC1213MIB())
		{
			try
			{
				// If the resource is missing this yields null, loadMIB throws
				// IllegalArgumentException, and the catch below only logs, so the service still
				// starts with no dictionaries.
				InputStream inputStream = SimpleMIBService.class.getResourceAsStream("RFC1213-MIB.properties");
				loadMIB("RFC1213-MIB", inputStream);
				inputStream.close();
			}
			catch (Exception e)
			{
				SysInfo.getLog().warning("Unable to load the RFC1213-MIB dictionary (" + e.getMessage() + ").");
			}
		}
	}

	public void loadMIB(String szName, InputStream cInputStream) throws java.lang.Exception
	{
		if(szName == null || cInputStream == null)
		  throw (new IllegalArgumentException("Argument is null."));
		// Loading again under a name already present replaces the earlier dictionary without any
		// notice.
		dictionaries.put(szName, new SimpleMIBDictionary(szName, cInputStream));
	}

	public void unloadMIB(String szName) throws IllegalArgumentException
	{
		// A name that is not loaded also throws, so unloading the same name twice fails the second
		// time.
		if(szName == null || dictionaries.remove(szName) == null)
		  throw (new IllegalArgumentException("MIB " + szName + " is not loaded."));
	}

	public String[] listAvailableMIBs()
	{
		// Hashtable methods lock the table itself, so holding that lock stops puts and removes
		// from changing the size between sizing the array and walking the keys.
		synchronized(dictionaries)
		{
			String[] names = new String[dictionaries.size()];
			Enumeration enumeration = dictionaries.keys();
			for(int i = 0; i < names.length; i++)
				names[i] = (String)enumeration.nextElement();
			return names;
		}
	}

	public SnmpMIBDictionary getMIBDictionary(String szName)
	{
		return (szName == null) ? null : (SnmpMIBDictionary)dictionaries.get(szName);
	}

	/**
	 * Returns the dictionaries that know the string, as a dotted OID or as a name.
	 */
	public SnmpMIBDictionary[] findMIBs(String szDotOID)
	{
		Vector found = new Vector();
		Enumeration enumeration = dictionaries.elements();
		while(enumeration.hasMoreElements())
		{
			SnmpMIBDictionary dictionary = (SnmpMIBDictionary)enumeration.nextElement();
			// A dictionary that matches both as an OID and as a name is still added only once.
			if(dictionary.resolveOID(szDotOID) != null || dictionary.resolveName(szDotOID) != null)
				found.addElement(dictionary);
		}
		// No match gives an empty array, never null.
		SnmpMIBDictionary[] result = new SnmpMIBDictionary[found.size()];
		found.copyInto(result);
		return result;
	}
}
