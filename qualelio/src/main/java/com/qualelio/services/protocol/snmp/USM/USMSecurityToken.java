package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityLevels;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;
import com.qualelio.services.protocol.snmp.SnmpSystemClock;
import com.qualelio.util.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A USMSecurityToken represents a set of USM security parameters cached
 * for a particular engine.
 * It is a concrete implementation of
 * <code>SnmpSecurityToken</code> that is specific for the
 * User-Based Security Model.
 */
class USMSecurityToken
   implements Serializable,
              SnmpSecurityToken
{
    private String privacyAlgorithm;
    private String cipherTransformation;
    private SecretKeySpec privacyKeySpec;
    private Cipher cipher;

    private byte[] privacyKey;
    private byte[] authKey;
    private int keyLength;

    private long saltCounter;
    private int mtu;

    private USMSecurityInfo securityInfo;
    private EngineInfo engineInfo;

    private static final int DEFAULT_MTU = 484;
    private final static int AUTH_CODE_LENGTH = 12;

// AUTHORIZATION STRING
    private static final String SHA_ALGORITHM = "SHA";
    private static final String MD5_ALGORITHM = "MD5";

// PRIVACY DEFINITIONS
    private static final int DES_KEY_LENGTH = 8;
    private static final String DES_ALGORITHM = "DES";
    private static final String DES_CIPHER_TRANSFORMATION =
                                  "DES/CBC/NoPadding";
// Key/Value pairs in the hash key string are separated with a colon.
    private static final char SEPARATOR = ':';


    /**
     * Return a text string used to uniquely identify a token.
     *
     * @return The text string.
     */
    public String getHashKey()
    {
        // Build and return the string.
        try
        {
            // The key joins engine identity, boots and time, user, level, schemes and both keys
            // with ':' so tokens differ whenever any of these differ. The key arrays are appended
            // as objects, so their identity, not their bytes, goes into the string.
            return (new StringBuffer().append(StringUtils.formatByteBuf(engineInfo.getEngineId()))
                    .append(SEPARATOR).append(engineInfo.getEngineStartBoots())
                    .append(SEPARATOR).append(engineInfo.getEngineStartTime())
                    .append(SEPARATOR).append(securityInfo.getSecurityModelID())
                    .append(SEPARATOR).append((new String(securityInfo.getUserNameBytes(),"ASCII")))
                    .append(SEPARATOR).append(securityInfo.getSecurityLevel())
                    .append(SEPARATOR).append(securityInfo.getAuthenticationScheme())
                    .append(SEPARATOR).append(securityInfo.getPrivacyScheme())
                    .append(SEPARATOR).append(authKey)
                    .append(SEPARATOR).append(privacyKey)
                    ).toString();
        }
        catch (UnsupportedEncodingException uee)
        {
            // Same layout as above, but the user name is decoded with the platform default charset
            // when ASCII is not available.
            return (new StringBuffer().append(StringUtils.formatByteBuf(engineInfo.getEngineId())).append(SEPARATOR)
                    .append(engineInfo.getEngineStartBoots())
                    .append(SEPARATOR).append(engineInfo.getEngineStartTime())
                    .append(SEPARATOR).append(securityInfo.getSecurityModelID())
                    .append(SEPARATOR).append((new String(securityInfo.getUserNameBytes())))
                    .append(SEPARATOR).append(securityInfo.getSecurityLevel())
                    .append(SEPARATOR).append(securityInfo.getAuthenticationScheme())
                    .append(SEPARATOR).append(securityInfo.getPrivacyScheme())
                    .append(SEPARATOR).append(authKey)
                    .append(SEPARATOR).append(privacyKey)
                    ).toString();
        }
    }

    /**
     * Returns the Maximum Transmission Unit (MTU) in octets.
     *
     * @return Returns the Maximum Transmit Unit (MTU).
     */
    public int getMTU()
    {
        return mtu;
    }

    /**
     * Sets the Maximum Transmission Unit (MTU) in octets.
     * Values not above the default MTU are ignored.
     *
     * @param mtu The MTU to set
     */
    void setMTU(int mtu)
    {
        // Only values above 484 are kept, so the MTU can grow but never drop below the default;
        // 484 or less leaves the current value unchanged.
        if(mtu > this.DEFAULT_MTU)
            this.mtu = mtu;
    }


    /**
     * Return engine information
     * that is associated with this security token.
     *
     * @return EngineInfo
     * @see EngineInfo
     */
    EngineInfo getEngineInfo()
    {
        return this.engineInfo;
    }

    /**
     * Returns the USM security information associated with this token.
     *
     * @return USMSecurityInfo representing the authorization
     *  credentials associated with this token.
     */
    USMSecurityInfo getSecurityInfo()
    {
        return this.securityInfo;
    }

    /**
     * Builds the 8-byte privacy parameters (salt): the engine boots
     * followed by the low 32 bits of the local salt counter, which is
     * incremented on each call.
     *
     * @return The privacy parameters.
     */
    byte[] getPrivacyParameters()
    {
        byte [] saltWord = new byte[8];

        // Only the low 32 bits of the engine boots value are used, stored least significant byte
        // first in bytes 0 to 3.
        Integer bootsValue = new Integer(
            (int)this.getEngineInfo().getEngineBootsTime().first);
        long val = bootsValue .intValue();
        for(int i=0; i<4; i++)
        {
            saltWord[i] = (byte)(val & 0x0ff);
            val >>=8;
        }
        // Post-increment: each call uses the current counter value and then advances it, so
        // back-to-back calls give different salts until the low 32 bits wrap.
        long local_salt = saltCounter++;
        val = local_salt;

        for(int i=0; i<4; i++)
        {
            // Bytes 4 to 7 take the low 32 bits of the counter, least significant byte first;
            // higher bits are dropped.
            saltWord[i+4] = (byte)(val & 0x0ffl);
            val >>=8;
        }
        return(saltWord);
    }

    /**
     * Check timeliness of a message.
     * @param   snmpEngineBoots         Specified value for engineBoots.
     * @param   snmpEngineTime          Specified value for engineTime.
     */
    boolean isTimely(int snmpEngineBoots, int snmpEngineTime)
    {
        return engineInfo.checkTimeliness(snmpEngineBoots, snmpEngineTime);
    }


    /**
     * This method verifies an authorization code by calculating the
     * code using the "authKey" that was negotiated.
     *
     * @param inBuf         The buffer that is used by verifyAuthCode to
     *                      compute a message hash that is compared to the
     *                      passed in authorization code.
     * @param inCount       The number of bytes in inBuf to use for computing
     *                      the authorization code.
     * @param msgAuthCode   The authorization code to use for verification.
     * @return              Returns <b>true</b> if the supplied code and the
     *                      computed code match or
     *                      <b>false</b> if there is difference.
     *
     * @exception SnmpSecurityException If the verifying operation fails for
     *                                  any number of reasons.
     */
    boolean verifyAuthCode(byte[] inBuf, int inCount,
                           byte[] msgAuthCode)
        throws SnmpSecurityException
    {
        // An empty or null buffer is rejected before hashing, with the same error id as a bad
        // code.
        if (inBuf == null || inCount == 0)
            throw new SnmpSecurityException(
                  SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));

        // Only a 12-byte code can match, because computeAuthCode always returns exactly 12 bytes.
        if (msgAuthCode == null || msgAuthCode.length != AUTH_CODE_LENGTH)
            throw new SnmpSecurityException(
                  SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));

        byte [] authCode = computeAuthCode(inBuf, inCount);
        // MessageDigest.isEqual compares whole arrays and returns false on any difference in
        // length or content.
        return MessageDigest.isEqual(authCode, msgAuthCode);
    }

    /**
     * Compute an AuthCode using the authKey negotiated with the manager.
     *
     * @param inBuf         The buffer that is used by computeAuthCode to
     *                      compute a message hash that is returned as the
     *                      authorization code.
     * @param inCount       The number of bytes in inBuf to use for computing
     *                      the authorization code.
     * @return returns the AuthCode as computed.
     * @exception SnmpSecurityException If the computation fails for any
     *                                  number of reasons.
     */
    byte[] computeAuthCode(byte[] inBuf, int inCount)
        throws SnmpSecurityException
    {
        // Any failure inside, including an unknown scheme, falls through to the single exception
        // below, so callers see one error id for every case.
        if( (inBuf != null) && (inCount > 0))
        {
            try
            {
                // Only the MD5 and SHA schemes are accepted; any other value is rejected.
                HMac digest = null;
                // Compute the digest on inBuf.
                if (securityInfo.getAuthenticationScheme() == USMSecurityInfo.Auth_MD5)
                    digest = new HMac(MD5_ALGORITHM);
                else if (securityInfo.getAuthenticationScheme() == USMSecurityInfo.Auth_SHA)
                    digest = new HMac(SHA_ALGORITHM);
                else
                    throw new
                      SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));
                digest.setKey(authKey);
                digest.update(inBuf, 0, inCount);
                byte[] hashBuf = digest.finish();
                // Copy the first 12 bytes into authentication field
                byte[] authCode = new byte[AUTH_CODE_LENGTH];
                // The HMAC output is truncated to its first 12 bytes; MD5 gives 16 and SHA gives
                // 20, so both are long enough.
                System.arraycopy(hashBuf, 0, authCode, 0, AUTH_CODE_LENGTH);
                return authCode;
            }
            catch(Exception e)
            {
            }
        }

        throw new SnmpSecurityException(
                     SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));
    }

//
// ************** Utility methods to run the DES primitive ************
//
    /**
     * encrypt
     */
    byte [] encrypt(byte[] badPaddedInBuf, byte[] privParams)
        throws SnmpSecurityException
    {
        // The input must already be padded to a multiple of 8 bytes because the cipher uses
        // NoPadding.
        return this.crypt(Cipher.ENCRYPT_MODE, badPaddedInBuf, privParams);
    }


    /**
     * decrypt
     */
    byte[] decrypt (byte badPaddedInBuf[], byte[] privParams)
        throws SnmpSecurityException
    {
        return this.crypt(Cipher.DECRYPT_MODE, badPaddedInBuf, privParams);
    }


//
//***************** Utility method used to localize a key *************
//

    byte[] localizeKey(byte passKey[], byte engineID[], int authId)
            throws IllegalArgumentException, SnmpSecurityException
    {
        if ((passKey == null) || (passKey.length < 1))
            throw new
               IllegalArgumentException(
               "Security level requires password(s)");

        if ((engineID == null) || (engineID.length < 1))
            throw new
               IllegalArgumentException(
               "Security level requires engine ID");

        try
        {
            MessageDigest algorithm = null ;
            if (authId == USMSecurityInfo.Auth_MD5)
                algorithm = MessageDigest.getInstance( MD5_ALGORITHM );
            else if (authId == USMSecurityInfo.Auth_SHA)
                algorithm = MessageDigest.getInstance( SHA_ALGORITHM);
            else
                throw new Error("Authentication scheme ("+authId+")" +
                                " unknown in USMSecurityToken.");
            byte[] buffer = new byte[passKey.length + engineID.length +
                                     passKey.length];
            System.arraycopy(passKey, 0, buffer, 0, passKey.length);
            System.arraycopy(engineID, 0, buffer, passKey.length,
                             engineID.length);
            System.arraycopy(passKey, 0, buffer, passKey.length +
                             engineID.length, passKey.length);
            algorithm.update(buffer);
            return algorithm.digest();
        }
        catch (NoSuchMethodError nsme)
        {
            throw new SnmpSecurityException("MessageDigest not available");
        }
        catch (Exception e)
        {
            throw new SnmpSecurityException("MessageDigest not available");
        }
    }

    byte[] getPrivacyKey ( ) { return( privacyKey ); }
    byte[] getAuthKey ( ) { return( authKey ); }

    /**
     * The USMSecurityToken class provides a mechanism for the
     * negotiated settings to be cached within the context
     * of the current USM.
     *
     * @param securityInfo      The USM security information (user, security
     *                              level, schemes and keys).
     * @param engineInfo        The engineInfo data of the engine for which
     *                              the keys are localized.
     * @exception SnmpSecurityException Thrown if the keys or the cipher
     *                                  cannot be set up.
     */
    USMSecurityToken(USMSecurityInfo securityInfo,
                     EngineInfo engineInfo)
            throws IllegalArgumentException, SnmpSecurityException
    {
        if (securityInfo == null)
            throw new
               IllegalArgumentException("Missing USMSecurityInfo");

        if (engineInfo == null)
            throw new
               IllegalArgumentException("Missing EngineInfo");

        this.mtu = DEFAULT_MTU;
        // noAuthNoPriv skips all key setup, so authKey and privacyKey stay null.
        if ( securityInfo.getSecurityLevel() != SnmpSecurityLevels.noAuthNoPriv)
        {
            authKey  = localizeKey(securityInfo.getAuthKey(),
                                   engineInfo.getEngineId(), securityInfo.getAuthenticationScheme());

            // Only AuthPriv sets up privacy; AuthNoPriv localizes the auth key alone.
            if ( securityInfo.getSecurityLevel() == SnmpSecurityLevels.AuthPriv)
            {
                int privacyId = securityInfo.getPrivacyScheme();
                if (privacyId == USMSecurityInfo.Priv_DES)
                {
                    cipherTransformation = DES_CIPHER_TRANSFORMATION;
                    privacyAlgorithm = DES_ALGORITHM;
                    keyLength = DES_KEY_LENGTH;
                }
                else
                    throw new Error("Privacy scheme ("+privacyId+")" +
                                    " unknown in USMSecurityToken.");
                // The privacy key is localized with the authentication scheme's hash, not the
                // privacy scheme's.
                privacyKey = localizeKey(securityInfo.getPrivacyKey(),
                                         engineInfo.getEngineId(), securityInfo.getAuthenticationScheme());

                try
                {
                    cipher = Cipher.getInstance(cipherTransformation);
                    // DES uses the first 8 bytes of the localized privacy key. crypt reads bytes 8
                    // to 15 for the IV, so the key must be at least 16 bytes, which both MD5 and
                    // SHA give.
                    privacyKeySpec = new SecretKeySpec(privacyKey, 0, keyLength,
                                                       privacyAlgorithm);
                }
                catch (Exception e)
                {
                    throw new SnmpSecurityException(e.getMessage());
                }
            }
        }

        // These fields are set only after key setup succeeds, so a thrown exception leaves no
        // half-built token.
        this.securityInfo = securityInfo;
        this.engineInfo = engineInfo;

        // Setup a initialization value for a local salt
        // requirement for DES encryption we will use
        if ( securityInfo.getSecurityLevel() == SnmpSecurityLevels.AuthPriv)
        {
            // Seeding from system uptime makes the salt sequence start at a different point on
            // each run.
            long tmpBoots = SnmpSystemClock.getSysUpTime();

            saltCounter = tmpBoots;
        }
    }


//***********************************************
//**************** PRIVATE METHODS **************
//***********************************************

    private byte[]  crypt(int cryptMode, byte[] badPaddedInBuf, byte[] privParams)
            throws SnmpSecurityException
    {
        try
        {
            // The IV is the salt XORed with the last 8 bytes of the privacy key.
            byte[] decryptIV = new byte[DES_KEY_LENGTH];

            for(int i = 0; i < this.DES_KEY_LENGTH; i++)
            {
                // The IV is each salt byte XORed with privacy key bytes 8 to 15. privParams must
                // have at least 8 bytes, or the loop throws, and that is reported as error 130.
                decryptIV[i] = (byte)
                      (privParams[i] ^ privacyKey[DES_KEY_LENGTH + i]);
            }

            IvParameterSpec desIv = new IvParameterSpec(decryptIV);
            // The shared cipher is re-initialized on every call, so concurrent use of one token
            // would interfere.
            this.cipher.init(cryptMode, privacyKeySpec, desIv);
            byte[] decryptedData = this.cipher.doFinal(badPaddedInBuf);
            return decryptedData;
        }
        catch(Exception iv)
        {
            throw new SnmpSecurityException (
                         SnmpConstants.
                         errorIDToString(SnmpConstants.SNMP_ERR_DECRYPTION_ERROR)+": " +
                         iv.getMessage()
                   );
        }
    }

}
