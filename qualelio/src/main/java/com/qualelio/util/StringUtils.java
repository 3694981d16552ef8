package com.qualelio.util;

import java.net.InetAddress;
import java.util.StringTokenizer;

/**
 * StringUtils contains helper methods for dealing with string objects.  
 * This is a static utility class and can not be instantiated.
 * 
 */
public class StringUtils
{
    private StringUtils(){}
    
    /**
     * formatByteBuf Format a byte array into a string of bytes in hex
     *               Note that bytes are represented signed in Java - this
     *               method does not have that side effect!
     * 
     * @param    ba The byte array that is to be formatted
     * @return   a string representing the buffer as a series of bytes
     *           separated by space characters.  (ex.  ae 2b 30)
     */
    public static String formatByteBuf(byte[] ba)
    {
        StringBuffer sb = new StringBuffer("");
        if (ba != null)
            for (int ii=0; ii < ba.length; ii++)
            {
                if (ii>0) sb.append(" ");
                // Masking each nibble with 0xf keeps sign extension out; for example, byte -82
                // (0xae) prints as "ae", not "ffffffae".
                sb.append(Integer.toHexString((ba[ii]>>4) & 0xf ));
                sb.append(Integer.toHexString(ba[ii] & 0xf));
            }
        return sb.toString();
    }
    
    /**
     * formatStringAsBytes Format a string (in the platform's default encoding)
     *               into a string of bytes in hex
     *               Note that bytes are represented signed in Java - this
     *               method does not have that side effect!
     * 
     * @param    str The string that is to be formatted
     * @return   a string representing the string buffer as a series of bytes
     *           separated by space characters.  (ex.  ae 2b 30)
     */
    public static String formatStringAsBytes(String str)
    {
        StringBuffer sb = new StringBuffer("");
        if (str != null)
        {
            // Uses the platform default encoding, so the output for non-ASCII text differs between
            // machines.
            byte ba[] = str.getBytes();
            for (int ii=0; ii < ba.length; ii++)
            {
                if (ii>0) sb.append(" ");
                sb.append(Integer.toHexString((ba[ii]>>4) & 0xf ));
                sb.append(Integer.toHexString(ba[ii] & 0xf));
            }
        }
        return sb.toString();
    }
    
    
    /**
     * isDisplayable determines if a string contains only displayable ASCII characters
     * 
     * @param    str any string; null returns false
     * @return   true if the string contains only characters that can be displayed.
     *           Contains only visible characters, line feeds, carriage returns, and tabs
     */
    public static boolean isDisplayable(String str)
    {
        if (str==null) return false;
        
        // Checks the default-encoded bytes, so any character encoded as a byte above 127 fails.
        byte ba[] = str.getBytes();
        boolean stop = false;
        boolean goodDisplay = true;
        boolean canContinue=true;
        for(int ii=0; ii < ba.length && !stop; ii++)
        {
            // A single NUL is accepted only as the very first byte. A NUL after any other byte, or
            // a second NUL, fails.
            if (ba[ii]==0)   // the character is a null
            {
                if (! canContinue)     // a null after a good character or another null, stop
                {
                    goodDisplay = false; 
                    stop = true;
                }
                else
                {
                    canContinue=false;
                }
            }
            else if(ba[ii] < 0)      // character count > 127, bad    
            {
                // Any character that is higher than 127 is not displayable in ASCII
                goodDisplay = false; 
                stop = true;       
            }
            else if ((ba[ii] > 0) && (ba[ii] < 32)) 
            {
                // special whitespace characters
                if (ba[ii]!= 9 && ba[ii]!= 10 && ba[ii]!= 13) 
                {
                    goodDisplay = false;
                    stop = true; 
                }
            }
            else if(ba[ii] > 126) 
            { 
                // control characters
                goodDisplay = false; 
                stop = true;        
            }
            else  
            {
                // character is good
                // Character count less than 127 and not null, good                       
                canContinue=false; 
            }
        }
        // An empty string returns true.
        return goodDisplay;
    }
    
    public static final String WHITE_SPACE = " \t\n\r";

    /**
     * Splits the provided text into a array, using whitespace as the
     * separator.
     * Whitespace is \t (9, tab), \n (10, newline), \r (13, carriage return)
     * in addition to " " (32, space).
     * 
     * @param text the text to split
     * @return the array of tokens in the text
     */
    public static String[] split(String text) 
    {
        return split( text, WHITE_SPACE );
    }

    /**
     * Splits the provided text into a array, based on the given delimiter.
     *
     * @param text the text to split
     * @param delimiter the delimiter
     * @return the array of tokens in the text, null if there are no tokens,
     *         or an empty array if text or delimiter is null
     */
    public static String[] split(String text, String delimiter) 
    {
        // A null text or delimiter yields an empty array. Text made up only of delimiters yields
        // null instead, so callers must handle both.
        String[] array = new String[0];
        if( text != null && delimiter != null ) 
        {
            StringTokenizer t = new StringTokenizer(text,delimiter);
            
            // Delimiters are single characters, and runs of them collapse. For example, "a  b"
            // split on space gives two tokens.
            int n = t.countTokens();
            if( n==0 ) 
                array = null;
            else 
            {       
                array = new String[n];
                for( int ii=0; t.hasMoreElements(); ii++ ) 
                {
                    array[ii] = (String)t.nextElement();
                }
            }
        }
        return array;
    }

	/**
	 * generateDotSeperatedString 
	 * Creates a human readable string containing the IP address (Internet Protocol)
	 * separated by dots.
	 */
	public static String generateDotSeperatedString(InetAddress value)
	{
		if (value == null)
			return null;
		else	
			return generateDotSeperatedString(value.getAddress());
	}

	/**
	 * generateDotSeperatedString 
	 * Creates a human readable string containing the IP address (Internet Protocol)
	 * separated by dots.
	 */
	public static String generateDotSeperatedString(byte[] value)
	{
		if (value == null)
			return null;
		
		StringBuffer		buf = new StringBuffer();
		int k;

		// Each byte is masked with 0xFF to print it unsigned, so -64 prints as 192. Works for 4-
		// or 16-byte addresses alike.
		for (int i = 0; i < value.length - 1; i++) 
		{
			k = value[i] & 0xFF;
			buf.append(k);
			buf.append('.');
		}
		// A zero-length array throws ArrayIndexOutOfBoundsException here.
		k = value[value.length - 1] & 0xFF;
		buf.append(k);

		return buf.toString();
	}    

}
