package com.qualelio.services.protocol.snmp;

// One of these customers holds out a waiter tray for an order shipped by a shipper.  This order may then
// be serviced by this customer, or failed by this customer.  Note that the results are delivered
// to this customer from a clerk's pool thread
public interface SnmpCustomer {
    // Called if an order wasn't processed for a known reason (note that
    // if it was processed, but it was for the wrong reason (like a SNMP Set with wrong
    // values) this isn't a problem)
    public void deliverFailedOrder(int requestId, int reason);

    // Called if an order was successfully processed by an agent
    // and the bind value returned
    public void deliverSuccessfulOrder(int requestId, SnmpVarBind bind);
}
