/*
 * Turns a local SnmpVarBind into the IDL SnmpVarBind by copying its name and placing its value in
 * the ASNValue union branch chosen by its SNMP type. It returns null when the value's Java class
 * does not match that type.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.ASNValue;
import OcsSNMPv1.SnmpVarBind;

import com.qualelio.services.protocol.snmp.SnmpConstants;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.math.BigInteger;

class CSnmpVarBindFactory {
	private static final String REVISION = "$Revision: 1.3 $";

	public static final SnmpVarBind createSnmpVarBind(com.qualelio.services.protocol.snmp.SnmpVarBind jbind) {
		ASNValue value = new ASNValue();
		try {
			// cases are ASN.1/SMI type tags
			switch (jbind.getType()) {
			case SnmpConstants.ASN_INTEGER:
				// toByteArray gives the minimal two's-complement bytes, so the sign survives; for
				// example, 255 becomes {0x00, 0xFF}.
				value.integer(((BigInteger)jbind.getValue()).toByteArray());
				break;
			case SnmpConstants.ASN_OCTSTR:
				value.octstr((byte[])jbind.getValue());
				break;
			case SnmpConstants.ASN_NULL:
				value.empty((byte) 0);
				break;
			case SnmpConstants.ASN_OID:
				value.oid((String)jbind.getValue());
				break;
			case SnmpConstants.ASN_IPADDRESS:
				value.ipaddress((String)jbind.getValue());
				break;
			case SnmpConstants.ASN_COUNTER:
				// intValue keeps only the low 32 bits, so 4294967295L arrives as -1 in the int
				// branch.
				value.counter(((Long)jbind.getValue()).intValue());
				break;
			case SnmpConstants.ASN_GAUGE:
				value.gauge(((Long)jbind.getValue()).intValue());
				break;
			case SnmpConstants.ASN_TIMETICKS:
				value.timeticks(((Long)jbind.getValue()).intValue());
				break;
			case SnmpConstants.ASN_OPAQUE:
				value.opaq((byte[])jbind.getValue());
				break;
			// An unknown type is sent as an empty value, the same as ASN_NULL, rather than
			// rejected.
			default:
				value.empty((byte) 0);
				break;
			}
		} catch (ClassCastException cex) {
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR)) {
				SysInfo.getLog().error("Error marshalling varBind; Type: " +
				Integer.toString(jbind.getType()) +
				", Value: " + jbind.getValue());
			}
			return null;
		}
		return new SnmpVarBind(jbind.getName(), value);
	}

	private CSnmpVarBindFactory() {
	}
}
