package com.qualelio.services.protocol.snmp;

import java.math.BigInteger;
import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * <p>A class that encodes ASN.1 BER structures.
 */
public class SnmpAsn1Encoder {

   /**
    * Compress the encoding.
    *
    * @param buf        The buffer of bytes to compress
    * @param length     The end of the encoded bytes in the buffer
    * @param curPos     The position of the reserved length field to compress
    * @param maxLength  Not used
    * @return The number of bytes there is now less than before the compression
    */
   static int compressEncoding(
      byte buf[],
      int length,
      int curPos,
      int maxLength)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      // Reads the length already stored at curPos. A reserved three-byte field (0x82 followed by
      // two bytes) yields the value of its two trailing bytes.
      int valLength =
         SnmpAsn1Encoder.decodeLength(buf, curPos);
      // The reserved field is always three bytes long, so the content starts three bytes after
      // curPos whatever the stored length is.
      int valOffset = curPos + 3 /* reserved length field */;
      int compressedLength = length - valOffset;
      // Rewrites the length in its shortest form at curPos. The return value is the first position
      // after that form, which is where the content must move. For example, with curPos 1 and
      // length 100 this returns 2, giving a shift of 4 - 2 = 2.
      int seqLengthHeader =
         SnmpAsn1Encoder.encodeLength(buf, curPos, valLength);
      // This is 0 when the length needs the full three bytes (256 or more), and then nothing
      // moves.
      int valShift = valOffset - seqLengthHeader;

      // If there is something to shift, grab the contents, shift
      // them left, and replace them.
      if (valShift > 0) {
         // Source and destination overlap here. This is correct only because System.arraycopy
         // copies as if through a temporary buffer.
         System.arraycopy(
            buf,
            valOffset,
            buf,
            seqLengthHeader,
            compressedLength);
         // Rewrites the outer sequence header at offset 0 with the new total. The 4 is the tag
         // byte plus the three-byte length field, which assumes the buffer starts with a header
         // from encodeMaxSequence. When the field compressed is that header's own (curPos 1), it
         // is already rewritten and the content now starts at 2, so it is left alone.
         if (curPos > 1) {
            SnmpAsn1Encoder.encodeMaxSequence(
               buf,
               0,
               seqLengthHeader + compressedLength - 4);

            // XXX this method call is redundant
            SnmpAsn1Encoder.encodeMaxSequence(
               buf,
               0,
               seqLengthHeader + compressedLength - 4);
         }
      }

      // The caller must subtract this from its end position. Every byte after the field has moved
      // left by this amount.
      return valShift;
   }

   private SnmpAsn1Encoder() {
   }

   /**
    * Decode the length field of the buffer
    *
    * @param buf     The buffer of bytes to extract the length from
    * @param curPos  The point at which to extract the length
    * @return The length the buffer currently contains
    * @exception IllegalArgumentException
    */
   public static int decodeLength(byte buf[], int curPos)
      throws IllegalArgumentException {
      // Stays 0 for the one-byte short form, where the length is the byte itself.
      int numBytes = 0;
      int length;

      // Check the MSB of the length byte to see if it's 127
      // or less.
      if ((buf[curPos] & 0x80) != 0) {
         // In the long form, the low seven bits give the count of following length bytes. For
         // example, 0x82 means two bytes follow.
         numBytes = buf[curPos] & 0x7f;

         // Four bytes is the most that fits in an int. Even then, a top byte of 0x80 or above
         // comes out negative.
         if (numBytes > 4) {
            throw new IllegalArgumentException(
               "Length fields of " + numBytes + " bytes  not supported");
         }

         ++curPos;
         length = 0;

         while (numBytes > 0) {
            length = (length << 8) | (buf[curPos] & 0xFF);
            --numBytes;
            ++curPos;
         }
      } else {
         // The MSB is clear on this branch, so sign extension of the byte cannot make the result
         // negative.
         length = buf[curPos];
      }

      return length;
   }

   /**
    * Encode an OID with NULL value
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param oid     The OID to write as a string
    * @return The position after writing the OID
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeOIDWithNull(
      byte buf[],
      int curPos,
      String oid)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      try {
         // Type 5 never reaches the default case, so the checked exception below is not expected
         // here.
         return SnmpAsn1Encoder
            .encodeOIDWithValue(buf, curPos, oid, SnmpConstants.ASN_NULL,
             null);
      } catch (SnmpUnsupportedTypeException e) {
         throw new IllegalArgumentException(e.getMessage());
      }
   }

   /**
    * Encode an OID/Value pair
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param oid     The OID to write as a string
    * @param objtype The object type
    * @param objval  The object containing the value
    * @return The position after the value has been written
    * @exception IllegalArgumentException
    * @exception SnmpUnsupportedTypeException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeOIDWithValue(
      byte buf[],
      int curPos,
      String oid,
      byte objtype,
      Object objval)
      throws
         IllegalArgumentException,
         SnmpUnsupportedTypeException,
         ArrayIndexOutOfBoundsException {

      if (oid == null) {
         throw new IllegalArgumentException("OID is null");
      }
      // Remembered so that the placeholder length can be overwritten once the value's size is
      // known.
      int varbindPos = curPos;

      // Encode a sequence and write out placeholder length
      curPos = SnmpAsn1Encoder.encodeMaxSequence(buf, curPos, 0);

      // Encode OID
      curPos = SnmpAsn1Encoder.encodeOID(buf, curPos, oid);

      try {
         // Encode the appropriate type now.
         switch (objtype) {

            case SnmpConstants.ASN_INTEGER:
               if (objval instanceof BigInteger) {
                  curPos =
                     SnmpAsn1Encoder
                        .encodeInteger(buf, curPos, (BigInteger) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_INTEGER object value not a BigInteger type");
               }

               break;

            case SnmpConstants.ASN_OCTSTR:

               if (objval instanceof byte[]) {
                  curPos =
                     SnmpAsn1Encoder
                        .encodeOctetString(buf, curPos, (byte[]) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_OCTSTR object value not a byte[] type");
               }

               break;

            case SnmpConstants.ASN_NULL:
               curPos = SnmpAsn1Encoder.encodeNull(buf, curPos);

               break;

            case SnmpConstants.ASN_OID:

               if (objval instanceof String) {
                  curPos =
                     SnmpAsn1Encoder.encodeOID(buf, curPos, (String) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_OID object value not a String type");
               }

               break;

            case SnmpConstants.ASN_IPADDRESS:

               if (objval instanceof byte[]) {

                  if (((byte[]) objval).length != 4) {
                     // This message casts objval to String, but objval is a byte[] on this branch.
                     throw new IllegalArgumentException(
                        (String) objval
                           + " not valid for type "
                           + objtype);
                  }
                  curPos =
                     SnmpAsn1Encoder
                        .encodeIpAddress(buf, curPos, (byte[]) objval);
               } else if (objval instanceof String) {

                  byte ipAddress[] = new byte[4];
                  StringTokenizer st =
                     new StringTokenizer((String) objval, ".");
                  int byteCount = 0;

                  while (st.hasMoreTokens()) {
                     // A non-numeric part makes Integer throw NumberFormatException, which is not
                     // turned into IllegalArgumentException.
                     int byteOne = (new Integer(st.nextToken())).intValue();

                     if ((byteOne < 0) || (byteOne > 255)) {
                        throw new IllegalArgumentException(
                           (String) objval
                              + " not valid for type "
                              + objtype);
                     }

                     try {
                        // A fifth part overflows the four-byte array. That error is turned into
                        // IllegalArgumentException.
                        ipAddress[byteCount++] = (byte) byteOne;
                     } catch (Exception e) {
                        throw new IllegalArgumentException(
                           (String) objval
                              + " not valid for type "
                              + objtype);
                     }
                  }

                  // Rejects addresses with fewer than four parts, for example "10.1.2".
                  if (byteCount != 4) {
                     throw new IllegalArgumentException(
                        (String) objval
                           + " not valid for type "
                           + objtype);
                  }
                  curPos =
                     SnmpAsn1Encoder
                        .encodeIpAddress(buf, curPos, ipAddress);
               } else if (objval instanceof InetAddress) {
                  // An IpAddress holds four bytes, so an IPv6 address is rejected.
                  if (((InetAddress) objval).getAddress().length != 4) {
                     throw new IllegalArgumentException(
                        objval + " not valid for type " + objtype);
                  }
                  curPos =
                     SnmpAsn1Encoder
                        .encodeIpAddress(
                           buf,
                           curPos,
                           ((InetAddress) objval).getAddress());
               } else {
                  throw new IllegalArgumentException(
                     "ASN_IPADDRESS object value not a byte[], String, "
                        + "or InetAddress type");
               }

               break;

            case SnmpConstants.ASN_COUNTER:
            case SnmpConstants.ASN_GAUGE:
            case SnmpConstants.ASN_TIMETICKS:
            case SnmpConstants.ASN_UINTEGER32:

               if (objval instanceof Integer) {
                  // The mask reads the int as unsigned, so -1 becomes 4294967295 and passes the
                  // 32-bit range check.
                  Long val =
                     new Long(((Integer) objval).intValue() & 0xFFFFFFFFL);
                  curPos =
                     SnmpAsn1Encoder
                        .encodeUnsigned32Typed(buf, curPos, objtype, val);
               } else if (objval instanceof Long) {
                  curPos =
                     SnmpAsn1Encoder
                        .encodeUnsigned32Typed(
                           buf,
                           curPos,
                           objtype,
                           (Long) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_COUNTER, ASN_GAUGE, ASN_TIMETICKS, or "
                        + "ASN_UINTEGER32 object value not a Integer or "
                        + "Long type");
               }

               break;

            case SnmpConstants.ASN_COUNTER64:

               if (objval instanceof BigInteger) {
                  curPos =
                     SnmpAsn1Encoder
                        .encodeUnsigned64Bit(buf, curPos, (BigInteger) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_COUNTER64 object value not a BigInteger type");
               }

               break;

            case SnmpConstants.ASN_OPAQUE:

               if (objval instanceof byte[]) {
                  curPos =
                     SnmpAsn1Encoder
                        .encodeOpaque(buf, curPos, (byte[]) objval);
               } else {
                  throw new IllegalArgumentException(
                     "ASN_OPAQUE object value not a byte[] type");
               }

               break;

            default :
               throw new SnmpUnsupportedTypeException(
                  "Unknown object type " + (int) objtype);
         }
      } catch (java.lang.ClassCastException e) {
         throw new IllegalArgumentException(
            objval.getClass().toString()
               + " not valid for type "
               + objtype);
      }

      // The 4 is the sequence tag plus the three-byte reserved length, so this counts only the
      // content bytes.
      int varbindLength = curPos - varbindPos - 4 /* header */;

      // Update the length once we know what it is
      SnmpAsn1Encoder.encodeMaxSequence(buf, varbindPos, varbindLength);

      return curPos;
   }

   /**
    * Encode a null value
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @return The position in the buffer after the type is written
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeNull(byte buf[], int curPos)
      throws ArrayIndexOutOfBoundsException {
      curPos = SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_NULL);
      curPos = SnmpAsn1Encoder.encodeLength(buf, curPos, 0);

      return curPos;
   }

   /**
    * Encode an opaque value
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param opaque  The value to write in a byte array
    * @return The position in the buffer after the opaque value is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeOpaque(byte buf[], int curPos, byte opaque[])
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (opaque == null) {
         throw new IllegalArgumentException("Opaque value is null");
      }
      curPos =
         SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_OPAQUE);
      curPos =
         SnmpAsn1Encoder.encodeLength(buf, curPos, opaque.length);
      System.arraycopy(opaque, 0, buf, curPos, opaque.length);
      curPos += opaque.length;

      return curPos;
   }

   /**
    * Encode an IP address
    *
    * @param buf        The buffer of bytes to write to
    * @param curPos     The position in the buffer to write to
    * @param ipaddress  The IP address in byte array form
    * @return The position in the buffer after the IP address is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeIpAddress(
      byte buf[],
      int curPos,
      byte ipaddress[])
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (ipaddress == null) {
         throw new IllegalArgumentException("IP address value is null");
      }
      curPos =
         SnmpAsn1Encoder
            .encodeType(buf, curPos, SnmpConstants.ASN_IPADDRESS);
      curPos =
         SnmpAsn1Encoder.encodeLength(buf, curPos, ipaddress.length);
      System.arraycopy(ipaddress, 0, buf, curPos, ipaddress.length);
      curPos += ipaddress.length;

      return curPos;
   }

   /**
    * Encode an OID value
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param oid     The OID in its string representation
    * @return The position in the buffer after the OID is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeOID(byte buf[], int curPos, String oid)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (oid == null) {
         throw new IllegalArgumentException("OID value is null");
      }
      curPos = SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_OID);

      // Remembered so the three-byte placeholder can be filled in once all subidentifier bytes are
      // written.
      int ptr_len_pos = curPos;
      int num_len = 0;

      curPos = SnmpAsn1Encoder.encodeMaxLength(buf, curPos, 0);

      long root_num;
      long sub_num;
      long tmp_num;
      int num_octets;
      StringTokenizer st = new StringTokenizer(oid, ".");
      int numTokens = st.countTokens();

      if (numTokens >= 2) {
         // The first two arcs share one subidentifier, computed as first*40 + second. For example,
         // "1.3" gives 43.
         root_num = Long.parseLong(st.nextToken()) * 40;
         sub_num = Long.parseLong(st.nextToken());

         // Second arcs of 40 or more would collide with the next first arc.
         if (sub_num >= 40) {
            throw new IllegalArgumentException(
               "Bad second subidentifier in OID.");
         }

         root_num += sub_num;
         // Clears the sign bit so that negative products still select an octet count below.
         tmp_num = root_num & 0x7FFFFFFFFFFFFFFFL;
         numTokens -= 2;
      } else if (numTokens == 1) {
         // A lone arc is encoded as arc*40, as if the second arc were 0.
         tmp_num = (Long.parseLong(oid) * 40) & 0x7FFFFFFFFFFFFFFFL;
         numTokens = 0;
      } else {
         tmp_num = 0;
      }

      // Each base-128 octet carries seven bits, so the limits are powers of 2^7. For example, 0x80
      // needs 2 octets and 0x4000 needs 3.
      if (tmp_num < 0x10000000L) {

         if (tmp_num < 0x4000L) {

            if (tmp_num < 0x80L) {
               num_octets = 1;
            } else {
               num_octets = 2;
            }
         } else {

            if (tmp_num < 0x200000L) {
               num_octets = 3;
            } else {
               num_octets = 4;
            }
         }
      } else {

         if (tmp_num < 0x2000000000000L) {

            if (tmp_num < 0x800000000L) {
               num_octets = 5;
            } else {

               if (tmp_num < 0x40000000000L) {
                  num_octets = 6;
               } else {
                  num_octets = 7;
               }
            }
         } else {

            if (tmp_num < 0x100000000000000L) {
               num_octets = 8;
            } else {
               num_octets = 9;
            }
         }
      }

      if (num_octets == 1) {
         buf[curPos++] = (byte) (tmp_num & 0x7FL);
      } else {

         int shift_bits = 7 * (num_octets - 1);

         while (shift_bits >= 7) {
            // Every octet except the last has the high bit set to mark continuation. For example,
            // 200 is written as 0x81 0x48.
            buf[curPos++] = (byte) (0x80L | ((tmp_num >> shift_bits) & 0x7fL));
            shift_bits -= 7;
         }

         // The final octet has the high bit clear, which ends the subidentifier.
         buf[curPos++] = (byte) (tmp_num & 0x7fL);
      }

      num_len = num_len + num_octets;

      // The remaining arcs use the same base-128 encoding, but without the *40 folding.
      while (numTokens-- > 0) {
         tmp_num = Long.parseLong(st.nextToken()) & 0x7FFFFFFFFFFFFFFFL;

         if (tmp_num < 0x10000000L) {

            if (tmp_num < 0x4000L) {

               if (tmp_num < 0x80L) {
                  num_octets = 1;
               } else {
                  num_octets = 2;
               }
            } else {

               if (tmp_num < 0x200000L) {
                  num_octets = 3;
               } else {
                  num_octets = 4;
               }
            }
         } else {

            if (tmp_num < 0x2000000000000L) {

               if (tmp_num < 0x800000000L) {
                  num_octets = 5;
               } else {

                  if (tmp_num < 0x40000000000L) {
                     num_octets = 6;
                  } else {
                     num_octets = 7;
                  }
               }
            } else {

               if (tmp_num < 0x100000000000000L) {
                  num_octets = 8;
               } else {
                  num_octets = 9;
               }
            }
         }

         if (num_octets == 1) {
            buf[curPos++] = (byte) (tmp_num & 0x7FL);
         } else {

            int shift_bits = 7 * (num_octets - 1);

            while (shift_bits >= 7) {
               buf[curPos++] =
                  (byte) (0x80L | ((tmp_num >> shift_bits) & 0x7fL));
               shift_bits -= 7;
            }

            buf[curPos++] = (byte) (tmp_num & 0x7fL);
         }

         num_len = num_len + num_octets;
      }

      // Write the actual length into the reserved length field
      encodeMaxLength(buf, ptr_len_pos, num_len);

      return curPos;
   }

   /**
    * Encode an unsigned 64-bit quantity
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param u64b    The 64-bit quantity to write
    * @return The position in the buffer after the 64-bit quantity is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeUnsigned64Bit(
      byte buf[],
      int curPos,
      BigInteger u64b)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (u64b == null) {
         throw new IllegalArgumentException("Unsigned 64 value is null");
      }

      // Perform range checking to make sure it can be
      // encapsulated within 64 bits, specifically from 0 to
      // 2^64 - 1
      if (u64b.compareTo(new BigInteger("0")) < 0) {
         throw new IllegalArgumentException(
            "Unsigned 64 bit value is too small.");
      } else if (u64b.compareTo(new BigInteger("18446744073709551615")) > 0) {
         throw new IllegalArgumentException(
            "Unsigned 64 bit value is too big.");
      }
      curPos =
         SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_COUNTER64);

      // toByteArray adds a leading 0x00 when the top bit is set, so 2^64-1 becomes nine bytes.
      // This keeps the value positive in BER.
      byte bytes[] = u64b.toByteArray();

      // Encode the length first
      curPos = SnmpAsn1Encoder.encodeLength(buf, curPos, bytes.length);

      // Now copy our bytes
      System.arraycopy(bytes, 0, buf, curPos, bytes.length);
      curPos = curPos + bytes.length;

      return curPos;
   }

   /**
    * Encode a 32-bit value as unsigned
    *
    * @param buf      The buffer of bytes to write to
    * @param curPos   The position in the buffer to write to
    * @param u32bdev  The 32-bit quantity to write
    * @return The position in the buffer after the 32-bit quantity is
    *         written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeUnsigned32Bit(
      byte buf[],
      int curPos,
      Long u32bdev)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      return SnmpAsn1Encoder
         .encodeUnsigned32Typed(buf, curPos, SnmpConstants.ASN_UINTEGER32,
          u32bdev);
   }

   /**
    * Encode a time representation
    *
    * @param buf      The buffer of bytes to write to
    * @param curPos   The position in the buffer to write to
    * @param TimeVal  A unsigned 32-bit value suitable for time
    * @return The position in the buffer after the time value is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeTimeTicks(
      byte buf[],
      int curPos,
      Long TimeVal)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      return SnmpAsn1Encoder
         .encodeUnsigned32Typed(buf, curPos, SnmpConstants.ASN_TIMETICKS,
          TimeVal);
   }

   /**
    * Encode a 32-bit value suitable to represent a Gauge
    *
    * @param buf      The buffer of bytes to write to
    * @param curPos   The position in the buffer to write to
    * @param u32gdev  An unsigned 32-bit value suitable for a Gauge
    * @return The position in the buffer after the Gauge value is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeGauge(
      byte buf[],
      int curPos,
      Long u32gdev)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      return SnmpAsn1Encoder
         .encodeUnsigned32Typed(buf, curPos, SnmpConstants.ASN_GAUGE, u32gdev);
   }

   /**
    * Encode a 32-bit value suitable to represent a counter
    *
    * @param buf      The buffer of bytes to write to
    * @param curPos   The position in the buffer to write to
    * @param c32dev   An unsigned 32-bit value suitable to represent a counter
    * @return The position in the buffer after the counter value is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeCounter(
      byte buf[],
      int curPos,
      Long c32dev)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      return SnmpAsn1Encoder
         .encodeUnsigned32Typed(buf, curPos, SnmpConstants.ASN_COUNTER,
          c32dev);
   }

   /**
    * Encode  an unsigned 32-bit quantity with a type
    *
    * @param buf        The buffer of bytes to write to
    * @param curPos     The position in the buffer to write to
    * @param typeVal    The ASN.1 type to write
    * @param u32bitdev  The unsigned 32-bit value to write
    * @return The position in the buffer after the quantity is written
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   static int encodeUnsigned32Typed(
      byte buf[],
      int curPos,
      byte typeVal,
      Long u32bitdev)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (u32bitdev == null) {
         throw new IllegalArgumentException("Unsigned 32 bit value is null");
      }

      // Perform range checking to make sure it can be
      // encapsulated within 32 bits, specifically from 0 to
      // 2^32 - 1
      if (u32bitdev.longValue() < 0) {
         throw new IllegalArgumentException(
            "Unsigned 32 bit value is too small.");
      } else if (u32bitdev.longValue() > 0xFFFFFFFFL) {
         throw new IllegalArgumentException(
            "Unsigned 32 bit value is too big.");
      }

      // Now convert for bit operations
      int u32bdev = u32bitdev.intValue();

      curPos = SnmpAsn1Encoder.encodeType(buf, curPos, typeVal);

      //
      // Description
      //
      // Simple encoding of a Long converting for the
      // type specified. Size is determined and then upper
      // bits are moved out and into the buffer.
      //
      int numBytes;

      // A negative int here means the unsigned value has its top bit set. It needs a leading 0x00
      // pad so BER does not read it as negative.
      if (u32bdev < 0) {
         numBytes = 5;
      } else if (u32bdev > 0x7fffff) {
         numBytes = 4;
      } else if (u32bdev > 0x7fff) {
         numBytes = 3;
      } else if (u32bdev > 0x7f) {
         numBytes = 2;
      } else {
         numBytes = 1;
      }

      curPos = SnmpAsn1Encoder.encodeLength(buf, curPos, numBytes);

      if (numBytes == 5) {
         // This writes the pad byte. The four value bytes follow.
         buf[curPos++] = 0x00;
         numBytes = 4;
      }

      while (numBytes > 0) {
         buf[curPos++] =
            (byte) ((u32bdev >>> (((numBytes -= 1)) << 3)) & 0xFF);
      }

      return curPos;
   }

   /**
    * Encode the request ID field
    *
    * @param buf        The buffer of bytes to write to
    * @param curPos     The position in the buffer to write to
    * @param requestID  The requestID of the packet that this snmp packet is part
    *    of
    * @return The position in the buffer after the request ID is written
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeRequestID(
      byte buf[],
      int curPos,
      int requestID)
      throws ArrayIndexOutOfBoundsException {
      // Always uses a fixed four-byte INTEGER, whatever the value, so the size of this field never
      // varies.
      buf[curPos++] = SnmpConstants.ASN_INTEGER;
      buf[curPos++] = 4;
      buf[curPos++] = (byte) ((requestID >> 24) & (0xff));
      buf[curPos++] = (byte) ((requestID >> 16) & (0xff));
      buf[curPos++] = (byte) ((requestID >> 8) & (0xff));
      buf[curPos++] = (byte) ((requestID) & (0xff));

      return curPos;
   }

   /**
    * Encode a set of bytes as an octet string
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param octets  The octet bytes to write
    * @return The final position in the buffer
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeOctetString(
      byte buf[],
      int curPos,
      byte octets[])
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (octets == null) {
         throw new IllegalArgumentException("Octet value is null");
      }
      curPos =
         SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_OCTSTR);
      curPos =
         SnmpAsn1Encoder.encodeLength(buf, curPos, octets.length);
      System.arraycopy(octets, 0, buf, curPos, octets.length);
      curPos += octets.length;

      return curPos;
   }

   /**
    * Encode a value as an integer
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param integer The integer to write
    * @return The final position in the buffer
    * @exception IllegalArgumentException
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeInteger(
      byte buf[],
      int curPos,
      BigInteger integer)
      throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
      if (integer == null) {
         throw new IllegalArgumentException("Integer value is null");
      }

      // Perform range checking to make sure it can be
      // encapsulated within 32 bits, specifically from -2^31 to
      // 2^31 - 1
      if (integer.compareTo(BigInteger.valueOf(Integer.MIN_VALUE)) < 0) {
         throw new IllegalArgumentException("Integer value is too small.");
      } else if (integer.compareTo(BigInteger.valueOf(Integer.MAX_VALUE)) > 0) {
         throw new IllegalArgumentException("Integer value is too big.");
      }

      curPos =
         SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_INTEGER);

      // toByteArray gives the shortest two's-complement form, which is what BER requires. For
      // example, 128 becomes 0x00 0x80.
      byte bytes[] = integer.toByteArray();

      // Now encode the length
      curPos = SnmpAsn1Encoder.encodeLength(buf, curPos, bytes.length);

      // Now copy our bytes
      System.arraycopy(bytes, 0, buf, curPos, bytes.length);
      curPos += bytes.length;

      return curPos;
   }

   /**
    * Encode a sequence header with a length field of the maximum size
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param len     The length of the sequence
    * @return The position in the buffer after the sequence header is written
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeMaxSequence(byte buf[], int curPos, int len)
      throws ArrayIndexOutOfBoundsException {
      curPos =
         SnmpAsn1Encoder.encodeType(buf, curPos, SnmpConstants.ASN_SEQUENCE);

      return SnmpAsn1Encoder.encodeMaxLength(buf, curPos, len);
   }

   /**
    * Encode a single byte
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param byteVal The single byte
    * @return The position in the buffer after the byte is written
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeType(byte buf[], int curPos, byte byteVal)
      throws ArrayIndexOutOfBoundsException {
      buf[curPos++] = byteVal;

      return curPos;
   }

   /**
    * Encode the maximum length field, which allows room for the length to grow
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param len     The length to set
    * @return The position in the buffer after the length is set
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeMaxLength(byte buf[], int curPos, int len)
      throws ArrayIndexOutOfBoundsException {
      // The long form with a fixed two length bytes reserves room for lengths up to 65535. Higher
      // bits of len are dropped.
      buf[curPos++] = (byte) 0x82;
      buf[curPos++] = (byte) ((len >> 8) & 0xff);
      buf[curPos++] = (byte) (len & 0x00ff);

      return curPos;
   }

   /**
    * Encode a length field
    *
    * @param buf     The buffer of bytes to write to
    * @param curPos  The position in the buffer to write to
    * @param len     The length to write
    * @return The position in the buffer after the length is set
    * @exception ArrayIndexOutOfBoundsException
    */
   public static int encodeLength(byte buf[], int curPos, int len)
      throws ArrayIndexOutOfBoundsException {
      // Chooses the shortest form. 127 takes one byte, 200 becomes 0x81 0xC8, and 300 becomes 0x82
      // 0x01 0x2C.
      if (len < 128) {
         buf[curPos++] = (byte) len;
      } else if (len <= 255) {
         buf[curPos++] = (byte) 0x81;
         buf[curPos++] = (byte) (len & 0xFF);
      } else {
         buf[curPos++] = (byte) 0x82;
         buf[curPos++] = (byte) ((len >> 8) & 0xFF);
         buf[curPos++] = (byte) (len & 0xFF);
      }

      return curPos;
   }
}
