package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSessionFactory;
import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.SecureRandom;

/**
 * Utility methods for users of the USM
 *
 */
public class USMUtilities
{
   /**
    * Generate an auth key change value
    *
    * @param session the remote session
    * @param passwordString the new password to be assigned as a key
    * @return the key change value
    */
   public static byte[] generateAuthKeyChangeValue(
                                 SnmpAuthoritativeSession session,
                                 String passwordString)
      throws IllegalArgumentException
   {
      try
      {
         // Both overloads encode the password as ASCII and fall back to the platform default
         // charset when ASCII is not available.
         return generateAuthKeyChangeValue(session, passwordString.getBytes("ASCII"));
      }
      catch(UnsupportedEncodingException uee)
      {
         return generateAuthKeyChangeValue(session, passwordString.getBytes());
      }
   }
   
   /**
    * Generate an auth key change value
    *
    * @param session the remote session
    * @param password the new password to be assigned as a key
    * @return the key change value
    */
   public static byte[] generateAuthKeyChangeValue(
                                 SnmpAuthoritativeSession session,
                                 byte[] password)
      throws IllegalArgumentException
   {
      // Only remote USM sessions (model id 3) are accepted; any other session fails before any key
      // work is done.
      if (session.isRemote() == false)
         throw new IllegalArgumentException(
                    "cSnmpRemoteAuthoritativeSession is not a 'remote' authoritative session");
      if (session.getSnmpSecurityInfo().getSecurityModelID() != SnmpSecurityModel.USM_ID)
         throw new IllegalArgumentException(
                    "cSnmpRemoteAuthoritativeSession is not a 'USM' authoritative session");

      SnmpAuthoritativeSessionFactory sessionFactory =
                               SnmpLocalInterfaces.getAuthoritativeSessionFactory();

      USMSecurityToken token = (USMSecurityToken)
                               sessionFactory.getSnmpSecurityToken(session);
      USMSecurityInfo info = token.getSecurityInfo();

      byte[] newKey;
      try
      {
         // The new password is turned into a key and localized to the same engine as the current
         // auth key, so both keys are comparable.
         newKey = token.localizeKey(info.passwordToKey(password),
                                      token.getEngineInfo().getEngineId(),
                                      info.getAuthenticationScheme());
      }
      catch (Exception e)
      {
         // Any failure in key derivation returns null instead of throwing, so callers must check
         // for null.
         return(null);
      }

      // The scheme is read again from the factory's security info, not from the token, so the two
      // must agree on the hash length.
      return(computeKeyChange(token.getAuthKey(), newKey,
                             ((USMSecurityInfo)sessionFactory.getSnmpSecurityInfo(session)).getAuthenticationScheme()));
   }
   
   /**
    * Generate a privacy key change value
    *
    * @param session the remote session
    * @param passwordString the new password to be assigned as a key
    * @return the key change value
    */
   public static byte[] generatePrivKeyChangeValue(
                                 SnmpAuthoritativeSession session,
                                 String passwordString)
      throws IllegalArgumentException
   {
      try
      {
         return generatePrivKeyChangeValue(session, passwordString.getBytes("ASCII"));
      }
      catch(UnsupportedEncodingException uee)
      {
         return generatePrivKeyChangeValue(session, passwordString.getBytes());
      }
   }

   /**
    * Generate a privacy key change value
    *
    * @param session the remote session
    * @param password the new password to be assigned as a key
    * @return the key change value
    */
   public static byte[] generatePrivKeyChangeValue(
                                 SnmpAuthoritativeSession session,
                                 byte[] password)
      throws IllegalArgumentException
   {
      if (session.isRemote() == false)
         throw new IllegalArgumentException(
                    "cSnmpRemoteAuthoritativeSession is not a 'remote' authoritative session");
      if (session.getSnmpSecurityInfo().getSecurityModelID() != SnmpSecurityModel.USM_ID)
         throw new IllegalArgumentException(
                    "cSnmpRemoteAuthoritativeSession is not a 'USM' authoritative session");

      SnmpAuthoritativeSessionFactory sessionFactory =
                               SnmpLocalInterfaces.getAuthoritativeSessionFactory();

      USMSecurityToken token = (USMSecurityToken)
                               sessionFactory.getSnmpSecurityToken(session);

      USMSecurityInfo info = token.getSecurityInfo();

      byte[] newKey;

      try
      {
         // The privacy key is localized with the authentication scheme, matching how the token
         // built its own privacy key.
         newKey = token.localizeKey(info.passwordToKey(password),
                                      token.getEngineInfo().getEngineId(),
                                      info.getAuthenticationScheme());
      }
      catch (Exception e)
      {
         return(null);
      }

      // The old privacy key passed here must be at least as long as the hash, since
      // computeKeyChange reads it in full.
      return(computeKeyChange(token.getPrivacyKey(), newKey,
                             ((USMSecurityInfo)sessionFactory.getSnmpSecurityInfo(session)).getAuthenticationScheme()));
   }

   /**
    * Builds a key change value: random bytes followed by the hash of
    * (old key + random bytes) XORed with the new key.
    */
   private static byte[] computeKeyChange(byte[] oldKey,
                                          byte[] newKey,
                                          int authScheme)
   {
      try
      {
         MessageDigest m;
         int length;
         // Any scheme other than 5 is treated as SHA.
         if (authScheme == USMSecurityInfo.Auth_MD5)
         {
            m = MessageDigest.getInstance("MD5");
            // The length equals the digest size, 16 for MD5 and 20 for SHA. newKey must have at
            // least this many bytes, or the XOR loop throws and null is returned.
            length = 16;
         }
         else
         {
            m = MessageDigest.getInstance("SHA");
            length = 20;
         }

         byte[] additionalRandomBytes = new byte[length];
         fillRandomBytes(additionalRandomBytes);

         byte[] keyRandomExtended = new byte[oldKey.length +
         additionalRandomBytes.length];

         System.arraycopy(oldKey, 0, keyRandomExtended, 0, oldKey.length);
         System.arraycopy(additionalRandomBytes, 0,
          keyRandomExtended, oldKey.length, additionalRandomBytes.length);

         m.update(keyRandomExtended);
         byte[] hashNewKeyRandomExtended = m.digest();

         byte[] keyChange = new byte[length];
         for (int i=0; i<length; i++)
         {
            keyChange[i] =
               (byte)(hashNewKeyRandomExtended[i] ^ newKey[i]);
         }

         // The result is random||delta, twice the digest length: 32 bytes for MD5 and 40 for SHA.
         byte[] returnedKey = new byte[length * 2];

         System.arraycopy(additionalRandomBytes, 0, returnedKey, 0,
                                               additionalRandomBytes.length);
         System.arraycopy(keyChange, 0, returnedKey, 
                                                     additionalRandomBytes.length,
                                                     keyChange.length);

         return(returnedKey);
      }
      catch (NoSuchMethodError nsme)
      {
         return(null);
      }
      catch (Exception e)
      {
         return(null);
      }
   }

   static private SecureRandom sr = null;

   /**
    * This is synchronized so the shared SecureRandom is created once and used by one thread at a
    * time.
    */
   private static synchronized void fillRandomBytes(byte[] b)
   {
       if (sr == null)
          sr = new SecureRandom();

       sr.nextBytes(b);
   }
   
   private USMUtilities() {}
}
