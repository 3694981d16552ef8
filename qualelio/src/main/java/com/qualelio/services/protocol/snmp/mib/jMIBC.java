package com.qualelio.services.protocol.snmp.mib;

import java.io.InputStream;

public class jMIBC
{
	/**
	 * Package-private constructor: everything here is used through the static methods.
	 */
	jMIBC()
	{
	}

	/**
	 *	JMIBC::main()
	 *
	 *	Invoke the JavaCC-generated main() routine in jMIBCC,
	 *	rethrowing its ParseException as a ParsingException.
	 */
	public static void main(String args[]) throws ParsingException
	{
		try
		{
			jMIBCC.main(args);
		}
		catch (ParseException pe)
		{
			throw new ParsingException(pe.getMessage());
		}
	}

	/**
	 * Keeps callers free of the generated parser's ParseException by rethrowing it as
	 * ParsingException, keeping only its message.
	 */
	public static InputStream loadMib(String szMib)
											throws ParsingException
	{
		try
		{
			return jMIBCC.loadMib(szMib);
		}
		catch (ParseException pe)
		{
			throw new ParsingException(pe.getMessage());
		}
	}
} // class jMIBC
