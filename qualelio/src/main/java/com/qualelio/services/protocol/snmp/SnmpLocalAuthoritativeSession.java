package com.qualelio.services.protocol.snmp;

import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;

class SnmpLocalAuthoritativeSession extends SnmpAbstractAuthoritativeSession {

  public boolean isRemote() {
    return false;
  }

  /**
   * Creates a session with empty context engine id and context name.
   * @param hostIPAddress The IP address of the agent to be contacted.
   * @param hostPort The port used by the agent for reception of SNMP requests.
   * @param version The SNMP version that will be used in conjunction with this
   * session.
   * @param securityInfo Security info for this session.
   */
  public SnmpLocalAuthoritativeSession(String hostIPAddress, int hostPort, int version, SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException {
    // This uses an empty context engine id and an empty context name for the given version.
    byte[] EMPTY = new byte[0];
    initialize(hostIPAddress, hostPort, version, EMPTY, EMPTY, securityInfo);
  }

  /**
   * This constructor should be used for SNMPv3 sessions using String context names.
   * @param hostIPAddress The IP address of the agent to be contacted.
   * @param hostPort The port used by the agent for reception of SNMP requests.
   * @param szContextEngineID The engine id used by the context for which this
   * session will be authoritative.  Must not be null.
   * @param szContextName The name of the context for which this session will be
   * authoritative.  Must not be null.
   * @param securityInfo Security info for this session.
   */
  public SnmpLocalAuthoritativeSession(String hostIPAddress, int hostPort, String szContextEngineID, String szContextName, SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException {
    // Both names are checked before encoding, since getBytes would fail on null.
    if (szContextEngineID == null) {
      throw new IllegalArgumentException("szContextEngineID cannot be null");
    }
    if (szContextName == null) {
      throw new IllegalArgumentException("szContextName cannot be null");
    }
    // The names are encoded as ASCII. If that charset is unsupported, the platform default
    // encoding is used instead.
    try {
      initialize(hostIPAddress, hostPort, 3, szContextEngineID.getBytes("ASCII"), szContextName.getBytes("ASCII"), securityInfo);
    } catch (UnsupportedEncodingException e) {
      initialize(hostIPAddress, hostPort, 3, szContextEngineID.getBytes(), szContextName.getBytes(), securityInfo);
    }
  }

  /**
   * This constructor should be used for SNMPv3 sessions using byte array context names.
   * @param hostIPAddress The IP address of the agent to be contacted.
   * @param hostPort The port used by the agent for reception of SNMP requests.
   * @param byteArrContextEngineID The engine id used by the context for which this
   * session will be authoritative.
   * @param byteArrContextName The name of the context for which this session will be
   * authoritative.
   * @param securityInfo Security info for this session.
   */
  public SnmpLocalAuthoritativeSession(String hostIPAddress, int hostPort, byte[] byteArrContextEngineID, byte[] byteArrContextName, SnmpSecurityInfo securityInfo) throws SnmpSecurityException, IllegalArgumentException, UnknownHostException {
    initialize(hostIPAddress, hostPort, 3, byteArrContextEngineID, byteArrContextName, securityInfo);
  }

  /**
   * Only this class can create a session without initialization.
   */
  private SnmpLocalAuthoritativeSession() {
  }
}
