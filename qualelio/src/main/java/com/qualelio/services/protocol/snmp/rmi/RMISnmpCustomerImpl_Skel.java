/*
 * Server-side dispatcher for RMISnmpCustomerImpl. It turns an incoming call, identified either by
 * operation number or by method hash, into a direct call on the implementation object. Arguments
 * are read from the call's input stream in the same order the stub writes them. A result stream is
 * then opened, with nothing written to it, because both methods return void.
 */
package com.qualelio.services.protocol.snmp.rmi;

public final class RMISnmpCustomerImpl_Skel
    implements java.rmi.server.Skeleton
{
    private static final java.rmi.server.Operation[] operations = { 
	new java.rmi.server.Operation("void deliverFailedOrder(int, int)"),
	new java.rmi.server.Operation("void deliverSuccessfulOrder(int, com.qualelio.services.protocol.snmp.SnmpVarBind)")
    };
    
    private static final long interfaceHash = -5136868153123578430L;
    
    public java.rmi.server.Operation[] getOperations() {
	return (java.rmi.server.Operation[]) operations.clone();
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.lang.Exception
    {
	// A negative opnum means the caller identified the method by hash instead of by number. These
	// hashes are the same values the stub passes to ref.invoke: -7777115902351115696 selects case
	// 0 and -4322642856290479194 selects case 1.
	if (opnum < 0) {
	    if (hash == -7777115902351115696L)
		opnum = 0;
	    else if (hash == -4322642856290479194L)
		opnum = 1;
	    else
		throw new java.rmi.UnmarshalException("invalid method hash");
	}
	else {
	    // When an explicit operation number is sent, the caller must also send this interface
	    // hash, which equals the stub's interfaceHash. Any other value means the two sides
	    // disagree about the interface.
	    if (hash != interfaceHash)
		throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
	}
	
	RMISnmpCustomerImpl server = (RMISnmpCustomerImpl) obj;
	switch (opnum) {
	case 0: // deliverFailedOrder(int, int)
	{
	    int $param_int_1;
	    int $param_int_2;
	    try {
		java.io.DataInput in = call.getInputStream();
		$param_int_1 = in.readInt();
		$param_int_2 = in.readInt();
	    }
	    catch (java.io.IOException ioe) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
	    } finally {
		// The input stream is released in finally so that it is freed both after a successful read
		// and when unmarshalling fails, and always before the method itself runs.
		call.releaseInputStream();
	    }
	    server.deliverFailedOrder($param_int_1, $param_int_2);
	    try {
		// Passing true reports a normal return to the RMI runtime. Nothing follows on the stream
		// because the method is void.
		call.getResultStream(true);
	    }
	    catch (java.io.IOException ioe) {
		throw new java.rmi.MarshalException("error marshalling return", ioe);
	    }
	    break;
	}
	case 1: // deliverSuccessfulOrder(int, com.qualelio.services.protocol.snmp.SnmpVarBind)
	{
	    int $param_int_1;
	    com.qualelio.services.protocol.snmp.SnmpVarBind $param_SnmpVarBind_2;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_int_1 = in.readInt();
		// readObject needs the SnmpVarBind class to be loadable on this side, which is why a
		// separate ClassNotFoundException handler follows.
		$param_SnmpVarBind_2 = (com.qualelio.services.protocol.snmp.SnmpVarBind) in.readObject();
	    }
	    catch (java.io.IOException ioe) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
	    }
	    catch (java.lang.ClassNotFoundException cnfe) {
		throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
	    } finally {
		call.releaseInputStream();
	    }
	    server.deliverSuccessfulOrder($param_int_1, $param_SnmpVarBind_2);
	    try {
		call.getResultStream(true);
	    }
	    catch (java.io.IOException ioe) {
		throw new java.rmi.MarshalException("error marshalling return", ioe);
	    }
	    break;
	}
	default:
	    throw new java.rmi.UnmarshalException("invalid method number");
	}
    }
}
