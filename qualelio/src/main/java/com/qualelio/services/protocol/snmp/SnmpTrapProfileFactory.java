package com.qualelio.services.protocol.snmp;

/**
 * Creates the trap profiles that listeners register with the SNMP service.
 */
public interface SnmpTrapProfileFactory {
  /**
   * The profile this returns matches only traps received on the given port.
   */
  public SnmpTrapProfile createSnmpTrapProfile(int port);
}
