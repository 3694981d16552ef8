package com.qualelio.services.protocol.snmp;

import java.net.SocketException;

/**
 * Static access point for the SNMP service; it cannot be instantiated.
 */
public class SnmpServiceLocator {


	private SnmpServiceLocator() {}
	
	/** Get an SnmpService to be used with the local network interfaces. */
	public static synchronized SnmpService getLocalService() throws SocketException {
		return SnmpLocalInterfaces.getService();
	}


}
