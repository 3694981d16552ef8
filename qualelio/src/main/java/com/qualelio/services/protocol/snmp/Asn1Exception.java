package com.qualelio.services.protocol.snmp;

/**
 * Thrown when the bytes do not match the ASN.1 type or length form that a reader expects.
 */
public class Asn1Exception extends Exception {
    Asn1Exception() { }
    Asn1Exception(String message) { super(message); }
}
