package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityLevels;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;

import java.io.Serializable;
import java.security.MessageDigest;

/**
 * The USMSecurityInfo class contains information for authenticating and privately
 * encrpting an SNMP message using the USM Security Model.
 *
 */
public class USMSecurityInfo implements Serializable, SnmpSecurityInfo
{
    /**
     * DES privacy scheme code
     */
    public static final int Priv_DES = 8;
    
    /**
     * MD5 authentication scheme code
     */
    public static final int Auth_MD5 = 5;
    
    /**
     * SHA1 authentication scheme code
     */
    public static final int Auth_SHA = 4;
    
    /**
     * ID of the USM model.
     */
    private static int securityModelId = SnmpSecurityModel.USM_ID;
    
    /**
     * The private key.
     */
    private byte[] privacyKey;
    
    /**
     * The private authentication key.
     */
    private byte[] authKey;
    
    /**
     * The security level to use.
     */
    private byte securityLevel;
    
    /**
     * The privacy scheme to use.
     */
    private int privacyScheme;
    
    /**
     * The authentication scheme to use.
     */
    private int authenticationScheme;
    
    /**
     * The private password in bytes.  This is kept in bytes instead of as a 
     * String in order to avoid encoding changes.
     */
    private byte[] privPasswordBytes;
    
    /**
     * The authentication password in bytes.  This is kept in bytes instead 
     * of as a String in order to avoid encoding changes.
     */
    private byte[] authPasswordBytes;
    
    /**
     * The username in bytes.  This is kept in bytes instead of as a String 
     * in order to avoid encoding changes.
     */
    private byte[] userNameBytes;
    
    /**
     * Return the scheme code of the privacy scheme to be used.
     */
    public int getPrivacyScheme()
    {
	return privacyScheme;
    }
	
    /**
     * Return true if this class is supported by the version.  It is supported if the version
     * is 3 (SNMPv3).
     *
     * @param version the version to check for support against.
     * @return returns true if supported, false otherwise.
     */
    public boolean supportedBySnmpVersion(int version)
    {
        // Only SNMPv3 uses USM.
        return (version == SnmpConstants.SNMP_VERSION_3);
    }
    
    /**
     * Return the scheme code of the authentication scheme to be used.
     */
    public int getAuthenticationScheme()
    {
	return authenticationScheme;
    }
    
    /**
     * Return the authentication password in byte[] format
     */
    public byte[] getAuthPasswordBytes()
    {
        return authPasswordBytes;
    }

    /**
     * Return the private password in byte[] format
     */
    public byte[] getPrivPasswordBytes()
    {
        return privPasswordBytes;
    }

    /**
     * Return the username in byte[] format
     */
    public byte[] getUserNameBytes()
    {
        return userNameBytes;
    }

    /**
     * Return the authentication password
     */
    public String getAuthPassword()
    {
        String ret = null;
        try {
            ret = new String(authPasswordBytes, "ASCII");
        } catch (java.io.UnsupportedEncodingException e) {
            // If for some reason we can't decode to ASCII use the platform's default
            ret = new String(authPasswordBytes);
        }
        return ret;
    }

    /**
     * Return the private password
     */
    public String getPrivPassword()
    {
        String ret = null;
        try {
            ret = new String(privPasswordBytes, "ASCII");
        } catch (java.io.UnsupportedEncodingException e) {
            // If for some reason we can't decode to ASCII use the platform's default
            ret = new String(privPasswordBytes);
        }
        return ret;
    }

    /**
     * Return the username
     */
    public String getUserName()
    {
        String ret = null;
        try {
            ret = new String(userNameBytes, "ASCII");
        } catch (java.io.UnsupportedEncodingException e) {
            // If for some reason we can't decode to ASCII use the platform's default
            ret = new String(userNameBytes);
        }
        return ret;
    }
    
    /**
     * Returns the security level to use.
     */
    public byte getSecurityLevel()
    {
        return securityLevel;
    }
	
    /**
     * Returns the ID of the USM model.
     */
    public int getSecurityModelID()
    {
        return securityModelId;
    }

    /**
     * Construct an security info object from the username, authentication 
     * password, privacy password, authentication scheme, and privacy scheme.
     *
     * @param userName the username
     * @param authPassword the authetication password
     * @param privPassword the privacy password
     * @param authScheme the authentication scheme code
     * @param privScheme the privacy scheme code
     * @param secLevel the security level of the message.
     */
    public USMSecurityInfo(
	String userName,
	String authPassword,
	String privPassword,
	int authScheme,
	int privScheme,
	byte secLevel)
	throws IllegalArgumentException, SnmpSecurityException
    {
	if (userName == null)
	    throw new IllegalArgumentException("szUserName cannot be null");
	if (authPassword == null)
	    throw new IllegalArgumentException("szAuthenticationPassword cannot be null");
	if (privPassword == null)
	    throw new IllegalArgumentException("szPrivacyPassword cannot be null");
	try {
	    initialize(
		userName.getBytes("ASCII"), 
		authPassword.getBytes("ASCII"), 
		privPassword.getBytes("ASCII"),
		authScheme, 
		privScheme, 
		secLevel);
	} catch (java.io.UnsupportedEncodingException e) {
	    // If for some reason we can't decode to ASCII use the platform's default
	    initialize(
		userName.getBytes(), 
		authPassword.getBytes(), 
		privPassword.getBytes(),
		authScheme, 
		privScheme, 
		secLevel);
	}
    }

    /**
     * Construct an security info object from the username, authentication 
     * password, privacy password, authentication scheme, and privacy scheme.
     *
     * @param userName the username
     * @param authPassword the authetication password
     * @param privPassword the privacy password
     * @param authScheme the authentication scheme code
     * @param privScheme the privacy scheme code
     * @param secLevel the security level of the message.
     */
    public USMSecurityInfo(
                   byte[] userName,
	           byte[] authPassword,
                   byte[] privPassword,
	           int authScheme,
                   int privScheme,
                   byte secLevel)
        throws IllegalArgumentException, SnmpSecurityException
    {
	initialize(
		   userName, 
		   authPassword, 
		   privPassword,
		   authScheme, 
		   privScheme, 
		   secLevel);
    }

    /**
     * Returns the privacy key.
     */
    byte[] getPrivacyKey()
    {
	return privacyKey;
    }

    /**
     * Returns the authentication key.
     */
    byte[] getAuthKey()
    {
	return authKey;
    }

    /**
     * Do this operation as outlined by section A.2.1 of RFC 3414.  If 
     * the password is null or empty then IllegalArgumentException is 
     * thrown.
     *
     * @return the master key
     */
    byte[] passwordToKey(byte[] password)
	throws IllegalArgumentException, SnmpSecurityException
    {
	// Empty passwords are rejected; without this, the modulo by length below would divide by zero.
	if (password == null || password.length < 1)
	    throw new IllegalArgumentException("Security level requires password(s)");

	// Start the PassWord to Key algorithm.
	try
	{
	    MessageDigest digest;
	    // The digest follows the authentication scheme, so initialize must set
	    // authenticationScheme before calling this.
	    if (authenticationScheme == Auth_MD5)
	    {
		digest = MessageDigest.getInstance("MD5");
	    }
	    else if (authenticationScheme == Auth_SHA)
	    {
		digest = MessageDigest.getInstance("SHA");
	    }
	    else
		throw new Error("Authentication scheme (" + authenticationScheme + ") unknown in USMSecurityInfo.");

	    // Hash 1048576 bytes of the repeated password, 64 bytes at a time.
	    int passwordIndex = 0;
	    byte[] buf = new byte[64];
	    // 1048576 is a multiple of 64, so exactly 16384 full blocks are hashed, e.g. "abc"
	    // repeated, restarting the cycle where the last block ended.
	    while (passwordIndex < 1048576) 
	    {
		for (int i = 0; i < 64; i++) 
		{
		    // Take the next octet of the password, wrapping to the beginning of the password as necessary.
		    buf[i] = password[(passwordIndex + i) % password.length];
		}
		passwordIndex += 64;
		digest.update(buf);
	    }
	    return digest.digest();
	}
	catch (NoSuchMethodError e) 
	{
	    throw new SnmpSecurityException("MessageDigest not available");
	}
	catch (Exception e) 
	{
	    throw new SnmpSecurityException("MessageDigest not available");
	}
    }

    /**
     * Initializes a new USMSecurityInfo object.
     *
     * @param userName the username
     * @param authPassword the authetication password
     * @param privPassword the privacy password
     * @param authScheme the authentication scheme code
     * @param privScheme the privacy scheme code
     * @param secLevel the security level of the message.
     */
    private void initialize(
                   byte[] userName,
	           byte[] authPassword,
                   byte[] privPassword,
	           int authScheme,
                   int privScheme,
                   byte secLevel)
        throws IllegalArgumentException, SnmpSecurityException
    {
	// Each field is copied right after its check, so a later failure can leave earlier fields set.
	if (userName == null)
	    throw new IllegalArgumentException("bUserName cannot be null");
	this.userNameBytes = copyBytes(userName);

	if (authPassword == null)
	    throw new IllegalArgumentException("bAuthenticationPassword cannot be null");
	this.authPasswordBytes = copyBytes(authPassword);

	if (privPassword == null)
	    throw new IllegalArgumentException("bPrivacyPassword cannot be null");
	this.privPasswordBytes = copyBytes(privPassword);

	// The scheme, privacy and level codes are checked before any key is derived, since
	// passwordToKey depends on authenticationScheme.
	if (!USMSecurityModel.isAuthCode(authScheme))
	    throw new IllegalArgumentException("iAuthenticationScheme (" + authScheme + ") unknown");
	this.authenticationScheme = authScheme;

	if (!USMSecurityModel.isPrivacyOnlyCode(privScheme))
	    throw new IllegalArgumentException("iPrivacyScheme (" + privScheme + ") unknown");
	this.privacyScheme = privScheme;

	if (!USMSecurityModel.isSecurityLevelCode(secLevel))
	    throw new IllegalArgumentException("cbSecurityLevel (" + secLevel + ") unknown");
	this.securityLevel = secLevel;

	// noAuthNoPriv has no authentication, AuthPriv has authentication and privacy.
	if (this.securityLevel != SnmpSecurityLevels.noAuthNoPriv)
	{
	    // Set the authentication key.
	    authKey = passwordToKey(authPasswordBytes);

	    // Only AuthPriv derives a privacy key; AuthNoPriv leaves privacyKey null.
	    if (this.securityLevel == SnmpSecurityLevels.AuthPriv)
	    {
		// Set the privacy key.
		privacyKey = passwordToKey(privPasswordBytes);
	    }
	}
    }
    
    /**
     * Precondition: the array is not null; the callers check this first.
     */
    private byte[] copyBytes(byte[] mine)
    {
	int i;
	int length = mine.length;
	byte[] copy = new byte[length];
	
	for (i = 0; i < length; i++)
            copy[i] = mine[i];
	
	return copy;
    }
}
