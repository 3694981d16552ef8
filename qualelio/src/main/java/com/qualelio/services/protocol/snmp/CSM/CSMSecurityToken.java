package com.qualelio.services.protocol.snmp.CSM;

import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.io.Serializable;

/**
 * CSMSecurityToken provides functionality to hold two community strings as 
 * <code>byte[]</code>.
 *
 */
class CSMSecurityToken implements Serializable, SnmpSecurityToken
{

	/**
	 * The read community string.
	 */
	private byte[] readCommunityBytes;

	/**
	 * The write community string.
	 */
	private byte[] writeCommunityBytes;

	/**
	 * The seprator used for the hashKey.
	 */
	private final static char separator = ':';      

	/**
	 * Create the CSMSecurityToken from the communities passed in.
	 *
	 * @param readCommunity the readCommunity 
	 * @param writeCommunity the writeCommunity 
	 */
	CSMSecurityToken(String readCommunity, String writeCommunity)
	{		
		// Unlike CSMSecurityInfo, nulls are not checked here; a null community throws
		// NullPointerException.
		try {
			// Set the communities from the ASCII bytes of the Strings.
			setCommunities(readCommunity.getBytes("ASCII"), writeCommunity.getBytes("ASCII"));
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			setCommunities(readCommunity.getBytes(), writeCommunity.getBytes());
		}
	}

	/**
	 * Create the CSMSecurityToken from the communities passed in.
	 *
	 * @param readCommunity the readCommunity 
	 * @param writeCommunity the writeCommunity 
	 */
	CSMSecurityToken(byte[] readCommunity, byte[] writeCommunity)
	{		
		setCommunities(readCommunity, writeCommunity);
	}

	/**
	 * This just returns 484.
	 */
	public int getMTU()
	{
		// A fixed size is returned whatever the communities are.
		return 484;
	}

	/**
	 * Key used for hashing the token.
	 */
	public String getHashKey()
	{
		// The key joins read and write communities with ':', e.g. "public" and "private" give
		// "public:private". A ':' inside a community can make two different pairs give the same
		// key.
		String ret = null;
      		try {
			ret = new String(this.readCommunityBytes, "ASCII")
				+ CSMSecurityToken.separator + new String(this.writeCommunityBytes, "ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			ret = new String(this.readCommunityBytes) + CSMSecurityToken.separator
				+ new String(this.writeCommunityBytes);
		}
		return ret;
	}

	/**
	 * Return the write community as bytes.
	 *
	 * @return the write community string in bytes.
	 */
	byte[] getWriteCommunityBytes()
	{
		return this.writeCommunityBytes;
	}

	/**
	 * Return the readCommunity as bytes.
	 *
	 * @return the read community string in bytes.
	 */
	byte[] getReadCommunityBytes()
	{
		return this.readCommunityBytes;
	}

	/**
	 * Return the write community as a <code>String</code>.
	 *
	 * @return the write community token as a <code>String</code>.
	 */
	String getWriteCommunity()
	{
		String ret = null;
      		try {
			ret = new String(this.writeCommunityBytes, "ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			ret = new String(this.writeCommunityBytes);
		}
		return ret;
	}

	/**
	 * Return the readCommunity as a <code>String</code>.
	 *
	 * @return the readCommunity token as a <code>String</code>.
	 */
	String getReadCommunity()
	{
		String ret = null;
      		try {
			ret = new String(this.readCommunityBytes, "ASCII");
		} catch (java.io.UnsupportedEncodingException e) {
			// If for some reason we can't decode to ASCII use the platform's default
			ret = new String(this.readCommunityBytes);
		}
		return ret;
	}

	/**
	 * Copy the <code>byte[]</code> passed in.  This method copies each byte over.
	 * 
	 * @param mytes the <code>byte[]</code> to copy.
	 * @return the copied <code>byte[]</code>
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

	/**
	 * Set the readCommunity <code>byte[]</code> and the writeCommunity <code>byte[]</code>
	 * from copies of the <code>byte[]</code> passed in.
	 * 
	 * @param readCommunity the read community string.
	 * @param writeCommunity the write community string.
	 */
	private void setCommunities(byte[] readCommunity, byte[] writeCommunity)
	{
	    // Copies keep the token independent of the arrays passed in; a null array throws
	    // NullPointerException.
	    this.readCommunityBytes = copyBytes(readCommunity);
	    this.writeCommunityBytes = copyBytes(writeCommunity);	   
	}
}
