package com.qualelio.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Reflect class
 * Used to expire a product automatically when it reaches a certain time/date.
 */
public class Reflect
{
	/**
	 * Keeps track of whether the evaluation banner has been displayed yet,
	 * so that it is only printed once.
	 */
    private static int bannerShown = 0;

	/**
	 * reflected checks the user's system date against a fixed expiry date.
	 * Note that the user could change his system date to get around this.
	 * 
	 * @return a boolean indicating whether the product has expired or not
	 */
	public static boolean reflected()
	{
		int year;
		int month;
		int day;

		// Expiry date (month is zero based)
		year = 2009;
		// Month is zero based, as Calendar expects, so 2 means the third month.
		month = 2; 
		day	= 1;

		// The computational date needs to start at 1970	
		if (year > 1970)
		    year -= 1970;
		else if (year < 0)
		    year = 0;

		// Out-of-range values are clamped to the first month and the first day rather than
		// rejected.
		month = ( month < 0 || month > 11 ) ? 0 : month;
		day = ( day < 1 || day > 31 ) ? 1 : day;

		// The year offset is added back here; years between 0 and 1970 pass through unchanged.
		Calendar reflectCal = new GregorianCalendar(year + 1970, month, day);

	   	Date reflectDate = reflectCal.getTime();

		// Display a message if we're running an evaluation edition.
		// Only display this message once.
		if (bannerShown == 0)
		{
			// This is a plain static counter with no locking, so two threads calling at once may
			// each print the banner.
			bannerShown++;
			String message = new String( "******** EXPIRES " 
								+ reflectCal.getTime().toString()
								+ " ********" );

			StringBuffer starBuffer = new StringBuffer(" EVALUATION/EDUCATIONAL "
					+ "VERSION ");

			int evalLength = starBuffer.length();
			// The label is padded with a star on each side per step until its length is within one
			// of the message width.
			for (int ii = 0; ii < (message.length() - evalLength) / 2; ii++)
			{
				starBuffer.append( "*" );
				starBuffer.insert( 0, "*" );
			}
			// An odd width difference leaves it one short; a final star makes it match the message
			// width.
			if (starBuffer.length() < message.length())
				starBuffer.append( "*" );

			StringBuffer headerBuf = new StringBuffer( "" );
			for (int ii = 0; ii < message.length(); ii++)
				headerBuf.append( "*" );

			System.err.println(headerBuf.toString());
			System.err.println(starBuffer.toString());
			System.err.println(message);
			System.err.println(headerBuf.toString());
		}
		Date today = new Date();  // makes a date object for today's date
		// Returns true only once the current time is strictly after midnight of the expiry day, in
		// local time.
		return today.after(reflectDate);
	}

	// The only static resources in this class, so we prevent instantiation
	private Reflect() {}
}
