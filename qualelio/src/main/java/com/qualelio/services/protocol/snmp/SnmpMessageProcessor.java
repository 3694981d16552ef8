package com.qualelio.services.protocol.snmp;

import com.qualelio.util.ds.Pair;

import java.io.IOException;
import java.net.DatagramPacket;

/**
 *
 * <p>Title: jSNMP</p>
 * <p>Description:	Interface for SNMP message processing</p>
 *
 */

interface SnmpMessageProcessor {
  /**
   * Decodes a received datagram within the session's security context into a PDU.
   */
  SnmpRequestResponsePdu processIncomingMessage(SnmpAuthoritativeSession authoritativeSession,
                                                DatagramPacket message) throws IOException,
                                                                               Asn1Exception,
                                                                               SnmpSecurityException;

  /**
   * Encodes a request for sending within the given MTU. The result is a Pair whose contents
   * depend on the implementation.
   */
  Pair processOutgoingMessage(SnmpAuthoritativeSession authoritativeSession,
                                     int mtu,
                                     SnmpRequestResponsePdu request) throws SnmpUnsupportedTypeException,
                                                                            ArrayIndexOutOfBoundsException,
                                                                            SnmpSecurityException;

  /**
   * Reads only the message ID from raw bytes, so a response can be matched to its request before
   * it is fully processed.
   */
  int extractMessageID(byte[] data) throws IOException,
                                           Asn1Exception,
                                           SnmpSecurityException;
}
