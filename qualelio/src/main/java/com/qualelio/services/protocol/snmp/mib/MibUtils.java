package com.qualelio.services.protocol.snmp.mib;

import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;

/**
 * Mib utility functions
 */
public class MibUtils {
    private static SnmpMIBDictionary mibDictionary=null;
    private static SnmpMIBService mibService=null;

    /**
     * An exact string match wins first; otherwise both names are resolved to OIDs and compared, so
     * a symbolic name can match its numeric form.
     */
    public static boolean namesMatch(String name,String altname) {
	if (name==null || altname==null) return false;
	if (name.equals(altname)) return true;
	name=resolveObjectName(name);
	altname=resolveObjectName(altname);
	if (name!=null && name.equals(altname)) return true;
	else return false;
    }

    /**
     * Given a symbolic object name, return a '.' delimited OID.
     * If the designated object contains a symbolic name, then
     * attempt to search for it in the existing MibTree already compiled.
     * On success, return an OID, with the positional subscript retained.
     * On failure, return null.
     * @param name A symbolic or OID object name.
     * @return The OID object name, retaining any subscript, or null.
     */
    public static String resolveObjectName(String name) {
        String firstPart=null;
        String oid=null;
	
	
        // A name starting with "1." is taken to be numeric already and returned unchanged, as is
        // null.
        if ((name==null) || (name.startsWith("1."))) { 
            return name;
        }
	
        // Only the text before the first dot is looked up. For example "sysDescr.0" looks up
        // "sysDescr", and ".0" is added back to the OID found.
        int index=name.indexOf(".");
        if (index!=-1) {
            firstPart=name.substring(0,index);
        } else {
            firstPart=name;
        }
	
	// The MIB service is fetched lazily; if it is still unavailable the name cannot be resolved
	// and null is returned.
	if (mibService==null) {
	    mibService=SnmpLocalInterfaces.getMIBService();
	}

        if (mibService==null) return null;

	// The last dictionary that resolved a name is tried first. After that, every MIB returned for
	// the name is searched, and the one that succeeds is cached.
	if (mibDictionary!=null) {
	    oid=mibDictionary.resolveName(firstPart);
	}
	if (oid==null) {
	    // try and find the OID from all available mibs...
	    SnmpMIBDictionary[] mibs=mibService.findMIBs(firstPart);
	    if (mibs!=null) {
		for (int i=0;i<mibs.length;i++) {
		    if ((oid=mibs[i].resolveName(firstPart))!=null) {
			mibDictionary=mibs[i];
			break;
		    }
		}
	    }
	}
	
        if (oid!=null) {
            if (index!=-1) {
                oid=oid+name.substring(index,name.length());
            }
        }
        return oid;
    }

    /**
     * Refreshes the cached service reference. The cached dictionary is kept.
     */
    public static void mibServiceChanged() {
	mibService=SnmpLocalInterfaces.getMIBService();
    }

    private MibUtils() {}
}
