package com.qualelio.services.protocol.snmp.mib;

import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Properties;

/**
 * Holds one MIB loaded from a properties stream; entries without a '.' in the key map a name to
 * its OID, and "name.FIELD" keys hold that entry's fields.
 */
public class SimpleMIBDictionary implements SnmpMIBDictionary
{
	private String mibName = null;	// MIB dictionary name
	private Hashtable oidToName = null;	// OID --> name
	private Hashtable mibEntries = null;	// name --> OID; name.FIELD --> field value

	/**
	 *
	 *	<p>
	 *	bIsValid = true iff:
	 *	<ol>
	 *	<li> Every key is non-empty and contains only letters, digits, '.', '-', '_' and '/'.
	 *	<li> Every value whose key has no ".DESCRIPTION" past its first character is non-empty
	 *	     and contains only letters, digits, '[', ']', '(', ')', '.', '-', '_' and '/'.
	 *	</ol>
	 * 
	 * @param	properties the dictionary entries to test.
	 * @return	whether all keys and values are valid.
	 */
	private boolean isValid(Properties properties)
	{
		boolean	bIsValid = true;
		int		i, j;
		String	szKey, szValue;
		
		try
		{
			Enumeration enumeration = properties.keys();
			while(enumeration.hasMoreElements())
			{
				byte[]	cbKey;
 
				szKey = (String)enumeration.nextElement();

				// check the key

				try { cbKey = szKey.getBytes("ASCII"); }
				catch (UnsupportedEncodingException uee)
				{ if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				  { SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): szKey == " + szKey +
					  "; uee = " + uee.getMessage());
				  }
				  // Falls back to the platform charset only if the "ASCII" name is rejected.
				  cbKey = szKey.getBytes();
				}
				if(cbKey.length == 0)
				{
					if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
					  SysInfo.getLog().trace("SimpleMIBDictionary.bIsValid(): cbKey.length == 0");
					return false;
				}
				for(i = 0; i < cbKey.length; i++)
				{
					if(!((cbKey[i] >= 'a' && cbKey[i] <= 'z') ||
						(cbKey[i] >= 'A' && cbKey[i] <= 'Z') ||
						(cbKey[i] >= '0' && cbKey[i] <= '9') ||
						(cbKey[i] == '.') ||
						(cbKey[i] == '-') ||
						(cbKey[i] == '_') ||
						(cbKey[i] == '/')))
					{
						if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
						  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): szKey = " + szKey);
						return false;
					}
				}

				// check the value iff the key is not a DESCRIPTION

				if(szKey.indexOf(".DESCRIPTION",1) == -1)
				{
					byte[]	cbValue;

					szValue = (String)properties.get(szKey);
					if(szValue == null || szValue.length() == 0)
					{
						if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
						  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): szValue == null || szValue.length() == 0");
						return false;
					}
					try { cbValue = szValue.getBytes("ASCII"); }
					catch (UnsupportedEncodingException uee)
					{ if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
					  { SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): szValue == " + szValue +
						  "; uee = " + uee.getMessage());
					  }
					  cbValue = szValue.getBytes();
					}
					if(cbValue.length == 0)
					{
						if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
						  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): cbValue.length == 0");
						return false;
					}
					for(j = 0; j < cbValue.length; j++)
					{
						if(!((cbValue[j] >= 'a' && cbValue[j] <= 'z') ||
							(cbValue[j] >= 'A' && cbValue[j] <= 'Z') ||
							(cbValue[j] >= '0' && cbValue[j] <= '9') ||
							(cbValue[j] == '[') ||
							(cbValue[j] == ']') ||
							(cbValue[j] == '(') ||
							(cbValue[j] == ')') ||
							(cbValue[j] == '.') ||
							(cbValue[j] == '-') ||
							(cbValue[j] == '_') ||
							(cbValue[j] == '/')))
						{
							if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
							  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): szValue = " + szValue);
							return false;
						}
					}
				}
			}
		}
		catch (NoSuchElementException nsee) {}
		catch (Exception exc)
		{
			if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): e = " + exc.getMessage());
			return false;
		}
		catch (java.lang.Error er)
		{
			if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			  SysInfo.getLog().debug("SimpleMIBDictionary.bIsValid(): er = " + er.getMessage());
			return false;
		}
		return bIsValid;
	}
	
	/**
	 * @param	mibName an (opaque) MIB name.
	 * @param	inputStream an (opaque) InputStream.
	 */
	public SimpleMIBDictionary(String mibName, InputStream inputStream)
	{
		try
		{
			if(mibName == null)
			{
				if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				  SysInfo.getLog().debug("SimpleMIBDictionary(): szMibName == null");
				throw (new IllegalArgumentException("Invalid MIB dictionary."));
			}
			this.mibName = mibName;

			if(inputStream == null)
			{
				if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				  SysInfo.getLog().debug("SimpleMIBDictionary(): cInputStream == null");
				throw (new IllegalArgumentException("Invalid MIB dictionary (" + mibName + ")."));
			}

			Properties properties = new Properties();
			properties.load(inputStream);
			if(!isValid(properties))
			{
				if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				  SysInfo.getLog().debug("SimpleMIBDictionary(): invalid MIB dictionary (" + mibName + ").");
				throw (new IllegalArgumentException("Invalid MIB dictionary (" + mibName + ")."));
			}

			// store properties

			this.mibEntries = properties;
			// Sized as roughly one name per six entries; a Hashtable grows past this, so the
			// divisor only affects rehashing.
			this.oidToName = new Hashtable(mibEntries.size()/6);
			
			Enumeration enumeration = mibEntries.keys();
			while(enumeration.hasMoreElements())
			{
				String	szKey = (String)enumeration.nextElement();
				
				// Only dotless keys are name-to-OID pairs; if two names share an OID, the one
				// enumerated last wins.
				if(szKey.indexOf('.') == -1)
				{
					String szValue = (String)mibEntries.get(szKey);
					oidToName.put(szValue, szKey);
				}
			}
		}
		catch (Exception e)
		{
			// Every failure, including the IllegalArgumentExceptions above and I/O errors from
			// load, surfaces as an unchecked RuntimeException carrying only the message.
			throw (new RuntimeException(e.getMessage()));
		}
	}
	
	public String getMIBDictionaryName()
	{
		return this.mibName;
	}

	/**
	 *
	 *	Resolve an object ID (opaque) given a screen name (opaque)
	 *
	 * @param	szName an (opaque) screen name.
	 * @return	the object ID (opaque) of the parameter.
	 */
	public String resolveName(String szName)
	{
		String szOID = null;
		int i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// szPrefix = keep screen name proper; szSuffix = names' associated indices (maybe)
		String szPrefix, szSuffix;

		szPrefix = szName;
		szSuffix = null;
		// Only the first '.' splits, so "ifDescr.1.2" looks up "ifDescr" and appends ".1.2" to its
		// OID.
		if((i = szName.indexOf('.')) != -1)
		{
			szPrefix = szName.substring(0, i);
			szSuffix = szName.substring(i, szName.length());
		}
		szOID = (String)mibEntries.get(szPrefix);
		if(szOID != null)
		{
			if(szSuffix != null)
				szOID = szOID + szSuffix;
		}
		if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG) && szOID == null)
			SysInfo.getLog().debug("SimpleMIBDictionary.resolveName(): " + szName + " not found in " + mibName);
		return szOID;
	}

	/**
	 * Passing an OID that resolves to nothing hands null on, which resolveNameType rejects with
	 * IllegalArgumentException; the other resolveOID* wrappers behave the same.
	 */
	public String resolveOIDType(String szOID)
	{
		return resolveNameType(resolveOID(szOID));
	}

	/**
	 *
	 *	Resolve the TYPE field given an OID name (opaque)
	 *
	 * @param	szName a screen name (opaque).
	 * @return	the TYPE field (opaque).
	 */
	public String resolveNameType(String szName)
	{
		String szType;
		int i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// if the incoming screen name contains a '.' then it is
		// assumed to be referring to an element of an entry

		// szEntryName = keep screen name proper
		String	szEntryName = szName;

		// Field lookups ignore everything after the first '.', so "ifDescr.3" reads the fields of
		// "ifDescr".
		if((i = szName.indexOf(".")) != -1)
			szEntryName = szName.substring(0, i);

		// Falls back to a lower-case key; other fields are looked up in upper case only.
		szType = (String)mibEntries.get(szEntryName + ".TYPE");
		if(szType == null)
		  szType = (String)mibEntries.get(szEntryName + ".type");

		return(szType);
	}

	public String resolveOIDDescription(String szOID)
	{
		return resolveNameDescription(resolveOID(szOID));
	}

	/**
	 *
	 *	Resolve the DESCRIPTION field given an OID name (opaque)
	 *
	 * @param	szName a screen name (opaque).
	 * @return	the DESCRIPTION field (opaque).
	 */
	public String resolveNameDescription(String szName)
	{
		String	szDescription;
		int		i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// if the incoming screen name contains a '.' then it is
		// assumed to be referring to an element of an entry

		// szEntryName = keep screen name proper
		String	szEntryName = szName;

		if((i = szName.indexOf(".")) != -1)
			szEntryName = szName.substring(0, i);

		szDescription = (String)mibEntries.get(szEntryName + ".DESCRIPTION");

		return(szDescription);
	}

	public String resolveOIDAbstractType(String szOID)
	{
		return resolveNameAbstractType(resolveOID(szOID));
	}

	/**
	 *
	 *	Resolve the ABSTRACTTYPE (TYPE) field given an OID name.
	 *
	 * @param	szName a screen name (opaque).
	 * @return	the ABSTRACTTYPE (TYPE) field (opaque).
	 */
	public String resolveNameAbstractType(String szName)
	{
		String	szAbstractType;
		int		i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// if the incoming screen name contains a '.' then it is
		// assumed to be referring to an element of an entry

		// szEntryName = keep screen name proper
		String szEntryName = szName;

		if((i = szName.indexOf(".")) != -1)
			szEntryName = szName.substring(0, i);

		// Falls back to TYPE, then type, when no ABSTRACTTYPE exists.
		szAbstractType = (String)mibEntries.get(szEntryName + ".ABSTRACTTYPE");
		if(szAbstractType == null)
		{
			// try for the TYPE field
			
			szAbstractType = (String)mibEntries.get(szEntryName + ".TYPE");
			if(szAbstractType == null)
			  szAbstractType = (String)mibEntries.get(szEntryName + ".type");
		}
		return(szAbstractType);
	}
	
	public String resolveOIDAccess(String szOID)
	{
		return resolveNameAccess(resolveOID(szOID));
	}
	
	/**
	 *
	 *	Resolve the ACCESS field given an OID name.
	 *
	 * @param	szName a screen name (opaque).
	 * @return	the ACCESS field (opaque).
	 */
	public String resolveNameAccess(String szName)
	{
		String	szAccess;
		int		i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// if the incoming screen name contains a '.' then it is
		// assumed to be referring to an element of an entry

		// szEntryName = keep screen name proper
		String szEntryName = szName;

		if((i = szName.indexOf(".")) != -1)
			szEntryName = szName.substring(0, i);

		szAccess = (String)mibEntries.get(szEntryName + ".ACCESS");

		return(szAccess);
	}
	
	public String resolveOIDStatus(String szOID)
	{
		return resolveNameStatus(resolveOID(szOID));
	}
	
	/**
	 *
	 *	Resolve the STATUS field given an OID name.
	 *
	 * @param	szName a screen name (opaque).
	 * @return	the STATUS field (opaque).
	 */
	public String resolveNameStatus(String szName)
	{
		String	szStatus;
		int		i;

		if(mibEntries == null)
		  throw (new RuntimeException("Invalid MIB dictionary."));
		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		// if the incoming screen name contains a '.' then it is
		// assumed to be referring to an element of an entry

		// szEntryName = keep screen name proper
		String szEntryName = szName;

		if((i = szName.indexOf(".")) != -1)
			szEntryName = szName.substring(0, i);

		szStatus = (String)mibEntries.get(szEntryName + ".STATUS");

		return(szStatus);
	}

	public String resolveOID(String szName)
	{
		String	szOID = null;

		if(mibEntries == null || oidToName == null)
		{
			if(mibName != null)
			  throw (new RuntimeException("Invalid MIB dictionary (" + this.mibName + ")."));
			else
			  throw (new RuntimeException("Invalid MIB dictionary."));
		}

		if(szName == null)
		  throw (new IllegalArgumentException("Argument is null."));

		String	szPrefix = "";
		
		// strip trailing components until a known OID is found
		for(;;)
		{
			String szVal = (String)oidToName.get(szName);
			if(szVal != null)
			{
				szOID = szVal + szPrefix;
				break;
			}
			else
			{
				int	i;

				i = szName.lastIndexOf('.');
				// i > 0 stops at the first component; a leading '.' is never split off, and an
				// unmatched name yields null.
				if(i > 0)
				{
					szPrefix = new String(szName.substring(i, szName.length()) + szPrefix);
					szName = new String(szName.substring(0, i));
				}
				else
				  break;
			}
		}
		// Logs the remaining shortened OID, not the argument as passed, and the message names
		// resolveName.
		if(SysInfo.getLog().loggingLevel(ISysLog.DEBUG) && szOID == null)
			SysInfo.getLog().debug("SimpleMIBDictionary.resolveName(): " + szName + " not found in " + mibName);
		return szOID;
	}

	public String resolveEnum(String szOID, int iEnum)
	{
		String	szOut = null;

		if(mibEntries == null)
		{
			if(mibName != null)
			  throw (new RuntimeException("Invalid MIB dictionary (" + this.mibName + ")."));
			else
			  throw (new RuntimeException("Invalid MIB dictionary."));
		}

		if(szOID == null)
		  throw (new IllegalArgumentException("Argument is null."));
		
		// An argument starting with "1." is taken as a numeric OID and turned into a name first;
		// anything else is used as a name.
		if(szOID.startsWith("1."))
		{
			szOID = resolveOID(szOID);
			if(szOID == null)
			  return null;
		}

		// Only the entry name before the first '.' is kept, so an instance suffix does not affect
		// the enum key "name.N".
		int	i = szOID.indexOf('.');
		if(i != -1)
			szOID = szOID.substring(0, i); 

		szOID = szOID + "." + Integer.toString(iEnum);

		szOut = (String)mibEntries.get(szOID);

		return szOut;
	}

	public int resolveEnumDisplayString(String szOID, String szEnum)
	{
		if(mibEntries == null)
		{
			if(mibName != null)
			  throw (new RuntimeException("Invalid MIB dictionary (" + this.mibName + ")."));
			else
			  throw (new RuntimeException("Invalid MIB dictionary."));
		}

		if(szOID == null || szEnum == null)
		  throw (new IllegalArgumentException("Argument is null."));

		try
		{
			// An unresolved OID gives null here, so the lookup key becomes "null.<enum>".
			if(szOID.startsWith("1."))
			{
				szOID = resolveOID(szOID);
			}

			// As in resolveEnum, only the entry name before the first '.' is kept.
			if(szOID != null && szOID.indexOf('.') != -1)
				szOID = szOID.substring(0, szOID.indexOf('.'));

			String	szValue = (String)mibEntries.get(szOID + "." + szEnum);

			// A missing entry passes null to parseInt, which throws NumberFormatException and is
			// reported as IllegalArgumentException.
			return Integer.parseInt(szValue);
		}
		catch (NumberFormatException e)
		{
			throw (new IllegalArgumentException(e.getMessage()));
		}
	}
}
