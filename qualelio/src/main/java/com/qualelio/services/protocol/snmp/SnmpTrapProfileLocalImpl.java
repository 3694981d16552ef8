package com.qualelio.services.protocol.snmp;

import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.services.protocol.snmp.USM.USMSecurityInfo;
import com.qualelio.util.StringUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.SysInfo;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Local implementation of a trap profile.  A trap profile lists the sessions,
 * agents, enterprise OIDs and trap types from which incoming traps and informs
 * are accepted.  Accepted traps and informs are returned as trap events; informs
 * are answered automatically unless the application already responded.
 */

class SnmpTrapProfileLocalImpl implements SnmpTrapProfile
{
	/* The list of enterprise OIDs to use as filter
	 * to define the traps of interest for the user
	 */
	private Vector enterpriseOIDs;

	// list of specific trap types for enterprise-specific type traps.
	private Vector specificTraps;

	// the trap port (162 by default)
	private int port;

	/* A list of trap informs to filter on.  Contains a combination
	 * of enterprise ID and trap type values.  MIB like
	 * notation is used:
	 *        <enterpriseID>.0.<trap-type>
	 * generic traps are stored as 1.3.6.1.6.3.1.1.5.<trap-type - 1>
	 */
	private Vector trapInforms;

	/* A list of snmp local authoritative sessions from which
	 * informs are accepted.
	 */
	private Vector informSessions;

	/* A list of snmp remote authoritative sessions from which
	 * traps are accepted.
	 */
	private Vector trapSessions;

	/**
	 * Returns a list of enterprise OIDs which have informs/traps configuration
	 * attached to them.
	 *
	 * @return list of enterprise OIDs
	 */

	public synchronized String[] listTrapInformOIDs()
	{
		// Collapses the keys to distinct enterprise OIDs in first-seen order, e.g. "a.0.3" and
		// "a.0.5" give one "a". OIDs added only through addEnterpriseOID are not listed. Returns
		// null, never an empty array.
		Vector vBuf = new Vector();

		for(int i = 0; i < trapInforms.size(); i++)
		{
			// get the full trap id and extract the enterprise OID prefix
			String stBuf = (String) trapInforms.elementAt(i);
			String stBuf2 = null;

			/* special case:  standard generic traps.
			 * Treat as 1.3.6.1.6.3.1.1.5
			 */
			if(stBuf.startsWith("1.3.6.1.6.3.1.1.5"))
			 	stBuf2 = new String("1.3.6.1.6.3.1.1.5");
			else
			{
				// locate the last ".0." to extract the prefix
				int pos = stBuf.lastIndexOf(".0.");
				// Non-generic keys come from buildTrapOID and always contain ".0.", so pos is not
				// negative here.
				stBuf2 = new String(stBuf.substring(0, pos));
			}

			// if we don't already have this enterprise OID, add it
			if(!vBuf.contains(stBuf2))
				vBuf.addElement(stBuf2);
		}

		// if we have elements, convert to string array. Null else.
		if(vBuf.size() == 0)
			return null;
		String[] stBufz = new String[vBuf.size()];
		for(int i = 0; i < vBuf.size(); i++)
			stBufz[i] = (String) vBuf.elementAt(i);

		return stBufz;
	}

	/**
	 * Returns a list trap inform types for a given enterprise.
    * The integer representing the specific trap type is returned
    *
	 * @param enterpriseOID enterprise OID
	 *
	 * @return list trap inform types
	 */

	public synchronized Integer[] listTrapInformTypes(String enterpriseOID)
	{
		// Counts first and fills afterwards, so the array is sized exactly. Returns null when
		// nothing matches.
		Integer[] theTraps = null;
		int size = 0;
		boolean addSpecificTraps = false;

		// first, find out how many traps are for the provided enterprise
		for(int i = 0; i < trapInforms.size(); i++)
		{
			// get the full trap id and extract the enterprise OID prefix
			String stBuf = (String) trapInforms.elementAt(i);

			// The generic enterprise matches by prefix because its keys have no ".0." separator.
			if(enterpriseOID.compareTo("1.3.6.1.6.3.1.1.5") == 0)
			{
				if(stBuf.startsWith(enterpriseOID))
					size ++;
			}
			else
			{
				// locate the last ".0." to extract the prefix
				int pos = stBuf.lastIndexOf(".0.");
				if(pos >= 0)
				{
					String stBuf2 = new String(stBuf.substring(0, pos));
					if(enterpriseOID.compareTo(stBuf2) == 0)
						size ++;
				}
			}
		}

		// add specific traps if we match the enterprise IDs
		if(enterpriseOIDs.contains(enterpriseOID))
		{
			if(specificTraps.size() != 0)
			{
				addSpecificTraps = true;
				size += specificTraps.size();
			}
		}

		if(size > 0)
		{
			theTraps = new Integer[size];

			// add the specific traps if we have them
			int pos = 0;
			if(addSpecificTraps)
			{
				pos = specificTraps.size();
				// copyInto fills slots 0 to size - 1, so the inform types start right after the
				// specific types.
				specificTraps.copyInto(theTraps);
			}

			// get again the list and load all the trap informs
			for(int i = 0; i < trapInforms.size(); i++)
			{
				// get the full trap id and extract the enterprise OID prefix
				String stBuf = (String) trapInforms.elementAt(i);

				if(enterpriseOID.compareTo("1.3.6.1.6.3.1.1.5") == 0)
				{
					if(stBuf.startsWith(enterpriseOID))
					{
						// generic trap numbers are stored one below the trap type
						String trapNum = stBuf.substring("1.3.6.1.6.3.1.1.5.".length());
						// E.g. the key "1.3.6.1.6.3.1.1.5.2" is listed as type 3, the value
						// addGenericTrapType accepted.
						theTraps[pos] = new Integer((new Integer(trapNum)).intValue() + 1);
						pos ++;
					}
				}
				else
				{
					// locate the last ".0." to extract the prefix
					int pos2 = stBuf.lastIndexOf(".0.");
					if(pos2 >= 0)
					{
						// the trap type follows the ".0." separator
						String stBuf2 = new String(stBuf.substring(0, pos2));
						if(enterpriseOID.compareTo(stBuf2) == 0)
						{
							theTraps[pos] = new Integer(stBuf.substring(pos2+3));
							pos ++;
						}
					}
				}
			}
		}
		else
			theTraps = null;

		return theTraps;
	}

	/**
	 * remove all trap informs from the trap profile
	 */

	public synchronized void removeTrapsInforms()
	{
		// Both lists are replaced together. Specific trap types and sessions are kept.
		if(trapInforms.size() != 0)
			trapInforms  = new Vector();
		if(enterpriseOIDs.size() != 0)
			enterpriseOIDs = new Vector();
	}

	/** remove an enterprise trap to the profile.  This will remove
	 * all informs associated with this enterprise number.
	 *
	 * @param enterpriseOID enterprise to remove.
	 *
	 * @throws NoSuchElementException in the enterprise OID is not found
	 * in the profile.
	 *
	 * @return true if all traps have been removed.
	 */

	public synchronized boolean removeTrapInform(String enterpriseOID)
	throws NoSuchElementException
	{
		// Removes every key of this enterprise and the enterprise itself from the enterprise list.
		// "added" records that something was removed.
		boolean removedEntirely = false;
		boolean added = false;

		for(int i = 0; i < trapInforms.size(); i++)
		{
			// get the full trap id and extract the enterprise OID prefix
			String stBuf = (String) trapInforms.elementAt(i);

			if(enterpriseOID.compareTo("1.3.6.1.6.3.1.1.5") == 0)
			{
				if(stBuf.startsWith("1.3.6.1.6.3.1.1.5"))
				{
					trapInforms.removeElementAt(i);
					// Steps back so the element that shifted into slot i is checked as well.
					i --;
					added = true;
				}
			}
			else
			{
				// locate the last ".0." to extract the prefix
				int pos = stBuf.lastIndexOf(".0.");
				if(pos >= 0)
				{
					String stBuf2 = new String(stBuf.substring(0, pos));
					if(enterpriseOID.compareTo(stBuf2) == 0)
					{
						trapInforms.removeElementAt(i);
						i --;
						added = true;
					}
				}
			}
		}

		// When the enterprise list is touched below, the result is recomputed from both lists.
		// Specific trap types never affect it.
		if(trapInforms.size() == 0)
			removedEntirely = true;

		// also remove the equivalent enterprise OID
		if(enterpriseOIDs.removeElement(enterpriseOID))
		{
			added = true;
			if(enterpriseOIDs.size() == 0 && trapInforms.size() == 0)
				removedEntirely = true;
			else
				removedEntirely = false;
		}

		// throw an exception if invalid enterprise OID
		if(!added)
			throw new NoSuchElementException();

		return removedEntirely;
	}

	/** Remove an inform ID.
	 *
	 * @param enterpriseOID enterprise OID to remove.
	 * @param trapType trap type to remove.
	 *
	 * @return true if all traps have been removed.
	 * @throws NoSuchElementException in the enterprise OID is not found
	 * in the profile.
	 */

	public synchronized boolean removeTrapInform(
		String enterpriseOID, Integer trapType)
	throws NoSuchElementException
	{
		// An invalid OID or an out-of-range generic type can never have been stored, so it is
		// reported as NoSuchElementException.
		try
		{
			// set the trap ID to remove
			String watchedTrap = buildTrapOID(enterpriseOID, trapType);

			// if not found, exception
			if(trapInforms.removeElement(watchedTrap))
			{
				if(trapInforms.size() == 0)
					return true;
				else
					return false;
			}
			else
				throw new NoSuchElementException();
		}
		catch(IllegalArgumentException e)
		{
			throw new NoSuchElementException();
		}
	}

	/** add a trap inform ID.  This will add a trap declaration for a given
	 * enterprise/type.
	 *
	 * @param enterpriseOID enterprise OID to add.
	 * @param trapType trap type to add.
	 *
	 * @return true if added, false if already present.
	 * @throws IllegalArgumentException if parameters are invalid
	 */

	public synchronized boolean addTrapInform(
		String enterpriseOID, Integer trapType)
	throws IllegalArgumentException
	{
		// E.g. ("1.3.6.1.4.1.99", 7) gives "1.3.6.1.4.1.99.0.7" and the generic
		// ("1.3.6.1.6.3.1.1.5", 1) gives "1.3.6.1.6.3.1.1.5.0". Duplicates are found by string
		// equality. A null trapType throws NullPointerException.
		String watchedTrap = buildTrapOID(enterpriseOID, trapType);

		// if contained, return false
		if(trapInforms.contains(watchedTrap))
			return false;
		else
		{
			trapInforms.addElement(watchedTrap);
			return true;
		}
	}

	/** list the enterprise specific trap types.
    *
	 * @return the enterprise specific trap types of interest, null if none
	 */

	public synchronized Integer[] listSpecificTrapTypes()
	{
		// Returns null, not an empty array, when the list is empty.
		if(specificTraps.size() == 0)
			return null;

		// return the enterprise-specific traps
		Integer[] trapSpecifics = new Integer[specificTraps.size()];
      specificTraps.copyInto(trapSpecifics);

		return trapSpecifics;
	}

	/** remove a specific trap type from the filter
	 */

	public synchronized boolean removeSpecificTrapType(Integer specificTrapType)
	throws NoSuchElementException
	{
		if(specificTraps.removeElement(specificTrapType))
		{
			if(specificTraps.size() == 0)
				return true;
			else
				return false;
		}

		// the trap type is not part of the list
		throw new NoSuchElementException();
	}

	/**
	 * add a trap type to the profile.
	 * @param specificTrapType specific trap type of interest
	 * @return true if change made
	 */

	public synchronized boolean addSpecificTrapType(Integer specificTrapType)
	{
		// indexOf uses equals, so a second Integer with the same value is not added.
		if(specificTraps.indexOf(specificTrapType) == -1)
		{
			specificTraps.addElement(specificTrapType);
			return true;
		}
		else
			return false;
	}

	/**
	 * List the generic traps in the profile.
    *
	 * @return the generic trap types of interest
	 */

	public Integer[] listGenericTrapTypes()
	{
		// use a private method to take care of the trap listing
		// generic traps are simply the trap informs for the SNMP
		// enterprise OIDs.
		return listTrapInformTypes("1.3.6.1.6.3.1.1.5");
	}

	/** remove a generic trap type from the list of interests.
    *
	 * @param genericTrapType generic trap type to remove
	 * @return true if all traps removed.
	 * @throws NoSuchElementException
	 */

	public boolean removeGenericTrapType(Integer genericTrapType)
	throws NoSuchElementException
	{
		// forward to the trap inform method
		return removeTrapInform("1.3.6.1.6.3.1.1.5", genericTrapType);
	}

 	/** add a generic trap type to the list of interests.
    *
	 * @param genericTrapType generic trap type to add
	 * @return true on success
	 */

	public boolean addGenericTrapType(Integer genericTrapType)
	{
		// An out-of-range type returns false, the same result as a duplicate.
		boolean b = false;
		try
		{
			// attempt to add to the trap profile.  Will use the SNMP
			// enterprise OID.
			b = addTrapInform("1.3.6.1.6.3.1.1.5", genericTrapType);
		} catch(IllegalArgumentException e){}
		return b;
	}

 	/** get a list of all the inform sessions
	 *
	 * @return null if no sessions are found.
	 */

	public synchronized SnmpAuthoritativeSession[] listInformSessions()
	{
		if(informSessions.size() == 0)
			return null;
		else
		{
			// The array is new, but it holds the same session objects as the profile.
			SnmpAuthoritativeSession[] theSessions = new SnmpAuthoritativeSession[informSessions.size()];
			informSessions.copyInto(theSessions);
			return theSessions;
		}
	}

 	/** get a list of all the trap sessions
	 *
	 * @return null if no sessions are found.
	 */

	public synchronized SnmpAuthoritativeSession[] listTrapSessions()
	{
		if(trapSessions.size() == 0)
			return null;
		else
		{
			SnmpAuthoritativeSession[] theSessions = new SnmpAuthoritativeSession[trapSessions.size()];
			trapSessions.copyInto(theSessions);
			return theSessions;
		}
	}

 	/** get a list of all the agent addresses, in dotted decimal format,
	 * from which traps will be received
	 *
	 * @return null if no agents are listed.
	 */

	public synchronized String[] listAgentsIPAddress()
	{
		if(trapSessions.size() == 0)
			return null;
		else
		{
			String[] theAddresses = new String[trapSessions.size()];
			for(int i = 0; i < trapSessions.size(); i++)
			{
				// addTrapSession only stores remote sessions, so this cast holds.
				SnmpRemoteAuthoritativeSession s = (SnmpRemoteAuthoritativeSession) trapSessions.elementAt(i);
				theAddresses[i] = StringUtils.generateDotSeperatedString(s.getAgentAddress().getAddress());
			}
			return theAddresses;
		}
	}

 	/** get a list of all the agents from which traps will be received.
	 *
	 * @return null if no agents are found.
	 */

	public synchronized InetAddress[] listAgentAddresses()
	{
		if(trapSessions.size() == 0)
			return null;
		else
		{
			InetAddress[] theAddresses = new InetAddress[trapSessions.size()];
			for(int i = 0; i < trapSessions.size(); i++)
			{
				SnmpRemoteAuthoritativeSession s = (SnmpRemoteAuthoritativeSession) trapSessions.elementAt(i);
				theAddresses[i] = s.getAgentAddress();
			}
			return theAddresses;
		}
	}


	/** remove an inform session from the profile.
	 *
	 * @return true if all sessions have been removed.
	 * @throws IllegalArgumentException
	 * @throws NoSuchElementException
	 */

	public synchronized boolean removeInformSession(SnmpAuthoritativeSession s)
	throws IllegalArgumentException, NoSuchElementException
	{
		// cast
		boolean found = false;
		SnmpLocalAuthoritativeSession s2 = null;

		// A session is found through matchesSession, not by reference, so an equivalent session
		// built by the caller also removes the stored one.
		if(!(s instanceof SnmpLocalAuthoritativeSession))
			throw new IllegalArgumentException("cSnmpLocalAuthoritativeSession is not a 'local' authoritative session");
		else
			s2 = (SnmpLocalAuthoritativeSession) s;

		// see if we have this session
		for(int i = 0; i < informSessions.size(); i++)
		{
			if(((SnmpLocalAuthoritativeSession) informSessions.elementAt(i)).matchesSession(s2))
			{
				informSessions.removeElementAt(i);
				found = true;
				break;
			}
		}

		if(!found)
			throw new NoSuchElementException();

		if(informSessions.size() == 0)
			return true;
		else
			return false;
	}

	/** remove a trap session from the profile.
	 *
	 * @return true if all sessions have been removed.
	 * @throws IllegalArgumentException
	 * @throws NoSuchElementException
	 */

	public synchronized boolean removeTrapSession(SnmpAuthoritativeSession s)
	throws IllegalArgumentException, NoSuchElementException
	{
		// cast
		boolean found = false;
		SnmpRemoteAuthoritativeSession s2 = null;

		if(!(s instanceof SnmpRemoteAuthoritativeSession))
			throw new IllegalArgumentException("cSnmpRemoteAuthoritativeSession is not a 'remote' authoritative session");
		else
			s2 = (SnmpRemoteAuthoritativeSession) s;

		// see if we have this session
		for(int i = 0; i < trapSessions.size(); i++)
		{
			if(((SnmpRemoteAuthoritativeSession) trapSessions.elementAt(i)).matchesSession(s2))
			{
				trapSessions.removeElementAt(i);
				found = true;
				break;
			}
		}

		if(!found)
			throw new NoSuchElementException();

		if(trapSessions.size() == 0)
			return true;
		else
			return false;
	}

	/** remove a trap IP address from the profile.
	 *
	 * @return true if all sessions have been removed.
	 * @throws NoSuchElementException
	 */

	public boolean removeAgentIPAddress(String agentIPAddress)
	throws IllegalArgumentException, NoSuchElementException
	{
		// Malformed text throws IllegalArgumentException before any session is built. The session
		// below exists only to find a stored one through matchesSession.
		byte[] b = parseIPAddress(agentIPAddress);

		// attempt to build an empty remote authoritative session
		// with the port number specified.
		SnmpRemoteAuthoritativeSession s = null;
		try
		{
			// initialize a security info with empty community names.
			byte[] dummyv = new byte[0];
			CSMSecurityInfo ssi = new CSMSecurityInfo(dummyv, dummyv);

			s = new SnmpRemoteAuthoritativeSession(
				StringUtils.generateDotSeperatedString (b),
				this.port,
				0,
				ssi);
		} catch(UnknownHostException e)
		{
			// A failure to build the lookup session returns false instead of
			// NoSuchElementException.
			return false;
		} catch(SnmpSecurityException e)
		{
			return false;
		}

		return removeTrapSession(s);
	}

 	/** remove a manager address from which traps will be accepted.
 	 *
	 * @see removeAgentIPAddress(String)
	 * @return true if all sessions have been removed.
	 * @throws NoSuchElementException
	 */

	public boolean removeAgentAddress(InetAddress agentAddress)
	throws NoSuchElementException
	{
		// attempt to build an empty remote authoritative session
		// with the port number specified.
		SnmpRemoteAuthoritativeSession s = null;
		try
		{
			// initialize a security info with empty community names.
			byte[] dummyv = new byte[0];
			CSMSecurityInfo ssi = new CSMSecurityInfo(dummyv, dummyv);

			s = new SnmpRemoteAuthoritativeSession(
				StringUtils.generateDotSeperatedString (agentAddress.getAddress()),
				this.port,
				0,
				ssi);
		} catch(UnknownHostException e)
		{
			return false;
		} catch(SnmpSecurityException e)
		{
			return false;
		} catch(IllegalArgumentException e)
		{
			return false;
		}

		return removeTrapSession(s);
	}

	/** add an inform session to the profile.
	 *
	 * @return false is the inform session is already present.
	 * @throws IllegalArgumentException
	 */

	public synchronized boolean addInformSession(SnmpAuthoritativeSession s)
	throws IllegalArgumentException
	{
		// cast
		boolean found = false;
		SnmpLocalAuthoritativeSession s2 = null;

		if(!(s instanceof SnmpLocalAuthoritativeSession))
			throw new IllegalArgumentException("cSnmpLocalAuthoritativeSession is not a 'local' authoritative session");
		else
			s2 = (SnmpLocalAuthoritativeSession) s;

		// informs only exist for SNMPv2c and SNMPv3
		if(s2.getSnmpVersion() != SnmpConstants.SNMP_VERSION_2
			&& s2.getSnmpVersion() != SnmpConstants.SNMP_VERSION_3)
			throw new IllegalArgumentException(
				SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));

		// see if we have this session
		for(int i = 0; i < informSessions.size(); i++)
		{
			if(((SnmpLocalAuthoritativeSession) informSessions.elementAt(i)).matchesSession(s2))
			{
				found = true;
				break;
			}
		}

		if(found)
			return false;
		else
		{
			informSessions.addElement(s2);
			return true;
		}
	}

	/** add a trap session to the profile.
	 *
	 * @return false is the trap session is already present.
	 * @throws IllegalArgumentException
	 */

	public synchronized boolean addTrapSession(SnmpAuthoritativeSession s)
	throws IllegalArgumentException
	{
		boolean found = false;
		SnmpRemoteAuthoritativeSession s2 = null;

		// cast
		if(!(s instanceof SnmpRemoteAuthoritativeSession))
			throw new IllegalArgumentException("cSnmpRemoteAuthoritativeSession is not a 'remote' authoritative session");
		else
			s2 = (SnmpRemoteAuthoritativeSession) s;

		// see if we have this session
		for(int i = 0; i < trapSessions.size(); i++)
		{
			SnmpRemoteAuthoritativeSession s3 = (SnmpRemoteAuthoritativeSession) trapSessions.elementAt(i);
			if(s3.matchesSession(s2))
			{
				found = true;
				break;
			}
		}

		if(found)
			return false;
		else
		{
			// Stored sessions are tried in insertion order for every incoming packet.
			trapSessions.addElement(s2);
			return true;
		}
	}

	/** add a trap IP address to the profile.
	 *
	 * @param agentIPAddress IP address to add
	 */

	public boolean addAgentIPAddress(String agentIPAddress)
	throws IllegalArgumentException
	{
		// Only four dotted decimal parts from 0 to 255 get past this call.
		byte[] b = parseIPAddress(agentIPAddress);

		// attempt to build a remote authoritative session
		// with the port number specified.  The security
		// information is empty.
		SnmpRemoteAuthoritativeSession s = null;
		try
		{
			// initialize a security info with empty community names.
			byte[] dummyv = new byte[0];
			CSMSecurityInfo ssi = new CSMSecurityInfo(dummyv, dummyv);

			s = new SnmpRemoteAuthoritativeSession(
				StringUtils.generateDotSeperatedString (b),
				this.port,
				0,
				ssi);
		} catch(UnknownHostException e)
		{
			return false;
		} catch(SnmpSecurityException e)
		{
			return false;
		}

		return addTrapSession(s);
	}

	/** add a manager address from which traps will be accepted.
    *
	 * @return false if the trap session is already present.
	 */

	public boolean addAgentAddress(InetAddress agentAddress)
	{
		// attempt to build an empty remote authoritative session
		// with the port number specified.
		SnmpRemoteAuthoritativeSession s = null;

		try
		{
			// initialize a security info with empty community names.
			byte[] dummyv = new byte[0];
			CSMSecurityInfo ssi = new CSMSecurityInfo(dummyv, dummyv);

			s = new SnmpRemoteAuthoritativeSession(
				StringUtils.generateDotSeperatedString (agentAddress.getAddress()),
				this.port,
				0,
				ssi);
		} catch(UnknownHostException e)
		{
			return false;
		} catch(SnmpSecurityException e)
		{
			return false;
		} catch(IllegalArgumentException e)
		{
			return false;
		}

		return addTrapSession(s);
	}

	/** return all the enterprise OIDs identifying
	 * the list of traps of interests for the user.
	 *
	 * @return all the enterprise OIDs in the filter
	 */

	public synchronized String[] listEnterpriseOIDs()
	{
		if(enterpriseOIDs.size() == 0)
			return null;

		String[] enterprises = new String[enterpriseOIDs.size()];
		enterpriseOIDs.copyInto(enterprises);
		return enterprises;
	}

	/** removes all enterprise OIDs and trap informs from the list.
	 */

	public void removeEnterpriseOIDs()
	{
		// The enterprise list and the trap inform keys are always cleared together.
		this.removeTrapsInforms();
	}

	/** remove a specific enterprise OID from the filtering
	 * list.
	 *
	 * @param enterpriseOID enterprise Object identifier to remove.
	 * @return true if no enterprises are left.
	 * @throws NoSuchElementException if the OID is not found.
	 */

	public boolean removeEnterpriseOID(String enterpriseOID)
	throws NoSuchElementException
	{
		// Also removes every trap inform key stored under this enterprise.
		return this.removeTrapInform(enterpriseOID);
	}

	/** add a specific enterprise OID to the list.  If the
	 * enterprise OID is found already, return false. Do nothing else.
	 *
	 * @param enterpriseOID enterprise Object identifier to add.
	 * @return true if added.
	 * @throws IllegalArgumentException if the enterprise OID argument is not numeric.
	 */

	public synchronized boolean addEnterpriseOID(String enterpriseOID)
	throws IllegalArgumentException
	{
		// Only the OID text is checked here. The enterprise is kept in the list exactly as given.
		if(!isNumericOID(enterpriseOID))
			throw new IllegalArgumentException(
				SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));

		// make sure it is not already included.
		if(enterpriseOIDs.indexOf(enterpriseOID) == -1)
		{
			enterpriseOIDs.addElement(enterpriseOID);
			return true;
		}
		else
			return false;
	}

	/** get the trap port for the agent in the filter.
	 * @return port on which trap messages are listened to.
	 */

	public int getPort()
	{
		return this.port;
	}

	/** constructor with a specific trap port.
	 */

	public SnmpTrapProfileLocalImpl(int portNb)
	throws IllegalArgumentException
	{
		// this() sets the default port and creates the lists, so the check below only overrides
		// the port. No upper bound is checked.
		this();

		// verify port number
		if(portNb > 0)
			this.port = portNb;
		else
			throw new IllegalArgumentException(
				SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
	}

	/** default constructor
	 */

	public SnmpTrapProfileLocalImpl()
	{
		super();

		// default to SNMP standard trap port.
		port = 162;
		trapSessions = new Vector();
		informSessions = new Vector();
		enterpriseOIDs = new Vector();
		trapInforms = new Vector();
		specificTraps = new Vector();
	}

	/**
	 * decide whether an incoming trap is to become a trap
	 * event. Informs are answered automatically through the
	 * service unless the application already responded.
	 *
	 * @param d incoming trap message.
	 * @param receivePortNumber incoming trap message trap port number.
	 * @param applicationResponded true if a response to the inform was dispatched.
	 *
	 * @return trap event if proper
	 */
	SnmpTrapEvent matchIncomingTrap(DatagramPacket d, int receivePortNumber,
											  Pair applicationResponded,
											  SnmpServiceLocalImpl sls)
	{
		// if the port number does not match, simply leave.
		// Incoming packet is irrelevant for the profile.
		if(receivePortNumber != port)
			return null;

		// return var
		SnmpTrapEvent evt = null;

		/* decision process:
		 * - if sessions have been specified, decode the message with the
		 *   trap sessions first, then with the inform sessions.
		 * - if no sessions have been specified, attempt to decode the
		 *   message with each SNMP version and empty security information.
		 */

		if(trapSessions.size() > 0 || informSessions.size() > 0)
		{
			// if no trap session or no trap session matches, then look for inform
			// match...
			if(trapSessions.size() > 0)
			{
				// The first trap session that decodes the packet, matches its source address and
				// fits the PDU type to its version wins.
				for(int i = 0; i < trapSessions.size(); i++)
				{
					SnmpRemoteAuthoritativeSession tSession =
						(SnmpRemoteAuthoritativeSession) trapSessions.elementAt(i);
	
					// attempt to decode the trap with this session.
					SnmpRequestResponsePdu p;
					try
					{
						// A security failure only means this session does not fit, so the next
						// session is tried. Any other decode error drops the packet without trying
						// the remaining sessions.
						p = SnmpMessageProcessorLocator.getMessageProcessor(tSession.getSnmpVersion()).processIncomingMessage(tSession, d);
					} catch(SnmpSecurityException e)
					{
						// security failed, continue...
						continue;
					} catch(Exception e)
					{
						SysInfo.getLog().warning("SNMP service received invalid trap/inform PDU from " +
							StringUtils.generateDotSeperatedString(d.getAddress().getAddress()) +
							"(" + e.getMessage() + ").  Trap discarded.");
						return null;
					}

					// now verify if the packet source address coincides with the
					// session agent. The event carries the agent address attached
					// to the pdu, or the packet source address if the pdu does not
					// carry a 4-byte address.

					byte[] agentAddress = p.getData();
					// Anything other than 4 bytes, including an empty array, falls back to the
					// packet source.
					if(agentAddress.length != 4)
						agentAddress = d.getAddress().getAddress();

					if(addressMatches(d.getAddress().getAddress(), tSession.getAgentAddress().getAddress()))
					{
						try
						{
							// v1 trap pdu for SNMPv1, v2 trap pdu for SNMPv2c/v3
							if( (p.getPduType() == SnmpConstants.PDU_TRAP_V1 &&
								  tSession.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1)
								||(p.getPduType() == SnmpConstants.SNMP_TRAPV2 &&
									(tSession.getSnmpVersion() == SnmpConstants.SNMP_VERSION_2 ||
									 tSession.getSnmpVersion() == SnmpConstants.SNMP_VERSION_3)))
							{
								// A type and version mismatch leaves evt null and moves on to the
								// next session.
								evt = new SnmpTrapEvent(p, receivePortNumber, agentAddress, tSession);
								break;
							}
						} catch(SnmpUnsupportedTypeException e)
						{
							SysInfo.getLog().warning("SNMP service received invalid trap/inform PDU from " +
								StringUtils.generateDotSeperatedString(d.getAddress().getAddress()) +
								"(" + e.getMessage() + ").  Trap discarded.");
							return null;
						}
					}
				}
			}

			// if no trap session matched, look for a matching inform session.

			if(evt == null && informSessions.size() > 0)
			{
				for(int i = 0; i < informSessions.size(); i++)
				{
					SnmpLocalAuthoritativeSession tSession =
						(SnmpLocalAuthoritativeSession) informSessions.elementAt(i);

					SnmpRequestResponsePdu p;
					try
					{
						p = SnmpMessageProcessorLocator.getMessageProcessor(
								tSession.getSnmpVersion()).processIncomingMessage(tSession, d);
					} catch(SnmpSecurityException e)
					{
						// security failed, continue...
						continue;
					} catch(Exception e)
					{
						SysInfo.getLog().warning("SNMP service received invalid trap/inform PDU from " +
							StringUtils.generateDotSeperatedString(d.getAddress().getAddress()) +
							"(" + e.getMessage() + ").  Trap discarded.");
						return null;
					}

					// message matched successfully against this session.
					// The event carries the agent address attached to the pdu,
					// or the packet source address if the pdu does not carry a
					// 4-byte address. The packet source must match the session.

					byte[] agentAddress = p.getData();
					if(agentAddress.length != 4)
						agentAddress = d.getAddress().getAddress();

					if(addressMatches(d.getAddress().getAddress(), tSession.getAgentAddress().getAddress()))
					{
						// take care of inform requests, SNMPv2c/v3 only.
						if(p.getPduType() == SnmpConstants.SNMP_INFORM &&
							(tSession.getSnmpVersion() == SnmpConstants.SNMP_VERSION_2 ||
							 tSession.getSnmpVersion() == SnmpConstants.SNMP_VERSION_3))
						{
							try
							{
								evt = new SnmpTrapEvent(p, receivePortNumber, agentAddress, tSession);
							} catch(SnmpUnsupportedTypeException ue)
							{
								SysInfo.getLog().warning("SNMP service received invalid trap/inform PDU from " +
									StringUtils.generateDotSeperatedString(d.getAddress().getAddress()) +
									"(" + ue.getMessage() + ").  Trap discarded.");
								return null;
							}

							// applicationResponded.first is read as a Boolean and is shared with
							// dispatchInvoice, so at most one reply goes out per packet.
							if(!((Boolean) applicationResponded.first).booleanValue())
							{
								// create a new local session towards the
								// sending port of the inform.
								try
								{
									// The reply goes to the port the inform came from, not to the
									// trap port.
									SnmpLocalAuthoritativeSession sLocal = new SnmpLocalAuthoritativeSession(
										tSession.getAgentHostIPAddress(),
										d.getPort(),
										tSession.getSnmpVersion(),
										tSession.getSnmpSecurityInfo());

									// dispatch the invoice
									dispatchInvoice(p, receivePortNumber, sLocal, applicationResponded, sls);
								} catch(Exception ee)
								{
									// ignored: the inform is still returned as an event
								}
							}
							// Stops at the first matching inform session, even if the reply
							// failed.
							break;
						}
					}
				}
			}

			// traps have not been accepted, leave...
			if(evt == null)
				return null;
		}
		else
		{
			// no sessions: get the trap event by attempting all SNMP versions.
			evt = decodeTrapEvent(d, receivePortNumber, applicationResponded, sls);

			// simply return null if no trap event is available as no session
			// has been provided
			if(evt == null)
				return null;
		}

		// we have now an event, see if it matches the trap profile trap type.
		//
		// check the list of trap informs and/or the hooked enterprise list and whether
		// we have enterprise-specific traps set for filtering.

		if(trapInforms.size() > 0 || this.enterpriseOIDs.size() > 0 || (evt.getGenericTrapType().equals(SnmpConstants.TRAP_ENTERPRISE_SPECIFIC) && specificTraps.size() > 0))
		{
			// notice here that the default is now reversed.  Without trap information and specific
			// traps, we return the trap as we don't know whether it will be consumed or not.
			// now that we have trap information, we defaut to dropping the trap...

			boolean bRet = false;

			// check the trap informs if any.
			if(trapInforms.size() > 0)
			{
				// Once any filter list is in use, an event must match at least one filter, and the
				// checks below are ORed. With no filters at all, every decoded event is returned.
				for(int i = 0; i < trapInforms.size(); i++)
				{
					String base = "1.3.6.1.6.3.1.1.5.";
					Integer trapType = null;
					String enterpriseOID = null;

					String stBuf = (String) trapInforms.elementAt(i);

					if(stBuf.startsWith(base))
					{
						String trapNum = stBuf.substring(base.length());
						// The stored suffix already uses event numbering, e.g. a key ending in
						// ".2" matches generic type 2, which comes from PDU suffix 3.
						trapType = new Integer(trapNum);
						enterpriseOID = new String("1.3.6.1.6.3.1.1.5");
					}
					else
					{
						// extract the trap Id from the trap inform id.
						int pos = stBuf.lastIndexOf(".0.");
						// Non-generic keys come from buildTrapOID, so ".0." is always present.
						trapType = new Integer(stBuf.substring(pos+3));

						// the enterprise identifier is the trap inform id minus .0.<trap-type>
						enterpriseOID = new String(stBuf.substring(0, pos));
					}

					// The trap type and the enterprise must both match the same key.
					if(evt.getTrapType().intValue() == trapType.intValue()
						&& evt.getEnterpriseOID().compareTo(enterpriseOID) == 0)
					{
						bRet = true;
						break;
					}
				}
			}

			// if existing, check the enterprise list now...

			if(this.enterpriseOIDs.size() > 0)
				if(this.enterpriseOIDs.indexOf(evt.getEnterpriseOID()) != -1)
					bRet = true;

			// IMPORTANT:
			// we must take care of trapType that are enterprise
			// specfic.  The listed traps in the profile have
			// generic parts that are not enterprise-specific.
			// If the generic trap is an enterprise specific type,
			// we also match against the specific traps.

			if(evt.getGenericTrapType().equals(SnmpConstants.TRAP_ENTERPRISE_SPECIFIC) && specificTraps.size() > 0)
			{
				// Specific types apply only to enterprise-specific events and match any
				// enterprise.
				if(specificTraps.indexOf(evt.getSpecificTrapType()) != -1)
					bRet = true;
			}

			if(bRet)
				return evt;
			else
				return null;
		}
		else
			return evt;
	}

	/**
	 * decodes the incoming message into a trap event.  Use all
	 * protocol versions until one does work.
	 *
	 * @return decoded trap event.  Null if none found.
	 */

	static SnmpTrapEvent decodeTrapEvent(DatagramPacket d, int receivePortNumber,
		Pair applicationResponded, SnmpServiceLocalImpl sls)
	{
		// attempt to scan all the protocol versions.

		SnmpTrapEvent p = decodeTrapEventForVersion(d, receivePortNumber,
			SnmpConstants.SNMP_VERSION_1, applicationResponded, sls);
		// Versions are tried in the order 1, 2, 3, and the first event decoded wins. Version 3 is
		// reached only when 1 and 2 both fail.
		if(p == null)
		{
			p = decodeTrapEventForVersion(d, receivePortNumber,
				SnmpConstants.SNMP_VERSION_2, applicationResponded, sls);

			if(p == null)
			{
				p = decodeTrapEventForVersion(d, receivePortNumber,
					SnmpConstants.SNMP_VERSION_3, applicationResponded, sls);
				if(p == null)
				{
					// we failed to decode this message with any SNMP version. Notify user
					// via trap log.
					SysInfo.getLog().warning("SNMP service received invalid trap/inform PDU from " +
						StringUtils.generateDotSeperatedString(d.getAddress().getAddress()) +
						".  Trap discarded.");
					// Only a failure under all three versions is logged.
					return null;
				}
			}
		}

		// return the complete trap event.
		return p;
	}

	/**
	 * decodes the incoming message into a trap event using a particular
    * SNMP version and empty security information
	 *
	 * @return decoded trap event.  Null if none found.
	 */

	static private SnmpTrapEvent decodeTrapEventForVersion(DatagramPacket d, int receivePortNumber,
		int snmpVersion, Pair applicationResponded, SnmpServiceLocalImpl sls)
	{
		SnmpLocalAuthoritativeSession sLocal = null;

		if(snmpVersion == SnmpConstants.SNMP_VERSION_3)
		{
			try
			{
				byte[] dummyv = new byte[0];
				// Probing uses empty identifiers at noAuthNoPriv.
				USMSecurityInfo ssi = new USMSecurityInfo(dummyv, dummyv, dummyv, USMSecurityInfo.Auth_MD5,
					USMSecurityInfo.Priv_DES, SnmpSecurityLevels.noAuthNoPriv);
				// The probe session targets the packet source address and port, which is where an
				// inform reply goes.
				sLocal = new SnmpLocalAuthoritativeSession(StringUtils.generateDotSeperatedString(d.getAddress()),
					d.getPort(), snmpVersion, ssi);
			} catch(Exception e)
			{
				// A failure to build the session skips this version silently.
				return null;
			}
		}
		else
		{
			try
			{
				// initialize a security info with empty community names.
				byte[] dummyv = new byte[0];
				CSMSecurityInfo ssi = new CSMSecurityInfo(dummyv, dummyv);
				sLocal = new SnmpLocalAuthoritativeSession(StringUtils.generateDotSeperatedString(d.getAddress()),
					d.getPort(), snmpVersion, ssi);
			} catch(Exception e)
			{
				return null;
			}
		}

		SnmpTrapEvent p = null;
		SnmpRequestResponsePdu sv = null;

		// use trap profile and dummy session attributes
		try
		{
			// decode the message with the dummy session
			sv = SnmpMessageProcessorLocator.getMessageProcessor(
				sLocal.getSnmpVersion()).processIncomingMessage(sLocal, d);

			// inform or v2 trap for SNMPv2c/v3, v1 trap for SNMPv1
			if((sv.getPduType() == SnmpConstants.SNMP_INFORM &&
				  (sLocal.getSnmpVersion() == SnmpConstants.SNMP_VERSION_2 ||
				    sLocal.getSnmpVersion() == SnmpConstants.SNMP_VERSION_3))
			 ||(sv.getPduType() == SnmpConstants.PDU_TRAP_V1 &&
				 sLocal.getSnmpVersion() == SnmpConstants.SNMP_VERSION_1)
			 ||(sv.getPduType() == SnmpConstants.SNMP_TRAPV2 &&
				 (sLocal.getSnmpVersion() == SnmpConstants.SNMP_VERSION_2 ||
				  sLocal.getSnmpVersion() == SnmpConstants.SNMP_VERSION_3)))
			{
				// fetch the data of the event
				byte[] theData = sv.getData();

				// send an automatic reply to the inform. Create an
				// invoice close to the trap pdu.
				if(sv.getPduType() == SnmpConstants.SNMP_INFORM)
					dispatchInvoice(sv, receivePortNumber, sLocal, applicationResponded, sls);

				// send the trap event to the applications
				p = new SnmpTrapEvent(sv, receivePortNumber, theData, sLocal);
			}
		} catch(Exception ee)
		{
			// Any decode or event failure gives null so the caller tries the next version. A reply
			// to an inform may already have gone out before SnmpTrapEvent rejects the PDU.
			return null;
		}

		return p;
	}

	/**
	 * send an automatic reply to an inform message
    */

	static private void dispatchInvoice(SnmpRequestResponsePdu sv, int receivePortNumber,
		SnmpLocalAuthoritativeSession sLocal, Pair applicationResponded, SnmpServiceLocalImpl sls)
	{
		// Checked again so that a reply already sent for this packet is not repeated. The reply is
		// a GET response carrying the inform's error status, error index and every binding. The
		// flag is set only when the service reports a dispatch.
		if(!((Boolean) applicationResponded.first).booleanValue())
		{
			// build a response pdu from the inform pdu.
			SnmpInvoice invoice = new SnmpInvoice(
				sLocal,
				0,
				0,
				SnmpConstants.SNMP_GET_RESP,
				sv.getErrorStatus(),
				sv.getErrorIndex(),
				false);

			// pdu variable bindings
			for(int k = 0; k < sv.getVarBindCount(); k++)
				invoice.addBind(sv.getVarBind(k));

			// dispatch invoice through the service and remember
			// whether a response was sent.

			if(sls.dispatchInvoice(invoice, sv.getRequestId(), receivePortNumber))
				applicationResponded.first = new Boolean(true);
		}
	}

	// return true if the string is a numeric OID
	private static boolean isNumericOID(String oid)
	{
		// Dots only separate tokens, so empty arcs are skipped and "1..3" passes. Negative arcs
		// pass, and arcs outside the int range fail.
		StringTokenizer sT = new StringTokenizer(oid, ".");
		while(sT.hasMoreTokens())
		{
			try
			{
				Integer.parseInt(sT.nextToken());
			}
			catch(NumberFormatException e)
			{
				return false;
			}
		}
		return true;
	}

	// build a trap inform
	private String buildTrapOID(String enterpriseOID, Integer trapType)
	throws IllegalArgumentException
	{
		// verify the enterprise id
		if(enterpriseOID == null || !isNumericOID(enterpriseOID))
			throw new IllegalArgumentException(
				SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
		else
		{
		 	// construct the trap OID...
			StringBuffer theTrap = null;

			// Generic types are accepted one above the constants, from TRAP_COLD_START + 1 to
			// TRAP_EGP_NEIGHBOR_LOSS + 1, and stored one lower. Enterprise types need only be
			// non-negative.
			if(enterpriseOID.compareTo("1.3.6.1.6.3.1.1.5") == 0)
			{
				if(trapType.intValue() < SnmpConstants.TRAP_COLD_START.intValue() + 1 ||
					trapType.intValue() > SnmpConstants.TRAP_EGP_NEIGHBOR_LOSS.intValue() + 1)
					throw new IllegalArgumentException(
						SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
				theTrap = new StringBuffer("1.3.6.1.6.3.1.1.5.");
				theTrap.append(new Integer(trapType.intValue() - 1));
			}
			else
			{
				if(trapType.intValue() < 0)
					throw new IllegalArgumentException(
						SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
				theTrap = new StringBuffer(enterpriseOID);
				theTrap.append(".0.");
				theTrap.append(trapType);
			}

			return new String(theTrap);
		}
	}

	// compare the byte arrays
	private boolean addressMatches(byte[] data, byte[] pRemote)
   {
		try
		{
			// Only data's length is compared. A shorter pRemote gives false through the caught
			// index error, and a longer one whose first bytes agree gives true.
			for(int i = 0; i < data.length; i++)
				if(data[i] != pRemote[i])
					return false;
		} catch(Exception e)
		{
			return false;
		}
		return true;
	}

	// parse an IP address to an array of bytes.
	private byte[] parseIPAddress(String ip)
		throws IllegalArgumentException
	{
		// Empty parts are skipped, so "1..2.3.4" parses as four bytes. A non-numeric part throws
		// NumberFormatException, which is an IllegalArgumentException.
		byte[] ipData = new byte[4];
		StringTokenizer sT = new StringTokenizer(ip, ".");
		int retPos = 0;

		while(sT.hasMoreTokens())
		{
			int temp = new Integer(sT.nextToken()).intValue();
			if (temp < 0 || temp > 0xFF)
			{
				throw new IllegalArgumentException(ip + "invalid IP address");
			}

			try
			{
				// A fifth part overflows the array here and is rethrown, before the count check
				// below runs.
				ipData[retPos++] = (byte) temp;
			}
			catch(Exception e)
			{
				throw new IllegalArgumentException(ip + "invalid IP address");
			}
		}

		// make sure there are 4 bytes
		if(retPos != 4)
			throw new IllegalArgumentException(ip + "invalid IP address");

		return ipData;
	}
}
