/*
 * Serves the remote factory by delegating to the local authoritative-session factory from
 * SnmpLocalInterfaces. Each create call builds a session there, stores it in sessionsByHashId
 * under its hashCode, and stores the RMI wrapper it returns in sessionImpls against the session.
 * Later lookups can then go from a proxy's hash id to the session, and from the session to its
 * wrapper. The getters do no lookup and simply forward to the session argument. Both tables are
 * created in the constructor.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Hashtable;

 class RMISnmpAuthoritativeSessionFactoryImpl
    extends UnicastRemoteObject
    implements RMISnmpAuthoritativeSessionFactory
{

 /**
  * Maps each SnmpAuthoritativeSession to the RMISnmpAuthoritativeSessionImpl that wraps it;
  * findImpl reads it.
  */
 Hashtable sessionImpls;
  /**
   * Initialised to null here and replaced by the constructor, so it is set before any method runs.
   */
  Hashtable sessionsByHashId = null;
 /**
  * Returns null for a session with no entry, since Hashtable.get finds nothing.
  */
 protected RMISnmpAuthoritativeSessionImpl findImpl(SnmpAuthoritativeSession session)
  {
    return ((RMISnmpAuthoritativeSessionImpl) sessionImpls.get(session));
  }
  protected SnmpAuthoritativeSession findSession(RMISnmpAuthoritativeSessionProxy session)
  {
    try
    {
      // The lookup only hits when the proxy's id equals the hashCode the create methods stored the
      // session under. For example, a session whose hashCode is 42 is found only through an id of
      // 42.
      Integer hashId = new Integer(session.getSession().getHashId());
      return ((SnmpAuthoritativeSession) sessionsByHashId.get(hashId));
    }
    catch (RemoteException re)
    {
      // A RemoteException while fetching the id gives the same null as a missing entry, so callers
      // cannot tell the two cases apart.
      return (null);
    }
  }
  /**
   * Each getter forwards to the session argument, so for a remote stub the call travels on to the
   * session's host, and its RemoteException passes straight through.
   */
  public boolean isRemote(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.isRemote());
  }
  public SnmpSecurityToken getSnmpSecurityToken(RMISnmpAuthoritativeSession session)
    throws RemoteException
  {
    return (session.getSnmpSecurityToken());
  }
  public String getContextName(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getContextName());
  }
  public String getContextEngineID(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getContextEngineID());
  }
  public byte[] getContextNameBytes(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getContextNameBytes());
  }
  public byte[] getContextEngineIDBytes(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getContextEngineIDBytes());
  }
  public SnmpSecurityInfo getSnmpSecurityInfo(RMISnmpAuthoritativeSession session)
    throws RemoteException
  {
    return (session.getSnmpSecurityInfo());
  }
  public int getSnmpVersion(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getSnmpVersion());
  }
  public int getAgentHostPort(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getAgentHostPort());
  }
  public InetAddress getAgentAddress(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getAgentAddress());
  }
  public String getAgentHostName(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getAgentHostName());
  }
  public String getAgentHostIPAddress(RMISnmpAuthoritativeSession session)
      throws RemoteException
  {
    return (session.getAgentHostIPAddress());
  }
  /*
     ------------------------- createLocalAuthoritativeSession -------------------------
   */
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
      int agentPort,
      int snmpVersion,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    SnmpAuthoritativeSession localSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createLocalAuthoritativeSession(
        agentHost,
        agentPort,
        snmpVersion,
        info);
    // The hash code becomes the key that findSession uses later. A second session with the same
    // hash code replaces the earlier entry.
    Integer hashId = new Integer(localSession.hashCode());
    sessionsByHashId.put(hashId,
                         localSession);
    // The wrapper is created after the session is registered by hash id, and is then recorded
    // against the session so findImpl can return it.
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        localSession);
    sessionImpls.put(localSession,
                     session);
    // The caller receives the wrapper, while the local session itself stays referenced from both
    // tables.
    return (session);
  }
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
      int agentPort,
      String contextName,
      String contextEngineID,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    // The same registration steps as the version-based overload, with the context name and engine
    // id given as strings.
    SnmpAuthoritativeSession localSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createLocalAuthoritativeSession(
        agentHost,
        agentPort,
        contextName,
        contextEngineID,
        info);
    Integer hashId = new Integer(localSession.hashCode());
    sessionsByHashId.put(hashId,
                         localSession);
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        localSession);
    sessionImpls.put(localSession,
                     session);
    return (session);
  }
  public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(String agentHost,
      int agentPort,
      byte[] contextName,
      byte[] contextEngineID,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    // Byte-array context variant; registration is identical to the other local overloads.
    SnmpAuthoritativeSession localSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createLocalAuthoritativeSession(
        agentHost,
        agentPort,
        contextName,
        contextEngineID,
        info);
    Integer hashId = new Integer(localSession.hashCode());
    sessionsByHashId.put(hashId,
                         localSession);
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        localSession);
    sessionImpls.put(localSession,
                     session);
    return (session);
  }
  /*
     ------------------------- createRemoteAuthoritativeSession -------------------------
   */
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String remoteHost,
      int remotePort,
      int snmpVersion,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    // Remote sessions come from the local factory's createRemoteAuthoritativeSession and are
    // registered exactly like local ones, so findSession and findImpl treat both kinds alike.
    SnmpAuthoritativeSession remoteSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createRemoteAuthoritativeSession(
        remoteHost,
        remotePort,
        snmpVersion,
        info);
    Integer hashId = new Integer(remoteSession.hashCode());
    sessionsByHashId.put(hashId,
                         remoteSession);
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        remoteSession);
    sessionImpls.put(remoteSession,
                     session);
    return (session);
  }
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String remoteHost,
      int remotePort,
      String contextName,
      String contextEngineID,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    // String context form of remote creation, registered the same way.
    SnmpAuthoritativeSession remoteSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createRemoteAuthoritativeSession(
        remoteHost,
        remotePort,
        contextName,
        contextEngineID,
        info);
    Integer hashId = new Integer(remoteSession.hashCode());
    sessionsByHashId.put(hashId,
                         remoteSession);
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        remoteSession);
    sessionImpls.put(remoteSession,
                     session);
    return (session);
  }
  public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(String remoteHost,
      int remotePort,
      byte[] contextName,
      byte[] contextEngineID,
      SnmpSecurityInfo
      info)
      throws RemoteException, SnmpSecurityException, UnknownHostException
  {
    // Byte context form of remote creation; the arguments are passed through unchanged.
    SnmpAuthoritativeSession remoteSession =
        SnmpLocalInterfaces.getAuthoritativeSessionFactory().createRemoteAuthoritativeSession(
        remoteHost,
        remotePort,
        contextName,
        contextEngineID,
        info);
    Integer hashId = new Integer(remoteSession.hashCode());
    sessionsByHashId.put(hashId,
                         remoteSession);
    RMISnmpAuthoritativeSessionImpl session = new RMISnmpAuthoritativeSessionImpl(
        remoteSession);
    sessionImpls.put(remoteSession,
                     session);
    return (session);
  }
  /**
   * Package-private, so only code in this package can create the factory. UnicastRemoteObject's
   * constructor exports the object and throws RemoteException if export fails, in which case
   * neither table is built.
   */
  RMISnmpAuthoritativeSessionFactoryImpl()
      throws RemoteException
  {
    super();
    sessionsByHashId = new Hashtable();
    sessionImpls = new Hashtable();
  }
}
