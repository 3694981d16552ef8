package com.qualelio.services.protocol.snmp;

import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.util.StringUtils;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

public class SnmpTrapEvent implements Serializable {
    /**
     * Returns the specified variable binding
     * @see SnmpVarBind
     *
     */
    public SnmpVarBind getVarBind(int index) {
        return (SnmpVarBind) varBinds.elementAt(index);
    }

    /**
     * returns number of elements in the varbind array.
     */
    public int getNumberOfVarBinds() {
        return varBinds.size();
    }

    /**
     * Returns the timestamp assigned by remote agent.
     */
    public Long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Returns the trap type of trap.
     */
    public Integer getTrapType() {
        // An enterprise-specific generic type makes the specific type the meaningful one.
        if (genericTrapType.intValue() == SnmpConstants.TRAP_ENTERPRISE_SPECIFIC.intValue())
            return specificTrapType;
        else
            return genericTrapType;
    }

    public Integer getSpecificTrapType() {
        return specificTrapType;
    }

    public Integer getGenericTrapType() {
        return genericTrapType;
    }

    /**
     * Returns whether the trap is a generic type or an enterprise specific type.
     */
    public boolean isGeneric() {
        // Generic covers 0 up to, but not including, TRAP_ENTERPRISE_SPECIFIC.
        if (genericTrapType.intValue() < SnmpConstants.TRAP_ENTERPRISE_SPECIFIC.intValue() &&
                genericTrapType.intValue() >= 0)
            return true;
        else
            return false;
    }

    /**
     * Returns a <code>SnmpAuthoritativeSession</code>.
     */
    public SnmpAuthoritativeSession getSession() {
        return session;
    }

    /**
     * Fetches the IP address or domain name of the agent who sent the trap.
     */
    public String getSendersIPAddress() {
        // Session is null when it could not be built in the constructor.
        if (session == null)
            return (new String("0.0.0.0"));
        return (session.getAgentHostIPAddress());
    }

    /**
     * Fetches the IP address or domain name of the agent who sent the trap.
     */
    public String getAgentIPAddress() {
        return (StringUtils.generateDotSeperatedString(agentAddressBytes));
    }

    /**
     * Fetched the InetAddress of the agent that sent the trap.
     */
    public InetAddress getAgentAddress() {
        try {
            return InetAddress.getByName(StringUtils.generateDotSeperatedString(agentAddressBytes));
        } catch (UnknownHostException e) {
            return null;
        }
    }

    /**
     * Returns the enterprise OID.
     */
    public String getEnterpriseOID() {
        return enterpriseOID;
    }

    /**
     * Returns the port that the trap was received with.
     */
    public int getPort() {
        return port;
    }

    public byte getType() {
        return type;
    }

    // //////////////////////////////////////////////////////////////
    public SnmpTrapEvent(InetAddress agentAddress, int port, String enterpriseOID,
            Integer genericTrapType, Integer specificTrapType, Integer timeStamp,
            Vector varBinds) {

        // Builds a session back to the sender with empty security identifiers. Any failure leaves
        // the session null instead of failing the event.
        this.agentAddressBytes = agentAddress.getAddress();
        this.port = port;
        this.enterpriseOID = enterpriseOID;
        this.genericTrapType = genericTrapType;
        this.specificTrapType = specificTrapType;
        this.timeStamp = new Long(timeStamp.longValue());
        this.varBinds = varBinds;
        // This constructor always records a v1 trap as the type.
        this.type = SnmpConstants.PDU_TRAP_V1;

        try {
            byte[] id = new byte[0];
            CSMSecurityInfo csmInfo = new CSMSecurityInfo(id, id);
            session = new SnmpRemoteAuthoritativeSession(StringUtils.generateDotSeperatedString(agentAddressBytes),
                    this.port, SnmpConstants.SNMP_VERSION_1, csmInfo);
        } catch (UnknownHostException e) {
            session = null;
        } catch (IllegalArgumentException e) {
            session = null;
        } catch (SnmpSecurityException e) {
            session = null;
        }
    }

    // //////////////////////////////////////////////////////////////
    SnmpTrapEvent(SnmpRequestResponsePdu pdu, int port, byte[] agentAddress,
            SnmpAuthoritativeSession session)
            throws SnmpUnsupportedTypeException {
        this.type = pdu.getPduType();
        // Only v1 traps, v2 traps and informs are accepted.
        if (type != SnmpConstants.PDU_TRAP_V1 &&
                type != SnmpConstants.SNMP_TRAPV2 &&
                type != SnmpConstants.SNMP_INFORM)
            throw new SnmpUnsupportedTypeException();

        int numVarBinds = pdu.getVarBindCount();
        if (numVarBinds < 2) // Must have at least 2 varbinds
            throw new SnmpUnsupportedTypeException();

        this.port = port;
        this.agentAddressBytes = agentAddress;
        this.session = session;

        // Do TimeStamp... required varBind 0 of 1.3.6.1.2.1.1.3.0
        if (pdu.getVarBind(0).getName().compareTo("1.3.6.1.2.1.1.3.0") != 0)
            throw new SnmpUnsupportedTypeException();

        // Varbind 0 must be sysUpTime with type TimeTicks. Its value is read as a Long.
        if (pdu.getVarBind(0).getType() != SnmpConstants.ASN_TIMETICKS)
            throw new SnmpUnsupportedTypeException();

        Long tempTime = (Long) pdu.getVarBind(0).getValue();
        this.timeStamp = new Long(tempTime.longValue());

        // Do trap type... required varBind 1 of 1.3.6.1.6.3.1.1.4.1.0
        if (pdu.getVarBind(1).getName().compareTo("1.3.6.1.6.3.1.1.4.1.0") != 0)
            throw new SnmpUnsupportedTypeException();

        // Varbind 1 is snmpTrapOID, an OID string.
        if (pdu.getVarBind(1).getType() != SnmpConstants.ASN_OID)
            throw new SnmpUnsupportedTypeException();

        String entOID = (String) pdu.getVarBind(1).getValue();

        // Since RFC 3416 uses a less cumbersome method of indicating trap type we must
        // check to see if we have a generic trap, and then if it's a generic trap
        // we must "convert" it back to it's non-generic type to maintain backward
        // compatibility.
        String generic = "1.3.6.1.6.3.1.1.5.";
        if (entOID.startsWith(generic)) {
            String suffix = entOID.substring(generic.length());
            // Generic traps are numbered one higher in the suffix, e.g. ...1.5.3 gives generic
            // type 2. A non-numeric suffix throws NumberFormatException.
            genericTrapType = new Integer(suffix);
            genericTrapType = new Integer(genericTrapType.intValue() - 1);
            specificTrapType = new Integer("0");
            enterpriseOID = "1.3.6.1.6.3.1.1.5";
        } else {
            genericTrapType = new Integer("6");
            int dotzero = entOID.lastIndexOf(".0.");
            // An OID ending in ".0.n" gives specific type n, and the enterprise is the text before
            // ".0". Otherwise the last arc is the specific type and the enterprise is everything
            // before it.
            if ((dotzero > 0) && ((dotzero + 2) == entOID.lastIndexOf("."))) {
                specificTrapType = new Integer(entOID.substring(dotzero + 3));
            } else {
                dotzero = entOID.lastIndexOf(".");
                specificTrapType = new Integer(entOID.substring(dotzero + 1));
            }
            enterpriseOID = entOID.substring(0, dotzero);
        }

        // Fetch varBinds.
        varBinds = new Vector();
        // The first two varbinds are the header. Only the remaining ones are kept.
        for (int i = 2; i < numVarBinds; i++) {
            varBinds.addElement(pdu.getVarBind(i));
        }
    }

    // //////////////////////////////////////////////////////////////
    private byte type;
    private int port;
    private byte[] agentAddressBytes;
    private String enterpriseOID;
    private Vector varBinds;
    private Integer genericTrapType;
    private Integer specificTrapType;
    private Long timeStamp;
    private SnmpAuthoritativeSession session;
}
