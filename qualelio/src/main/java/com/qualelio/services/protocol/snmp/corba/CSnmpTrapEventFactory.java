/*
 * Static-only converter from a local trap event to the CORBA SnmpTrapEvent struct. The header
 * fields are copied and each var bind is converted with CSnmpVarBindFactory.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.SnmpTrapEvent;
import OcsSNMPv1.SnmpVarBind;

class CSnmpTrapEventFactory
{
    private static final String REVISION = "$Revision: 1.3 $";

    private CSnmpTrapEventFactory()
    {
    }


    public static final SnmpTrapEvent createSnmpTrapEvent(com.qualelio.services.protocol.snmp.SnmpTrapEvent trapEvent)
    {
    	SnmpVarBind varBinds[] = new SnmpVarBind[trapEvent.getNumberOfVarBinds()];

	for(int i = 0; i < varBinds.length; i++) {
	    varBinds[i] = CSnmpVarBindFactory.createSnmpVarBind(trapEvent.getVarBind(i));
	}

	// The Long timestamp is narrowed with intValue, so values outside the int range wrap; a null
	// timestamp throws NullPointerException.
	return new SnmpTrapEvent(trapEvent.getAgentIPAddress(),
		trapEvent.getPort(),
		trapEvent.getEnterpriseOID(),
		trapEvent.getTimeStamp().intValue(),
		trapEvent.isGeneric(),
		trapEvent.getGenericTrapType(),
		trapEvent.getSpecificTrapType(),
		varBinds);
    }
}
