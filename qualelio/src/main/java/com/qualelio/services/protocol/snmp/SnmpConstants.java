/*
 * Holds the SNMP constants shared by the package: trap types, protocol version values, error codes
 * with their display strings, retry defaults, PDU tags and BER type tags. The error strings live
 * in two arrays that the static initializer fills once. One array is indexed directly by the
 * standard codes 0 to 18, the other by a library code minus ERROR_OFFSET for codes 112 to 134.
 * errorIDToString picks the array by comparing the id with SNMP_ERR_TIMEOUT. The private
 * constructor keeps other classes from creating instances.
 */
package com.qualelio.services.protocol.snmp;

/**
*  This class contains SNMP constants and the mapping of error IDs to strings.
*
**/

public class SnmpConstants {

    /**
     * Assigned once in the static initializer; slot i holds the text for code ERROR_OFFSET + i.
     */
    private static final String [] extendedErrorStrings;
  /**      values for SNMP trap types      **/
    public static final Integer  TRAP_COLD_START = new Integer(0);
    public static final Integer  TRAP_WARM_START = new Integer(1);
    public static final Integer  TRAP_LINK_DOWN = new Integer(2);
    public static final Integer  TRAP_LINK_UP = new Integer(3);
    public static final Integer  TRAP_AUTHENTICATION_FAILURE = new Integer(4);
    public static final Integer  TRAP_EGP_NEIGHBOR_LOSS = new Integer(5);
    /**
     * Unlike the other trap types this one is package-private, visible only inside this package.
     */
    static final Integer  TRAP_ENTERPRISE_SPECIFIC = new Integer(6);
    /**
     * Slot i holds the text for standard code i, 0 through 18.
     */
    private static final String [] basicErrorStrings;

    // Values used for SNMP protocol.
    public static final int SNMP_VERSION_3 = 3;
    /**
     * Versions are numbered as SNMP messages encode them (0 for v1, 1 for v2c, 3 for v3) rather
     * than by name, so SNMP_VERSION_2 is 1.
     */
    public static final int SNMP_VERSION_2 = 1;
    public static final int SNMP_VERSION_1 = 0;


    // Error codes.
    //
    // Below 112 are standard SNMP error ID's, they were originally returned in
    // the error-id field of an SNMP packet.
    //
    // >= 112 are local to this library, these are the series of errors that are
    // produced by either the local environment or when a SnmpException is
    // thrown
    public static final int  SNMP_ERR_NONE = 0;
    public static final int  SNMP_ERR_TOOBIG = 1;
    public static final int  SNMP_ERR_NOSUCHNAME = 2;
    public static final int  SNMP_ERR_BADVALUE = 3;
    public static final int  SNMP_ERR_READONLY = 4;
    public static final int  SNMP_ERR_GENERAL = 5;
    public static final int  SNMP_ERR_NOACCESS = 6;
    public static final int  SNMP_ERR_WRONGTYPE = 7;
    public static final int  SNMP_ERR_WRONGLENGTH = 8;
    public static final int  SNMP_ERR_WRONGENCODING = 9;
    public static final int  SNMP_ERR_WRONGVALUE = 10;
    public static final int  SNMP_ERR_NOCREATION = 11;
    public static final int  SNMP_ERR_INCONSISTENTVALUE = 12;
    public static final int  SNMP_ERR_RESOURCEUNAVAILABLE = 13;
    public static final int  SNMP_ERR_COMMITFAILED = 14;
    public static final int  SNMP_ERR_UNDOFAILED = 15;
    public static final int  SNMP_ERR_AUTHORIZATIONERROR = 16;
    public static final int  SNMP_ERR_NOTWRITABLE = 17;
    public static final int  SNMP_ERR_INCONSISTENTNAME = 18;

    // library specific errors
    // A new error must be inserted between the previous and next error in sequence,
    // with its string added at the matching place in extendedErrorStrings.
    public static final int  SNMP_ERR_TIMEOUT = 112;
    /**
     * Subtracted from a library code to index extendedErrorStrings; tying it to SNMP_ERR_TIMEOUT
     * makes the first library code land on slot 0.
     */
    static final int  ERROR_OFFSET = SNMP_ERR_TIMEOUT;
    public static final int  SNMP_ERR_RESPONSE_SIZE_MISMATCH = 113;
    public static final int  SNMP_ERR_COMM_CRASH = 114;
    public static final int  SNMP_ERR_UNSUPPORTED_TYPE = 115;
    public static final int  SNMP_ERR_UNKNOWN_HOST = 116;
    public static final int  SNMP_ERR_INVALID_ARGUMENT = 117;
    public static final int  SNMP_ERR_SERVICE_NOT_STARTED = 118;
    public static final int  SNMP_ERR_SECURITY_EXCEPTION  = 119;
    public static final int  SNMP_ERR_ATOMIC_SUCCESS = 120;
    public static final int  SNMP_ERR_ATOMIC_UNKNOWN = 121;
    public static final int  SNMP_ERR_NOSUCHOBJECT = 122;
    public static final int  SNMP_ERR_NOSUCHINSTANCE = 123;
    public static final int  SNMP_ERR_ENDOFMIBVIEW = 124;
    public static final int  SNMP_ERR_UNKNOWN_SECURITY_LEVEL = 125;
    public static final int  SNMP_ERR_NOT_IN_TIME_WINDOW = 126;
    public static final int  SNMP_ERR_UNKNOWN_USER_NAME = 127;
    public static final int  SNMP_ERR_UNKNOWN_ENGINE_ID = 128;
    public static final int  SNMP_ERR_WRONG_DIGEST = 129;
    public static final int  SNMP_ERR_DECRYPTION_ERROR = 130;
    public static final int  SNMP_ERR_RESPONSENOTGENERATED = 131;
    public static final int  SNMP_ERR_AUTHCLEARED_PRIVSET = 132;
    public static final int  SNMP_ERR_PROVIDING_AUTHPRIV = 133;
    /**
     * This is the last library code. extendedErrorStrings has exactly one slot per code from 112
     * up to this one, so a new code past 134 needs that array enlarged.
     */
    public static final int  SNMP_ERR_MESSAGE_PROCESSING = 134;

  static
  {
    // 19 slots for codes 0 to 18; each line below writes the slot named by its own constant, so
    // the order of these lines does not matter.
    basicErrorStrings = new String[19];

  basicErrorStrings[SnmpConstants.SNMP_ERR_NONE] = "None";
  basicErrorStrings[SnmpConstants.SNMP_ERR_TOOBIG] = "Too Big";
  basicErrorStrings[SnmpConstants.SNMP_ERR_NOSUCHNAME] = "No Such Name";
  basicErrorStrings[SnmpConstants.SNMP_ERR_BADVALUE] = "Bad Value";
  basicErrorStrings[SnmpConstants.SNMP_ERR_READONLY] = "Read-only";
  basicErrorStrings[SnmpConstants.SNMP_ERR_GENERAL] = "General Error";
  basicErrorStrings[SnmpConstants.SNMP_ERR_NOACCESS] = "No Access";
  basicErrorStrings[SnmpConstants.SNMP_ERR_WRONGTYPE] = "Wrong Type";
  basicErrorStrings[SnmpConstants.SNMP_ERR_WRONGLENGTH] = "Wrong Length";
  basicErrorStrings[SnmpConstants.SNMP_ERR_WRONGENCODING] ="Wrong Encoding";
  basicErrorStrings[SnmpConstants.SNMP_ERR_WRONGVALUE] = "Wrong Value";
  basicErrorStrings[SnmpConstants.SNMP_ERR_NOCREATION] = "No Creation";
  basicErrorStrings[SnmpConstants.SNMP_ERR_INCONSISTENTVALUE] ="Inconsistent Value";
  basicErrorStrings[SnmpConstants.SNMP_ERR_RESOURCEUNAVAILABLE] ="Resource Unavailable";
  basicErrorStrings[SnmpConstants.SNMP_ERR_COMMITFAILED] = "Commit Failed";
  basicErrorStrings[SnmpConstants.SNMP_ERR_UNDOFAILED] = "Undo Failed";
  basicErrorStrings[SnmpConstants.SNMP_ERR_AUTHORIZATIONERROR] ="Authorization Error";
  basicErrorStrings[SnmpConstants.SNMP_ERR_NOTWRITABLE] = "Not Writeable";
  basicErrorStrings[SnmpConstants.SNMP_ERR_INCONSISTENTNAME] ="Inconsistent Name";

    // 23 slots, 134 - 112 + 1; writing a 24th would throw ArrayIndexOutOfBoundsException during
    // class initialization and leave the class unusable.
    extendedErrorStrings = new String[23];

    // Starts at 0 and each ++index below moves to the next code, so these lines must stay in the
    // numeric order of the constants; the eighth string, slot 7, belongs to 119,
    // SNMP_ERR_SECURITY_EXCEPTION.
    int index = (SnmpConstants.SNMP_ERR_TIMEOUT - SnmpConstants.ERROR_OFFSET);
  extendedErrorStrings[index] = "Timeout";
    extendedErrorStrings[++index] = "Resonse Size Mismatch";
    extendedErrorStrings[++index] = "Communications Crash";
    extendedErrorStrings[++index] = "Unsupported Type";
    extendedErrorStrings[++index] = "Unknown host";
    extendedErrorStrings[++index] = "Invalid Argument";
    extendedErrorStrings[++index] = "Service Not Started";
    extendedErrorStrings[++index] = "Security Exception";
    extendedErrorStrings[++index] = "Atomic Success";
    extendedErrorStrings[++index] = "Atomic Unknown";
    extendedErrorStrings[++index] = "No Such Object";
    extendedErrorStrings[++index] = "No Such Instance";
    extendedErrorStrings[++index] = "End Of MIB View";
    extendedErrorStrings[++index] = "Unknown Security Level";
    extendedErrorStrings[++index] = "Not in Time Window";
    extendedErrorStrings[++index] = "Unknown User Name";
    extendedErrorStrings[++index] = "Unknown Engine ID";
    extendedErrorStrings[++index] = "Wrong Digest";
    extendedErrorStrings[++index] = "Decryption Error";
    extendedErrorStrings[++index] = "Response Not Generated";
    extendedErrorStrings[++index] = "Authentication Cleared/Privacy Set";
    extendedErrorStrings[++index] = "Providing Authentication/Privacy";
    extendedErrorStrings[++index] = "Security Model Message Processing Error";
  }


  /**       Default Values used in the SnmpService      **/

  static final int DEFAULT_MIN_RETRIES = 1;
  static final int DEFAULT_MAX_RETRIES = 2;

  /**      Types of SNMP commands      **/

  public static final byte SNMP_GET = (byte)0xa0;
  /**
   * PDU tags are ASN_CONTEXT_CLASS | ASN_CONSTRUCTED | n, so GET_NEXT is 0x80 | 0x20 | 1 = 0xa1
   * and REPORT, with n = 8, is 0xa8.
   */
  public static final byte SNMP_GET_NEXT = (byte)0xa1;
  public static final byte SNMP_GET_RESP = (byte)0xa2;
  public static final byte SNMP_SET = (byte)0xa3;
  static final byte PDU_TRAP_V1 = (byte)0xa4;
  /**
   * Same value as PDU_TRAP_V1, so either name matches a v1 trap PDU.
   */
  public static final byte SNMP_TRAP = (byte)0xa4;
  public static final byte SNMP_GET_BULK = (byte)0xa5;
  public static final byte SNMP_INFORM = (byte)0xa6;
  public static final byte SNMP_TRAPV2 = (byte)0xa7;
  public static final byte SNMP_REPORT = (byte)0xa8;

  /**     BER Data Types                **/

  public static final byte ASN_INTEGER = (byte)0x02;
  public static final byte ASN_OCTSTR = (byte)0x04;
  public static final byte ASN_NULL = (byte)0x05;
  public static final byte ASN_OID = (byte)0x06;
  /**
   * Application-class tags start at ASN_APPLICATION_CLASS, so an IP address is 0x40 | 0 and a
   * counter is 0x40 | 1.
   */
  public static final byte ASN_IPADDRESS= (byte)0x40;
  public static final byte ASN_COUNTER = (byte)0x41;
  public static final byte ASN_GAUGE = (byte)0x42;
  public static final byte ASN_TIMETICKS = (byte)0x43;
  public static final byte ASN_OPAQUE = (byte)0x44;
  /**
   * The 32-bit names are aliases: COUNTER32 equals COUNTER, GAUGE32 and UNSIGNED32 equal GAUGE,
   * and INTEGER32 equals INTEGER. A switch on a type byte can therefore list only one name from
   * each group, since duplicate case labels do not compile.
   */
  public static final byte ASN_COUNTER32 = (byte)0x41;
  public static final byte ASN_GAUGE32 = (byte)0x42;
  public static final byte ASN_UNSIGNED32 = (byte)0x42;
  public static final byte ASN_INTEGER32 = (byte)0x02;
  public static final byte ASN_COUNTER64 = (byte)0x46;
  public static final byte ASN_UINTEGER32 = (byte)0x47; // unofficial type, distinct from gauge32

  /**
   * Context-class primitive tags 0x80 | n, used in a varbind value to carry an SNMPv2 exception
   * instead of data.
   */
  public static final byte ASN_NOSUCHOBJECT = (byte)0x80;
  public static final byte ASN_NOSUCHINSTANCE = (byte)0x81;
  public static final byte ASN_ENDOFMIBVIEW = (byte)0x82;

  /**      These values are used when constructing ASN encodings        **/
  static final byte ASN_SEQUENCE = 0x30;
  /**
   * ASN_SEQUENCE is universal class, constructed, tag 16: 0x00 | 0x20 | 0x10 = 0x30, which is why
   * the constructed name is an alias for it.
   */
  static final byte ASN_SEQUENCE_CONSTRUCTED = ASN_SEQUENCE;
  static final byte ASN_UNIVERSAL_CLASS = 0x00;
  static final byte ASN_APPLICATION_CLASS =  0x40;
  /**
   * Class bits sit in the top two bits of a tag byte; 0x80 and 0xC0 exceed Byte.MAX_VALUE, so they
   * need the byte cast.
   */
  static final byte ASN_CONTEXT_CLASS =  (byte) 0x80;
  static final byte ASN_PRIVATE_CLASS =  (byte) 0xC0;
  static final byte ASN_PRIMITIVE =  0x00;
  static final byte ASN_CONSTRUCTED =  (byte) 0x20;

  /**      This is the class enterprise OID that can be used in trap messages **/
  static final String enterpriseOid =  new String("1.3.6.1.4.1.1851");

  /**
  *
  *  This method returns the string associated with the integer specified
  *
  **/
  public static final String errorIDToString(int id) {
      // Ids below 112 index basicErrorStrings directly, while others are shifted by ERROR_OFFSET,
      // so 119 reads slot 7, "Security Exception". Any id without a slot overflows its array and
      // is caught below: a negative id, 19 to 111, or 135 and up.
      try {
    if (id < SNMP_ERR_TIMEOUT)
      return basicErrorStrings[id];
    else
      return extendedErrorStrings[id - ERROR_OFFSET];
      }
      catch ( ArrayIndexOutOfBoundsException e) {
    // The same text comes back for every id without a slot, so the string alone cannot tell those
    // ids apart.
    return "Unknown Error";
      }
  }

  // hidden
  private SnmpConstants() {}

}
