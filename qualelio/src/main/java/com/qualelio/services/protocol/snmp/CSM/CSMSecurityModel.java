package com.qualelio.services.protocol.snmp.CSM;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpLocalInterfaces;
import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityModel;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.net.DatagramPacket;

/**
 * The CSMSecurityModel class provides the interface into the community based
 * security model for SNMP v1 and v2c.
 *
 */
public class CSMSecurityModel implements SnmpSecurityModel
{
    /** 
     * ID of the CSM model.
     */
    private static int securityModelId = CSMv1_ID;
    
    /**
     * Return true if this class is supported by the version.  It is supported if the version
     * is 0 (SNMPv1) or 1 (SNMPv2c).
     *
     * @param version the version to check for support against.
     * @return returns true if supported, false otherwise.
     */
    public boolean supportedBySnmpVersion(int version)
    {
        // Same version rule as CSMSecurityInfo: accepts SNMPv1 (0) and SNMPv2c (1) only.
        return (version == SnmpConstants.SNMP_VERSION_1 || version == SnmpConstants.SNMP_VERSION_2);
    }

    
    /**
     * Returns the unique ID of this security model, the ID of the CSM model.
     */
    public int getID()
    {
        // The ID is static, so every instance reports the same value, 1.
        return this.securityModelId;
    }

    /**
     * Creates a security token for the <code>SnmpAuthoritativeSession</code> object passed in.
     * This security token will only be valid with an account to the <code>SnmpAuthoritativeSession</code>
     * object passed in.
     *
     * @param session <code>SnmpAuthoritativeSession</code> the security token must match to be valid.
     * @return the created <code>SnmpSecurityToken</code>.
     * @throws A SnmpSecurityException is thrown if the security token cannot be created.
     */
    public SnmpSecurityToken createSecurityToken(SnmpAuthoritativeSession session)
        throws SnmpSecurityException
    {
        // Get the CSMSecurityInfo from the SnmpAuthoritativeSession implementation.
        SnmpSecurityInfo secInfo = SnmpLocalInterfaces.getAuthoritativeSessionFactory()
            .getSnmpSecurityInfo(session);
        // Create the security token from the CSMSecurityInfo.
        return new CSMSecurityToken(
            ((CSMSecurityInfo) secInfo).getReadCommunityBytes(),
            ((CSMSecurityInfo) secInfo).getWriteCommunityBytes());
    }

	/**
	 * Processing for incoming messages (currently does nothing)
         * 
         * @param session <code>SnmpAuthoritativeSession</code> associated with the message.
         * @param packet the incoming snmp packet
         * @return always null
	 */
	public byte[] processIncomingMessage(
		SnmpAuthoritativeSession session, DatagramPacket packet
		) throws SnmpSecurityException {
		// Returns null because this model has nothing to process on incoming messages.
		return null;
	}

	/**
	 * Processing for outgoing messages (currently does nothing)
         * 
         * @param session <code>SnmpAuthoritativeSession</code> associated with the message.
         * @return always null
	 */
	public com.qualelio.util.ds.Pair processOutgoingMessage(
		SnmpAuthoritativeSession session, int mtu, byte[] header, byte[] body
		) throws com.qualelio.services.protocol.snmp.SnmpSecurityException
	{
		// Returns null; community messages carry no security parameters to add on the way out.
		return null;
	}
}
