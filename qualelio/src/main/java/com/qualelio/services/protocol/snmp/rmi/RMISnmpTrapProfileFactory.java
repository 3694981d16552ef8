package com.qualelio.services.protocol.snmp.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote form of SnmpTrapProfileFactory, bound in the registry as "SnmpTrapProfileFactory".
 */
public interface RMISnmpTrapProfileFactory extends Remote {
  /**
   * The port is handed unchanged to the local factory on the server side.
   */
  RMISnmpTrapProfile createSnmpTrapProfile(int port) throws RemoteException;
}
