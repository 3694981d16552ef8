/*
 * Server-side dispatcher for remote calls on RMISnmpAuthoritativeSessionImpl. The RMI runtime
 * gives dispatch an operation number or a per-method hash; dispatch resolves it to one of thirteen
 * no-argument accessors, calls that accessor on the target object, and writes its result to the
 * call's result stream. The operations table, the hash-to-index chain and the switch cases share
 * one numbering, so all three must change together.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

public final class RMISnmpAuthoritativeSessionImpl_Skel implements java.rmi.server.Skeleton {

	/**
	 * Entries are in method-name order, and each entry's position is the opnum that dispatch uses
	 * for that method.
	 */
	private static final java.rmi.server.Operation[] operations = {
		new java.rmi.server.Operation("java.net.InetAddress getAgentAddress()"),
		new java.rmi.server.Operation("java.lang.String getAgentHostIPAddress()"),
		new java.rmi.server.Operation("java.lang.String getAgentHostName()"),
		new java.rmi.server.Operation("int getAgentHostPort()"),
		new java.rmi.server.Operation("java.lang.String getContextEngineID()"),
		new java.rmi.server.Operation("byte getContextEngineIDBytes()[]"),
		new java.rmi.server.Operation("java.lang.String getContextName()"),
		new java.rmi.server.Operation("byte getContextNameBytes()[]"),
		new java.rmi.server.Operation("int getHashId()"),
		new java.rmi.server.Operation("com.qualelio.services.protocol.snmp.SnmpSecurityInfo getSnmpSecurityInfo()"),
		new java.rmi.server.Operation("com.qualelio.services.protocol.snmp.SnmpSecurityToken getSnmpSecurityToken()"),
		new java.rmi.server.Operation("int getSnmpVersion()"),
		new java.rmi.server.Operation("boolean isRemote()"),
	};
	
	/**
	 * Compared with the hash argument whenever a caller supplies a non-negative opnum.
	 */
	private static final long interfaceHash = -8615742433247551630L;
	
	public java.rmi.server.Operation[] getOperations() {
		try {
			// Returns a shallow copy so callers cannot reorder or replace entries in the shared
			// static table.
			return (java.rmi.server.Operation[]) operations.clone();
		} catch (java.lang.Throwable e) {
			// rethrow passes any Throwable through unchanged, checked or not, so nothing here is
			// wrapped.
			throw rethrow(e);
		}
	}
	
	public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall theCall, int opnum, long hash)
		throws java.lang.Exception
	{
		java.io.ObjectOutput out;
		// A negative opnum means the caller named the method by hash alone. Each known hash maps
		// to exactly one index; for example, 7869746950646424607L becomes 12, isRemote(). An
		// unknown hash raises UnmarshalException before any method runs.
		if (opnum < 0) {
			if (hash == 7849001415562176023L) {
				opnum = 0;
			} else if (hash == 7967489020152806072L) {
				opnum = 1;
			} else if (hash == -2556011421304181528L) {
				opnum = 2;
			} else if (hash == 4378726119671635560L) {
				opnum = 3;
			} else if (hash == 1526975032547936125L) {
				opnum = 4;
			} else if (hash == -3703371191370575198L) {
				opnum = 5;
			} else if (hash == -2611271114116745209L) {
				opnum = 6;
			} else if (hash == 6997252956319423225L) {
				opnum = 7;
			} else if (hash == 594337861194759030L) {
				opnum = 8;
			} else if (hash == 5168543075805124037L) {
				opnum = 9;
			} else if (hash == -3769920422413726466L) {
				opnum = 10;
			} else if (hash == -4571535390983901065L) {
				opnum = 11;
			} else if (hash == 7869746950646424607L) {
				opnum = 12;
			} else {
				throw new java.rmi.UnmarshalException("invalid method hash");
			}
		} else {
			// With an explicit opnum, the whole interface hash must match; otherwise
			// SkeletonMismatchException is thrown and no method is called.
			if (hash != interfaceHash)
				throw new java.rmi.server.SkeletonMismatchException("interface hash mismatch");
		}
		
		// A target that is not an RMISnmpAuthoritativeSessionImpl fails here with
		// ClassCastException.
		RMISnmpAuthoritativeSessionImpl server = (RMISnmpAuthoritativeSessionImpl) obj;
		switch (opnum) {
		case 0: // getAgentAddress()
		{
			// No operation takes arguments, so the input stream is released before the call and
			// nothing is read from it. Every case follows this order.
			theCall.releaseInputStream();
			java.net.InetAddress $result = server.getAgentAddress();
			try {
				// getResultStream(true) marks a normal return. An exception from the accessor
				// itself is thrown before this line and leaves dispatch unmarshalled.
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				// Object results go through writeObject and must be serializable. A failure such
				// as NotSerializableException is an IOException and surfaces as MarshalException.
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 1: // getAgentHostIPAddress()
		{
			theCall.releaseInputStream();
			java.lang.String $result = server.getAgentHostIPAddress();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 2: // getAgentHostName()
		{
			theCall.releaseInputStream();
			java.lang.String $result = server.getAgentHostName();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 3: // getAgentHostPort()
		{
			theCall.releaseInputStream();
			int $result = server.getAgentHostPort();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				// Primitive results are written with writeInt or writeBoolean rather than boxed
				// through writeObject.
				out.writeInt($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 4: // getContextEngineID()
		{
			theCall.releaseInputStream();
			java.lang.String $result = server.getContextEngineID();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 5: // getContextEngineIDBytes()
		{
			theCall.releaseInputStream();
			byte[] $result = server.getContextEngineIDBytes();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 6: // getContextName()
		{
			theCall.releaseInputStream();
			java.lang.String $result = server.getContextName();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 7: // getContextNameBytes()
		{
			theCall.releaseInputStream();
			byte[] $result = server.getContextNameBytes();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 8: // getHashId()
		{
			theCall.releaseInputStream();
			// The value sent is the wrapped local session's hashCode, not a hash of the remote
			// object.
			int $result = server.getHashId();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeInt($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 9: // getSnmpSecurityInfo()
		{
			theCall.releaseInputStream();
			SnmpSecurityInfo $result = server.getSnmpSecurityInfo();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 10: // getSnmpSecurityToken()
		{
			theCall.releaseInputStream();
			SnmpSecurityToken $result = server.getSnmpSecurityToken();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeObject($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 11: // getSnmpVersion()
		{
			theCall.releaseInputStream();
			int $result = server.getSnmpVersion();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeInt($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		case 12: // isRemote()
		{
			theCall.releaseInputStream();
			boolean $result = server.isRemote();
			try {
				out = (java.io.ObjectOutput) theCall.getResultStream(true);
				out.writeBoolean($result);
			} catch (java.io.IOException e) {
				throw new java.rmi.MarshalException("error marshalling return", e);
			}
			break;
		}
		
		default:
			// Reached when a valid interface hash comes with an opnum above 12.
			throw new java.rmi.UnmarshalException("invalid method number");
		}
	}

	/**
	 * Type erasure makes the cast to T unchecked at run time, so any Throwable, checked or not, is
	 * thrown as is. The RuntimeException return type only lets callers write throw rethrow(e); the
	 * method never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
		throw (T) t;
	}	
}
