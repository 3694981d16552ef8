package com.qualelio.services.protocol.snmp;

import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.util.ds.Pair;

import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Vector;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.<br>
 *    Encodes and decodes community based messages (SNMPv1). The PDU coding is shared with the
 *    other message processors.</p>
 */

class SnmpV1MessageProcessor implements SnmpMessageProcessor {

  static final String SYS_UP_TIME_OID = "1.3.6.1.2.1.1.3.0";
  static final String SNMP_TRAP_OID = "1.3.6.1.6.3.1.1.4.1.0";
  static final String SNMP_TRAP_ENTERPRISE_OID = "1.3.6.1.6.3.1.1.4.3.0";
  static final String GENERIC_TRAP_PREFIX = "1.3.6.1.6.3.1.1.5.";
  // the binding that carries the agent address of a v1 trap (see SnmpServiceLocalImpl.placeTrap)
  static final String AGENT_ADDRESS_OID = "1.2.3.4.5.6.0";

  /**
   * This shared instance checks and sends version 1; SnmpV2MessageProcessor reuses the same code
   * with version 2.
   */
  private static SnmpV1MessageProcessor instance = new SnmpV1MessageProcessor(SnmpConstants.SNMP_VERSION_1);

  private int snmpVersion;

  static SnmpMessageProcessor getInstance() {
    return instance;
  }

  SnmpV1MessageProcessor(int snmpVersion) {
    this.snmpVersion = snmpVersion;
  }

  public SnmpRequestResponsePdu processIncomingMessage(SnmpAuthoritativeSession authoritativeSession,
                                                       DatagramPacket message) throws IOException,
                                                                                      Asn1Exception,
                                                                                      SnmpSecurityException {
    Asn1InputStream is = new Asn1InputStream(message.getData());
    is.readSequence();
    int version = is.readInteger().intValue();
    // A message whose version differs from the processor's is rejected before the community is
    // looked at.
    if (version != snmpVersion) {
      throw new SnmpSecurityException("SNMP version " + version + " does not match the session's version " + snmpVersion);
    }
    byte[] community = is.readOctetString();
    CSMSecurityInfo info = (CSMSecurityInfo) authoritativeSession.getSnmpSecurityInfo();
    // an empty session community accepts any community
    if ((info.getReadCommunityBytes().length != 0) &&
            !Arrays.equals(community, info.getReadCommunityBytes()) &&
            !Arrays.equals(community, info.getWriteCommunityBytes())) {
      throw new SnmpSecurityException(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION));
    }
    // The sender's address becomes the PDU data unless the PDU is a v1 trap with its own
    // agent-addr.
    return decodePdu(is, message.getAddress().getAddress());
  }

  public Pair processOutgoingMessage(SnmpAuthoritativeSession authoritativeSession,
                                     int mtu,
                                     SnmpRequestResponsePdu request) throws SnmpUnsupportedTypeException,
                                                                            ArrayIndexOutOfBoundsException,
                                                                            SnmpSecurityException {
    CSMSecurityInfo info = (CSMSecurityInfo) authoritativeSession.getSnmpSecurityInfo();
    // a SET is sent with the write community, everything else with the read community
    byte[] community = (request.getPduType() == SnmpConstants.SNMP_SET) ? info.getWriteCommunityBytes() : info.getReadCommunityBytes();

    // The message is built in an mtu-sized buffer, so a message that does not fit fails with the
    // declared ArrayIndexOutOfBoundsException.
    byte[] buf = new byte[mtu];
    int pos = SnmpAsn1Encoder.encodeMaxSequence(buf, 0, 0);
    pos = SnmpAsn1Encoder.encodeInteger(buf, pos, BigInteger.valueOf(snmpVersion));
    pos = SnmpAsn1Encoder.encodeOctetString(buf, pos, community);
    pos = encodePdu(buf, pos, request);
    // The header at 0 takes 4 bytes, so the content length is pos - 4. For example, pos 120 gives
    // a length of 116.
    SnmpAsn1Encoder.encodeMaxSequence(buf, 0, pos - 4);
    return new Pair(buf, new Integer(pos));
  }

  /**
   * The parser skips version, community, PDU tag and PDU length, so the first integer of the PDU
   * is returned as the message ID.
   */
  public int extractMessageID(byte[] data) throws IOException,
                                                  Asn1Exception,
                                                  SnmpSecurityException {
    Asn1InputStream is = new Asn1InputStream(data);
    is.readSequence();
    is.readInteger();
    is.readOctetString();
    is.readType();
    is.readLength();
    return is.readInteger().intValue();
  }

  /**
   * Encodes the PDU at pos and returns the position after it. A v1 Trap-PDU is built from the
   * sysUpTime.0, snmpTrapOID.0, snmpTrapEnterprise.0 and agent address bindings.
   */
  static int encodePdu(byte[] buf, int pos, SnmpRequestResponsePdu pdu) throws SnmpUnsupportedTypeException,
                                                                             ArrayIndexOutOfBoundsException {
    try {
      int pduPosition = SnmpAsn1Encoder.encodeType(buf, pos, pdu.getPduType());
      pos = SnmpAsn1Encoder.encodeMaxLength(buf, pduPosition, 0);
      // The bindings are copied so that encodeV1TrapHeader can remove the ones it uses without
      // changing the caller's PDU.
      Vector binds = new Vector();
      for (int i = 0; i < pdu.getVarBindCount(); i++) {
        binds.addElement(pdu.getVarBind(i));
      }
      if (pdu.getPduType() == SnmpConstants.PDU_TRAP_V1) {
        pos = encodeV1TrapHeader(buf, pos, binds);
      } else {
        pos = SnmpAsn1Encoder.encodeRequestID(buf, pos, pdu.getRequestId());
        pos = SnmpAsn1Encoder.encodeInteger(buf, pos, BigInteger.valueOf(pdu.getErrorStatus()));
        pos = SnmpAsn1Encoder.encodeInteger(buf, pos, BigInteger.valueOf(pdu.getErrorIndex()));
      }
      int varBindListPosition = pos;
      pos = SnmpAsn1Encoder.encodeMaxSequence(buf, pos, 0);
      for (int i = 0; i < binds.size(); i++) {
        SnmpVarBind vb = (SnmpVarBind) binds.elementAt(i);
        pos = SnmpAsn1Encoder.encodeOIDWithValue(buf, pos, vb.getName(), vb.getType(), vb.getValue());
      }
      SnmpAsn1Encoder.encodeMaxSequence(buf, varBindListPosition, pos - varBindListPosition - 4);
      // The PDU length field after the type byte takes 3 bytes. For example, pduPosition 20 and
      // pos 100 give a length of 77.
      SnmpAsn1Encoder.encodeMaxLength(buf, pduPosition, pos - pduPosition - 3);
      return pos;
    } catch (IllegalArgumentException e) {
      throw new SnmpUnsupportedTypeException(e.getMessage());
    } catch (ClassCastException e) {
      throw new SnmpUnsupportedTypeException(e.getMessage());
    }
  }

  /**
   * Writes enterprise, agent-addr, generic-trap, specific-trap and time-stamp, taking the
   * bindings they come from out of binds.
   */
  private static int encodeV1TrapHeader(byte[] buf, int pos, Vector binds) {
    Object agentAddress = null;
    // Without a sysUpTime.0 binding, the trap time-stamp is 0.
    Object upTime = new Long(0);
    String trapOid = null;
    String enterprise = null;
    // The loop walks backwards so removeElementAt does not shift entries not yet visited. With
    // duplicate names, the lowest index wins.
    for (int i = binds.size() - 1; i >= 0; i--) {
      SnmpVarBind vb = (SnmpVarBind) binds.elementAt(i);
      if (vb.getName().equals(AGENT_ADDRESS_OID)) {
        agentAddress = vb.getValue();
      } else if (vb.getName().equals(SYS_UP_TIME_OID)) {
        upTime = vb.getValue();
      } else if (vb.getName().equals(SNMP_TRAP_OID)) {
        trapOid = (String) vb.getValue();
      } else if (vb.getName().equals(SNMP_TRAP_ENTERPRISE_OID)) {
        enterprise = (String) vb.getValue();
      } else {
        continue;
      }
      binds.removeElementAt(i);
    }
    if (trapOid == null) {
      throw new IllegalArgumentException("Trap has no snmpTrapOID.0 binding");
    }
    int generic = SnmpConstants.TRAP_ENTERPRISE_SPECIFIC.intValue();
    int specific;
    if (trapOid.startsWith(GENERIC_TRAP_PREFIX)) {
      // The suffix is one more than the generic-trap number, so prefix + "3" gives generic 2.
      generic = Integer.parseInt(trapOid.substring(GENERIC_TRAP_PREFIX.length())) - 1;
      specific = 0;
      if (enterprise == null) {
        enterprise = SnmpConstants.enterpriseOid;
      }
    } else {
      // enterprise.0.specific, or enterprise.specific
      int last = trapOid.lastIndexOf('.');
      specific = Integer.parseInt(trapOid.substring(last + 1));
      enterprise = trapOid.substring(0, last);
      if (enterprise.endsWith(".0")) {
        enterprise = enterprise.substring(0, enterprise.length() - 2);
      }
    }
    // Without an agent address binding, four zero bytes are sent as agent-addr.
    byte[] address = new byte[4];
    if (agentAddress instanceof InetAddress) {
      address = ((InetAddress) agentAddress).getAddress();
    } else if (agentAddress != null) {
      address = (byte[]) agentAddress;
    }
    pos = SnmpAsn1Encoder.encodeOID(buf, pos, enterprise);
    pos = SnmpAsn1Encoder.encodeIpAddress(buf, pos, address);
    pos = SnmpAsn1Encoder.encodeInteger(buf, pos, BigInteger.valueOf(generic));
    pos = SnmpAsn1Encoder.encodeInteger(buf, pos, BigInteger.valueOf(specific));
    return SnmpAsn1Encoder.encodeTimeTicks(buf, pos, new Long(((Number) upTime).longValue()));
  }

  /**
   * Decodes the PDU at the stream's position. The PDU's data is the agent address: the agent-addr
   * field of a v1 Trap-PDU, otherwise sourceAddress.
   */
  static SnmpRequestResponsePdu decodePdu(Asn1InputStream is, byte[] sourceAddress) throws IOException,
                                                                                          Asn1Exception {
    byte pduType = is.readType();
    int end = is.readLength();
    // end is the absolute position where the PDU contents stop, and the varbind loop below reads
    // up to it.
    end += is.getPosition();
    Vector binds = new Vector();
    int requestId = 0;
    int errorStatus = 0;
    int errorIndex = 0;
    byte[] data = sourceAddress;
    String enterprise = null;
    if (pduType == SnmpConstants.PDU_TRAP_V1) {
      enterprise = is.readOID();
      data = is.readIPAddress();
      int generic = is.readInteger().intValue();
      int specific = is.readInteger().intValue();
      // sysUpTime.0 and snmpTrapOID.0 come first, in the order the encoder looks them up.
      binds.addElement(new SnmpVarBind(SYS_UP_TIME_OID, SnmpConstants.ASN_TIMETICKS, is.readUnsigned32Bit()));
      String trapOid;
      if (generic == SnmpConstants.TRAP_ENTERPRISE_SPECIFIC.intValue()) {
        // An enterprise-specific trap keeps its enterprise inside the trap OID, so no separate
        // enterprise binding is added. Generic 2 maps to prefix + "3".
        trapOid = enterprise + ".0." + specific;
        enterprise = null;
      } else {
        trapOid = GENERIC_TRAP_PREFIX + (generic + 1);
      }
      binds.addElement(new SnmpVarBind(SNMP_TRAP_OID, SnmpConstants.ASN_OID, trapOid));
    } else {
      requestId = is.readInteger().intValue();
      errorStatus = is.readInteger().intValue();
      errorIndex = is.readInteger().intValue();
    }
    is.readSequence();
    while (is.getPosition() < end) {
      binds.addElement(new SnmpVarBind(is));
    }
    // a generic v1 trap keeps its enterprise in the snmpTrapEnterprise.0 binding (RFC 3584)
    if (enterprise != null) {
      binds.addElement(new SnmpVarBind(SNMP_TRAP_ENTERPRISE_OID, SnmpConstants.ASN_OID, enterprise));
    }
    return new SnmpRequestResponsePdu(pduType, requestId, errorStatus, errorIndex, binds, data);
  }
}
