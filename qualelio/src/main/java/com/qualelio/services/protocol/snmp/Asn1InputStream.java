package com.qualelio.services.protocol.snmp;

import com.qualelio.util.log.SysInfo;

import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;

/**
 * Reads BER-encoded SNMP values in sequence from a byte array, starting at offset 0. Every reader
 * moves the position past the element it consumed, and a read that runs off the end of the buffer
 * surfaces as EOFException.
 */
public class Asn1InputStream {
    private byte buffer[];
    private int  position;

    /**
     * Read an octet string and return it as a byte array.
     */
    public final byte[] readOctetString() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 0x04) {
                throw new Asn1Exception("Type is not an ASN.1 OCTSTR");
            }
            int   iLength = readLength();
            checkLength(iLength);
            byte  bData[] = new byte[iLength];

            System.arraycopy(buffer, position, bData, 0, iLength);
            position += iLength;

            return bData;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read an OID and return it as a String.
     */
    public final String readOID() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 0x06) {
                throw new Asn1Exception("Type is not an ASN.1 OID");
            }
            int iLength = readLength();
            if (iLength == 0) return new String("");
            
            StringBuffer sb = new StringBuffer();
            
            int b;
            int i=0;
            long subid = 0;
            do {
                b = buffer[position++];
                // The top bit of each byte flags that another byte follows, and each byte adds 7
                // bits. The limit of 9 bytes keeps the value within 63 bits, so the long cannot
                // overflow.
                subid = (subid << 7) + (b & 0x7F);
                iLength--;
                if (++i > 9) {
                    throw new Asn1Exception("OID subidentifier too large");
                }
            } while (b < 0);
            
            // The first subidentifier packs the first two arcs as X*40+Y. For example, 43 gives
            // "1.3". X is at most 2, so from 80 on the rest is Y: 120 gives "2.40".
            long first = (subid < 80) ? (subid%40) : (subid-80);
            subid = (subid-first)/40;
            sb.append(String.valueOf(subid));
            // A first subidentifier of 0 with nothing after it decodes to "0" instead of "0.0".
            if ((first != 0) || (iLength > 0)) {
                sb.append('.');
                sb.append(String.valueOf(first));
            }
            while (iLength > 0) {
                i=0;
                subid = 0;
                do {
                    b = buffer[position++];
                    subid = (subid << 7) | (b & 0x7F);
                    iLength--;
                    if (++i > 9) {
                        throw new Asn1Exception("OID subidentifier too large");
                    }
                } while (b < 0);
                
                sb.append('.');
                sb.append(String.valueOf(subid));
            }

            return sb.toString();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read an integer and return it as a BigInteger.
     */
    public final BigInteger readInteger() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 0x02) {
                throw new Asn1Exception("Type is not an ASN.1 INTEGER");
            }
            int  iLength = readLength();
            checkLength(iLength);
            byte bValue[] = new byte[iLength];

            System.arraycopy(buffer, position, bValue, 0, iLength);
            position += iLength;

            return new BigInteger(bValue);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read a 64-bit unsigned integer (COUNTER64) as a BigInteger.
     */
    public final BigInteger readUnsigned64Bit() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 70) {
                throw new Asn1Exception("Type is not an ASN.1 COUNTER64");
            }

            int  iLength = readLength();
            checkLength(iLength);
            byte bValue[] = new byte[iLength];

            System.arraycopy(buffer, position, bValue, 0, iLength);
            position += iLength;

            return new BigInteger(bValue);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read a COUNTER, GAUGE, TIMETICKS or UINT32 value.
     */
    public final Long readUnsigned32Bit() throws IOException,Asn1Exception {
        try {
            byte iType; 

            iType = readType();
            if (iType != 65 && iType != 66 && iType != 67 && iType != 71) {
                throw new Asn1Exception("Type is not an ASN.1 (COUNTER,GAUGE,TIMETICKS,UINT32)");
            }
            int iLength = readLength();
            // A length over 4 is accepted only if the first content byte is 0. In that case only
            // one leading byte is dropped, so a length of 6 or more still gets through and can
            // spill past 32 bits.
            if (iLength > 4) {
                if (buffer[position] != 0) {
                    throw new Asn1Exception("Length of ASN.1 (COUNTER,GAUGE,TIMETICKS,UINT32) greater than 4 octets");
                } else {
                    // A 4-byte value encoded as 5 bytes with a leading zero: skip the zero byte.
                    SysInfo.getLog().info("ASN.1 InputStream contains a 4-byte integer whose length was set to 5-bytes");
                    iLength--;
                    position++;
                }
            }

            long iValue = 0;
            while (iLength-- > 0) {
                // The bytes are read as unsigned big-endian, so FF FF FF FF gives 4294967295
                // rather than -1.
                iValue = (iValue<<8) | (buffer[position++]&0xFF);
            }
            return new Long(iValue);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read an OPAQUE and return it as a byte array.
     */
    public final byte[] readOpaque() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 68) {
                throw new Asn1Exception("Type is not an ASN.1 OPAQUE");
            }

            int  iLength = readLength();
            checkLength(iLength);
            byte bValue[] = new byte[iLength];

            System.arraycopy(buffer, position, bValue, 0, iLength);
            position += iLength;

            return bValue;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read an IP address and return it as a byte array.
     */
    public final byte[] readIPAddress() throws IOException,Asn1Exception {
        try {
            byte iType;

            if ((iType = readType()) != 64) {
                throw new Asn1Exception("Type is not an ASN.1 IPADDRESS");
            }

            int  iLength = readLength();
            checkLength(iLength);
            byte bValue[] = new byte[iLength];

            System.arraycopy(buffer, position, bValue, 0, iLength);
            position += iLength;

            return bValue;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read a NULL.
     */
    public final void readNull() throws IOException,Asn1Exception {
        try {
            if (readType() != 5) {
                throw new Asn1Exception("Type is not an ASN.1 NULL");
            }
            // The NULL content is not skipped. If a nonzero length were encoded, the position
            // would be left on the content bytes.
            readLength();

        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read a SNMPv2 exception code.
     */
    public final void readException() throws IOException,Asn1Exception {
        try {
            byte type = readType();

            // The exception carries no content; only its length is read.
            if (type != SnmpConstants.ASN_NOSUCHOBJECT && type != SnmpConstants.ASN_NOSUCHINSTANCE
                    && type != SnmpConstants.ASN_ENDOFMIBVIEW) {
                throw new Asn1Exception("Type is not a SNMPv2 exception");
            }

            readLength();
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read a SEQUENCE.   Return the entire length of the sequence.
     */
    public final int readSequence() throws IOException,Asn1Exception {
        // Only the tag and the length are consumed, so the caller goes on reading the elements
        // inside the sequence.
        try {
            if (readType() != 48) {
                throw new Asn1Exception("Type is not an ASN.1 SEQUENCE");
            }
            int iLength = readLength();
            return iLength;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Read an ASN.1 length from the buffer.
     */
    public final int readLength() throws IOException,Asn1Exception {
        try {
            int iLength = 0;

            iLength = buffer[position++];

            // A short-form length takes the values 0 to 127 directly in one byte.
            if ((iLength&0x80) == 0) return iLength;

            int iCount = iLength & 0x7F;

            // In the long form, the low 7 bits count the length bytes that follow. A count of 0
            // (indefinite length) and counts over 4 are rejected. With 4 bytes the result can be
            // negative, which is why checkLength rejects lengths below zero.
            if (iCount == 0 || iCount > 4) {
                throw new Asn1Exception("Length "+iCount+" not supported");
            }

            iLength = 0;
            for (; iCount > 0; iCount--) {
                byte b;

                b = buffer[position++];
                iLength = (iLength<<8) | (b & 0xFF);
            }

            return iLength;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    public final byte readType() throws IOException {
        try {
            return buffer[position++];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    /**
     * Reads ahead to look at the type of the next element
     * without updating the position.
     */
    public final byte peekType() throws IOException {
        // The byte is read at the current position without advancing it. This lets a caller choose
        // the right typed reader before calling it.
        try {
            return buffer[position];
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new EOFException();
        }
    }

    public final int getPosition() { return position; }

    private void checkLength(int iLength) throws EOFException, Asn1Exception {
        if (iLength < 0) {
            throw new Asn1Exception("Length "+iLength+" not supported");
        }
        // The check is written as a subtraction, so position + iLength cannot overflow an int.
        if (iLength > buffer.length - position) {
            throw new EOFException();
        }
    }

    /**
     * The array is kept as given and is not copied, so changes the caller makes to it later are
     * seen by the reader.
     */
    public Asn1InputStream(byte[] b) {
        buffer = b;
        position = 0;
    }
}
