/*
 * Creates profiles backed by SnmpTrapProfileLocalImpl and passes the requested port straight to
 * its constructor.
 */
package com.qualelio.services.protocol.snmp;

class SnmpTrapProfileFactoryLocalImpl
	implements SnmpTrapProfileFactory
{
	private static final String revision = "$Revision: 1.3 $";

    public SnmpTrapProfile createSnmpTrapProfile(int port)
    {
		return new SnmpTrapProfileLocalImpl(port);		
    }
    
}
