package com.qualelio.services.protocol.snmp;

import com.qualelio.services.protocol.snmp.USM.USMSecurityInfo;
import com.qualelio.util.ds.Pair;

import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.SocketException;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.<br>
 *    Builds the SNMPv3 message header and scoped PDU; the session's security model adds the
 *    security parameters, authentication and privacy.</p>
 */

class SnmpV3MessageProcessor implements SnmpMessageProcessor {

  // room that the security parameters, the encryption padding and the engine ID may take
  private static final int SECURITY_OVERHEAD = 128;

  private static SnmpV3MessageProcessor instance = new SnmpV3MessageProcessor();

  static SnmpMessageProcessor getInstance() {
    return instance;
  }

  private SnmpV3MessageProcessor() {
  }

  private static SnmpSecurityModel getSecurityModel(SnmpAuthoritativeSession authoritativeSession) throws SnmpSecurityException {
    SnmpSecurityModel model;
    try {
      model = ((SnmpSecurityManagerLocalImpl) SnmpLocalInterfaces.getService().getSecurityManager()).getSecurityModel(authoritativeSession.getSnmpSecurityInfo().getSecurityModelID());
    } catch (SocketException e) {
      throw new SnmpSecurityException(e.getMessage());
    }
    if (model == null) {
      throw new SnmpSecurityException("No security model registered for the session");
    }
    return model;
  }

  public SnmpRequestResponsePdu processIncomingMessage(SnmpAuthoritativeSession authoritativeSession,
                                                       DatagramPacket message) throws IOException,
                                                                                      Asn1Exception,
                                                                                      SnmpSecurityException {
    // The security model checks and, if needed, decrypts the message, and returns the full message
    // bytes to be parsed below.
    byte[] msg = getSecurityModel(authoritativeSession).processIncomingMessage(authoritativeSession, message);
    // null: the security model answered a discovery probe itself
    if (msg == null) {
      throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED));
    }
    // The parser skips msgVersion, the global-data SEQUENCE, msgID, msgMaxSize, the flags, the
    // security model and the security parameters.
    Asn1InputStream is = new Asn1InputStream(msg);
    is.readSequence();
    is.readInteger();
    is.readSequence();
    is.readInteger();
    is.readInteger();
    byte[] flags = is.readOctetString();
    is.readInteger();
    is.readOctetString();
    // Flag bit 0x02 is the privacy flag.
    if ((flags[0] & 2) != 0) {
      // the decrypted scoped PDU stands in the encrypted octet string
      is.readType();
      is.readLength();
    }
    // The scoped PDU's contextEngineID and contextName are read and dropped, so only the PDU is
    // returned.
    is.readSequence();
    is.readOctetString();
    is.readOctetString();
    return SnmpV1MessageProcessor.decodePdu(is, message.getAddress().getAddress());
  }

  public Pair processOutgoingMessage(SnmpAuthoritativeSession authoritativeSession,
                                     int mtu,
                                     SnmpRequestResponsePdu request) throws SnmpUnsupportedTypeException,
                                                                            ArrayIndexOutOfBoundsException,
                                                                            SnmpSecurityException {
    USMSecurityInfo info = (USMSecurityInfo) authoritativeSession.getSnmpSecurityInfo();
    byte pduType = request.getPduType();
    // The low bits of the flags come from the session's security level.
    byte[] flags = new byte[1];
    flags[0] = info.getSecurityLevel();
    if ((pduType == SnmpConstants.SNMP_GET) || (pduType == SnmpConstants.SNMP_GET_NEXT) ||
            (pduType == SnmpConstants.SNMP_GET_BULK) || (pduType == SnmpConstants.SNMP_SET) ||
            (pduType == SnmpConstants.SNMP_INFORM)) {
      // Only PDU types that expect an answer are marked reportable.
      flags[0] |= 4; // reportable
    }

    // The header and the scoped PDU are built in separate buffers, and the security model joins
    // them into the final message.
    byte[] header = new byte[mtu];
    int headerLength = SnmpAsn1Encoder.encodeMaxSequence(header, 0, 0);
    headerLength = SnmpAsn1Encoder.encodeInteger(header, headerLength, BigInteger.valueOf(SnmpConstants.SNMP_VERSION_3));
    headerLength = SnmpAsn1Encoder.encodeMaxSequence(header, headerLength, 0);
    headerLength = SnmpAsn1Encoder.encodeRequestID(header, headerLength, request.getRequestId());
    // The mtu is the msgMaxSize sent to the peer.
    headerLength = SnmpAsn1Encoder.encodeInteger(header, headerLength, BigInteger.valueOf(mtu));
    headerLength = SnmpAsn1Encoder.encodeOctetString(header, headerLength, flags);
    headerLength = SnmpAsn1Encoder.encodeInteger(header, headerLength, BigInteger.valueOf(info.getSecurityModelID()));

    byte[] scopedPdu = new byte[mtu];
    int pos = SnmpAsn1Encoder.encodeMaxSequence(scopedPdu, 0, 0);
    pos = SnmpAsn1Encoder.encodeOctetString(scopedPdu, pos, authoritativeSession.getContextEngineIDBytes());
    pos = SnmpAsn1Encoder.encodeOctetString(scopedPdu, pos, authoritativeSession.getContextNameBytes());
    pos = SnmpV1MessageProcessor.encodePdu(scopedPdu, pos, request);
    SnmpAsn1Encoder.encodeMaxSequence(scopedPdu, 0, pos - 4);

    // The message is checked for size before security processing. For example, header 20, PDU 300,
    // overhead 128 and an 8-byte user name give 456, which fits an mtu of 484.
    if (headerLength + pos + SECURITY_OVERHEAD + info.getUserNameBytes().length > mtu) {
      throw new ArrayIndexOutOfBoundsException("SNMPv3 message larger than " + mtu + " bytes");
    }
    Pair message = getSecurityModel(authoritativeSession).processOutgoingMessage(authoritativeSession, mtu, header, scopedPdu);
    if (message == null) {
      throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING));
    }
    return message;
  }

  public int extractMessageID(byte[] data) throws IOException,
                                                  Asn1Exception,
                                                  SnmpSecurityException {
    Asn1InputStream is = new Asn1InputStream(data);
    is.readSequence();
    is.readInteger();
    is.readSequence();
    // msgID is the first integer inside the global-data SEQUENCE.
    return is.readInteger().intValue();
  }
}
