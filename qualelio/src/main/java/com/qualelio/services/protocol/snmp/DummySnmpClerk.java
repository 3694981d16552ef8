package com.qualelio.services.protocol.snmp;

/**
 * This clerk accepts both good and bad shipments and does nothing with them.
 */
class DummySnmpClerk implements SnmpClerk
{
    public void receiveBadShipment(int errorCode) {}

    public void receiveGoodShipment(SnmpVarBind varBind) {}
}
