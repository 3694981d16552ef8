package com.qualelio.services.protocol.snmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * SnmpAuthoritativeSessionFactory is a Factory defining an easy way
 * to create a new SnmpAuthoritativeSession and to read its properties.
 *
 * @see com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession
 */
public interface SnmpAuthoritativeSessionFactory {
    /**
    	Getter for the 'isRemote' property.
    	The value is true when the agent host/port
    	are 'remote'.
    	The value is false otherwise (for local network context).
       Shorthand version (takes existing authoritativeSession).
       @return  true or false as detemined above
    */

    boolean isRemote(SnmpAuthoritativeSession authoritativeSession);

    /**
      * getSnmpSecurityToken gets the token associated with
      * the current user.
      *
      * @return the SnmpSecurityToken associated with this user
      */
    SnmpSecurityToken getSnmpSecurityToken(
        SnmpAuthoritativeSession authoritativeSession);

    /**
    	Getter for the 'context name' property.
       Shorthand version (takes existing authoritativeSession).
       @return  The current contextName.
    */
    String getContextName(SnmpAuthoritativeSession authoritativeSession);

    /**
    	Getter for the 'engine identifier' property.
       Shorthand version (takes existing authoritativeSession).

       @return  The current contextEngineID.
    */

    String getContextEngineID(SnmpAuthoritativeSession authoritativeSession);

    /**
    	Getter for the 'context name' bytes property.
       Shorthand version (takes existing authoritativeSession).

       @return  The current contextNameBytes.
    */

    byte[] getContextNameBytes(SnmpAuthoritativeSession authoritativeSession);
    /**
    	Getter for the 'engine identifier' bytes property.
       Shorthand version (takes existing authoritativeSession).

       @return  The current contextEngineIDBytes.
    */

    byte[] getContextEngineIDBytes(SnmpAuthoritativeSession
        authoritativeSession);
    /**
    	Getter for the 'security context' (the current one used).
       * Shorthand version (takes existing authoritativeSession).

       *@return  The current security context.
    */

    SnmpSecurityInfo getSnmpSecurityInfo(SnmpAuthoritativeSession
        authoritativeSession);
    /**
    	Getter for the SNMP version that details how the encode/decode
    	of data is done for the current context.
       Shorthand version (takes existing authoritativeSession).

       *@return  The current context's snmp version value.
    */

    int getSnmpVersion(SnmpAuthoritativeSession authoritativeSession);

    /**
    	Getter the port value.
       Shorthand version (takes existing authoritativeSession).
       @return  The port number for the target device.
    */

    int getAgentHostPort(SnmpAuthoritativeSession authoritativeSession);
    /**
    	Getter the address.
       Shorthand version (takes existing authoritativeSession).
       @return  The address for the target machine name value.
    */

    InetAddress getAgentAddress(SnmpAuthoritativeSession authoritativeSession);
    /**
    	Getter for the 'hostname' property.
       Shorthand version (takes existing authoritativeSession).

       @return  The target machine name value.
    */

    String getAgentHostName(SnmpAuthoritativeSession authoritativeSession);
    /**
    	Getter for the 'IPAddress' as string property.
       Shorthand version (takes existing authoritativeSession).

       @return  The target machine IPAddress as string value.
    */

    String getAgentHostIPAddress(SnmpAuthoritativeSession
        authoritativeSession);
    /**
     * Creates a local SnmpAuthoritativeSession with the
     * host and SNMP version for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param snmpVersion         the SNMP version
     * @param securityInfo
     *
     * @return               The newly created SnmpAuthoritativeSession
     *                       instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on target lookup failures
     */

    SnmpAuthoritativeSession createLocalAuthoritativeSession(String targetHost,
        int targetPort, int snmpVersion, SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;

    /**
     * Creates a local SnmpAuthoritativeSession with the
     * host and context for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param contextName
     * @param contextEngineID
     * @param securityInfo
     *
     * @return               The newly created SnmpAuthoritativeSession
     *                       instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on target lookup failures
     */

    SnmpAuthoritativeSession createLocalAuthoritativeSession(String targetHost,
        int targetPort, String contextName, String contextEngineID,
        SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;

    /**
     * Creates a local SnmpAuthoritativeSession with the
     * host and context for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param contextName
     * @param contextEngineID
     * @param securityInfo
     *
     * @return               The newly created SnmpAuthoritativeSession
     *                       instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on host lookup failure
     */

    SnmpAuthoritativeSession createLocalAuthoritativeSession(String targetHost,
        int targetPort, byte[] contextName, byte[] contextEngineID,
        SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;

    /**
     * Creates a remote SnmpAuthoritativeSession with the
     * host and SNMP version for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param snmpVersion         the SNMP version
     * @param securityInfo
     *
     * @return               The newly created SnmpAuthoritativeSession
     *                       instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on target lookup failure.
     */

    SnmpAuthoritativeSession createRemoteAuthoritativeSession(String targetHost,
        int targetPort, int snmpVersion, SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;

    /**
     * Creates a remote SnmpAuthoritativeSession with the
     * host and context for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param contextName
     * @param contextEngineID
     * @param securityInfo
     *
     * @return             The newly created SnmpAuthoritativeSession
     *                     instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on target lookup failure.
     */

    SnmpAuthoritativeSession createRemoteAuthoritativeSession(String targetHost,
        int targetPort, String contextName, String contextEngineID,
        SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;

    /**
     * Creates a remote SnmpAuthoritativeSession with the
     * host and given byte values for the TARGET device.
     *
     * @param targetHost
     * @param targetPort
     * @param userName
     * @param authEngineID
     * @param securityInfo
     *
     * @return             The newly created SnmpAuthoritativeSession
     *                     instance
     *
     * @exception SnmpSecurityException  Thrown on security context failures
     *
     * @exception UnknownHostException  Thrown on target lookup failure.
     */

    SnmpAuthoritativeSession createRemoteAuthoritativeSession(String targetHost,
        int targetPort, byte[] userName, byte[] authEngineID,
        SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException;
}
