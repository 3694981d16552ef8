/*
 * A remote RMI view of an authoritative SNMP session. Each call reports one property of the
 * session: its hash id, its context name and engine id as text or bytes, its security token and
 * info, its SNMP version, and its agent address, host and port. Any call can fail with
 * RemoteException.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

interface RMISnmpAuthoritativeSession
    extends Remote
{


  public int getHashId()
      throws RemoteException;
  public boolean isRemote()
      throws RemoteException;
  public SnmpSecurityToken getSnmpSecurityToken()
      throws RemoteException;
  public String getContextName()
      throws RemoteException;
  public String getContextEngineID()
      throws RemoteException;
  public byte[] getContextNameBytes()
      throws RemoteException;
  public byte[] getContextEngineIDBytes()
      throws RemoteException;
  public SnmpSecurityInfo getSnmpSecurityInfo()
    throws RemoteException;
  public int getSnmpVersion()
      throws RemoteException;
  public int getAgentHostPort()
      throws RemoteException;
  public InetAddress getAgentAddress()
      throws RemoteException;
  public String getAgentHostName()
      throws RemoteException;
  public String getAgentHostIPAddress()
      throws RemoteException;
}
