package com.qualelio.services.protocol.snmp;

/**
 * Receives the traps and informs that match the profiles it was registered with through
 * SnmpService.addTrapListenerProfile.
 */
public interface SnmpTrapListener {
  /**
   * Events decoded from a PDU carry only the bindings that follow the sysUpTime and snmpTrapOID
   * header.
   */
  public void trapReceived(SnmpTrapEvent trapEvent);
}
