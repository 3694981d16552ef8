/*
 * Keeps one exported JSnmpTrapListenerProxy per local SnmpTrapListener in a static table. The
 * method is synchronized, so concurrent calls cannot connect two servants for the same listener;
 * later calls get the cached servant with its original ORB.
 */
package com.qualelio.services.protocol.snmp.corba;

import com.qualelio.services.protocol.snmp.SnmpTrapListener;

import java.util.Hashtable;

class JSnmpTrapListenerProxyFactory {
	private static Hashtable proxies = new Hashtable();
	private static final String REVISION = "$Revision: 1.3 $";

	public final static synchronized JSnmpTrapListenerProxy createJSnmpTrapListenerProxy(SnmpTrapListener listener, org.omg.CORBA.ORB orb) {
		JSnmpTrapListenerProxy proxy = (JSnmpTrapListenerProxy)proxies.get(listener);

		if (proxy != null) {
			return proxy;
		}

		proxy = new JSnmpTrapListenerProxy(listener, orb);
		orb.connect(proxy);
		proxies.put(listener, proxy);
		return proxy;
	}

	private JSnmpTrapListenerProxyFactory() {
	}
}
