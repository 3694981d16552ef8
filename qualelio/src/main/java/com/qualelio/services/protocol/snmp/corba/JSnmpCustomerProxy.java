/*
 * Acts as the server-side CORBA object that receives order results for a local SnmpCustomer and
 * relays them. Failures pass straight through, while a successful result first has its IDL varbind
 * converted by JSnmpVarBindFactory.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpVarBind;
import OcsSNMPv1._SnmpCustomerImplBase;

class JSnmpCustomerProxy extends _SnmpCustomerImplBase {
	private org.omg.CORBA.ORB orb;
	private com.qualelio.services.protocol.snmp.SnmpCustomer customer;
	private static final String REVISION = "$Revision: 1.3 $";

	public void deliverFailedOrder(int order_id, int error) {
		customer.deliverFailedOrder(order_id, error);
	}

	public void deliverSuccessfulOrder(int order_id, SnmpVarBind bind) {
		customer.deliverSuccessfulOrder(order_id, JSnmpVarBindFactory.createSnmpVarBind(bind));
	}

	public JSnmpCustomerProxy(com.qualelio.services.protocol.snmp.SnmpCustomer customer, org.omg.CORBA.ORB orb) {
		this.customer = customer;
		this.orb = orb;
	}
}
