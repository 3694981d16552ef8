package com.qualelio.services.protocol.snmp;

/**
 * Defines exception thrown when a security error is encountered.
 *
 */

public class SnmpSecurityException extends Exception
{

   /**
    * Carries no message.
    */
   public SnmpSecurityException(){
      super();
   }

   public SnmpSecurityException(String message){
      super(message);
   }
}
