/*
 * Exports a local SnmpService as the IDL SnmpService, converting arguments to local types and
 * local exceptions to IDL ones. The trap listener methods share a table that maps each remote
 * listener, keyed with the ORB in a HashPlug, to the local CSnmpTrapListenerProxy made when that
 * listener first adds a profile. The remove and list calls look the listener up there and throw
 * NoSuchElement if it is absent. Those methods are synchronized, so table and service changes
 * happen together. The order methods keep no state: they resolve the agent address, wrap the
 * remote customer in a new CSnmpCustomerProxy and pass everything to the service.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.NoSuchElement;
import OcsSNMPv1.RequestType;
import OcsSNMPv1.SnmpCustomer;
import OcsSNMPv1.SnmpTrapListener;
import OcsSNMPv1.SnmpTrapProfile;
import OcsSNMPv1.SnmpVarBind;
import OcsSNMPv1.SocketProblem;
import OcsSNMPv1._SnmpServiceImplBase;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpService;
import com.qualelio.util.corba.HashPlug;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.net.SocketException;
import java.util.Hashtable;
import java.util.NoSuchElementException;

import org.omg.CORBA.BAD_PARAM;

class JSnmpServiceProxy extends _SnmpServiceImplBase {
	private org.omg.CORBA.ORB orb;
	private SnmpTrapProfileFactoryImpl profileFactory;
	/**
	 * Maps each remote listener, under a HashPlug(orb, listener) key, to its local proxy; every
	 * lookup builds a new key.
	 */
	private Hashtable listeners;
	private SnmpService service;
	private static final String REVISION = "$Revision: 1.3 $";

	public synchronized void removeTrapListener(SnmpTrapListener corbaListener)
		throws NoSuchElement {
		com.qualelio.services.protocol.snmp.SnmpTrapListener listener =
		(com.qualelio.services.protocol.snmp.SnmpTrapListener)listeners.get(new HashPlug(orb, corbaListener));

		if (listener == null) {
			throw new NoSuchElement();
		}
		
		try {
			service.removeTrapListener(listener);
			// The entry is dropped only after the service accepts the removal, so a failed removal
			// leaves the mapping in place.
			listeners.remove(new HashPlug(orb, corbaListener));
		} catch (NoSuchElementException ex) {
			throw new NoSuchElement();
		}
	}

	public synchronized SnmpTrapProfile[] listTrapListenerProfiles(SnmpTrapListener corbaListener)
		throws NoSuchElement {
		com.qualelio.services.protocol.snmp.SnmpTrapListener listener =
		(com.qualelio.services.protocol.snmp.SnmpTrapListener)listeners.get(new HashPlug(orb, corbaListener));

		if (listener == null) {
			throw new NoSuchElement();
		}
		try {
			com.qualelio.services.protocol.snmp.SnmpTrapProfile[] profiles =
			 service.listTrapListenerProfiles(listener);
			SnmpTrapProfile[] corbaProfiles = new SnmpTrapProfile[profiles.length];

			for (int i = 0; i < profiles.length; i++) {
				// The factory converts each local profile back to a remote reference, in the order
				// the service returned them.
				corbaProfiles[i] = profileFactory.toCorbaProfile(profiles[i]);
			}

			return corbaProfiles;
		} catch (NoSuchElementException ex) {
			throw new NoSuchElement();
		}
	}

	public synchronized boolean removeTrapListenerProfile(SnmpTrapListener corbaListener, SnmpTrapProfile corbaProfile)
		throws NoSuchElement {
		// Null arguments are refused with BAD_PARAM before the table is touched; the debug line
		// records the invalid-argument error text.
		if ((corbaListener == null) || (corbaProfile == null)) { 
			if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) { 
                SysInfo.getLog().debug(SnmpConstants.errorIDToString(SnmpConstants.SNMP_ERR_INVALID_ARGUMENT));
            }
			throw new BAD_PARAM();
		}
		try {
			com.qualelio.services.protocol.snmp.SnmpTrapListener listener =
			(com.qualelio.services.protocol.snmp.SnmpTrapListener)listeners.get(new HashPlug(orb, corbaListener));

			if (listener == null) {
				throw new NoSuchElement();
			}
			
			com.qualelio.services.protocol.snmp.SnmpTrapProfile profile = 
				profileFactory.toLocalProfile(corbaProfile);
			
			if (profile == null) {
				throw new BAD_PARAM();
			} else {
				boolean result = service.removeTrapListenerProfile(listener, profile);
				// The listener's entry goes with its last profile, when the service forgets it too.
				if (result) {
					try {
						service.listTrapListenerProfiles(listener);
					} catch (NoSuchElementException gone) {
						listeners.remove(new HashPlug(orb, corbaListener));
					}
				}
				return result;
			}
		} catch (NoSuchElementException ex) {
			throw new NoSuchElement();
		} finally {
			if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) { 
                SysInfo.getLog().debug("After removeTrapListenerProfile(): number of listeners: " + listeners.size());
            }
		}
	}

	public synchronized boolean addTrapListenerProfile(SnmpTrapListener corbaListener, SnmpTrapProfile corbaProfile)
		throws SocketProblem {
		try {
			com.qualelio.services.protocol.snmp.SnmpTrapListener listener =
			(com.qualelio.services.protocol.snmp.SnmpTrapListener)listeners.get(new HashPlug(orb, corbaListener));

			// A listener seen for the first time gets a local proxy, built from the remote
			// listener, this first profile and this service proxy.
			if (listener == null) {
				listener = new CSnmpTrapListenerProxy(corbaListener, corbaProfile, this);
				listeners.put(new HashPlug(orb, corbaListener), listener);
			}

			com.qualelio.services.protocol.snmp.SnmpTrapProfile profile =
			profileFactory.toLocalProfile(corbaProfile);
			if (profile == null) {
				throw new BAD_PARAM();
			} else {
				return service.addTrapListenerProfile(listener, profile);
			}
		} catch (SocketException ex) {
			throw new SocketProblem();
		} finally {
            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG)) { 
                SysInfo.getLog().debug("After addTrapListenerProfile(): number of listeners: " + listeners.size());
            }
		}
	}

	public void placeModificationOrder(String IPAddress, int port, int timeoutMS, int numRetries, String community, boolean nowait, SnmpVarBind[] varbinds, SnmpCustomer corbaCustomer, int order_id) {
		// Works in two passes: first each IDL varbind is converted to the local class, then the
		// results are split into parallel name, type and value arrays, the shape the service's
		// placeModificationOrder takes.
		com.qualelio.services.protocol.snmp.SnmpVarBind[] vbs = new com.qualelio.services.protocol.snmp.SnmpVarBind[varbinds.length];

		for (int i = 0; i < vbs.length; i++) {
			vbs[i] = JSnmpVarBindFactory.createSnmpVarBind(varbinds[i]);
		}

		String[] names = new String[vbs.length];
		byte[] types = new byte[vbs.length];
		Object[] values = new Object[vbs.length];

		for (int i = 0; i < vbs.length; i++) {
			names[i] = vbs[i].getName();
			// The type is narrowed to byte because the service takes the types as a byte array.
			types[i] = (byte)vbs[i].getType();
			values[i] = vbs[i].getValue();
		}

		try {
			service.placeModificationOrder(java.net.InetAddress.getByName(IPAddress), 
			port, timeoutMS, numRetries, community, nowait, names, types, values, 
			new CSnmpCustomerProxy(corbaCustomer), order_id);
		} catch (java.net.UnknownHostException e) {
			// An address that does not resolve is reported to the remote caller as BAD_PARAM.
			throw new BAD_PARAM();
		}
	}

	public void placeInspectionOrder(String IPAddress, int port, int timeoutMS, int numRetries, int cacheThreshhold, RequestType type, String community, String[] oids, SnmpCustomer corbaCustomer, int order_id) {
		try {
			service.placeInspectionOrder(java.net.InetAddress.getByName(IPAddress), 
			 port, timeoutMS, numRetries, cacheThreshhold, 
			(type.value() == RequestType._SNMP_GET ? SnmpConstants.SNMP_GET : SnmpConstants.SNMP_GET_NEXT), 
			 community, oids, new CSnmpCustomerProxy(corbaCustomer), order_id);
		} catch (java.net.UnknownHostException e) {
			throw new BAD_PARAM();
		}
	}

	public JSnmpServiceProxy(SnmpService service, SnmpTrapProfileFactoryImpl profileFactory, org.omg.CORBA.ORB orb) {
		this.service = service;
		listeners = new Hashtable();
		this.profileFactory = profileFactory;
		this.orb = orb;
	}
}
