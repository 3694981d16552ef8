package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import netscape.security.PrivilegeManager;

/**
 * Holds the agent address, the SNMP version, the context and the security state that together
 * identify an authoritative session. Subclasses must be SnmpLocalAuthoritativeSession or
 * SnmpRemoteAuthoritativeSession, because initSecurity refuses any other class.
 */
abstract class SnmpAbstractAuthoritativeSession implements Serializable, SnmpAuthoritativeSession {
     public abstract boolean isRemote();
     protected byte[]               contextName, contextEngineID;            
    protected SnmpSecurityToken    securityToken;
    protected SnmpSecurityInfo     securityInfo;
    protected int                  snmpVersion;
    protected int                  agentHostPort;
    protected InetAddress          agentAddress;
    protected String               agentHostIPAddress; 
    protected InetAddress          localAddress;
    
    String getSessionKey() {
        String str = getIdentityString();
        // the separator is added numerically to the hash code
        return (hashCode() + SEPARATOR)
            + str;        
    }

    /**
     * Two sessions match when every field in their identity strings is equal, even if they are
     * different objects.
     */
    boolean matchesSession( SnmpAbstractAuthoritativeSession otherSession ) {
        return otherSession.getIdentityString().equals( getIdentityString() );
    }
    
    String getIdentityString() {
        try {
            // (char) 58 is ':'. The identity joins the address, port, version, engine ID, context
            // name and token hash key. It needs initSecurity to have set securityToken first, or
            // it throws NullPointerException.
            return SEPARATOR + 
                agentHostIPAddress + 
                (char) 58 + 
                agentHostPort + 
                (char) 58 + 
                snmpVersion + 
                (char) 58 + 
                new String(contextEngineID, "ASCII") + 
                (char) 58 + 
                new String(contextName, "ASCII") + 
                (char) 58 + 
                securityToken.getHashKey();
        } catch (UnsupportedEncodingException uee) {
            return SEPARATOR + 
                agentHostIPAddress + 
                (char) 58 + 
                agentHostPort + 
                (char) 58 + 
                snmpVersion + 
                (char) 58 + 
                new String(contextEngineID) + 
                (char) 58 + 
                new String(contextName) + 
                (char) 58 + 
                securityToken.getHashKey();
        }
    }
    
    InetAddress getLocalAddress() { return localAddress; }

    /**
     * Gets the SnmpSecurityToken assoc with this Session.
     */
    public SnmpSecurityToken getSnmpSecurityToken() { return securityToken; }
    
    /**
     * Gets the iContextName assoc with this Session.
     */
    public String getContextName() { 
        try {
            return new String(contextName, "ASCII"); 
        } catch (UnsupportedEncodingException uee) {
            return new String(contextName);
        }
    }

    /**
     * Gets the contextEngineID assoc with this Session.
     */
    public String getContextEngineID() {
        try {
            return new String(contextEngineID, "ASCII");
        } catch (UnsupportedEncodingException uee) {
            return new String(contextEngineID);
        }
    }

    /**
     * Gets the byte identifier for context name.
     */
    public byte[] getContextNameBytes() {
        return contextName;
    }
    
    /**
     * Gets the byte identifier for the context engineID.
     */
    public byte[] getContextEngineIDBytes() {
        return contextEngineID;
    }

    /**
     * Gets the SnmpSecurityInfo assoc with this Session.
     */
    public SnmpSecurityInfo getSnmpSecurityInfo() { return securityInfo; }

    
    /**
     * Gets the iSnmpVersion assoc with this Session.
     */
    public int getSnmpVersion() { return snmpVersion; }
    
    /**
     * Gets the iAgentHostPort assoc with this Session.
     */
    public int getAgentHostPort() { return agentHostPort; }

    /**
     * Gets the InetAddress assoc with this Session.
     */
    public InetAddress getAgentAddress() { return agentAddress; }
    
    /**
     * Gets the szAgentHostName assoc with this Session.
     */
    public String getAgentHostName() {
        // This returns the numeric address text and does not look up a name.
        return agentAddress.getHostAddress();
    }

    /**
     * Gets the szAgentHostIPAddress assoc with this Session.
     */
    public String getAgentHostIPAddress() {
        return agentHostIPAddress;
    }
    
    /**
     * Checks the security info against the SNMP version and creates the security token.
     */
    void initSecurity( int iSnmpVersion, SnmpSecurityInfo snmpSecurityInfo )
        throws SnmpSecurityException
    {
        SnmpSecurityManager securityManager = null;
        try { 
            securityManager = SnmpLocalInterfaces.getService().getSecurityManager(); 
        } catch (SocketException se) {
            throw new SnmpSecurityException( "Couldn't start service and register USM/CSM Security Models: " + se.getMessage() );
        }
        
        // This check uses the field snmpVersion, not the parameter. initialize assigns the field
        // before calling here, so the two are equal on that path.
        if (!snmpSecurityInfo.supportedBySnmpVersion(snmpVersion ))
            throw new SnmpSecurityException( "iSnmpVersion (" + iSnmpVersion + ") unsupported by security info" );

        SnmpSecurityModel securityModel = ((SnmpSecurityManagerLocalImpl) securityManager).getSecurityModel( snmpSecurityInfo.getSecurityModelID() );
        if (!securityModel.supportedBySnmpVersion( snmpVersion ))
            throw new SnmpSecurityException("iSnmpVersion (" + iSnmpVersion + ") unsupported by security model");
        securityInfo = snmpSecurityInfo;

        // The check compares exact class names, so a further subclass of either session type is
        // rejected even though it would pass the casts.
        if (this.getClass().getName().equals( "com.qualelio.services.protocol.snmp.SnmpLocalAuthoritativeSession" ))                 
            securityToken = securityModel.createSecurityToken( (SnmpLocalAuthoritativeSession) this );                
        else if (this.getClass().getName().equals( "com.qualelio.services.protocol.snmp.SnmpRemoteAuthoritativeSession" ))
            securityToken = securityModel.createSecurityToken( (SnmpRemoteAuthoritativeSession) this );
        else
            throw new SnmpSecurityException( "Unknown SecureSession type: " + this.getClass() );

        // A model may return null when it cannot build a token for this session. That case is
        // turned into an exception, so a session is never left without a token.
        if (securityToken == null)
            throw new SnmpSecurityException( "Unable to create security token: " + this.getClass() );
    }
    
    protected void initialize( String szAgentHostName, 
                               int iAgentHostPort, 
                               int iSnmpVersion,
                               byte[] bContextEngineID, 
                               byte[] bContextName, 
                               SnmpSecurityInfo snmpSecurityInfo ) 
        throws SnmpSecurityException, IllegalArgumentException, UnknownHostException 
    {
        // Before any address lookup, this requests network permission from the browser security
        // model in use. The values 1 and 2 pick between the two browser permission APIs.
        if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
            PrivilegeManager.enablePrivilege("UniversalConnect");
        else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
            PolicyEngine.assertPermission(PermissionID.NETIO);
        
        // Only the version values 0, 1 and 3 are accepted.
        if (iSnmpVersion != SnmpConstants.SNMP_VERSION_1 && iSnmpVersion != SnmpConstants.SNMP_VERSION_2
                && iSnmpVersion != SnmpConstants.SNMP_VERSION_3)
           throw new IllegalArgumentException( "iSnmpVersion (" + iSnmpVersion + ") unknown" );

        // Both lookups can throw UnknownHostException. That happens before the port and context
        // checks, so a bad host is reported first.
        localAddress = InetAddress.getLocalHost();
        agentAddress = InetAddress.getByName(szAgentHostName);
        agentHostIPAddress = StringUtils.generateDotSeperatedString(agentAddress.getAddress());
        
        if (iAgentHostPort > 0) 
            this.agentHostPort = iAgentHostPort;
        else
            throw new IllegalArgumentException( "iAgentPort (" + iAgentHostPort + ") must be > 0" );
        
        snmpVersion = iSnmpVersion;
        
        if (bContextEngineID == null)
            throw new IllegalArgumentException( "bContextEngineID cannot be null" );
        if (bContextName == null)
            throw new IllegalArgumentException( "bContextName cannot be null" );

        // Defensive copies are made, so changes the caller makes to its arrays do not alter the
        // session identity. The getters, however, return these internal arrays directly.
        contextEngineID = this.copyBytes( bContextEngineID );
        contextName = this.copyBytes( bContextName );

        // This must run last, because the token is created from this session and needs the fields
        // set above to be filled in.
        initSecurity( iSnmpVersion, snmpSecurityInfo );        
    }
    
    protected SnmpAbstractAuthoritativeSession( String szAgentHostName, 
                                                int iAgentHostPort, 
                                                int iSnmpVersion,
                                                String szContextEngineID, 
                                                String szContextName, 
                                                SnmpSecurityInfo snmpSecurityInfo ) 
        throws SnmpSecurityException, IllegalArgumentException, UnknownHostException 
    {
        if (szContextEngineID == null)
            throw new IllegalArgumentException( "szContextEngineID cannot be null" );
        if (szContextName == null)
            throw new IllegalArgumentException( "szContextName cannot be null" ); 
        // The strings are encoded as ASCII to match how getContextName decodes them. The platform
        // charset is used only if ASCII is unavailable.
        try {
            initialize( szAgentHostName, iAgentHostPort, iSnmpVersion, 
                        szContextEngineID.getBytes("ASCII"), szContextName.getBytes("ASCII"), 
                        snmpSecurityInfo );        
        } catch (UnsupportedEncodingException uee) {
            initialize( szAgentHostName, iAgentHostPort, iSnmpVersion, 
                        szContextEngineID.getBytes(), szContextName.getBytes(), 
                        snmpSecurityInfo );        
        }
    }

    protected SnmpAbstractAuthoritativeSession( String szAgentHostName, 
                                                int iAgentHostPort, 
                                                int iSnmpVersion,
                                                byte[] bContextEngineID, 
                                                byte[] bContextName, 
                                                SnmpSecurityInfo snmpSecurityInfo ) 
        throws SnmpSecurityException, IllegalArgumentException, UnknownHostException 
    {
       initialize( szAgentHostName, iAgentHostPort, iSnmpVersion, 
                        bContextEngineID, bContextName, 
                        snmpSecurityInfo );        
    }
    
    /**
     * This constructor leaves every field unset. A caller must call initialize before using the
     * session.
     */
    protected SnmpAbstractAuthoritativeSession()
    {
    }
    
    private static final char SEPARATOR = ':';
        
    private byte[] copyBytes(byte[] source) {
        int       iLength = source.length;
        byte[]    dest = new byte[iLength];          
        for (int i = 0; i < iLength; i++)
            dest[i] = source[i];

        return dest;
    }

}
