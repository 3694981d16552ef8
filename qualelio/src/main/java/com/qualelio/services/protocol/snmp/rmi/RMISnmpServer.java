package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;

public class RMISnmpServer
{

	/**
	 * Starts the server; it needs an rmiregistry on the default port and a policy
	 * (-Djava.security.policy=rmi.policy).
	 */
	public static void main(String[] args) {
		new RMISnmpServer();
	}

	//----------------------------------------------------------------
	// Constructors
	//----------------------------------------------------------------
	public RMISnmpServer() {

		// Create and install a security manager
		if (System.getSecurityManager() == null) {
			// A manager that is already installed is kept. RMI class downloading needs a security
			// manager in place.
			System.setSecurityManager(new RMISecurityManager());
		}

		// Allow the server to start and register the service
		try {

		    // Start remote session factory
			RMISnmpAuthoritativeSessionFactoryImpl snmpSessionFactory = new RMISnmpAuthoritativeSessionFactoryImpl();
			// rebind replaces any existing entry with the same name, so a restart overwrites stale
			// bindings instead of failing. The session factory is bound first because the other
			// two objects take it as a constructor argument.
			Naming.rebind("SnmpAuthoritativeSessionFactory", snmpSessionFactory);
			SysInfo.getLog().info("SnmpAuthoritativeSessionFactory bound in registry");

			// Start remote trap profile factory
			RMISnmpTrapProfileFactoryImpl snmpTrapProfileFactory = new RMISnmpTrapProfileFactoryImpl(snmpSessionFactory);
			Naming.rebind("SnmpTrapProfileFactory", snmpTrapProfileFactory);
			SysInfo.getLog().info("SnmpTrapProfileFactory bound in registry");

			// Start Snmp server
			RMISnmpServiceImpl snmpService = new RMISnmpServiceImpl(snmpTrapProfileFactory, snmpSessionFactory);
			// The service gets the same trap profile factory and session factory instances that
			// are bound above, so all three registry entries share one set of objects.
			Naming.rebind("SnmpServer", snmpService);
			SysInfo.getLog().info("SnmpServer bound in registry");

		} catch (Exception e) {
			// Any failure is only logged and the constructor returns normally. Bindings made
			// before the failure stay in the registry.
			if ( SysInfo.getLog().loggingLevel(ISysLog.ERROR) ) {
				SysInfo.getLog().error(new StringBuffer()
					.append("RMISnmpServer error: ")
					.append(e.getMessage())
					.toString()
				);
			}
		}
	}


}
