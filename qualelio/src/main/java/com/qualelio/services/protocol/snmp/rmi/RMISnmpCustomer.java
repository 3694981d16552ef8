/*
 * Remote callback contract for reporting the outcome of a request identified by requestID: failure
 * with an int reason, or success with one SnmpVarBind.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpVarBind;

import java.rmi.Remote;
import java.rmi.RemoteException;

interface RMISnmpCustomer extends Remote {
    public void deliverFailedOrder( int requestID,
                                    int reason ) throws RemoteException;
    public void deliverSuccessfulOrder( int requestID,
                                        SnmpVarBind vb ) throws RemoteException;
}
