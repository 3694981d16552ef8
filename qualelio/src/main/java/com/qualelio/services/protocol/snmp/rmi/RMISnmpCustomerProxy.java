/*
 * Lets server code report request outcomes through the plain SnmpCustomer interface while the real
 * customer sits behind an RMI reference. Each call is forwarded as it is. A RemoteException is
 * logged as a warning and swallowed, so the caller gets no signal that delivery failed, and the
 * call is not retried.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpCustomer;
import com.qualelio.services.protocol.snmp.SnmpVarBind;
import com.qualelio.util.log.SysInfo;

import java.rmi.RemoteException;

class RMISnmpCustomerProxy implements SnmpCustomer {
    
    private RMISnmpCustomer customer = null;

    public void deliverFailedOrder( int requestID, int reason ) {
        try {
            customer.deliverFailedOrder( requestID, reason );
        }
        catch ( RemoteException e ) {
          SysInfo.getLog().warning( "deliverFailedOrder(): RemoteException: " +
                                    e.getMessage() );
        }
    }
    
    public void deliverSuccessfulOrder( int requestID, SnmpVarBind vb ) {
        try {
            customer.deliverSuccessfulOrder( requestID, vb );
        }
        catch ( RemoteException e ) {
          SysInfo.getLog().warning( "deliverSuccessfulOrder(): RemoteException: " +
                                    e.getMessage() );
        }
    }
    
    /**
     * The reference is stored as given. A null one causes NullPointerException on the first
     * delivery, and the RemoteException handlers do not catch it.
     */
    RMISnmpCustomerProxy( RMISnmpCustomer customer ) {
        this.customer = customer;
    }
}
