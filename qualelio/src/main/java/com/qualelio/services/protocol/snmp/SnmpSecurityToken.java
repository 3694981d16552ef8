package com.qualelio.services.protocol.snmp;

/**
 * <p>Defines the interface for security tokens that are associated with
 * sessions to a data source.</p>
 *
 *
 */

public interface SnmpSecurityToken {

    /**
     * <p>This method returns the maximum transmission unit that the transport mappings
     * should use take into account when sending PDUs on the wire.</p>
     *
     * @return int
     */

   public int getMTU();

    /**
     * returns a string key that is consistant with the SnmpSecurityToken.
     * This can be used in caching algorithms.
     * @return String
     */
   public String getHashKey();

}
