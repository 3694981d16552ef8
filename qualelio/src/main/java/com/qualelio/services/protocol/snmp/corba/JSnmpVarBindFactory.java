/*
 * Converts a CORBA SnmpVarBind, whose value is an IDL union, into the Java-side SnmpVarBind. It
 * switches on the union discriminator and reads only the branch that discriminator selects. The
 * discriminator is copied through unchanged as the type, so the switch decides only how the value
 * object is extracted and boxed.
 */
package com.qualelio.services.protocol.snmp.corba;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.services.protocol.snmp.SnmpVarBind;

/**
 * Factory class that builds Java side SnmpVarBind objects from 
 * OCT type ones.
 *
 *
 * @version $Revision: 1.3 $
 */
class JSnmpVarBindFactory {
    private static final String revision="$Revision: 1.3 $";
    
    /**
     * Every branch keeps the name and the discriminator and calls only the accessor that matches
     * the discriminator. Reading a different branch of an IDL union raises BAD_OPERATION under the
     * standard Java mapping.
     */
    public final static SnmpVarBind createSnmpVarBind(OcsSNMPv1.SnmpVarBind varBind) {
        switch (varBind.value.discriminator()) {
	case SnmpConstants.ASN_INTEGER:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       new java.math.BigInteger(varBind.value.integer()));
	case SnmpConstants.ASN_OCTSTR:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       varBind.value.octstr());
	case SnmpConstants.ASN_OID:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       varBind.value.oid());
	case SnmpConstants.ASN_IPADDRESS:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       varBind.value.ipaddress());
	case SnmpConstants.ASN_COUNTER:
	    // Counter, gauge and timeticks are each cast to int and boxed as Integer, which is the
	    // form the Java side stores for them.
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       new java.lang.Integer((int)varBind.value.counter()));
	case SnmpConstants.ASN_GAUGE:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       new java.lang.Integer((int)varBind.value.gauge()));
	case SnmpConstants.ASN_TIMETICKS:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       new java.lang.Integer((int)varBind.value.timeticks()));
	case SnmpConstants.ASN_OPAQUE:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       varBind.value.opaq());
	case SnmpConstants.ASN_NULL:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       null);
	// Any discriminator not listed is given a null value, just as ASN_NULL is, so such cases can
	// be told apart only by the type field.
	default:
	    return new SnmpVarBind(varBind.name,varBind.value.discriminator(),
			       null);
        }
    }

    
    /**
     * The constructor is private because the class has only static members.
     */
    private JSnmpVarBindFactory() {}

}
