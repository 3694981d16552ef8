package com.qualelio.services.protocol.snmp.mib;

/**
 * Used to detect multiple definition of a symbolic name in MIB.
 */
public class MultipleDefinitionException extends Exception {
    /**
     * Carries a detail message naming the duplicated definition.
     */
    public MultipleDefinitionException(String s) {
	super(s);
    }

    public MultipleDefinitionException() {
       super();
    }
}
