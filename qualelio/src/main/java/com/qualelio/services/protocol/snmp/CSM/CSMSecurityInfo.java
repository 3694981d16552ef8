package com.qualelio.services.protocol.snmp.CSM;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;

import java.io.Serializable;

/**
 * The CSMSecurityInfo class contains information for authenticating and verifying
 * an SNMP message using the CSM Security Model.
 *
 */
public class CSMSecurityInfo implements Serializable, SnmpSecurityInfo
{
	/**
	 * ID of the CSM model.
	 */
	private static int securityModelId = SnmpSecurityModel.CSMv1_ID;

	/**
	 * The read community in bytes.  This is kept in bytes instead of as a String in
	 * order to avoid encoding changes.
	 */
	private byte[] readCommunityBytes;

	/**
	 * The write community in bytes.  This is kept in bytes instead of as a String in
	 * order to avoid encoding changes.
	 */
	private byte[] writeCommunityBytes;

	/**
	 * Construct an security info object from the two community strings.
	 *
	 * @param readCommunity the read community string.
	 * @param writeCommunity the write community string.
	 */
	public CSMSecurityInfo(String readCommunity, String writeCommunity)
		throws IllegalArgumentException
	{
		// If read or write communities are null then throw exception.
		if (writeCommunity == null)
			throw new IllegalArgumentException("szWriteCommunity cannot be null");
		// Both communities are checked before any bytes are stored, so a failed construction
		// leaves nothing half set.
		if (readCommunity == null)
			throw new IllegalArgumentException("szReadCommunity cannot be null");

		try {
			// Set the communities as byte[] using the ASCII bytes of the Strings.
			setCommunities(readCommunity.getBytes("ASCII"), writeCommunity.getBytes("ASCII"));
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			setCommunities(readCommunity.getBytes(), writeCommunity.getBytes());
		}
	}

	/**
	 * Construct an security info object from the two community in byte[] format.
	 *
	 * @param readCommunity the read community string.
	 * @param writeCommunity the write community string.
	 */
	public CSMSecurityInfo(byte[] readCommunity, byte[] writeCommunity)
		throws IllegalArgumentException
	{
		// Set the communities from the bytes.
		setCommunities(readCommunity, writeCommunity);
	}

	/**
	 * Return true if this class is supported by the version.  It is supported if the version
	 * is 0 (SNMPv1) or 1 (SNMPv2c).
	 *
	 * @param version the version to check for support against.
	 * @return returns true if supported, false otherwise.
	 */
	public boolean supportedBySnmpVersion(int version)
	{
		// Only SNMPv1 (0) and SNMPv2c (1) carry community strings; any other version is rejected.
		return (version == SnmpConstants.SNMP_VERSION_1 || version == SnmpConstants.SNMP_VERSION_2);
	}

	/**
	 * Returns the write community in bytes.
	 */
	public byte [] getWriteCommunityBytes()
	{
		return writeCommunityBytes;
	}

	/**
	 * Returns the read community in bytes.
	 */
	public byte [] getReadCommunityBytes()
	{
		return readCommunityBytes;
	}

	/**
	 * Returns the write community.
	 */
	public String getWriteCommunity()
	{
		String ret = null;
		try {
			ret = new String(writeCommunityBytes, "ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			ret = new String(writeCommunityBytes);
		}
		return ret;
	}

	/**
	 * Returns the read community.
	 */
	public String getReadCommunity()
	{
		String ret = null;
		try {
			ret = new String(readCommunityBytes, "ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			ret = new String(readCommunityBytes);
		}
		return ret;
	}


	/**
	 * Returns 0, no authentication or privacy.
	 */
	public byte getSecurityLevel()
	{
		// Community-based security has no authentication or privacy, so the level is always 0.
		return 0;
	}

	/**
	 * Returns the ID of the CSM model.
	 */
	public int getSecurityModelID()
	{
		return securityModelId;
	}


	/**
	 * Both arrays are checked before either is copied, so a null in either leaves the object
	 * unchanged.
	 */
	private void setCommunities(byte[] readCommunity, byte[] writeCommunity)
		throws IllegalArgumentException
	{
		// If read or write communities are null then throw exception.
		if (writeCommunity == null)
			throw new IllegalArgumentException("bWriteCommunity cannot be null");
		if (readCommunity == null)
			throw new IllegalArgumentException("bReadCommunity cannot be null");

		// Copy the byte[]'s for internal use.
		this.writeCommunityBytes = copyBytes(writeCommunity);
		// Copies are stored so later changes to the caller's arrays do not alter these
		// communities.
		this.readCommunityBytes = copyBytes(readCommunity);
	}

	/**
	 * Precondition: the array is not null; a null would throw NullPointerException on the length
	 * read.
	 */
	private byte[] copyBytes(byte[] mytes)
	{
		int i;
		int length = mytes.length;
		byte[] copy = new byte[length];

		for (i = 0; i < length; i++)
			copy[i] = mytes[i];

		return copy;
	}
}
