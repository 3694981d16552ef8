package com.qualelio.services.protocol.snmp;

/**
 * <p>Defines the Protocol level of an SNMPv3 operation. Normal values
 * are definined in this class, others supported by derived methods are
 * allowable return values from the SnmpAuthoritativeSession.getSecurityLevel()
 * method. Note that each level beyond noAuthNoPriv includes the previous capabilities
 * (AuthNoPriv implies noAuthNoPriv and AuthPriv implies authNoPriv). Some authentication
 * is necessary when operating in v3 because data integrity checking must be done.</p>
 */

public class SnmpSecurityLevels {

   /**
    * Value 2 is not a valid level, so the values do not form a contiguous range.
    */
   public static boolean isValid(byte securityLevel){
       return (securityLevel == noAuthNoPriv ||
               securityLevel == AuthNoPriv   ||
               securityLevel == AuthPriv);
   }

   public static final byte noAuthNoPriv = 0;
   public static final byte AuthNoPriv   = 1;
   /**
    * The value is 3, not 2, so isValid() rejects 2.
    */
   public static final byte AuthPriv     = 3;

   private SnmpSecurityLevels(){
      // prevent instantiation
   }
}
