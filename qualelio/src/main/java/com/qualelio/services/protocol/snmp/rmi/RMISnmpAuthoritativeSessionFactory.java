/*
 * A remote factory that creates authoritative SNMP sessions and reads their properties over RMI.
 * The getters take a session and return one of its values, matching the session interface one for
 * one. The create methods form a local group and a remote group, each with three overloads: by
 * SNMP version, by context name and engine id as strings, or by the same as byte arrays. Each
 * create returns an RMISnmpAuthoritativeSession and may throw SnmpSecurityException,
 * UnknownHostException or RemoteException.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Remote;
import java.rmi.RemoteException;

interface RMISnmpAuthoritativeSessionFactory
    extends Remote
{


  /**
   * Each getter takes the session as an argument. RMISnmpAuthoritativeSessionFactoryImpl forwards
   * each one to the same-named session method, so the result comes from wherever that session
   * object runs.
   */
  public boolean isRemote(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public SnmpSecurityToken getSnmpSecurityToken(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public String getContextName(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public String getContextEngineID(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public byte[] getContextNameBytes(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public byte[] getContextEngineIDBytes(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public SnmpSecurityInfo getSnmpSecurityInfo(RMISnmpAuthoritativeSession session)
    throws RemoteException;
  public int getSnmpVersion(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public int getAgentHostPort(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public InetAddress getAgentAddress(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public String getAgentHostName(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  public String getAgentHostIPAddress(RMISnmpAuthoritativeSession session)
      throws RemoteException;
  /**
   * Version-based local creation. RMISnmpAuthoritativeSessionFactoryImpl builds the session
   * through the local factory from SnmpLocalInterfaces, records it by hash code and returns an RMI
   * wrapper.
   */
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
                                                              int agentPort,
                                                              int snmpVersion,
                                                              SnmpSecurityInfo
                                                              info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
  /**
   * The context-based variants take the context name and engine id instead of a version number, as
   * strings here or as raw bytes in the next overload.
   */
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
                                                              int agentPort,
                                                              String contextName,
                                                                     String contextEngineId,
                                                              SnmpSecurityInfo
                                                              info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
                                                              int agentPort,
                                                              byte[] contextName,
                                                              byte[] contextEngineId,
                                                              SnmpSecurityInfo
                                                              info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
  /**
   * Remote counterparts of the three local overloads, taking the same argument shapes and throwing
   * the same exceptions.
   */
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String agentHost,
                                                               int agentPort,
                                                               int snmpVersion,
                                                               SnmpSecurityInfo
                                                               info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String agentHost,
                                                               int agentPort,
                                                               String contextName,
                                                                      String contextEngineId,
                                                               SnmpSecurityInfo
                                                               info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
  /**
   * RMISnmpAuthoritativeSessionFactoryImpl receives this fourth argument as contextEngineID and
   * passes it on in the same position as the other byte overloads.
   */
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String agentHost,
                                                               int agentPort,
                                                               byte[] contextName,
                                                               byte[] contextEngineName,
                                                                      SnmpSecurityInfo
                                                                      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException;
}
