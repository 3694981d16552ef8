/*
 * Adapts the local customer callback interface onto a remote CORBA customer object. Each delivery
 * is forwarded through the ORB, and successful results are first turned into their CORBA var-bind
 * form. Exceptions thrown by the remote call or by the conversion are caught and written to the
 * system log, so they do not propagate to the code delivering the order result.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpCustomerOperations;

import com.qualelio.services.protocol.snmp.SnmpCustomer;
import com.qualelio.services.protocol.snmp.SnmpVarBind;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_IMPLEMENT;

class
CSnmpCustomerProxy
implements SnmpCustomer {
    ////////////
    // fields
    ////////////
    private OcsSNMPv1.SnmpCustomer      customer;
    private static final String REVISION = "$Revision: 1.3 $";


    ///////////////
    // operations
    ///////////////
    public void
    deliverFailedOrder(int orderID,int error) {
        // The stored reference is cast to the generated operations interface to reach the remote
        // method.
        try {
            ((SnmpCustomerOperations)customer).deliverFailedOrder(orderID,
                        error);
        }
        catch(COMM_FAILURE cft) {
            // A communication failure, usually an unreachable remote customer, is logged and the
            // result is dropped.
            SysInfo.getLog().warning("deliverFailedOrder(): " +
			"CORBA.COMM_FAILURE: " + cft.getMessage());
        }
        catch(NO_IMPLEMENT ni) {
            SysInfo.getLog().warning("deliverFailedOrder(): " +
			"CORBA.NO_IMPLEMENT: " + ni.getMessage());
        }
        catch(Exception e) {
            // With the three handlers together, any exception thrown here is absorbed after
            // logging.
            SysInfo.getLog().warning("deliverFailedOrder(): " +
			"Exception: " + e.getMessage());
        }
    }


    public void
    deliverSuccessfulOrder(int orderID, SnmpVarBind varBind) {
        // The var-bind conversion sits inside the try, so a failure converting the local bind is
        // handled by the same catch blocks as the remote call.
        try {
	    ((SnmpCustomerOperations)customer).deliverSuccessfulOrder(orderID,
	        CSnmpVarBindFactory.createSnmpVarBind(varBind) );
        }
        catch(COMM_FAILURE cft) {
            SysInfo.getLog().warning("deliverSuccessfulOrder(): " +
			"CORBA.COMM_FAILURE: " + cft.getMessage());
        }
        catch(NO_IMPLEMENT ni) {
            SysInfo.getLog().warning("deliverSuccessfulOrder(): " +
			"CORBA.NO_IMPLEMENT: " + ni.getMessage());
        }
        catch(Exception e) {
	    //- only logged when the log level allows it
	    if(SysInfo.getLog().loggingLevel(ISysLog.ERROR)) {
	        SysInfo.getLog().warning("deliverSuccessfulOrder(): " +
	        "Exception: " + e.getMessage());
	    }
        }
    }


    /** 
    <p>
    Constructs.
    </p>
    @param customer    (through which this proxy is being run) reference 
			to the customer that will receive service results.
    */
    public
    CSnmpCustomerProxy(OcsSNMPv1.SnmpCustomer customer) {
        // No null check is made here. A null customer would make each delivery throw a
        // NullPointerException, which the generic handlers then catch.
        this.customer = customer;
    }
}
