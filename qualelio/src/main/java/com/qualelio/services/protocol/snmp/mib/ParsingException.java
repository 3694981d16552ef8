package com.qualelio.services.protocol.snmp.mib;

/**
 * An exception thrown while parsing the Mib parse tree.
 */
public class ParsingException extends Exception {
    
    /**
     * Constructs a <code>ParsingException</code> with the spcified detail message.
     */
    public ParsingException(String s) {
	// Detail message describing the problem found in the parse tree.
	super(s);
    }

     /**
     * Constructs a <code>ParsingException</code> with no detail message.  A detail
     * message is a String describing this particular exception.
     */
    public ParsingException () {
    super();
    }

}
