package com.qualelio.services.protocol.snmp;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.<br>
 *    Given the version of SNMP, returns an appropriate message processor
 *    object.</p>
 *
 */

class SnmpMessageProcessorLocator {

  /**
   * Versions 0, 1 and 3 are accepted. Version 2 and any other value throw, so callers must pass
   * the wire version number, not the protocol name.
   */
  public static SnmpMessageProcessor getMessageProcessor(int snmpVersion) throws IllegalArgumentException {

    switch (snmpVersion) {
      case SnmpConstants.SNMP_VERSION_1:
        return SnmpV1MessageProcessor.getInstance();
      case SnmpConstants.SNMP_VERSION_2:
        return SnmpV2MessageProcessor.getInstance();
      case SnmpConstants.SNMP_VERSION_3:
        return SnmpV3MessageProcessor.getInstance();
      default:
        throw new IllegalArgumentException("snmpVersion (" + snmpVersion + ") unknown");
    }
  }

  private SnmpMessageProcessorLocator() {
  }
}
