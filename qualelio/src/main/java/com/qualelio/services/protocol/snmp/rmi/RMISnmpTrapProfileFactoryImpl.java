package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;
import com.qualelio.services.protocol.snmp.SnmpTrapProfileFactory;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

/**
 * Server side of the trap profile factory: wraps each local profile in an exported RMI object and
 * keeps two lookups so a remote proxy can be mapped back to its local profile.
 */
class RMISnmpTrapProfileFactoryImpl extends UnicastRemoteObject implements RMISnmpTrapProfileFactory {
  RMISnmpAuthoritativeSessionFactoryImpl sessionFactory = null;
  SnmpTrapProfileFactory localFactory = null;
  Hashtable profileByHash = null;
  Hashtable implByProfile = null;

  RMISnmpTrapProfileFactoryImpl(RMISnmpAuthoritativeSessionFactoryImpl sessionFactory) throws RemoteException {
    localFactory = SnmpLocalInterfaces.getTrapProfileFactory();
    this.sessionFactory = sessionFactory;
    profileByHash = new Hashtable();
    implByProfile = new Hashtable();
  }

  /**
   * Returns null for a profile this factory did not create.
   */
  protected RMISnmpTrapProfileImpl implFor(SnmpTrapProfile prof) {
    return((RMISnmpTrapProfileImpl)(implByProfile.get(prof)));
  }

  /**
   * Maps a proxy back to the local profile through the hash id its remote object reports, which
   * matches the key stored in createSnmpTrapProfile; a RemoteException is swallowed and yields
   * null.
   */
  protected SnmpTrapProfile profileFor(RMISnmpTrapProfileProxy prof) {
    try {
      Integer temp = new Integer(prof.getRemoteProfile().getHashId());
      return ((SnmpTrapProfile)(profileByHash.get(temp)));
    } catch (RemoteException ignore) {}

    return(null);
  }

  /**
   * The profile is registered under its hashCode before export, so profileFor can resolve it as
   * soon as the caller holds the remote object.
   */
  public RMISnmpTrapProfile createSnmpTrapProfile(int port) throws RemoteException {
    SnmpTrapProfile prof = localFactory.createSnmpTrapProfile(port);
    profileByHash.put(new Integer(prof.hashCode()), prof);
    RMISnmpTrapProfileImpl ret = new RMISnmpTrapProfileImpl(prof, sessionFactory);
    // RMISnmpTrapProfileImpl does not extend UnicastRemoteObject, so it must be exported
    // explicitly or it would be serialized by value instead of as a remote reference. There is no
    // static stub for it, so it is exported with a dynamic one.
    UnicastRemoteObject.exportObject(ret, 0);
    implByProfile.put(prof, ret);
    return(ret);
  }
}
