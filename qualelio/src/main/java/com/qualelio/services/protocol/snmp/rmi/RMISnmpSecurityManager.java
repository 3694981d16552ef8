/*
 * Remote contract for registering and removing SNMP security models. A model can be removed either
 * by its int id or by the object itself, and each method reports its outcome as a boolean.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityModel;

import java.rmi.Remote;
import java.rmi.RemoteException;

interface RMISnmpSecurityManager extends Remote {
    public boolean registerSecurityModel( SnmpSecurityModel model )
        throws RemoteException;
    public boolean unregisterSecurityModel( int id )
        throws RemoteException;
    public boolean unregisterSecurityModel( SnmpSecurityModel model )
        throws RemoteException;
}
