/*
 * Builds a local SnmpTrapEvent from a received IDL event, converting each varbind in order and
 * resolving the agent address string. If the address does not resolve, a warning is logged and the
 * event still goes out with a null address. The numeric fields are boxed as Integer.
 */
package com.qualelio.services.protocol.snmp.corba;

import com.qualelio.services.protocol.snmp.SnmpTrapEvent;
import com.qualelio.util.log.SysInfo;

import java.net.InetAddress;
import java.util.Vector;

class JSnmpTrapEventFactory {
	private static final String REVISION = "$Revision: 1.3 $";

	public static final SnmpTrapEvent createSnmpTrapEvent(OcsSNMPv1.SnmpTrapEvent corbaEvent) {
		Vector<com.qualelio.services.protocol.snmp.SnmpVarBind> varbinds = new Vector<com.qualelio.services.protocol.snmp.SnmpVarBind>();

		for (int i = 0; i < corbaEvent.varbinds.length; i++) {
			varbinds.addElement(JSnmpVarBindFactory.createSnmpVarBind(corbaEvent.varbinds[i]));
		}

		InetAddress agentAddr = null;
		try {
			agentAddr = InetAddress.getByName(corbaEvent.address);
		} catch (java.net.UnknownHostException uhe) {
			SysInfo.getLog().warning("Bad Agent Address in JSnmpTrapEventFactory");
		}

		return new SnmpTrapEvent(agentAddr, corbaEvent.port, corbaEvent.enterpriseOID,
		new Integer(corbaEvent.genericType), new Integer(corbaEvent.specificType), new Integer(corbaEvent.timestamp), 
		varbinds);
	}

	private JSnmpTrapEventFactory() {
	}
}
