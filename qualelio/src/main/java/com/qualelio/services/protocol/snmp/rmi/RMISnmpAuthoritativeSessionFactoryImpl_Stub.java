/*
 * Client-side proxy for an SNMP authoritative-session factory that lives in another JVM: each
 * interface method packs its arguments, sends them over Java RMI through the inherited RemoteRef,
 * and returns the reply. Six creation methods return session handles. Twelve query methods take a
 * session back and read one property of it. Each call takes one of two paths, chosen once in the
 * static initializer: a reflective RemoteRef.invoke keyed by a java.lang.reflect.Method and a
 * per-method long, or an older stream call keyed by an index into the operations table plus the
 * interface hash. Exceptions are sorted so that callers only see runtime, remote or declared
 * exceptions.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityException;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Holds no state of its own beyond the RemoteRef kept by RemoteStub; every method delegates to
 * that reference, so an instance built with the no-argument constructor has nothing to send calls
 * through until a reference is supplied.
 */
public final class RMISnmpAuthoritativeSessionFactoryImpl_Stub
    extends RemoteStub
    implements Remote, RMISnmpAuthoritativeSessionFactory 
{
    /**
     * Class objects are cached here by the static initializer, each filled on first use through a
     * null check, so every type name is resolved with Class.forName only once even though it
     * appears in many parameter lists.
     */
    static java.lang.Class sessionClass;
    static java.lang.Class byteArrayClass;
    static java.lang.Class securityInfoClass;
    static java.lang.Class stringClass;
    static java.lang.Class sessionFactoryClass;
    static java.lang.Class objectArrayClass;
    static java.lang.Class methodClass;
    static java.lang.Class remoteClass;
    static java.lang.Class remoteRefClass;
    /**
     * Interface methods handed to the reflective RemoteRef.invoke; they are set only in the static
     * initializer and matter only while reflectionAvailable is true.
     */
    private static java.lang.reflect.Method isRemoteMethod;
    private static java.lang.reflect.Method getSnmpVersionMethod;
    private static java.lang.reflect.Method getSnmpSecurityTokenMethod;
    private static java.lang.reflect.Method getSnmpSecurityInfoMethod;
    private static java.lang.reflect.Method getContextNameBytesMethod;
    private static java.lang.reflect.Method getContextNameMethod;
    private static java.lang.reflect.Method getContextEngineIDBytesMethod;
    private static java.lang.reflect.Method getContextEngineIDMethod;
    private static java.lang.reflect.Method getAgentHostPortMethod;
    private static java.lang.reflect.Method createRemoteWithIntMethod;
    private static java.lang.reflect.Method getAgentHostIPAddressMethod;
    private static java.lang.reflect.Method getAgentHostNameMethod;
    private static java.lang.reflect.Method getAgentAddressMethod;
    private static java.lang.reflect.Method createRemoteWithBytesMethod;
    private static java.lang.reflect.Method createRemoteWithStringsMethod;
    private static java.lang.reflect.Method createLocalWithBytesMethod;
    private static java.lang.reflect.Method createLocalWithStringsMethod;
    private static java.lang.reflect.Method createLocalWithIntMethod;
    /**
     * Becomes true once RemoteRef is found to expose invoke(Remote, Method, Object[], long), and
     * is reset to false if any later interface method lookup throws NoSuchMethodException, so
     * either all Method fields are usable or the stream path is used.
     */
    private static boolean reflectionAvailable;
    private static final long stubVersion = 2L;
    /**
     * The same value is passed as a literal to every newCall below, so the receiving side can
     * check that both ends agree on this interface.
     */
    private static final long interfaceHash = -845785452776091577L;
    /**
     * The position of each entry is the operation number passed to newCall (0 for the int-version
     * local create up to 17 for isRemote), so inserting or reordering entries shifts every number
     * and sends calls to the wrong operation.
     */
    private static final Operation[] operations = {
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, int, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, java.lang.String, java.lang.String, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, byte[], byte[], com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, int, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, java.lang.String, java.lang.String, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, byte[], byte[], com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"),
	new Operation("java.net.InetAddress getAgentAddress(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("java.lang.String getAgentHostIPAddress(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("java.lang.String getAgentHostName(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("int getAgentHostPort(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("java.lang.String getContextEngineID(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("byte getContextEngineIDBytes(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)[]"),
	new Operation("java.lang.String getContextName(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("byte getContextNameBytes(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)[]"),
	new Operation("com.qualelio.services.protocol.snmp.SnmpSecurityInfo getSnmpSecurityInfo(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("com.qualelio.services.protocol.snmp.SnmpSecurityToken getSnmpSecurityToken(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("int getSnmpVersion(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"),
	new Operation("boolean isRemote(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)")
    };

    /**
     * Sends the session back to the factory and returns the boolean the factory reports for it; a
     * session is passed in rather than queried directly, so all session properties go through this
     * factory.
     */
    public boolean isRemote(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    // Checked on every call, but fixed after class loading, so one JVM always uses the same
	    // path for every method of this proxy.
	    if (reflectionAvailable) {
		// The reflective path returns the result boxed as Boolean, which is cast and unboxed here;
		// the long identifies this method to the receiving side and is distinct for each method
		// below.
		return ((Boolean) ref.invoke(this,isRemoteMethod,new Object[]{session},287365061381999096L)).booleanValue();
	    }
	    // Operation 17 is the isRemote entry at the end of the operations table; the call object
	    // carries the streams used below.
	    RemoteCall call = ref.newCall(this,operations,17,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		// The session is the only argument; the receiving side reads arguments in exactly the
		// order written, so the write sequence must stay in step with the operation's signature.
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		// Only failures while writing the arguments are reported as MarshalException; nothing has
		// been sent to run yet at this point.
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    // Sends the call and blocks for the reply; an exception raised by the remote method
	    // surfaces from here and reaches the outer catch blocks.
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// A primitive boolean return is read with readBoolean rather than readObject, so there is
		// no ClassNotFoundException to handle in this method.
		return in.readBoolean();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		// Runs whether or not reading the return succeeded, which ends the call once its reply has
		// been consumed.
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    // Runtime exceptions pass through unchanged so they are not wrapped by the Exception catch
	    // below.
	    throw e;
	}
	catch (RemoteException e) {
	    // RemoteException, including the Marshal and Unmarshal exceptions thrown above, is
	    // declared and passes through unchanged.
	    throw e;
	}
	catch (Exception e) {
	    // Any other checked exception, which the reflective invoke can throw since it declares
	    // Exception, is wrapped because isRemote may only throw RemoteException.
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the SNMP version the factory records for the session, using the same two-path
     * pattern as isRemote.
     */
    public int getSnmpVersion(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// The boxed Integer from the reflective path is unboxed to the primitive int return type.
		return ((Integer) ref.invoke(this,getSnmpVersionMethod,new Object[]{session},1177084957789185445L)).intValue();
	    }
	    // Operation 16 is the getSnmpVersion entry in the operations table.
	    RemoteCall call = ref.newCall(this,operations,16,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// An int return is read as a raw int, matching how a primitive result travels on the
		// stream.
		return in.readInt();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		// Ends the call after the int has been read or the read has failed.
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    // Wraps checked exceptions other than RemoteException, which this method does not declare.
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Fetches the security token held for the session as a serialized object.
     */
    public SnmpSecurityToken getSnmpSecurityToken(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// The reflective result is an Object and is cast to SnmpSecurityToken; a reply of another
		// type fails here with ClassCastException, which passes through as a runtime exception.
		return (SnmpSecurityToken) ref.invoke(this,getSnmpSecurityTokenMethod,new Object[]{session},-8613061926643022250L);
	    }
	    // Operation 15 is the getSnmpSecurityToken entry.
	    RemoteCall call = ref.newCall(this,operations,15,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// Object returns are deserialized with readObject, which can also fail when the token's
		// class cannot be found locally.
		return (SnmpSecurityToken) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		// A missing class during deserialization is reported the same way as an I/O failure, as
		// UnmarshalException.
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		// Ends the call whichever way the read finished.
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Fetches the security information held for the session.
     */
    public SnmpSecurityInfo getSnmpSecurityInfo(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// Cast of the reflective result to SnmpSecurityInfo; the per-method long differs from
		// every other method's.
		return (SnmpSecurityInfo) ref.invoke(this,getSnmpSecurityInfoMethod,new Object[]{session},6403409428336969820L);
	    }
	    // Operation 14 is the getSnmpSecurityInfo entry.
	    RemoteCall call = ref.newCall(this,operations,14,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The security information is deserialized, so its class must be loadable on this side.
		return (SnmpSecurityInfo) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		// Ends the call once the reply is read or its reading fails.
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the session's context name as raw bytes, the byte-array counterpart of
     * getContextName.
     */
    public byte[] getContextNameBytes(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// A byte array is an Object, so the reflective result is cast directly with no unboxing.
		return (byte[]) ref.invoke(this,getContextNameBytesMethod,new Object[]{session},-2590218128900321147L);
	    }
	    // Operation 13 is the getContextNameBytes entry.
	    RemoteCall call = ref.newCall(this,operations,13,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The array arrives as a serialized object.
		return (byte[]) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the session's context name as a String.
     */
    public String getContextName(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (java.lang.String) ref.invoke(this,getContextNameMethod,new Object[]{session},7989486494138540791L);
	    }
	    // Operation 12 is the getContextName entry, directly before the byte-array variant.
	    RemoteCall call = ref.newCall(this,operations,12,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The String arrives via readObject, so ClassNotFoundException is handled alongside
		// IOException.
		return (String) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the session's context engine ID as raw bytes.
     */
    public byte[] getContextEngineIDBytes(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (byte[]) ref.invoke(this,getContextEngineIDBytesMethod,new Object[]{session},-5651913839112206995L);
	    }
	    // Operation 11 is the getContextEngineIDBytes entry.
	    RemoteCall call = ref.newCall(this,operations,11,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The byte array is deserialized and cast to byte[].
		return (byte[]) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the session's context engine ID as a String.
     */
    public String getContextEngineID(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (java.lang.String) ref.invoke(this,getContextEngineIDMethod,new Object[]{session},2023989070719499122L);
	    }
	    // Operation 10 is the getContextEngineID entry.
	    RemoteCall call = ref.newCall(this,operations,10,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the port of the agent the session targets.
     */
    public int getAgentHostPort(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// The boxed Integer result is unboxed, as in getSnmpVersion.
		return ((Integer) ref.invoke(this,getAgentHostPortMethod,new Object[]{session},9064291360195184745L)).intValue();
	    }
	    // Operation 9 is the getAgentHostPort entry.
	    RemoteCall call = ref.newCall(this,operations,9,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The port is read as a primitive int.
		return in.readInt();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the host name of the session's agent.
     */
    public String getAgentHostName(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (java.lang.String) ref.invoke(this,getAgentHostNameMethod,new Object[]{session},4809013220865746338L);
	    }
	    // Operation 8 is the getAgentHostName entry.
	    RemoteCall call = ref.newCall(this,operations,8,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the agent's address as a String, separate from the InetAddress that getAgentAddress
     * returns.
     */
    public String getAgentHostIPAddress(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (java.lang.String) ref.invoke(this,getAgentHostIPAddressMethod,new Object[]{session},37993841034070125L);
	    }
	    // Operation 7 is the getAgentHostIPAddress entry.
	    RemoteCall call = ref.newCall(this,operations,7,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (String) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Returns the agent's address as an InetAddress, which travels serialized.
     */
    public InetAddress getAgentAddress(RMISnmpAuthoritativeSession session)
	throws RemoteException
    {
	try {
	    if (reflectionAvailable) {
		return (java.net.InetAddress) ref.invoke(this,getAgentAddressMethod,new Object[]{session},3353854332781789410L);
	    }
	    // Operation 6 is the getAgentAddress entry, the first of the session-query operations.
	    RemoteCall call = ref.newCall(this,operations,6,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(session);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The InetAddress is deserialized and cast.
		return (InetAddress) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Asks the factory for a remote session addressed by host and port, with context engine ID and
     * context name given as byte arrays; besides RemoteException it may throw the two declared
     * checked exceptions.
     */
    public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String agentHost, int agentPort, byte[] contextEngineID, byte[] contextName, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		// The int port is boxed into an Integer because the reflective invoke takes its arguments
		// as an Object array.
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createRemoteWithBytesMethod,new Object[]{agentHost,new Integer(agentPort),contextEngineID,contextName,securityInfo},2689582793224981671L);
	    }
	    // Operation 5 is the byte-array createRemoteAuthoritativeSession entry.
	    RemoteCall call = ref.newCall(this,operations,5,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		// The port is written as a raw int between the object arguments; a reader must consume it
		// with readInt at this exact position.
		out.writeInt(agentPort);
		out.writeObject(contextEngineID);
		out.writeObject(contextName);
		// The security info is the last argument written, matching its place in the signature.
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		// The returned session is deserialized and cast to the session interface.
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    // SnmpSecurityException is declared by this method and is rethrown unchanged instead of
	    // being wrapped.
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    // UnknownHostException is declared too and also passes through; these catches must stay
	    // before the Exception catch, which would otherwise take them.
	    throw e;
	}
	catch (Exception e) {
	    // Only checked exceptions outside the declared set reach this wrapper.
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * String variant of the remote-session creator; it differs from the byte-array form only in
     * the types of the context engine ID and context name.
     */
    public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String agentHost, int agentPort, java.lang.String contextEngineID, java.lang.String contextName, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		// Same argument packing as the byte-array form, with the two context values passed as
		// Strings.
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createRemoteWithStringsMethod,new Object[]{agentHost,new Integer(agentPort),contextEngineID,contextName,securityInfo},7978819266277251075L);
	    }
	    // Operation 4 is the String createRemoteAuthoritativeSession entry.
	    RemoteCall call = ref.newCall(this,operations,4,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		out.writeInt(agentPort);
		// The context engine ID goes before the context name, the same order as the parameters.
		out.writeObject(contextEngineID);
		out.writeObject(contextName);
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Remote-session creator that takes an SNMP version number in place of context values.
     */
    public RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String agentHost, int agentPort, int version, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		// Both int arguments, port and version, are boxed for the reflective path.
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createRemoteWithIntMethod,new Object[]{agentHost,new Integer(agentPort),new Integer(version),securityInfo},-983107158015550903L);
	    }
	    // Operation 3 is the int-version createRemoteAuthoritativeSession entry.
	    RemoteCall call = ref.newCall(this,operations,3,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		out.writeInt(agentPort);
		// The version is written as a second raw int directly after the port.
		out.writeInt(version);
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Local counterpart of the byte-array remote creator; it sends the same argument list under
     * its own operation number and method.
     */
    public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String agentHost, int agentPort, byte[] contextEngineID, byte[] contextName, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		// Uses createLocalWithBytesMethod, so local and remote creation stay distinct on the
		// reflective path even though the arguments match.
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createLocalWithBytesMethod,new Object[]{agentHost,new Integer(agentPort),contextEngineID,contextName,securityInfo},-5083053699816170855L);
	    }
	    // Operation 2 is the byte-array createLocalAuthoritativeSession entry.
	    RemoteCall call = ref.newCall(this,operations,2,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		out.writeInt(agentPort);
		out.writeObject(contextEngineID);
		out.writeObject(contextName);
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Local session creator taking the context engine ID and context name as Strings.
     */
    public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String agentHost, int agentPort, java.lang.String contextEngineID, java.lang.String contextName, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createLocalWithStringsMethod,new Object[]{agentHost,new Integer(agentPort),contextEngineID,contextName,securityInfo},-1817945425673287136L);
	    }
	    // Operation 1 is the String createLocalAuthoritativeSession entry.
	    RemoteCall call = ref.newCall(this,operations,1,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		out.writeInt(agentPort);
		out.writeObject(contextEngineID);
		out.writeObject(contextName);
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Local session creator that takes an SNMP version number.
     */
    public RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String agentHost, int agentPort, int version, SnmpSecurityInfo securityInfo)
	throws RemoteException, java.net.UnknownHostException, SnmpSecurityException
    {
	try {
	    if (reflectionAvailable) {
		return (RMISnmpAuthoritativeSession) ref.invoke(this,createLocalWithIntMethod,new Object[]{agentHost,new Integer(agentPort),new Integer(version),securityInfo},5623770452376416254L);
	    }
	    // Operation 0, the first operations entry, is the int-version
	    // createLocalAuthoritativeSession.
	    RemoteCall call = ref.newCall(this,operations,0,-845785452776091577L);
	    try {
		ObjectOutput out = call.getOutputStream();
		out.writeObject(agentHost);
		out.writeInt(agentPort);
		// Port and version are written as two consecutive ints, mirroring the remote int variant.
		out.writeInt(version);
		out.writeObject(securityInfo);
	    }
	    catch (IOException ex) {
		throw new MarshalException("error marshalling arguments",ex);
	    }
	    ref.invoke(call);
	    try {
		ObjectInput in = call.getInputStream();
		return (RMISnmpAuthoritativeSession) in.readObject();
	    }
	    catch (IOException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    catch (ClassNotFoundException ex) {
		throw new UnmarshalException("error unmarshalling return",ex);
	    }
	    finally {
		ref.done(call);
	    }
	}
	catch (RuntimeException e) {
	    throw e;
	}
	catch (RemoteException e) {
	    throw e;
	}
	catch (SnmpSecurityException e) {
	    throw e;
	}
	catch (java.net.UnknownHostException e) {
	    throw e;
	}
	catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception",e);
	}
    }

    /**
     * Resolves a class by name for the static initializer; a missing class becomes
     * NoClassDefFoundError, an Error, so it escapes the NoSuchMethodException handler and class
     * initialization fails.
     */
    static java.lang.Class classForName(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	}
	catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Wraps the given remote reference; every call on this proxy goes through it.
     */
    public RMISnmpAuthoritativeSessionFactoryImpl_Stub(RemoteRef ref) {
	super(ref);
    }

    /**
     * Leaves the remote reference unset; calls will have nothing to go through until a reference
     * is supplied.
     */
    public RMISnmpAuthoritativeSessionFactoryImpl_Stub() {
	super();
    }

    static {
	// Runs once when the class loads and decides between the reflective and stream call paths
	// before any method can be called.
	try {
	    // RemoteRef is the type probed for the reflective invoke.
	    java.lang.Class cl = (remoteRefClass != null ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef")));
	    java.lang.Class[] params = {
		(remoteClass != null ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))),
		(methodClass != null ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))),
		(objectArrayClass != null ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))),
		long.class
	    };
	    // getMethod throws NoSuchMethodException if this four-argument invoke is absent, jumping
	    // straight to the catch and leaving reflectionAvailable false.
	    cl.getMethod("invoke", params);
	    // Set before the interface lookups so that a failed lookup below can switch it back off in
	    // the catch.
	    reflectionAvailable = true;
	    // Parameter list for the int-version creators: host, port, version, security info.
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		int.class,
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    // Looks up the interface method matching this parameter list; the same params array is
	    // reused for the remote variant later under a different method name.
	    createLocalWithIntMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createLocalAuthoritativeSession",params);
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    createLocalWithStringsMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createLocalAuthoritativeSession",params);
	    // The byte-array parameter type is resolved from its JVM descriptor name, as forName
	    // requires for array classes.
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))),
		(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))),
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    createLocalWithBytesMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createLocalAuthoritativeSession",params);
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		int.class,
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    createRemoteWithIntMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createRemoteAuthoritativeSession",params);
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    createRemoteWithStringsMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createRemoteAuthoritativeSession",params);
	    params = new java.lang.Class[]{
		(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))),
		int.class,
		(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))),
		(byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))),
		(securityInfoClass != null ? securityInfoClass : (securityInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpSecurityInfo")))
	    };
	    createRemoteWithBytesMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("createRemoteAuthoritativeSession",params);
	    // Each session-query method takes a single session argument, so the remaining lookups
	    // share this one-element parameter list.
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getAgentAddressMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getAgentAddress",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getAgentHostIPAddressMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getAgentHostIPAddress",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getAgentHostNameMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getAgentHostName",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getAgentHostPortMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getAgentHostPort",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getContextEngineIDMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getContextEngineID",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getContextEngineIDBytesMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getContextEngineIDBytes",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getContextNameMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getContextName",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getContextNameBytesMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getContextNameBytes",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getSnmpSecurityInfoMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getSnmpSecurityInfo",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getSnmpSecurityTokenMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getSnmpSecurityToken",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    getSnmpVersionMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("getSnmpVersion",params);
	    params = new java.lang.Class[]{
		(sessionClass != null ? sessionClass : (sessionClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession")))
	    };
	    // The last lookup; once it succeeds, every Method field is set and reflectionAvailable
	    // stays true.
	    isRemoteMethod = (sessionFactoryClass != null ? sessionFactoryClass : (sessionFactoryClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSessionFactory")))
		.getMethod("isRemote",params);
	}
	catch (java.lang.NoSuchMethodException e) {
	    // Any missing method sends all calls through the stream path with its operation numbers,
	    // leaving some Method fields possibly null but unused.
	    reflectionAvailable = false;
	}
    }
}
