package com.qualelio.services.protocol.snmp;

/**
 * Thrown when an invoice cannot take another clerk.
 */
class SnmpRequestFullException extends Exception {
  /**
   * The exception carries no message or cause. Its type alone signals that the invoice is full.
   */
  SnmpRequestFullException() {
  }
}
