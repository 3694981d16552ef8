package com.qualelio.services.protocol.snmp;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.<br>
 *    Community based messages of SNMPv2c (version 1 on the wire).</p>
 */

class SnmpV2MessageProcessor extends SnmpV1MessageProcessor {

  private static SnmpV2MessageProcessor instance = new SnmpV2MessageProcessor();

  static SnmpMessageProcessor getInstance() {
    return instance;
  }

  /**
   * This class differs from SnmpV1MessageProcessor only in the version number it requires on
   * incoming messages and writes on outgoing ones.
   */
  private SnmpV2MessageProcessor() {
    super(SnmpConstants.SNMP_VERSION_2);
  }
}
