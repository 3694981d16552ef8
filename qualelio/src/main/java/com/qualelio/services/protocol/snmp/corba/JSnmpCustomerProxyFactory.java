/*
 * Creates at most one exported JSnmpCustomerProxy per SnmpCustomer and caches it in a static
 * table, so repeat calls reuse the servant already connected to the ORB.
 */
package com.qualelio.services.protocol.snmp.corba;

import java.util.Hashtable;

class JSnmpCustomerProxyFactory {
	private static Hashtable proxies = new Hashtable();
	private static final String REVISION = "$Revision: 1.3 $";

	public final static synchronized JSnmpCustomerProxy createJSnmpCustomerProxy(com.qualelio.services.protocol.snmp.SnmpCustomer customer, org.omg.CORBA.ORB orb) {
		JSnmpCustomerProxy proxy = (JSnmpCustomerProxy)proxies.get(customer);

		if (proxy != null) {
			return proxy;
		}

		proxy = new JSnmpCustomerProxy(customer, orb);
		// Only a new proxy is connected; a cached one keeps its first ORB and ignores this call's
		// orb.
		orb.connect(proxy);
		proxies.put(customer, proxy);
		return proxy;
	}

	private JSnmpCustomerProxyFactory() {
	}
}
