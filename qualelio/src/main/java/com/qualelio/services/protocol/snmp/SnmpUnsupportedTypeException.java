package com.qualelio.services.protocol.snmp;

/**
 * Thrown when an object's type is not covered by the encoder or decoder.
 */
public class SnmpUnsupportedTypeException
	extends Exception
{
	/**
	 * Package-private constructor with no message, for use inside the package only.
	 */
	SnmpUnsupportedTypeException() {
	}

	public SnmpUnsupportedTypeException(final String s) {
		super(s);
	}
}
