package com.qualelio.services.protocol.snmp;

import java.net.InetAddress;

/**
 * An SnmpAuthoritativeSession provides the context, security and
 * agent information used by the higher level protocol operations.
 */
public interface SnmpAuthoritativeSession
{
   	/**
		Getter for the 'isRemote' property.
		The value is true when the agent host/port
		are 'remote'.
		The value is false otherwise (for local network context).
       @return  true or false as detemined above.
    */

   boolean isRemote();

   /**
     * getSnmpSecurityToken gets the token associated with
     * the current delivered user.
     *
     * @return the SnmpSecurityToken associated with this user
	 * when it is known.
     */
     SnmpSecurityToken getSnmpSecurityToken();

   	/**
		Getter for the 'context name' property.
       @return  The current contextName.
    */
    String getContextName();
   	/**
		Getter for the 'engine identifier' property.
       @return  The current contextEngineID.
    */
    String getContextEngineID();
   	/**
		Getter for the 'context name' bytes property.
       @return  The current contextNameBytes.
    */
    byte[] getContextNameBytes();
   	/**
		Getter for the 'engine identifier' bytes property.
       @return  The current contextEngineIDBytes.
    */
    byte[] getContextEngineIDBytes();

   	/**
		Getter for the 'security context' (the current one used).
       @return  The current security context.
    */

	SnmpSecurityInfo getSnmpSecurityInfo();
	/**
		Getter for the SNMP version that details how the encode/decode
		of data is done for the current context.
	   *
       *@return  The current context's snmp version value.
    */
    int getSnmpVersion();
   	/**
		Getter the port value.
       @return  The port number for the target device.
    */
	int getAgentHostPort();
   	/**
		Getter the address.
       @return  The address for the target machine name value.
    */
	InetAddress getAgentAddress();
   	/**
		Getter for the 'hostname' property.
       @return  The target machine name value.
    */
    String getAgentHostName();
   	/**
		Getter for the 'IPAddress' as string property.
       @return  The target machine IPAddress as string value.
    */
    String getAgentHostIPAddress();
}
