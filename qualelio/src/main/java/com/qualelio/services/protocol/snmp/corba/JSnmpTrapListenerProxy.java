/*
 * Acts as a CORBA servant that receives trap events for one local SnmpTrapListener and passes each
 * one on after JSnmpTrapEventFactory converts it to the local event type.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpTrapEvent;
import OcsSNMPv1._SnmpTrapListenerImplBase;

import com.qualelio.services.protocol.snmp.SnmpTrapListener;

class JSnmpTrapListenerProxy extends _SnmpTrapListenerImplBase {
	private org.omg.CORBA.ORB orb;
	private SnmpTrapListener listener;
	private static final String REVISION = "$Revision: 1.3 $";

	public void trapReceived(SnmpTrapEvent event) {
		listener.trapReceived(JSnmpTrapEventFactory.createSnmpTrapEvent(event));
	}

	public JSnmpTrapListenerProxy(SnmpTrapListener listener, org.omg.CORBA.ORB orb) {
		this.listener = listener;
		this.orb = orb;
	}
}
