package com.qualelio.services.protocol.snmp;

import com.qualelio.util.StringUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;

/**
 * A single variable binding: an OID name, a type tag byte and the decoded value, plus the time it
 * was received.
 */
public class SnmpVarBind implements Serializable
{
	// Name of Object Identifier
	private String name;

	// Type of Object
	private byte type;

	// Value of the varbind
	private Object value;

	// Timestamp when this varbind was received
	private long timeStamp=0;


	SnmpVarBind(Asn1InputStream is)
             throws IOException, Asn1Exception
	{
		// Each varbind is its own SEQUENCE, so the sequence header must be consumed before the OID
		// name can be read.
		is.readSequence();
		name = is.readOID();
		// The tag is only peeked so that the type-specific reader below can consume the full
		// tag-length-value itself.
		type = is.peekType();

		switch(type)
		{
			case SnmpConstants.ASN_INTEGER:
				value = is.readInteger();
				break;

			case SnmpConstants.ASN_NULL:
				is.readNull();
				value = null;
				break;

			case SnmpConstants.ASN_OID:
				value = is.readOID();
				break;

			case SnmpConstants.ASN_OCTSTR:
				value = is.readOctetString();
				break;

			case SnmpConstants.ASN_OPAQUE:
				value = is.readOpaque();
				break;

			case SnmpConstants.ASN_COUNTER32:
			case SnmpConstants.ASN_GAUGE32:
			case SnmpConstants.ASN_TIMETICKS:
			case SnmpConstants.ASN_UINTEGER32:
				value = is.readUnsigned32Bit();
				break;

			case SnmpConstants.ASN_COUNTER64:
				value = is.readUnsigned64Bit();
				break;

			case SnmpConstants.ASN_IPADDRESS:
				value = StringUtils.generateDotSeperatedString(is.readIPAddress());
				break;

			// The value is always null for these exceptions.
			case SnmpConstants.ASN_NOSUCHOBJECT:
			case SnmpConstants.ASN_NOSUCHINSTANCE:
			case SnmpConstants.ASN_ENDOFMIBVIEW:
				is.readException();
				value = null;
				break;

			// An unknown tag throws rather than skipping, so one unsupported type fails decoding
			// of the whole varbind.
			default:
				throw new Asn1Exception("Unsupported type, " + type);
		}
	}

	/**
	 * Returns "null" when the value is null. Octet strings and Opaque values with any byte outside
	 * printable ASCII (tab, LF and CR allowed) come back as comma-separated hex, e.g. {0x01,0xFF}
	 * gives "0x01,0xff".
	 */
	public String getStringValue() {

		String ret = "null";
		if (value != null) {
		switch(this.type)
		{
			case SnmpConstants.ASN_OCTSTR:
			case SnmpConstants.ASN_OPAQUE:
				if (value != null && ((byte[])value).length != 0) {
					byte[] bytes = ((byte[])value);
					// If it contains any non-printable character, return it as hex bytes.
					for (int i=0; i<bytes.length; i++) {
						if (((bytes[i]<32 && bytes[i]!=9 && bytes[i]!=10 && bytes[i]!=13) || bytes[i]>126)) {
							StringBuffer buffer = new StringBuffer();
							for (int j=0; j<bytes.length; j++) {
								if (j!=0) {
									buffer.append(",");
								}
								buffer.append("0x");
								// Pads single-digit bytes so every byte prints as two hex digits,
								// e.g. 0x0a instead of 0xa.
								if ((bytes[j] & 0xFF) < 0x10) {
									buffer.append("0");
								}
								buffer.append(Integer.toHexString(bytes[j] & 0xFF));
							}
							return buffer.toString();
						}
					}
					try {
						ret = new String(((byte[])value), "ASCII");
					} catch (java.io.UnsupportedEncodingException e) {
						// If we can't decode to ASCII use the platform's default.
						ret = new String(((byte[])value));
					}
				}
				// An empty value gives an empty string
				else {
					ret = new String("");
				}
			break;
			case SnmpConstants.ASN_NULL:
				ret = "null";
				break;
			default:
				// Other types rely on the value's toString; surrounding whitespace is trimmed.
				ret = value.toString().trim();
		}
		}
		return ret;
	}

	/**
	 * Get the value of the varbind
	 */
	public Object getValue()
	{
		return value;
	}


	/**
	 * Get the type of the varbind
	 */
	public byte getType()
	{
		return type;
	}

	/**
	 * Get the name of the varbind
	 */
	public String getName()
	{
		return name;

	}

        /**
         * Get the timestamp that this variable was received
         */
        public long getTimeStamp()
        {
                return timeStamp;
        }

	/**
         * set the timestamp that this variable was received
         */
        void setTimeStamp(long timeStamp)
        {
                this.timeStamp = timeStamp;
        }
	 /**
         * Construct a custom SNMP varbind.
         *
         * @param name the name of this varbind.
         * @param type the type of this varbind, must be one of the Asn1type constants.
         * @param value the value to store for this var bind.
	 */
        public SnmpVarBind(String name, short type, Object value)
        {
                this.name = name;
                // The short is narrowed to a byte, so only the low 8 bits of the type are kept.
                this.type = (byte)type;
                this.value = value;
                this.timeStamp = 0;
        }

	public SnmpVarBind(String name, byte type, Object value)
        {
                this.name = name;
                this.type = type;
                this.value = value;
                this.timeStamp = 0;
        }




	public static PrintStream stderr = null;

	public static void openStream(String filename)
	{
		try {
			stderr = new PrintStream(new FileOutputStream(filename),true);
			// This replaces System.err for the whole process. closeStream does not restore it.
			System.setErr(stderr);
		} catch (IOException ie) {}

	}
	
	public static void closeStream()
	{
		if (stderr != null)
			stderr.close();
	}
}
