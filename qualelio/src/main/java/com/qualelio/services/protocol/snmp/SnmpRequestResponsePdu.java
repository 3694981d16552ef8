/*
 * Holds one SNMP PDU: its type byte, request id, error status and index, a Vector of SnmpVarBind
 * entries and a byte array. Only the request id can change after construction, through
 * setRequestId; the constructor keeps the Vector and array references it is given rather than
 * copies.
 */
package com.qualelio.services.protocol.snmp;

import java.util.Vector;

/**
 * <p>Title: jSNMP</p>
 * <p>Description: Not intended to be a public class, anal-retentive coding practice.</p>
 */

class SnmpRequestResponsePdu {

  byte getPduType() {
    return pduType;
  }

  int getRequestId() {
    return requestId;
  }

  int getErrorStatus() {
    return errorStatus;
  }

  int getErrorIndex() {
    return errorIndex;
  }

  int getVarBindCount() {
    return varBinds.size();
  }

  /**
   * Returns the stored array itself, so a caller's writes to it change this PDU.
   */
  byte[] getData() {
    return data;
  }

  /**
   * Valid indexes run from 0 to getVarBindCount() - 1; Vector.elementAt throws
   * ArrayIndexOutOfBoundsException outside that range.
   */
  SnmpVarBind getVarBind(int vbIndex) {
    return (SnmpVarBind)varBinds.elementAt(vbIndex);
  }

  SnmpRequestResponsePdu(byte pduType,
                         int requestID,
                         int errorStatus,
                         int errorIndex,
                         Vector varBinds,
                         byte[] data) {
    this.pduType = pduType;
    requestId = requestID;
    this.errorStatus = errorStatus;
    this.errorIndex = errorIndex;
    this.varBinds = varBinds;
    this.data = data;
  }

  void setRequestId(int requestId) {
    this.requestId = requestId;
  }

  private byte pduType;
  private int requestId;
  private int errorStatus;
  private int errorIndex;
  private Vector varBinds;
  private byte[] data;

}
