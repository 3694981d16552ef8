package com.qualelio.services.protocol.snmp;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

/**
 * <p>This class is intended to be used to create a reference to a remote SNMP
 * agent. This instance is then used in subsequent service methods to provide
 * targeting to packet orders using the various place<op>Order() methods. When
 * creating an instance of SnmpRemoteAuthoritativeSession pay particular
 * attention to the underlying implementation of the SnmpSecurityInfo interface.</p>
 *
 */

class SnmpRemoteAuthoritativeSession extends SnmpAbstractAuthoritativeSession {


   /** @return boolean */
    public boolean isRemote(){
       return true;
    }


    public SnmpRemoteAuthoritativeSession(
                      String host,
                      int port,
                      int snmpVersion,
                      SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException {

      super();

      // This constructor takes the SNMP version from the caller. The context engine ID and context
      // name are empty arrays.
      initialize(host, port, snmpVersion, new byte[0], new byte[0], securityInfo);

  }


  public SnmpRemoteAuthoritativeSession(
                      String host,
                      int port,
                      String contextEngineID,
                      String contextName,
                      SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException {

      super();

      // Null contexts are rejected here, before any encoding is attempted.
      if (contextEngineID == null)
        throw new IllegalArgumentException("szContextEngineID cannot be null");

      if (contextName == null)
        throw new IllegalArgumentException("szContextName cannot be null");

      // delegate up to super - note we always assume that we want to use SNMPv3
      try {
        // The strings are encoded as ASCII bytes. If that charset is unavailable, the platform
        // default encoding is used instead.
        initialize(host, port, 3, contextEngineID.getBytes("ASCII"), contextName.getBytes("ASCII"), securityInfo);

      } catch (UnsupportedEncodingException ure) {
        initialize(host, port, 3, contextEngineID.getBytes(), contextName.getBytes(), securityInfo);
      }

  }

  public SnmpRemoteAuthoritativeSession(
                      String host,
                      int port,
                      byte contextEngineID[],
                      byte contextName[],
                      SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException{

      super();

      // delegate up to super - again...note we are assuming that SNMPv3 is the protocol in use.
      initialize(host, port, 3, contextEngineID, contextName, securityInfo);

  }

  /**
   * This constructor is not reachable from outside the class, so every session is built through
   * initialize().
   */
  private SnmpRemoteAuthoritativeSession() {
  }
}
