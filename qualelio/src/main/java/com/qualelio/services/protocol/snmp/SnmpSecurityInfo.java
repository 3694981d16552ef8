package com.qualelio.services.protocol.snmp;

/**
 * <p>An object implementing this interface will return vital statistics about
 * the security model to be used when an exchange is attempted.</p>
 *
 */

public interface SnmpSecurityInfo {

    /**
     * Returns the security level. For categorical definitions of the levels please
     * see the {@link SnmpSecurityLevels SnmpSecurityLevels} class.
     *
     * @return byte
     */

    public byte getSecurityLevel();

    /**
     * Returns the SnmpSecurityModelID. For categorical definitions of the
     * acceptable IDs please see {@link SnmpSecurityModel SnmpSecurityModel}
     *
     * @return int
     */

    public int getSecurityModelID();

    /**
     * Checks to see if we can use the implementing SnmpSecurityInfo object
     * with an SnmpService set up to read version: snmpVersion</b>.
     *
     * @param snmpVersion @see com.qualelio.services.protocol.snmp.SnmpConst
     * @see com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession
     * @return boolean
     */

    public boolean supportedBySnmpVersion(int snmpVersion);
}
