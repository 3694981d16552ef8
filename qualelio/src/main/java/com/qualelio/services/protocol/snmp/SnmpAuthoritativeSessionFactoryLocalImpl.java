/*
 * Builds local or remote authoritative sessions and answers every query about a session with a
 * one-line call on that same session. The factory keeps no state of its own, so one instance can
 * serve any number of sessions, and each answer is whatever the session returns at that moment.
 * Six creators exist: local or remote, each in a version form, a String context form and a
 * byte-array context form. Each creator hands its arguments straight to a session constructor and
 * lets that constructor's SnmpSecurityException or UnknownHostException reach the caller.
 */
package com.qualelio.services.protocol.snmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
*
*  This 'factory' class creates local and remote authoritative sessions and forwards queries to them.
*
*  Please go to the session classes for descriptions of each of these methods.
*
**/

class SnmpAuthoritativeSessionFactoryLocalImpl implements SnmpAuthoritativeSessionFactory {

    /** Returns whether s is remote to this VM */
    public boolean isRemote(SnmpAuthoritativeSession s) { return s.isRemote(); }

    /**
     * Each accessor here and below only forwards to the matching method on s; a null s fails with
     * NullPointerException before anything is read.
     */
    public SnmpSecurityToken getSnmpSecurityToken(SnmpAuthoritativeSession s) { return s.getSnmpSecurityToken(); }
    public String getContextName(SnmpAuthoritativeSession s) {return s.getContextName(); }
    public String getContextEngineID(SnmpAuthoritativeSession s) {return s.getContextEngineID(); }
    public byte[] getContextNameBytes(SnmpAuthoritativeSession s) { return s.getContextNameBytes(); }
    public byte[] getContextEngineIDBytes(SnmpAuthoritativeSession s) { return s.getContextEngineIDBytes(); }

    /**
     * Same forwarding for the security and agent details; nothing is cached here, so every call
     * reads the session again.
     */
    public SnmpSecurityInfo getSnmpSecurityInfo(SnmpAuthoritativeSession s) { return s.getSnmpSecurityInfo(); }
    public int getSnmpVersion(SnmpAuthoritativeSession s) { return s.getSnmpVersion(); }
    public int getAgentHostPort(SnmpAuthoritativeSession s) { return s.getAgentHostPort(); }
    public InetAddress getAgentAddress(SnmpAuthoritativeSession s) { return s.getAgentAddress(); }
    public String getAgentHostName(SnmpAuthoritativeSession s) { return s.getAgentHostName(); }
    public String getAgentHostIPAddress(SnmpAuthoritativeSession s) { return s.getAgentHostIPAddress(); }

    /**
     * The version-based local creator builds the session from host, port, SNMP version and
     * security info alone, with no context name or engine ID passed in.
     */
    public SnmpAuthoritativeSession createLocalAuthoritativeSession(String host,
                                                                    int port, 
                                                                    int snmpVersion,
                                                                    SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        return new SnmpLocalAuthoritativeSession(host, port, snmpVersion,
                                                    securityInfo);
    }

    public SnmpAuthoritativeSession createLocalAuthoritativeSession(String host,
                                                                    int port,
                                                                    String contextName,
                                                                    String contextEngineID,
                                                                    SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        // The constructor receives contextEngineID before contextName, the reverse of this
        // method's parameter order, so callers pass the name third and the engine ID fourth as
        // declared here.
        return new SnmpLocalAuthoritativeSession(host,
                                                    port, 
                                                    contextEngineID,
                                                    contextName,
                                                    securityInfo);
    }

    /**
     * The byte-array context form of the local creator. Which overload runs is fixed at compile
     * time by the argument types, so passing null literals for both context arguments is ambiguous
     * between the String and byte[] forms and does not compile.
     */
    public SnmpAuthoritativeSession createLocalAuthoritativeSession(String host,
                                                                    int port,
                                                                    byte[] contextName,
                                                                	byte[] contextEngineID,
                                                                    SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        // Same swap as the String form: the engine ID goes to the constructor ahead of the context
        // name.
        return new SnmpLocalAuthoritativeSession(host,
                                                    port, 
                                                    contextEngineID,
                                                    contextName,
                                                    securityInfo);
    }

    /**
     * Remote counterpart of the version-based creator; it differs from the local one only in the
     * session class it builds.
     */
    public SnmpAuthoritativeSession createRemoteAuthoritativeSession(String host, 
                                                                     int port, 
                                                                     int snmpVersion,
                                                                     SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        return new SnmpRemoteAuthoritativeSession(host, port, snmpVersion, securityInfo);

    }

    public SnmpAuthoritativeSession createRemoteAuthoritativeSession(String host,
                                                                     int port,
                                                                     String contextName,
                                                                     String contextEngineID,
                                                                     SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        // As in the local String form, contextEngineID is handed over before contextName.
        return new SnmpRemoteAuthoritativeSession(host, port, contextEngineID, contextName, securityInfo);
    }

    /**
     * Byte-array form of the remote context constructor.
     */
    public SnmpAuthoritativeSession createRemoteAuthoritativeSession(String host,
                                                                     int port,
                                                                     byte[] contextName,
                                                                     byte[] contextEngineID,
                                                                     SnmpSecurityInfo securityInfo)
        throws SnmpSecurityException, UnknownHostException
    {
        // Same engine-ID-first order as the other context forms.
        return new SnmpRemoteAuthoritativeSession(host, port, contextEngineID, contextName, securityInfo);
    }

}
