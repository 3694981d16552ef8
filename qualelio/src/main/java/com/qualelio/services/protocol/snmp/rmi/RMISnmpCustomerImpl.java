/*
 * Server-side end of the RMISnmpCustomer callback. Each incoming call is handed unchanged to the
 * local SnmpCustomer given at construction, so the request ID, reason and variable binding reach
 * it as received.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpCustomer;
import com.qualelio.services.protocol.snmp.SnmpVarBind;

class RMISnmpCustomerImpl implements RMISnmpCustomer {

    private SnmpCustomer customer = null;
    
    public void deliverFailedOrder( int requestID,
                                    int reason ) {
        customer.deliverFailedOrder( requestID, reason );
    }
    
    public void deliverSuccessfulOrder( int requestID, SnmpVarBind vb ) {
        customer.deliverSuccessfulOrder( requestID, vb );
    }

    RMISnmpCustomerImpl( SnmpCustomer customer ) {
        this.customer = customer;
    }
}
