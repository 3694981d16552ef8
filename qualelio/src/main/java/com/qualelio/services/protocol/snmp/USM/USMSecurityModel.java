/*
 * Implements the SNMPv3 user-based security model for both sides of an exchange. It checks,
 * authenticates and decrypts incoming v3 messages, and fills in the security parameters, padding,
 * encryption and digest of outgoing ones. Tokens come from the session factory: for a local
 * session a token pairs the user data with this instance's own engine info, while for a remote one
 * discoverEngine runs one or two probe exchanges over UDP to learn the agent's engine ID, boots,
 * time and message size. Discovery and normal traffic share encodeOutgoingMessage and
 * decodeIncomingMessage, which write fixed-width ASN.1 headers as placeholders and backfill their
 * lengths once the contents are known. An incoming discovery probe is answered with a report from
 * sendErrorReport, and decoding then returns null.
 */
package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.Asn1InputStream;
import com.qualelio.services.protocol.snmp.SnmpAsn1Encoder;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSessionFactory;
import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityLevels;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;
import com.qualelio.services.protocol.snmp.SnmpServiceConfiguration;
import com.qualelio.services.protocol.snmp.SnmpUnsupportedTypeException;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Date;

public class USMSecurityModel implements SnmpSecurityModel {
      /**
       * This agent's own engine ID and local clock, built once in the constructor; local tokens
       * and every outgoing report use it.
       */
      private EngineInfo engineInfo;
      /**
       * The counters are static, so every instance shares and adds to the same values;
       * decodeIncomingMessage bumps them unless told not to.
       */
      private static int decryptionErrorCount = 0;
      private static int authenticationErrorCount = 0;
      private static String unknownEngineIdsOid = "1.3.6.1.6.3.15.1.1.4.0"; //usmStatsUnknownEngineIds.0
      /**
       * Sent as the counter value in unknown-engine-ID reports; it is incremented before the
       * report is built, so the first report carries 1.
       */
      private static int unknownEngineIdCount =  0;
      private static String notInTimeWindowsOid = "1.3.6.1.6.3.15.1.1.2.0"; //usmStatsNotInTimeWindows.0
      /**
       * Sent as the counter value in not-in-time-window reports built by sendErrorReport.
       */
      private static int notInTimeWindowCount = 0;
      private static int securityModelId = USM_ID;

      /**
       * Only SNMPv3 messages carry USM parameters, so every other version is refused.
       */
      public boolean supportedBySnmpVersion(int v) { return (v == SnmpConstants.SNMP_VERSION_3) ? true : false; }

      /**
       * Local sessions get a token built from the stored user data and this instance's engine info
       * with no network traffic; remote sessions need discovery first. In both branches, argument
       * errors are rethrown with the "USM Discovery: " prefix.
       */
      public SnmpSecurityToken createSecurityToken(SnmpAuthoritativeSession authoritativeSession) throws SnmpSecurityException {
            if (! (authoritativeSession.isRemote())) {
                  try {
                        USMSecurityInfo usmSecurityInfo = (USMSecurityInfo) SnmpLocalInterfaces.getAuthoritativeSessionFactory().getSnmpSecurityInfo(authoritativeSession);
                        return new USMSecurityToken(usmSecurityInfo, engineInfo);
                  } catch (IllegalArgumentException e) {
                        throw new SnmpSecurityException("USM Discovery: " + e.getMessage());
                  } catch (Exception e) {
                        throw new SnmpSecurityException(e.getMessage());
                  }
            } else {

                  SnmpAuthoritativeSessionFactory authoritativeSessionFactory = SnmpLocalInterfaces.getAuthoritativeSessionFactory();
                  return discoverEngine(authoritativeSessionFactory.getAgentAddress(authoritativeSession),
                                                  authoritativeSessionFactory.getAgentHostPort(authoritativeSession),
                                                  authoritativeSessionFactory.getSnmpVersion(authoritativeSession),
                                                  (USMSecurityInfo) authoritativeSessionFactory.getSnmpSecurityInfo(authoritativeSession));
            }
      }

      /**
       * Remote sessions pass isRemote() as dontIncreaseCounters, so only traffic where this side
       * is authoritative adds to the statistics counters; authentication failures always throw
       * here.
       */
      public byte[] processIncomingMessage (SnmpAuthoritativeSession authoritativeSession, DatagramPacket incomingPacket) throws SnmpSecurityException {
             SnmpSecurityToken securityToken = SnmpLocalInterfaces.getAuthoritativeSessionFactory().getSnmpSecurityToken(authoritativeSession);
             return decodeIncomingMessage(securityToken,false, authoritativeSession.isRemote(), incomingPacket);
       }

       /**
        * Walks the v3 message in place inside the packet's own data array and returns that same
        * array, with the digest field zeroed and any encrypted scoped PDU replaced by plaintext;
        * it returns null after answering a discovery probe. Discovery passes true for both flags,
        * so a bad digest neither throws nor counts.
        */
       private byte[] decodeIncomingMessage (SnmpSecurityToken snmpSecurityToken, boolean dontFailOnAuthenticate, boolean dontIncreaseCounters, DatagramPacket incomingPacket) throws SnmpSecurityException {
               byte[] incomingMsgBytes = incomingPacket.getData();
               Asn1InputStream msgStream = new Asn1InputStream(incomingMsgBytes);
               int lengthMsg;
               Integer msgID;
               byte[] msgFlags;
               BigInteger msgSecurityModel;
               BigInteger engineBoots;
               BigInteger engineTimeWindow;
               byte[] msgAuthoritativeEngineID;
               byte[] incomingUserName;
               try {
                  // readSequence gives the content length, and adding the position just after the
                  // header yields the total message length that the digest covers, header
                  // included.
                  lengthMsg = msgStream.readSequence() + msgStream.getPosition();
                  if (msgStream.readInteger().intValue() != SnmpConstants.SNMP_VERSION_3) {
                       throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_PROVIDING_AUTHPRIV));
                  }
                  msgStream.readSequence(); //header data
                  msgID = new Integer(msgStream.readInteger().intValue());
                  msgStream.readInteger(); //maxSize
                  msgFlags = msgStream.readOctetString();
                  // msgFlags must be exactly one byte; bit 0 is auth, bit 1 priv and bit 2
                  // reportable, which the value tests below rely on.
                  if (msgFlags.length != 1) { //octet string of length 1 contains flags data
                       throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_UNKNOWN_SECURITY_LEVEL));
                  }
                  msgSecurityModel = msgStream.readInteger();
                  if (msgSecurityModel.intValue() != SnmpSecurityModel.USM_ID) {
                       throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_PROVIDING_AUTHPRIV));
                  }
                  // The security parameters are an octet string wrapping a sequence, so its type
                  // and length are skipped before the inner sequence is read.
                  msgStream.readType(); //msgSecurityParameters type
                  msgStream.readLength();  //Length
                  msgStream.readSequence(); //here's where you start to get into the USM parameters
                  msgAuthoritativeEngineID = msgStream.readOctetString();
                  engineBoots = msgStream.readInteger();
                  engineTimeWindow = msgStream.readInteger();
                  incomingUserName = msgStream.readOctetString();
                  // Flags 0 or 4 (no auth, no priv, reportable or not) together with an empty user
                  // name and an empty engine ID mark an engine ID probe, which gets an
                  // unknown-engine-ID report instead of normal processing.
                  if (((msgFlags[0] == (byte) 4) || (msgFlags[0] == (byte) 0)) && (incomingUserName.length == 0) && (msgAuthoritativeEngineID.length == 0)) {
                        //engine ID discovery: send report and return null
                        if (dontIncreaseCounters == false) {
                              unknownEngineIdCount++;
                        }
                        sendErrorReport(incomingPacket,msgID, incomingUserName,true);
                        return null;
                  } else if (((msgFlags[0] == (byte) 5) || (msgFlags[0] == (byte) 1)) &&
                               (((USMSecurityToken) snmpSecurityToken).getEngineInfo().matchesEngineId(msgAuthoritativeEngineID)) &&
                               (compareBytes(incomingUserName, ((USMSecurityToken) snmpSecurityToken).getSecurityInfo().getUserNameBytes()) == 0) &&
                               (engineBoots.intValue() == 0) && (engineTimeWindow.intValue() == 0)) {
                        //time discovery: send report and return null
                        sendErrorReport(incomingPacket,msgID,incomingUserName,false);
                        return null;
                  }
                  // The offset just before the digest octet string is kept so that the zero
                  // placeholder can be written over the same spot before verification.
                  int msgDigestPosition = msgStream.getPosition();
                  byte[] incomingMsgDigest = msgStream.readOctetString();
                  byte[] incomingPrivacyParameters = msgStream.readOctetString();
                  byte incomingSecurityLevel = msgFlags[0];
                  boolean authenticationRequested;
                  boolean decryptionRequested;
                  // For example, flags 7 (reportable, priv, auth) and 3 give auth plus decryption,
                  // while 5 gives auth only; 2 and 6 (priv without auth) reach the else branch and
                  // throw.
                  if ((incomingSecurityLevel == 8) || (incomingSecurityLevel == 4) || (incomingSecurityLevel == 0)) {
                       authenticationRequested = false;
                       decryptionRequested = false;
                  } else if ((incomingSecurityLevel == 9) || (incomingSecurityLevel == 5) || (incomingSecurityLevel == 1)) {
                       authenticationRequested = true;
                       decryptionRequested = false;
                  } else if ((incomingSecurityLevel == 7) || (incomingSecurityLevel == 3)) {
                       authenticationRequested = true;
                       decryptionRequested = true;
                  } else {
                      throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_AUTHCLEARED_PRIVSET));
                  }

                  // Timeliness is checked only for authenticated messages, and before the digest,
                  // so a stale message fails without the cost of the hash.
                  if (authenticationRequested && (((USMSecurityToken) snmpSecurityToken).isTimely(engineBoots.intValue(), engineTimeWindow.intValue()) == false)) {
                       if (dontIncreaseCounters == false) {
                             notInTimeWindowCount++;
                       }
                       throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_NOT_IN_TIME_WINDOW));
                  }

                  if (authenticationRequested == true) {
                      //verify message digest authentication
                      if (incomingMsgDigest.length != 12) {
                            throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));
                      }
                      byte[] validationDigest = new byte[12];
                      for (int i=0;i<12;i++) {
                          validationDigest[i] = (byte) 0;

                      }
                      //replace message digest with zeros,
                      SnmpAsn1Encoder.encodeOctetString(incomingMsgBytes,msgDigestPosition,validationDigest);
                      if (((USMSecurityToken) snmpSecurityToken).verifyAuthCode(incomingMsgBytes,lengthMsg,incomingMsgDigest)  == false) {
                            if (dontIncreaseCounters == false) {
                                 authenticationErrorCount++;
                            }
                            if (dontFailOnAuthenticate == false) {
                                throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_WRONG_DIGEST));
                            }
                      }
                  }
                  // With privacy, the scoped PDU arrives as an octet string of ciphertext that
                  // directly follows the privacy parameters.
                  if (decryptionRequested == true) {
                       int dataState = msgStream.readType();
                       if (dataState == SnmpConstants.ASN_OCTSTR) { //privacy sends the data as an octet string
                            int dataLength = msgStream.readLength();
                            int dataPosition = msgStream.getPosition();
                            // The ciphertext length comes from the message's own length field, so
                            // the copy below relies on that field staying within the packet
                            // buffer.
                            byte[] encryptedBytes = new byte[dataLength];
                            // copy out the encrypted scoped PDU
                            System.arraycopy(incomingMsgBytes,dataPosition,encryptedBytes,0,encryptedBytes.length);
                            byte[] decryptedData;
                            try {
                                decryptedData = ((USMSecurityToken) snmpSecurityToken).decrypt(encryptedBytes, incomingPrivacyParameters);
                            } catch (SnmpSecurityException e) {
                                if (dontIncreaseCounters == false) {
                                      decryptionErrorCount++;
                                }
                                throw new SnmpSecurityException(e.getMessage());
                            }
                            // The plaintext overwrites the ciphertext in the same buffer, so
                            // callers parse the returned array at the same offsets; exactly
                            // encryptedBytes.length bytes are taken from decryptedData.
                            System.arraycopy(decryptedData, 0, incomingMsgBytes, dataPosition, encryptedBytes.length); //I'm doing this in place
                       } else {
                            if (dontIncreaseCounters == false) {
                                  authenticationErrorCount++;
                            }
                            throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_DECRYPTION_ERROR));
                       }
                  }

              } catch (SnmpSecurityException e) {
                   // Security errors pass through unchanged, while any other failure, such as a
                   // parse running off the buffer, becomes the generic message-processing error.
                   throw e;
              } catch (Exception e) {
                   throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING));
              }
              return incomingMsgBytes;
      }

      /**
       * Compares byte by byte as signed values, then by length, so it returns 0 only when both
       * contents and lengths match. For example, {1,2} against {1,2,3} gives 2 - 3 = -1. The
       * caller only tests for 0.
       */
      private int compareBytes(byte[] name1,byte[] name2) {
            int name1Length = name1.length;
            int name2Length = name2.length;
            int entropyLength = (name1Length >name2Length) ? name2Length : name1Length;

            int i = 0;
            while (entropyLength-- != 0) {
                if (name1[i] != name2[i]) {
                    return name1[i] - name2[i];
                }
                i++;
            }
            return name1Length - name2Length;
      }

      /**
       * msgBytes holds the version and the header fields, and scopedPDU the plaintext scoped PDU;
       * the result pairs an snmpMTU-sized buffer with the Integer count of bytes actually used.
       */
      public Pair processOutgoingMessage(SnmpAuthoritativeSession authoritativeSession, int snmpMTU, byte[] msgBytes, byte[] scopedPDU) throws SnmpSecurityException {
            SnmpAuthoritativeSessionFactory authoritativeSessionFactory = SnmpLocalInterfaces.getAuthoritativeSessionFactory();
            SnmpSecurityToken token = authoritativeSessionFactory.getSnmpSecurityToken(authoritativeSession);
            return encodeOutgoingMessage(token, snmpMTU, msgBytes, scopedPDU);
      }

      /**
       * Copies the version and header from initialBytes, writes the USM parameters after them,
       * then appends the scoped PDU, encrypted and padded when privacy is set. Lengths are patched
       * in afterwards, and the digest is computed last. The msgFlags byte is taken as given in
       * initialBytes; only the token's security level decides whether a digest or encryption is
       * added.
       */
      private Pair encodeOutgoingMessage(SnmpSecurityToken snmpSecurityToken, int snmpMTU, byte[] initialBytes, byte[] secondaryBytes) throws SnmpSecurityException {
        try {
            byte[] msgBytes = new byte[snmpMTU];
            // Privacy is applied only at AuthPriv, and authentication at every level except
            // noAuthNoPriv.
            boolean privacyRequested = (((USMSecurityToken) snmpSecurityToken).getSecurityInfo().getSecurityLevel() == SnmpSecurityLevels.AuthPriv) ? true : false;
            boolean authenticationRequested = (((USMSecurityToken) snmpSecurityToken).getSecurityInfo().getSecurityLevel() == SnmpSecurityLevels.noAuthNoPriv) ? false : true;
            byte[] dummyMsgDigest = new byte[12];
            for (int i=0;i<12;i++) {
                dummyMsgDigest[i] = (byte) 0; //authentication stuff
            }
            // initialBytes must fit in snmpMTU bytes, or this copy fails.
            System.arraycopy(initialBytes,0,msgBytes,0,initialBytes.length);
            Asn1InputStream msgStream = new Asn1InputStream(msgBytes);
            msgStream.readSequence();
            msgStream.readInteger();
            // Marks the start of the header sequence; its four fields (msgID, maxSize, flags,
            // security model) are skipped so that the end of the header is known.
            int headerDataPosition = msgStream.getPosition();
            msgStream.readSequence();//header
            msgStream.readInteger();
            msgStream.readInteger();
            msgStream.readOctetString();
            msgStream.readInteger();
            int headerDataLength =  msgStream.getPosition();
            // Backfills the header sequence length, counting its header as 4 bytes: with the
            // header at 7 and its fields ending at 30, the length is 30 - 7 - 4 = 19.
            SnmpAsn1Encoder.encodeMaxSequence(msgBytes, headerDataPosition, (headerDataLength-headerDataPosition-4));
            int securityParametersPosition = SnmpAsn1Encoder.encodeType(msgBytes, headerDataLength, SnmpConstants.ASN_OCTSTR); //security string type
            // The security parameter octet string and its inner sequence get zero lengths here, to
            // be rewritten at the end of this block once their contents are in place.
            int securityPositionLength = 0; //put dummy lengths for now to keep the encoder happy

            headerDataLength = SnmpAsn1Encoder.encodeMaxLength(msgBytes, securityParametersPosition, securityPositionLength);
            // Despite its name, this is the offset of the inner USM sequence, which starts right
            // after the octet string's 3-byte length field.
            int securityParametersLengthPosition = headerDataLength;
            headerDataPosition = SnmpAsn1Encoder.encodeMaxSequence(msgBytes, headerDataLength, securityPositionLength);
            headerDataLength = SnmpAsn1Encoder.encodeOctetString(msgBytes, headerDataPosition, ((USMSecurityToken) snmpSecurityToken).getEngineInfo().getEngineId()); //engine id

            Pair engineBootsAndTime = ((USMSecurityToken) snmpSecurityToken).getEngineInfo().getEngineBootsTime();
            Integer engineBoots = (Integer) engineBootsAndTime.first;
            Integer engineTime = (Integer) engineBootsAndTime.second;
            headerDataLength = SnmpAsn1Encoder.encodeInteger(msgBytes,headerDataLength,BigInteger.valueOf(engineBoots.intValue()));
            headerDataLength = SnmpAsn1Encoder.encodeInteger(msgBytes,headerDataLength,BigInteger.valueOf(engineTime.intValue()));
            headerDataLength = SnmpAsn1Encoder.encodeOctetString(msgBytes,headerDataLength,((USMSecurityToken) snmpSecurityToken).getSecurityInfo().getUserNameBytes()); //user name
            // The digest's offset is remembered so that the real code can be written over the
            // placeholder once the whole message is encoded.
            int authParametersPosition = headerDataLength;
            byte[] authParametersBytes;
            // Authenticated messages reserve 12 zero bytes, matching the zeroing done on receipt;
            // otherwise an empty octet string takes the slot.
            if (authenticationRequested) {
                  authParametersBytes = dummyMsgDigest;
                  headerDataLength = SnmpAsn1Encoder.encodeOctetString(msgBytes, headerDataLength, authParametersBytes);
            } else {
                  headerDataLength = SnmpAsn1Encoder.encodeLength(msgBytes,SnmpAsn1Encoder.encodeType(msgBytes,headerDataLength,SnmpConstants.ASN_OCTSTR),0); //empty string
            }
            byte[] privacyParameters = null;
            if (privacyRequested) {
                 privacyParameters = ((USMSecurityToken) snmpSecurityToken).getPrivacyParameters();
                 headerDataLength = SnmpAsn1Encoder.encodeOctetString(msgBytes, headerDataLength, privacyParameters);
            } else {
                 headerDataLength = SnmpAsn1Encoder.encodeLength(msgBytes,SnmpAsn1Encoder.encodeType(msgBytes,headerDataLength,SnmpConstants.ASN_OCTSTR),0); //empty string
            }
            // Stays 0 without privacy; the length written there further down is then replaced by
            // the message header written right after it.
            int encryptedPduPosition = 0;
            if (privacyRequested) {
                  // With privacy, an octet string header for the ciphertext is added now, so its 4
                  // bytes (type plus 3-byte length) lie inside headerDataLength. The extra 4
                  // subtracted in the next two lines keeps them out of the security parameter
                  // lengths.
                  encryptedPduPosition = SnmpAsn1Encoder.encodeType(msgBytes, headerDataLength, SnmpConstants.ASN_OCTSTR);
                  headerDataLength = SnmpAsn1Encoder.encodeMaxLength(msgBytes,encryptedPduPosition,0);
                  SnmpAsn1Encoder.encodeMaxLength(msgBytes, securityParametersPosition, (headerDataLength-securityParametersPosition-3-4));
                  SnmpAsn1Encoder.encodeMaxSequence(msgBytes, securityParametersLengthPosition, (headerDataLength-securityParametersLengthPosition-4-4));
            } else {
                  // Without privacy, the security parameters end exactly at headerDataLength, so
                  // only the header widths are subtracted: 3 for the octet string length field and
                  // 4 for the sequence header.
                  SnmpAsn1Encoder.encodeMaxLength(msgBytes, securityParametersPosition, (headerDataLength-securityParametersPosition-3));
                  SnmpAsn1Encoder.encodeMaxSequence(msgBytes, securityParametersLengthPosition, (headerDataLength-securityParametersLengthPosition-4));
            }
            //right here retrieve the scopedPDU and manipulate it if need be
            Asn1InputStream pduStream = new Asn1InputStream(secondaryBytes);
            // contentsLength is the scoped PDU's content length; after the sequence header, the
            // first element is the context engine ID, whose length is read as pduLength.
            int contentsLength = pduStream.readSequence();
            int pduPosition = pduStream.getPosition();
            pduStream.readType();
            int pduLength = pduStream.readLength();
            //check if pdu is empty
            if (pduLength == 0) { //this is a discovery request then add the engine ID
                  byte[] scopedPduContainer = new byte[snmpMTU];
                  int scopedPduPosition = SnmpAsn1Encoder.encodeMaxSequence(scopedPduContainer, 0, (contentsLength+((USMSecurityToken) snmpSecurityToken).getEngineInfo().getEngineId().length));
                  scopedPduPosition = SnmpAsn1Encoder.encodeOctetString(scopedPduContainer,scopedPduPosition,((USMSecurityToken) snmpSecurityToken).getEngineInfo().getEngineId());
                  System.arraycopy(secondaryBytes,pduStream.getPosition(),scopedPduContainer,scopedPduPosition,contentsLength+pduPosition-pduStream.getPosition());
                  System.arraycopy(scopedPduContainer,0,secondaryBytes,0,snmpMTU);
                  contentsLength +=  ((USMSecurityToken) snmpSecurityToken).getEngineInfo().getEngineId().length;
            }
            // Adding the header offset turns the content length into the full scoped PDU size in
            // bytes.
            contentsLength += pduPosition;
            int finalScopedPduLength = contentsLength;
            if (privacyRequested) {
                  // Encryption input is padded to a multiple of 8 bytes; for example, 45 bytes
                  // leave remainder 5, so 3 bytes of value 3 are appended for a total of 48.
                  int remainder = contentsLength % 8;
                  if (remainder != 0) {
                        int padding = 8 - remainder;
                        finalScopedPduLength = padding + contentsLength;
                        byte[] paddedPdu = new byte[finalScopedPduLength];
                        System.arraycopy(secondaryBytes,0,paddedPdu,0,contentsLength);
                        for (int i=finalScopedPduLength - padding;i<finalScopedPduLength;i++) {
                              paddedPdu[i] = (byte) padding;
                        }
                        secondaryBytes = paddedPdu;
                  } else {
                      // Even without padding, the buffer is trimmed to the exact size, so the
                      // cipher sees no trailing bytes.
                      byte[] pdu = new byte[contentsLength];
                      System.arraycopy(secondaryBytes,0,pdu,0,contentsLength);
                      secondaryBytes = pdu;
                  }
                  // The sequence length is rewritten from the unpadded size, so the padding bytes
                  // lie outside the declared scoped PDU.
                  SnmpAsn1Encoder.encodeMaxSequence(secondaryBytes,0,(contentsLength-4));
                  // Whatever encrypt returns must be at least finalScopedPduLength bytes, because
                  // that many are copied into the message below.
                  secondaryBytes = ((USMSecurityToken) snmpSecurityToken).encrypt(secondaryBytes, privacyParameters);
            }

            // The header plus the scoped PDU must fit in snmpMTU bytes, or this copy throws and
            // the call reports a message-processing error.
            System.arraycopy(secondaryBytes, 0, msgBytes, headerDataLength, finalScopedPduLength);
            SnmpAsn1Encoder.encodeMaxLength(msgBytes,encryptedPduPosition, finalScopedPduLength);
            headerDataLength += finalScopedPduLength;
           SnmpAsn1Encoder.encodeMaxSequence(msgBytes,0,(headerDataLength-4)); //message length

            //compute the message digest over the whole message
            if (authenticationRequested) {
                 byte[] authParametersData = ((USMSecurityToken) snmpSecurityToken).computeAuthCode(msgBytes, headerDataLength);
                 SnmpAsn1Encoder.encodeOctetString(msgBytes, authParametersPosition, authParametersData);
            }
            Integer finalMessageLength = new Integer(headerDataLength);
            Pair ansPair = new Pair(msgBytes, finalMessageLength);
            return ansPair;
        } catch (SnmpSecurityException e) {
            throw new SnmpSecurityException(e.getMessage());
        } catch (Exception e) {
            throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING));
        }
      }

      /**
       * Only Priv_DES counts as a privacy code, and only SHA and MD5 as authentication codes.
       */
      static boolean isPrivacyOnlyCode(int privacyCode) { return (privacyCode == USMSecurityInfo.Priv_DES) ? true : false; }
      static boolean isAuthCode(int authCode) { return ((authCode == USMSecurityInfo.Auth_SHA) || (authCode == USMSecurityInfo.Auth_MD5)) ? true : false; }
      static boolean isSecurityLevelCode(int securityLevelCode) { return ((securityLevelCode == SnmpSecurityLevels.noAuthNoPriv) || (securityLevelCode == SnmpSecurityLevels.AuthNoPriv) || (securityLevelCode == SnmpSecurityLevels.AuthPriv)) ? true : false; }


      public int getID() { return (securityModelId); }

      /**
       * The engine ID is built from the local host's dotted address, or from the current time in
       * hex if the lookup fails, followed by the default object string of the Runtime singleton
       * and the model ID. ASCII bytes are preferred, with the platform default charset as the
       * fallback.
       */
      public USMSecurityModel() {
            String buildEngineId;
            try {
                buildEngineId  = StringUtils.generateDotSeperatedString(InetAddress.getLocalHost().getAddress());
            } catch (Exception e) {
                  buildEngineId = Long.toHexString(new Date().getTime());
            }
            byte[] engineId;
            try {
                  engineId = new String(buildEngineId + ":" + Runtime.getRuntime().toString() + ":" + securityModelId).getBytes("ASCII");
            } catch (UnsupportedEncodingException e){
                  engineId = new String(buildEngineId + ":" + Runtime.getRuntime().toString() + ":" + securityModelId).getBytes();
            }

            engineInfo = new EngineInfo(engineId, new LocalEngineClock());
      }


      /**
       * Learns a remote agent's USM settings from a blocking request/reply exchange on a temporary
       * socket. First an unauthenticated probe with an empty engine ID and user returns the
       * agent's engine ID and maximum size. If the configured level needs authentication, a
       * second, authenticated probe with that engine ID returns boots and time. The result is a
       * token with a remote clock and the negotiated MTU.
       */
      private USMSecurityToken discoverEngine(InetAddress hostAddress, int hostPort, int versionID, USMSecurityInfo usmSecurityInfo) throws SnmpSecurityException {
           DatagramSocket socket = null;
           try {
                 byte[] emptyByteArray = new byte[0];
                 int discoveryRequestMessageID = 0;
                 // Probes are built in 1400-byte buffers, and 1400 is also the advertised maximum
                 // size; msgMaxSize starts at 484 and can only be raised by the agent's replies.
                 int snmpMessageSize = 1400;
                 int msgMaxSize = 484;
                 byte[] discoveryOutgoingMsgBytes  = new byte[snmpMessageSize]; //message header
                 byte[] discoveryScopedMsgBytes  = new byte[snmpMessageSize]; //scoped PDU pieces...
                 byte[] discoveryMsgFlag = new byte[1];
                 int position;
                 position = 0;
                 // Lengths here are zero placeholders; encodeOutgoingMessage rewrites the header
                 // sequence and the whole-message sequence from the parsed positions.
                 position = SnmpAsn1Encoder.encodeMaxSequence(discoveryOutgoingMsgBytes, position, 0);
                 position = SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes, position, BigInteger.valueOf(versionID)); //SNMP version number
                 position = SnmpAsn1Encoder.encodeMaxSequence(discoveryOutgoingMsgBytes, position, 0); //header data
                 position = SnmpAsn1Encoder.encodeRequestID(discoveryOutgoingMsgBytes, position, discoveryRequestMessageID);
                 position =  SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes, position, BigInteger.valueOf(snmpMessageSize)); //maximum message size
                 discoveryMsgFlag[0] = 4; // reportable, noAuthNoPriv
                 position = SnmpAsn1Encoder.encodeOctetString(discoveryOutgoingMsgBytes, position, discoveryMsgFlag);
                 // The end position is not needed because encodeOutgoingMessage finds the header's
                 // end by parsing it.
                 SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes, position, BigInteger.valueOf(USM_ID)); //security model

                 //encode empty scoped message
                 position = 0;
                 // The scoped PDU is a GET with an empty context engine ID, an empty context name,
                 // request ID 0, two zero integers and an empty variable binding list.
                 position =  SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes, position, 0);
                 position =  SnmpAsn1Encoder.encodeOctetString(discoveryScopedMsgBytes, position, emptyByteArray);
                 position =  SnmpAsn1Encoder.encodeOctetString(discoveryScopedMsgBytes, position, emptyByteArray);
                 int pduPosition = SnmpAsn1Encoder.encodeType(discoveryScopedMsgBytes, position, SnmpConstants.SNMP_GET);
                 position =  SnmpAsn1Encoder.encodeMaxLength(discoveryScopedMsgBytes, pduPosition, 0); //pdu length
                 position =  SnmpAsn1Encoder.encodeRequestID(discoveryScopedMsgBytes, position, discoveryRequestMessageID);
                 position =  SnmpAsn1Encoder.encodeInteger(discoveryScopedMsgBytes, position, BigInteger.valueOf(0)); //non max error stuff
                 position =  SnmpAsn1Encoder.encodeInteger(discoveryScopedMsgBytes, position, BigInteger.valueOf(0)); //another non max error stuff
                 int scopedPduAsn1Length =  SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes, position, 0); //variable bindings
                 // The lengths are backfilled from the end position; for the empty binding list,
                 // the value scopedPduAsn1Length - position - 4 is 0.
                 SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes, 0, (scopedPduAsn1Length-4));
                 SnmpAsn1Encoder.encodeMaxLength(discoveryScopedMsgBytes, pduPosition, (scopedPduAsn1Length-pduPosition-3));
                 SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes, position, (scopedPduAsn1Length-position-4));


                 //encode empty message now and send it to encodeOutgoingMessage
                 USMSecurityInfo svi = new USMSecurityInfo(emptyByteArray, emptyByteArray, emptyByteArray, USMSecurityInfo.Auth_MD5, USMSecurityInfo.Priv_DES, SnmpSecurityLevels.noAuthNoPriv);
                 // An empty engine ID keeps the context engine ID empty, so the probe matches the
                 // engine ID discovery pattern.
                 EngineInfo engineInformation = new EngineInfo(new byte[0], new DummyEngineClock());
                 USMSecurityToken usmSecurityToken = new USMSecurityToken(svi, engineInformation);
                 Pair outgoingMsgPair =  encodeOutgoingMessage(usmSecurityToken, snmpMessageSize, discoveryOutgoingMsgBytes, discoveryScopedMsgBytes);
                 if (outgoingMsgPair == null) {
                       throw new SnmpUnsupportedTypeException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION));
                 }
                 DatagramPacket outgoingPacket = new DatagramPacket((byte[])outgoingMsgPair.first,((Integer) outgoingMsgPair.second).intValue(), hostAddress, hostPort);
                 byte[] incomingBuffer = new byte[snmpMessageSize];
                 // The socket is unbound, so the system chooses a local port, and the reply must
                 // return to it; the finally block always closes it.
                 socket = new DatagramSocket();

                 socket.send(outgoingPacket);
                 if (SnmpServiceConfiguration.getDumpPackets() == true) {
                      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                           SysInfo.getLog().trace(new StringBuffer().append("OUTGOING DISCOVERY"+"1"+" PACKET\n").append(StringUtils.formatByteBuf(outgoingPacket.getData())).append("\n").toString());
                      }
                 }
                 DatagramPacket incomingPacket;
                 try {
                       incomingPacket = new DatagramPacket(incomingBuffer,snmpMessageSize);
                       try {
                             // Each receive waits at most 5000 ms; a timeout arrives as an
                             // IOException and goes to the catch below.
                             socket.setSoTimeout(5000);
                       } catch (SocketException e) {
                             throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                       }
                       socket.receive(incomingPacket);
                       if (SnmpServiceConfiguration.getDumpPackets() == true) {
                             if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                                   SysInfo.getLog().trace(new StringBuffer().append("INCOMING DISCOVERY"+"1"+" PACKET\n").append(StringUtils.formatByteBuf(incomingPacket.getData())).append("\n").toString());
                             }
                       }
                 } catch (IOException e) {
                       // Only for one browser type reported by BrowserHelper is the receive
                       // retried once with a fresh packet; otherwise the timeout ends discovery.
                       if (BrowserHelper.getBrowser() != BrowserHelper.NETSCAPE) {
                             throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                       } else {
                             incomingPacket = new DatagramPacket(incomingBuffer,snmpMessageSize);
                             try {
                                   socket.setSoTimeout(5000);
                             } catch (SocketException se) {
                                   throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                             }
                             socket.receive(incomingPacket);
                             if (SnmpServiceConfiguration.getDumpPackets() == true) {
                                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                                          SysInfo.getLog().trace(new StringBuffer().append("INCOMING DISCOVERY"+"1"+" PACKET\n").append(StringUtils.formatByteBuf(incomingPacket.getData())).append("\n").toString());
                                    }
                             }
                       }
                 }
                 //now decode response packet
                 byte[] respMsgBuf = decodeIncomingMessage(usmSecurityToken, true, true, incomingPacket);
                 Asn1InputStream msgStream = new Asn1InputStream(respMsgBuf);
                 msgStream.readSequence(); //lengthMsg
                 msgStream.readInteger(); //version
                 msgStream.readSequence(); //header data
                 msgStream.readInteger(); //msgID
                 // The agent's advertised maximum message size can raise msgMaxSize, capped at
                 // 65535.
                 BigInteger maxSize = msgStream.readInteger();
                 msgMaxSize = largerMessageSize(msgMaxSize, maxSize);

                 msgStream.readOctetString(); //msgFlags
                 msgStream.readInteger(); //msgSecurityModel
                 msgStream.readType(); //msgSecurityParameters type
                 msgStream.readLength();  //Length
                 msgStream.readSequence(); //here's where you start to get into the USM parameters
                 // The agent's engine ID comes from the security parameters of its report, and it
                 // is used for the second probe and the final token.
                 byte[] engineID = msgStream.readOctetString();
                 // At noAuthNoPriv no second probe is sent, so the remote clock starts from boots
                 // 0 and time 0.
                 BigInteger engineBoots  = new BigInteger("0");
                 BigInteger engineTime  = new BigInteger("0");

                 if (usmSecurityInfo.getSecurityLevel() != SnmpSecurityLevels.noAuthNoPriv) {
                       //secondary discovery message
                        int discoveryRequestMessageID2 = discoveryRequestMessageID + 1;
                        // The second probe's buffers use the size agreed so far, at least 484
                        // bytes, as their length and as the MTU passed to encodeOutgoingMessage.
                        int msgMaxSize2 = msgMaxSize;
                        byte[] incomingBuffer2 = new byte[msgMaxSize2];
                        byte[] discoveryOutgoingMsgBytes2  = new byte[msgMaxSize2]; //message header
                        byte[] discoveryScopedMsgBytes2  = new byte[msgMaxSize2]; //scoped PDU pieces...

                        position = 0;
                        position = SnmpAsn1Encoder.encodeMaxSequence(discoveryOutgoingMsgBytes2, position, 0);
                        position = SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes2, position, BigInteger.valueOf(versionID)); //SNMP version number
                        position = SnmpAsn1Encoder.encodeMaxSequence(discoveryOutgoingMsgBytes2, position, 0); //header data
                        // Request ID 1 tells this probe apart from the first one.
                        position = SnmpAsn1Encoder.encodeRequestID(discoveryOutgoingMsgBytes2, position, discoveryRequestMessageID2);
                        position = SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes2, position, BigInteger.valueOf(msgMaxSize2)); //maximum message size
                        discoveryMsgFlag[0] = 5; // reportable, authNoPriv
                        position = SnmpAsn1Encoder.encodeOctetString(discoveryOutgoingMsgBytes2, position, discoveryMsgFlag);
                        SnmpAsn1Encoder.encodeInteger(discoveryOutgoingMsgBytes2, position, BigInteger.valueOf(USM_ID)); //security model

                       //encode empty scoped message
                       position = 0;
                       position =  SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes2, position, 0);
                       // The learned engine ID is placed as the context engine ID, so
                       // encodeOutgoingMessage does not take its empty-ID branch.
                       position =  SnmpAsn1Encoder.encodeOctetString(discoveryScopedMsgBytes2, position, engineID);
                       position =  SnmpAsn1Encoder.encodeOctetString(discoveryScopedMsgBytes2, position, emptyByteArray);
                       pduPosition = SnmpAsn1Encoder.encodeType(discoveryScopedMsgBytes2, position, SnmpConstants.SNMP_GET);
                       position =  SnmpAsn1Encoder.encodeMaxLength(discoveryScopedMsgBytes2, pduPosition, 0); //pdu length
                       position =  SnmpAsn1Encoder.encodeRequestID(discoveryScopedMsgBytes2, position, discoveryRequestMessageID2);
                       position =  SnmpAsn1Encoder.encodeInteger(discoveryScopedMsgBytes2, position, BigInteger.valueOf(0)); //non max error stuff
                       position =  SnmpAsn1Encoder.encodeInteger(discoveryScopedMsgBytes2, position, BigInteger.valueOf(0)); //another non max error stuff
                       scopedPduAsn1Length =  SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes2, position, 0); //variable bindings
                       SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes2, 0, (scopedPduAsn1Length-4));
                       SnmpAsn1Encoder.encodeMaxLength(discoveryScopedMsgBytes2, pduPosition, (scopedPduAsn1Length-pduPosition-3));
                       SnmpAsn1Encoder.encodeMaxSequence(discoveryScopedMsgBytes2, position, (scopedPduAsn1Length-position-4));


                       //encode empty message now and send it to encodeOutgoingMessage
                       USMSecurityInfo svi2 = new USMSecurityInfo(usmSecurityInfo.getUserNameBytes(), usmSecurityInfo.getAuthPasswordBytes(), emptyByteArray, usmSecurityInfo.getAuthenticationScheme(), usmSecurityInfo.getPrivacyScheme(), SnmpSecurityLevels.AuthNoPriv);
                       // The learned engine ID goes with a DummyEngineClock; the agent's reply is
                       // read below for its boots and time.
                       EngineInfo engineInformation2 = new EngineInfo(engineID, new DummyEngineClock());
                       USMSecurityToken usmSecurityToken2 = new USMSecurityToken(svi2, engineInformation2);
                       Pair outgoingMsgPair2 =  encodeOutgoingMessage(usmSecurityToken2,msgMaxSize2, discoveryOutgoingMsgBytes2, discoveryScopedMsgBytes2);
                       if (outgoingMsgPair2 == null) {
                             throw new SnmpUnsupportedTypeException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION));
                       }
                       outgoingPacket = new DatagramPacket((byte[])outgoingMsgPair2.first,((Integer) outgoingMsgPair2.second).intValue(), hostAddress, hostPort);
                       socket.send(outgoingPacket);
                       if (SnmpServiceConfiguration.getDumpPackets() == true) {
                            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                                  SysInfo.getLog().trace(new StringBuffer().append("OUTGOING DISCOVERY"+"2"+" PACKET\n").append(StringUtils.formatByteBuf(outgoingPacket.getData())).append("\n").toString());
                            }
                       }
                       //now receive and decode the second response packet
                       try {
                             incomingPacket = new DatagramPacket(incomingBuffer2,msgMaxSize2);
                             try {
                                   socket.setSoTimeout(5000);
                             } catch (SocketException e) {
                                   throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                             }
                             socket.receive(incomingPacket);
                             if (SnmpServiceConfiguration.getDumpPackets() == true) {
                                   if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                                         SysInfo.getLog().trace(new StringBuffer().append("INCOMING DISCOVERY"+"2"+" PACKET\n").append(StringUtils.formatByteBuf(incomingPacket.getData())).append("\n").toString());
                                   }
                             }
                       } catch (IOException e) {
                             // Same single retry as in the first round, for the same browser check
                             // only.
                             if (BrowserHelper.getBrowser() != BrowserHelper.NETSCAPE) {
                                   throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                             } else {
                                   incomingPacket = new DatagramPacket(incomingBuffer2,msgMaxSize2);
                                   try {
                                         socket.setSoTimeout(5000);
                                   } catch (SocketException se) {
                                         throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
                                   }
                                   socket.receive(incomingPacket);
                                   if (SnmpServiceConfiguration.getDumpPackets() == true) {
                                         if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                                               SysInfo.getLog().trace(new StringBuffer().append("INCOMING DISCOVERY"+"2"+" PACKET\n").append(StringUtils.formatByteBuf(incomingPacket.getData())).append("\n").toString());
                                         }
                                   }
                             }
                       }
                       respMsgBuf = decodeIncomingMessage(usmSecurityToken2,true, true, incomingPacket);
                       msgStream = new Asn1InputStream(respMsgBuf);
                       msgStream.readSequence(); //lengthMsg
                       msgStream.readInteger(); //version
                       msgStream.readSequence(); //header data
                       msgStream.readInteger(); //msgID
                       // The second reply's maximum size can raise msgMaxSize again, capped at
                       // 65535.
                       maxSize = msgStream.readInteger();
                       msgMaxSize = largerMessageSize(msgMaxSize, maxSize);
                       msgStream.readOctetString(); //msgFlags
                       msgStream.readInteger(); //msgSecurityModel
                       msgStream.readType(); //msgSecurityParameters type
                       msgStream.readLength();  //Length
                       msgStream.readSequence(); //here's where you start to get into the USM parameters
                       // The engine ID is read again only to advance the stream; the one from the
                       // first reply is kept.
                       msgStream.readOctetString();
                       engineBoots  = msgStream.readInteger();
                       engineTime  = msgStream.readInteger();
                 }
                 // The final token uses the caller's full security info, not the probe info, with
                 // a clock seeded from the agent's boots and time.
                 RemoteEngineClock clock = new RemoteEngineClock(engineBoots.intValue(), engineTime.intValue());
                 EngineInfo engineInfo = new EngineInfo(engineID, clock);
                 USMSecurityToken finalUsmSecurityToken = new USMSecurityToken(usmSecurityInfo, engineInfo);
                 // The MTU is the largest of 484 and the sizes reported in the replies, never
                 // above 65535.
                 finalUsmSecurityToken.setMTU(msgMaxSize);

                 return  finalUsmSecurityToken;
            } catch (IllegalArgumentException iae) {
                  throw new SnmpSecurityException("USM Discovery: " + iae.getMessage());
            } catch (SnmpSecurityException e) {
                  throw e;
            } catch (Exception e) {
                  throw new SnmpSecurityException("USM Discovery: " + SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING));
            } finally {
                  if (socket != null) {
                        socket.close();
                  }
            }
      }

      /**
       * Returns the reported size capped at 65535, or current if that is not larger: for current
       * 484, a report of 1500 gives 1500, 70000 gives 65535 and 400 gives 484.
       */
      private static int largerMessageSize(int current, BigInteger reported) {
            //a message sent over UDP cannot exceed the largest UDP datagram
            BigInteger bounded = reported.min(BigInteger.valueOf(65535L));
            return (bounded.compareTo(BigInteger.valueOf(current)) > 0) ? bounded.intValue() : current;
      }

      /**
       * Sends an unauthenticated REPORT back to the probe's sender, echoing its msgID and carrying
       * this engine's ID, boots and time, plus one counter varbind. The authoritativeEngineID flag
       * picks the unknown-engine-ID counter (true) or the not-in-time-window counter (false).
       */
      private void sendErrorReport(DatagramPacket incomingPacket, Integer incomingMsgID, byte[] userName, boolean authoritativeEngineID) {
            DatagramSocket socket = null;
            try {

                 // The whole report must fit in 484 bytes; if a long user name or engine ID makes
                 // an encoder write past the buffer, the catch at the end drops the report.
                 int msgMaxSize = 484;
                 byte[] outboundMsgBytes  = new byte[msgMaxSize];

                 int position = 0;
                 position =  SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, position, 0); //message length
                 position = SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position, BigInteger.valueOf(SnmpConstants.SNMP_VERSION_3)); //SNMP version number
                 // Despite its name, this holds the offset of the header sequence, whose length is
                 // backfilled once the security model is written.
                 int headersAsn1Length = position; //header data position
                 position = SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, position, 0); //header
                 position = SnmpAsn1Encoder.encodeRequestID(outboundMsgBytes, position, incomingMsgID);
                 position = SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position, BigInteger.valueOf(msgMaxSize)); //maximum message size
                 byte[] discoveryMsgFlag = new byte[1];
                 discoveryMsgFlag[0] = 0; // use noAuthnoPriv level
                 position = SnmpAsn1Encoder.encodeOctetString(outboundMsgBytes, position, discoveryMsgFlag);
                 position =  SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position,BigInteger.valueOf(USM_ID));
                 // Header length: end position minus the header's start minus its 4-byte sequence
                 // header.
                 SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, headersAsn1Length, (position - headersAsn1Length - 4));
                 // The security parameter octet string and its inner sequence start with zero
                 // lengths, which are patched after the user name and the empty auth and privacy
                 // fields are written.
                 int msgSecurityParametersPosition = SnmpAsn1Encoder.encodeType(outboundMsgBytes, position, SnmpConstants.ASN_OCTSTR);
                 position = SnmpAsn1Encoder.encodeMaxLength(outboundMsgBytes, msgSecurityParametersPosition, 0); // more security parameters length
                 int headersAsn1Length2 = position; //USM parameters position
                 position =  SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, position, 0); //even more security parameters length
                 position =  SnmpAsn1Encoder.encodeOctetString(outboundMsgBytes, position, engineInfo.getEngineId());
                 Pair engineBootsAndTime = engineInfo.getEngineBootsTime();
                 Integer engineBoots = (Integer) engineBootsAndTime.first;
                 Integer engineTime = (Integer) engineBootsAndTime.second;
                 position =  SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position,BigInteger.valueOf(engineBoots.intValue()));
                 position =  SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position,BigInteger.valueOf(engineTime.intValue()));
                 // The user name is echoed back, followed by an empty octet string in the digest
                 // slot, since the report is sent without authentication.
                 position =  SnmpAsn1Encoder.encodeLength(outboundMsgBytes, SnmpAsn1Encoder.encodeType(outboundMsgBytes,SnmpAsn1Encoder.encodeOctetString(outboundMsgBytes, position, userName), SnmpConstants.ASN_OCTSTR),  0); //no message digest authentication
                 position =  SnmpAsn1Encoder.encodeLength(outboundMsgBytes, SnmpAsn1Encoder.encodeType(outboundMsgBytes, position, SnmpConstants.ASN_OCTSTR),  0); // no privacy parameters
                 // The octet string's length counts from after its type byte, less its 3-byte
                 // length field; the inner sequence's length is less its 4-byte header.
                 SnmpAsn1Encoder.encodeMaxLength(outboundMsgBytes, msgSecurityParametersPosition, (position - msgSecurityParametersPosition - 3)); //security parameters length
                 SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, headersAsn1Length2, (position - headersAsn1Length2  - 4)); //security parameters length
                 int scopedPduPosition = position;
                 position =  SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, position, 0);
                 // The scoped PDU is written in plain text, with this engine's ID as context
                 // engine ID and an empty context name.
                 position =  SnmpAsn1Encoder.encodeOctetString(outboundMsgBytes, position, engineInfo.getEngineId()); //use the plain ole engine ID
                 position =  SnmpAsn1Encoder.encodeLength(outboundMsgBytes, SnmpAsn1Encoder.encodeType(outboundMsgBytes, position, SnmpConstants.ASN_OCTSTR),  0); //empty context name

                 int pduPosition = SnmpAsn1Encoder.encodeType(outboundMsgBytes, position, SnmpConstants.SNMP_REPORT);
                 position =  SnmpAsn1Encoder.encodeMaxLength(outboundMsgBytes, pduPosition, 0); //pdu length
                 // Reports reuse the probe's msgID as their request ID, so the sender can match
                 // the reply.
                 position =  SnmpAsn1Encoder.encodeRequestID(outboundMsgBytes, position, incomingMsgID);
                 position =  SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position,BigInteger.valueOf(0)); //always no error
                 position =  SnmpAsn1Encoder.encodeInteger(outboundMsgBytes, position,BigInteger.valueOf(0)); //always no error
                 int varBindListPosition = position;
                 position =  SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, position, 0); //variable bindings
                 // Each report has exactly one binding: the chosen OID with the current value of
                 // the static counter as a Counter.
                 if (authoritativeEngineID == true) {
                       position =  SnmpAsn1Encoder.encodeOIDWithValue(outboundMsgBytes, position, unknownEngineIdsOid,SnmpConstants.ASN_COUNTER,new Integer(unknownEngineIdCount));
                 } else {
                       position =  SnmpAsn1Encoder.encodeOIDWithValue(outboundMsgBytes, position, notInTimeWindowsOid,SnmpConstants.ASN_COUNTER,new Integer(notInTimeWindowCount));
                 }
                 // Once the bindings are written, the outer, scoped PDU, PDU and binding-list
                 // lengths are backfilled from the final position, which is also the datagram
                 // length.
                 SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, 0, (position-4));
                 SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, scopedPduPosition, (position-scopedPduPosition-4));
                 SnmpAsn1Encoder.encodeMaxLength(outboundMsgBytes, pduPosition, (position-pduPosition-3));
                 SnmpAsn1Encoder.encodeMaxSequence(outboundMsgBytes, varBindListPosition, (position-varBindListPosition-4));
                 // The reply goes to the source address and port of the incoming probe, sent from
                 // a new socket on a port chosen by the system.
                 InetAddress hostAddress = incomingPacket.getAddress();
                 int hostPort = incomingPacket.getPort();
                 socket = new DatagramSocket();
                 DatagramPacket outgoingPacket = new DatagramPacket(outboundMsgBytes,position, hostAddress, hostPort);
                 socket.send(outgoingPacket);
                 if (SnmpServiceConfiguration.getDumpPackets() == true) {
                      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) {
                            SysInfo.getLog().trace(new StringBuffer().append("OUTGOING PACKET\n").append(StringUtils.formatByteBuf(outgoingPacket.getData())).append("\n").toString());
                      }
                 }
            } catch (Exception e) {  //failures while sending a report are ignored
            } finally {
                  if (socket != null) {
                        socket.close();
                  }
            }
      }
}
