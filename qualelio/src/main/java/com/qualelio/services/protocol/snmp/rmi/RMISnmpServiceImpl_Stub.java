/*
 * Client-side proxy for RMISnmpService: each interface method forwards its arguments to a remote
 * object through the RemoteRef held by the RemoteStub base class and returns the remote result. A
 * static initializer checks the RemoteRef API once when the class loads and sets methodsResolved.
 * When it is true, every call goes through ref.invoke with a reflected Method and boxed arguments.
 * Otherwise each call opens a RemoteCall by operation index and interface hash, writes its
 * arguments in declaration order, invokes, reads the return value and releases the call with
 * ref.done. Runtime and remote exceptions pass through unchanged; other checked exceptions are
 * wrapped in UnexpectedException.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.SocketException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.NoSuchElementException;

/**
 * Final proxy type that callers hold in place of the real service. Because it extends RemoteStub,
 * the RemoteRef in the inherited ref field is serialized with it, and a copy received elsewhere
 * still points at the same remote object. It implements RMISnmpService, so code written against
 * the interface cannot tell it from a local implementation. It keeps no per-call state of its own:
 * all shared data is static and set up at class initialization.
 */
public final class RMISnmpServiceImpl_Stub
    extends RemoteStub
    implements Remote, RMISnmpService
{

    /**
     * Class caches used only inside the static initializer. Each starts null and is filled on the
     * first lookup that needs it, through the pattern "field == null ? (field =
     * classForName(name)) : field". Every later parameter list that names the same type reuses
     * that Class object, so a class name is resolved at most once per cache.
     */
    static Class integerClass;
    static Class inetAddressClass;
    static Class longClass;
    static Class stringClass;
    static Class customerClass;
    /**
     * Holds String[] under the JVM binary name of the array type, which is the form Class.forName
     * expects for arrays.
     */
    static Class stringArrayClass;
    static Class orderInfoClass;
    static Class authoritativeSessionClass;
    static Class trapProfileClass;
    static Class trapListenerClass;
    static Class serviceClass;
    /**
     * Object[] is needed twice: once as a parameter of RemoteRef.invoke in the capability check,
     * and again for the payload parameters of several service methods.
     */
    static Class objectArrayClass;
    static Class methodClass;
    /**
     * This cache and remoteRefClass below feed only the capability check on RemoteRef; no service
     * signature uses them.
     */
    static Class remoteClass;
    static Class remoteRefClass;
    /**
     * Holds byte[], looked up by its one-letter primitive array descriptor, for the byte payload
     * parameters.
     */
    static Class byteArrayClass;

    /**
     * Leaves the inherited ref unset. RemoteObject's readObject restores ref when a serialized
     * stub is read back, which is how an instance built this way becomes usable. A call made while
     * ref is still null fails with a NullPointerException, and the RuntimeException catch in each
     * method passes it straight on.
     */
    public RMISnmpServiceImpl_Stub()
    {
    }

    /**
     * Wraps Class.forName so lookups can sit inside conditional expressions without their own try
     * blocks. ClassNotFoundException is converted to NoClassDefFoundError, which is an Error. The
     * static initializer's NoSuchMethodException catch therefore never sees it, and a missing
     * class makes initialization of this stub fail outright instead of falling back to the stream
     * path.
     */
    static Class classForName(String s)
    {
        try
        {
            // Class.forName with a single argument uses the defining loader of this class, so
            // every name must be visible from the loader that loaded the stub.
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Normal constructor. It passes the reference to RemoteStub, which stores it in the protected
     * ref field. Every method in this class then uses that field to start calls, so the stub is
     * bound to exactly one remote object for its whole life.
     */
    public RMISnmpServiceImpl_Stub(RemoteRef remoteref)
    {
        super(remoteref);
    }

    /**
     * Sends a listener and a profile to the remote service and returns the remote boolean. This is
     * operation index 0 on the stream path. It is the only method that also declares
     * SocketException, so it has one more pass-through catch than its peers.
     */
    public boolean addTrapListenerProfile(RMISnmpTrapListener rmisnmptraplistener, SnmpTrapProfile snmptrapprofile)
        throws RemoteException, SocketException
    {
        try
        {
            // Chosen once for the whole class by the static initializer. True means RemoteRef
            // supports invoke(Remote, Method, Object[], long), so the reflected Method fields can
            // be used directly.
            if(methodsResolved)
            {
                // Argument order in the array must match the parameter types given to getMethod
                // for addTrapListenerProfileMethod. The long constant is the method hash that
                // RemoteRef.invoke takes to identify the call. The result comes back as an Object,
                // so a primitive boolean arrives boxed as Boolean.
                Object response = ref.invoke(this, addTrapListenerProfileMethod, new Object[] {
                    rmisnmptraplistener, snmptrapprofile
                }, -6493080509731110424L);
                return ((Boolean)response).booleanValue();
            }
            // Stream path: index 0 selects the first entry of operations, and the long equals
            // interfaceHash. If the operations table is reordered, this index must change with it,
            // or the server will run a different method on these arguments.
            RemoteCall remotecall = ref.newCall(this, operations, 0, 8712310370710459277L);
            try
            {
                // Arguments are written in parameter order, listener then profile, and the
                // receiving side reads them back in that same order.
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(rmisnmptraplistener);
                objectoutput.writeObject(snmptrapprofile);
            }
            catch(IOException ioexception)
            {
                // MarshalException is a RemoteException subtype, so it is caught by the
                // RemoteException clause below and reaches the caller unwrapped, with the
                // IOException kept as its cause.
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            // Sends the call and waits for the reply. An exception raised by the remote method is
            // rethrown from here and is sorted by the catch clauses at the end of the method.
            ref.invoke(remotecall);
            boolean result;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // A primitive boolean return is read as a raw value with readBoolean, not as a
                // serialized Boolean object.
                boolean value = objectinput.readBoolean();
                result = value;
            }
            catch(IOException ex)
            {
                // Read failures are reported as UnmarshalException, another RemoteException
                // subtype, so callers handle marshalling and unmarshalling errors in the same way
                // they handle other remote failures.
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                // Done in finally so the call is released even when reading the return value
                // throws. Skipping it would leave the call's connection unreleased.
                ref.done(remotecall);
            }
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            // Runtime exceptions are caught first and rethrown unchanged, so the broad Exception
            // clause below never wraps them.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(SocketException socketexception)
        {
            // SocketException is a checked exception declared by this method, so it is rethrown
            // unchanged. Without this clause it would fall into the Exception catch and reach the
            // caller as UnexpectedException.
            throw socketexception;
        }
        catch(Exception exception)
        {
            // Any other checked exception is not declared by the method, so it is wrapped in
            // UnexpectedException, which is a RemoteException. The caller only ever sees declared
            // exception types or runtime exceptions.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Fetches the remote security manager object with no arguments. This is operation index 1; the
     * result is deserialized and cast to RMISnmpSecurityManager.
     */
    public RMISnmpSecurityManager getSecurityManager()
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // A null argument array stands for a method with no parameters on the reflective
                // path.
                Object response = ref.invoke(this, getSecurityManagerMethod, null, 8823906420899664099L);
                return (RMISnmpSecurityManager)response;
            }
            // With no arguments there is nothing to marshal, so the call goes straight from
            // newCall to invoke without opening the output stream.
            RemoteCall remotecall = ref.newCall(this, operations, 1, 8712310370710459277L);
            ref.invoke(remotecall);
            RMISnmpSecurityManager rmisnmpsecuritymanager;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // readObject needs the returned object's class locally. If that class cannot be
                // found, ClassNotFoundException is caught below and reported as
                // UnmarshalException.
                Object value = objectinput.readObject();
                // A reply of the wrong type fails this cast with ClassCastException, which is a
                // runtime exception and passes through the first outer catch unchanged.
                rmisnmpsecuritymanager = (RMISnmpSecurityManager)value;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch(ClassNotFoundException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return rmisnmpsecuritymanager;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Asks the remote service for the profiles registered for one listener and returns them as an
     * array. This is operation index 2. NoSuchElementException is unchecked, so when it comes back
     * from the remote side it passes through the RuntimeException catch rather than being wrapped.
     */
    public RMISnmpTrapProfile[] listTrapListenerProfiles(RMISnmpTrapListener rmisnmptraplistener)
        throws NoSuchElementException, RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The array result comes back as a single Object and is cast to the array type; a
                // null reply stays null.
                Object response = ref.invoke(this, listTrapListenerProfilesMethod, new Object[] {
                    rmisnmptraplistener
                }, -3538215741372630637L);
                return (RMISnmpTrapProfile[])response;
            }
            // Index 2 points at the listTrapListenerProfiles entry in operations; its descriptor
            // writes the array brackets after the parameter list.
            RemoteCall remotecall = ref.newCall(this, operations, 2, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // The listener is written with writeObject, so it is serialized as-is, or sent as
                // null when null.
                objectoutput.writeObject(rmisnmptraplistener);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            RMISnmpTrapProfile profiles[];
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                Object value = objectinput.readObject();
                // The whole array is read as one object and cast, so its length is whatever the
                // remote side sent, including zero.
                RMISnmpTrapProfile readProfiles[] = (RMISnmpTrapProfile[])value;
                profiles = readProfiles;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            catch(ClassNotFoundException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return profiles;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a bulk get request with seven arguments and returns the remote int result. This is
     * operation index 3. It takes two separate String arrays and two ints, and all of them keep
     * their positions on both paths.
     */
    public int placeGetBulkOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, String strings[], String moreStrings[], int i, RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Primitive ints cannot go into an Object array, so they are boxed. For example, i
                // = 5 and j = 0 become Integer(5) at position 4 and Integer(0) at position 6,
                // matching the two Integer.TYPE entries in the getMethod list.
                Object response = ref.invoke(this, placeGetBulkOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, strings, moreStrings, new Integer(i), rmisnmpcustomer, new Integer(j)
                }, 6088139898965533590L);
                return ((Integer)response).intValue();
            }
            // Index 3 matches the placeGetBulkOrder entry in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 3, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                // Both String arrays go through writeObject as whole objects, so null arrays and
                // empty arrays are both sent as they are.
                objectoutput.writeObject(strings);
                objectoutput.writeObject(moreStrings);
                // The same int values are sent as raw 4-byte ints here rather than as boxed
                // objects. With i = 5, the stream receives 5 directly between the second array and
                // the customer.
                objectoutput.writeInt(i);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The int return is read as a raw value, matching the int declared in the
                // operation descriptor.
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a get-next request and returns the remote int result. This is operation index 4. Its
     * parameter list is identical to placeGetOrder's, so only the method name, the hash and the
     * operation index tell the two apart.
     */
    public int placeGetNextOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, boolean flag, String strings[], RMISnmpCustomer rmisnmpcustomer, int i)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The boolean flag is boxed as a Boolean at position 2, matching Boolean.TYPE in
                // the getMethod list.
                Object response = ref.invoke(this, placeGetNextOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, new Boolean(flag), strings, rmisnmpcustomer, new Integer(i)
                }, -8134947413058319457L);
                return ((Integer)response).intValue();
            }
            // Index 4 must stay distinct from placeGetOrder's index 5. Because the argument
            // layouts are the same, a swapped index would run the other operation without any
            // marshalling error.
            RemoteCall remotecall = ref.newCall(this, operations, 4, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                // On the stream path the flag travels as a single raw boolean between the order
                // info and the String array.
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a get request and returns the remote int result. This is operation index 5, with the
     * same argument layout as placeGetNextOrder.
     */
    public int placeGetOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, boolean flag, String strings[], RMISnmpCustomer rmisnmpcustomer, int i)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Uses placeGetOrderMethod and its own hash. Passing placeGetNextOrderMethod here
                // would still type-check, because both signatures match.
                Object response = ref.invoke(this, placeGetOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, new Boolean(flag), strings, rmisnmpcustomer, new Integer(i)
                }, 9069080520974807108L);
                return ((Integer)response).intValue();
            }
            // Index 5 selects the placeGetOrder entry in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 5, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places an inform request with session, order info, a String, an int, a String array, a byte
     * array, an Object array, a customer and a final int. It returns the remote int result and is
     * operation index 6.
     */
    public int placeInformOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, String s, int i, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Only the two ints are boxed. The arrays and the String go into the argument
                // array as references.
                Object response = ref.invoke(this, placeInformOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, s, new Integer(i), strings, bytes, objects, rmisnmpcustomer, new Integer(j)
                }, -2757468985092398109L);
                return ((Integer)response).intValue();
            }
            // Index 6 is the overload without the Long parameter. The overload below uses index 7.
            RemoteCall remotecall = ref.newCall(this, operations, 6, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                // The Object array is serialized with writeObject, so every element must itself be
                // serializable for marshalling to succeed. Otherwise writing fails with an
                // IOException, reported as MarshalException.
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Overload of placeInformOrder that adds a Long right after the session. It returns the remote
     * int result and is operation index 7. Resolution picks this one at compile time only when a
     * Long, or a typed null Long, is passed in that position.
     */
    public int placeInformOrder(SnmpAuthoritativeSession snmpauthoritativesession, Long longValue, SnmpOrderInfo snmporderinfo, String s, int i, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The Long is already an object, so it is placed in the array as given, null
                // included. Only the two ints are boxed.
                Object response = ref.invoke(this, placeInformOrderWithIdMethod, new Object[] {
                    snmpauthoritativesession, longValue, snmporderinfo, s, new Integer(i), strings, bytes, objects, rmisnmpcustomer, new Integer(j)
                }, 684848086583573447L);
                return ((Integer)response).intValue();
            }
            // Index 7 selects the Long overload in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 7, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                // The Long is written with writeObject, not writeLong, so a null value survives
                // the trip. This differs from the primitive long taken by the placeInspectionOrder
                // overloads.
                objectoutput.writeObject(longValue);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places an inspection order addressed by a String, with three ints, a primitive long, a byte,
     * a second String, a String array, a customer and a final int. It is void and operation index
     * 8.
     */
    public void placeInspectionOrder(String s, int i, int j, int k, long l, byte b, String s1, String strings[], RMISnmpCustomer rmisnmpcustomer, int i1)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // For a void method the reflective result is ignored. Long and Byte boxes wrap the
                // primitive long and byte, matching Long.TYPE and Byte.TYPE in the lookup.
                ref.invoke(this, placeInspectionOrderStringLongMethod, new Object[] {
                    s, new Integer(i), new Integer(j), new Integer(k), new Long(l), new Byte(b), s1, strings, rmisnmpcustomer, new Integer(i1)
                }, -5243145796877941548L);
                return;
            }
            // Index 8 is the String-plus-three-ints inspection overload.
            RemoteCall remotecall = ref.newCall(this, operations, 8, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeInt(j);
                objectoutput.writeInt(k);
                // The long takes 8 bytes and the byte 1 byte on the stream. They must be written
                // in this order because the reader consumes raw values by position, with no type
                // tags between them.
                objectoutput.writeLong(l);
                objectoutput.writeByte(b);
                objectoutput.writeObject(s1);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i1);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            // A void method reads no return value, so the call is released right after invoke and
            // the input stream is never opened.
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Inspection overload addressed by a String that takes an SnmpOrderInfo in place of the three
     * ints and the long. It is void and operation index 9.
     */
    public void placeInspectionOrder(String s, int i, SnmpOrderInfo snmporderinfo, byte b, String s1, String strings[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The order info object is passed as-is. Only the leading int, the byte and the
                // trailing int are boxed.
                ref.invoke(this, placeInspectionOrderStringInfoMethod, new Object[] {
                    s, new Integer(i), snmporderinfo, new Byte(b), s1, strings, rmisnmpcustomer, new Integer(j)
                }, 6661577753366717349L);
                return;
            }
            // Index 9 selects this String-and-order-info inspection overload.
            RemoteCall remotecall = ref.newCall(this, operations, 9, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                // The order info is serialized in third position, after the String and the int.
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeByte(b);
                objectoutput.writeObject(s1);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Inspection overload addressed by an InetAddress, with the same trailing parameters as the
     * String version at index 8. It is void and operation index 10.
     */
    public void placeInspectionOrder(InetAddress inetaddress, int i, int j, int k, long l, byte b, String s, String strings[], RMISnmpCustomer rmisnmpcustomer, int i1)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The InetAddress goes into the array as a reference. The primitives are boxed
                // exactly as in the String version.
                ref.invoke(this, placeInspectionOrderAddressLongMethod, new Object[] {
                    inetaddress, new Integer(i), new Integer(j), new Integer(k), new Long(l), new Byte(b), s, strings, rmisnmpcustomer, new Integer(i1)
                }, 5131391386805690132L);
                return;
            }
            // Index 10 separates this overload from the String version at index 8, whose arguments
            // after the first are laid out identically.
            RemoteCall remotecall = ref.newCall(this, operations, 10, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // InetAddress is serializable, so it is written with writeObject like any other
                // argument object.
                objectoutput.writeObject(inetaddress);
                objectoutput.writeInt(i);
                objectoutput.writeInt(j);
                objectoutput.writeInt(k);
                objectoutput.writeLong(l);
                objectoutput.writeByte(b);
                objectoutput.writeObject(s);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i1);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Inspection overload addressed by an InetAddress, carrying order info in place of the
     * separate ints and long. It is void and operation index 11.
     */
    public void placeInspectionOrder(InetAddress inetaddress, int i, SnmpOrderInfo snmporderinfo, byte b, String s, String strings[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The argument layout mirrors the String-and-order-info overload. Only the type of
                // the first element differs.
                ref.invoke(this, placeInspectionOrderAddressInfoMethod, new Object[] {
                    inetaddress, new Integer(i), snmporderinfo, new Byte(b), s, strings, rmisnmpcustomer, new Integer(j)
                }, 4440941414971608252L);
                return;
            }
            // Index 11 selects the InetAddress-and-order-info inspection entry.
            RemoteCall remotecall = ref.newCall(this, operations, 11, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(inetaddress);
                objectoutput.writeInt(i);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeByte(b);
                objectoutput.writeObject(s);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a modification order addressed by a String, with three ints, a second String, a
     * boolean flag, a String array, a byte array, an Object array, a customer and a final int. It
     * is void and operation index 12.
     */
    public void placeModificationOrder(String s, int i, int j, int k, String s1, boolean flag, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int l)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Eleven arguments. The three leading ints, the flag and the last int are boxed,
                // and all other values are passed as references.
                ref.invoke(this, placeModificationOrderStringIntsMethod, new Object[] {
                    s, new Integer(i), new Integer(j), new Integer(k), s1, new Boolean(flag), strings, bytes, objects, rmisnmpcustomer, new Integer(l)
                }, 3029379791422709091L);
                return;
            }
            // Index 12 is the String-plus-three-ints modification overload.
            RemoteCall remotecall = ref.newCall(this, operations, 12, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeInt(j);
                objectoutput.writeInt(k);
                objectoutput.writeObject(s1);
                // The flag is written as a raw boolean between the second String and the String
                // array.
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(l);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Modification overload addressed by a String that carries order info in place of the three
     * ints. It is void and operation index 13.
     */
    public void placeModificationOrder(String s, int i, SnmpOrderInfo snmporderinfo, String s1, boolean flag, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Ten arguments. The order info sits in third position, right after the boxed
                // leading int.
                ref.invoke(this, placeModificationOrderStringInfoMethod, new Object[] {
                    s, new Integer(i), snmporderinfo, s1, new Boolean(flag), strings, bytes, objects, rmisnmpcustomer, new Integer(j)
                }, 369207920624803683L);
                return;
            }
            // Index 13 selects the String-and-order-info modification entry.
            RemoteCall remotecall = ref.newCall(this, operations, 13, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeObject(s1);
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Modification overload addressed by an InetAddress, with three ints and otherwise the same
     * parameters as the String version at index 12. It is void and operation index 14.
     */
    public void placeModificationOrder(InetAddress inetaddress, int i, int j, int k, String s, boolean flag, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int l)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Boxing follows the String version exactly. Only the first element is an
                // InetAddress instead of a String.
                ref.invoke(this, placeModificationOrderAddressIntsMethod, new Object[] {
                    inetaddress, new Integer(i), new Integer(j), new Integer(k), s, new Boolean(flag), strings, bytes, objects, rmisnmpcustomer, new Integer(l)
                }, 3142928578130096690L);
                return;
            }
            // Index 14 selects the InetAddress-plus-three-ints modification entry.
            RemoteCall remotecall = ref.newCall(this, operations, 14, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(inetaddress);
                objectoutput.writeInt(i);
                objectoutput.writeInt(j);
                objectoutput.writeInt(k);
                objectoutput.writeObject(s);
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(l);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Modification overload addressed by an InetAddress that carries order info. It is void and
     * operation index 15, the last of the four modification overloads.
     */
    public void placeModificationOrder(InetAddress inetaddress, int i, SnmpOrderInfo snmporderinfo, String s, boolean flag, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int j)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Ten arguments, with the order info in third position and the flag boxed as a
                // Boolean in fifth position.
                ref.invoke(this, placeModificationOrderAddressInfoMethod, new Object[] {
                    inetaddress, new Integer(i), snmporderinfo, s, new Boolean(flag), strings, bytes, objects, rmisnmpcustomer, new Integer(j)
                }, -3273029414431871331L);
                return;
            }
            // Index 15 selects the InetAddress-and-order-info modification entry.
            RemoteCall remotecall = ref.newCall(this, operations, 15, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(inetaddress);
                objectoutput.writeInt(i);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeObject(s);
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(j);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a report request with session, order info, a String array, a byte array, an Object
     * array, a customer and an int. It returns the remote int result and is operation index 16.
     */
    public int placeReportOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int i)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Only the final int is boxed. The other six arguments are already objects or
                // arrays.
                Object response = ref.invoke(this, placeReportOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, strings, bytes, objects, rmisnmpcustomer, new Integer(i)
                }, 5614888769190652594L);
                return ((Integer)response).intValue();
            }
            // Index 16 selects placeReportOrder in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 16, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // The int result is read raw. If the reply is too short, readInt throws an
                // IOException, reported as UnmarshalException.
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Places a set request with session, order info, a boolean flag, the three payload arrays, a
     * customer and an int. It returns the remote int result and is operation index 17.
     */
    public int placeSetOrder(SnmpAuthoritativeSession snmpauthoritativesession, SnmpOrderInfo snmporderinfo, boolean flag, String strings[], byte bytes[], Object objects[], RMISnmpCustomer rmisnmpcustomer, int i)
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The flag is boxed at position 2 and the trailing int at position 7.
                Object response = ref.invoke(this, placeSetOrderMethod, new Object[] {
                    snmpauthoritativesession, snmporderinfo, new Boolean(flag), strings, bytes, objects, rmisnmpcustomer, new Integer(i)
                }, 1059658913013720022L);
                return ((Integer)response).intValue();
            }
            // Index 17 selects placeSetOrder in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 17, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(snmporderinfo);
                // The flag is written as a raw boolean directly after the order info, ahead of the
                // three payload arrays.
                objectoutput.writeBoolean(flag);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
                objectoutput.writeObject(rmisnmpcustomer);
                objectoutput.writeInt(i);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            int l;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                int k = objectinput.readInt();
                l = k;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return l;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Trap overload that takes a Long after the session, followed by a String, an int and the
     * three payload arrays. It returns the remote boolean and is operation index 18. Unlike the
     * order methods, it takes no customer and no trailing int.
     */
    public boolean placeTrapOrder(SnmpAuthoritativeSession snmpauthoritativesession, Long longValue, String s, int i, String strings[], byte bytes[], Object objects[])
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The Long is passed through without boxing, since it is already an object. Only
                // the int is boxed.
                Object response = ref.invoke(this, placeTrapOrderWithIdMethod, new Object[] {
                    snmpauthoritativesession, longValue, s, new Integer(i), strings, bytes, objects
                }, 1185327448935845430L);
                return ((Boolean)response).booleanValue();
            }
            // Index 18 selects the Long trap overload. The overload without the Long uses index
            // 19.
            RemoteCall remotecall = ref.newCall(this, operations, 18, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                // The Long is written with writeObject, so a null value is carried across.
                objectoutput.writeObject(longValue);
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean result;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                // A boolean result, read raw, as for addTrapListenerProfile.
                boolean value = objectinput.readBoolean();
                result = value;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Trap overload without the Long. It takes a session, a String, an int and the three payload
     * arrays, returns the remote boolean and is operation index 19.
     */
    public boolean placeTrapOrder(SnmpAuthoritativeSession snmpauthoritativesession, String s, int i, String strings[], byte bytes[], Object objects[])
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Six arguments, of which only the int at position 2 is boxed.
                Object response = ref.invoke(this, placeTrapOrderMethod, new Object[] {
                    snmpauthoritativesession, s, new Integer(i), strings, bytes, objects
                }, -815671102022776079L);
                return ((Boolean)response).booleanValue();
            }
            // Index 19 selects the trap overload without the Long.
            RemoteCall remotecall = ref.newCall(this, operations, 19, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean result;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                boolean value = objectinput.readBoolean();
                result = value;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Version-1 trap request that adds an InetAddress and a Long after the session. It returns the
     * remote boolean and is operation index 20.
     */
    public boolean placeV1TrapOrder(SnmpAuthoritativeSession snmpauthoritativesession, InetAddress inetaddress, Long longValue, String s, int i, String strings[], byte bytes[], Object objects[])
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The InetAddress and the Long go in as references at positions 1 and 2; the int
                // at position 4 is boxed.
                Object response = ref.invoke(this, placeV1TrapOrderMethod, new Object[] {
                    snmpauthoritativesession, inetaddress, longValue, s, new Integer(i), strings, bytes, objects
                }, 2714418832756893196L);
                return ((Boolean)response).booleanValue();
            }
            // Index 20 selects placeV1TrapOrder in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 20, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(snmpauthoritativesession);
                // The address is written before the Long, matching the parameter order of the
                // operation descriptor.
                objectoutput.writeObject(inetaddress);
                objectoutput.writeObject(longValue);
                objectoutput.writeObject(s);
                objectoutput.writeInt(i);
                objectoutput.writeObject(strings);
                objectoutput.writeObject(bytes);
                objectoutput.writeObject(objects);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean result;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                boolean value = objectinput.readBoolean();
                result = value;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes a listener, identified by the listener object itself, on the remote side. It is void
     * and operation index 21. A NoSuchElementException from the remote side passes through the
     * RuntimeException catch.
     */
    public void removeTrapListener(RMISnmpTrapListener rmisnmptraplistener)
        throws NoSuchElementException, RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // One-element argument array holding the listener reference; the void result is
                // ignored.
                ref.invoke(this, removeTrapListenerMethod, new Object[] {
                    rmisnmptraplistener
                }, -7024154856663946493L);
                return;
            }
            // Index 21 is the listener-object overload. The Integer overload uses index 22.
            RemoteCall remotecall = ref.newCall(this, operations, 21, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(rmisnmptraplistener);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes a listener identified by an Integer. It is void and operation index 22. The
     * parameter is the wrapper type, so a null Integer can be sent.
     */
    public void removeTrapListener(Integer integer)
        throws NoSuchElementException, RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The Integer is already boxed and goes in as given. The lookup uses the
                // java.lang.Integer class, not Integer.TYPE, to match this wrapper parameter.
                ref.invoke(this, removeTrapListenerByIdMethod, new Object[] {
                    integer
                }, -2414775618031152745L);
                return;
            }
            // Index 22 selects removeTrapListener(java.lang.Integer) in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 22, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                // The Integer is written with writeObject rather than writeInt, which keeps null
                // possible.
                objectoutput.writeObject(integer);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Removes one profile from a listener and returns the remote boolean. It is operation index 23
     * and marshals the same two arguments as addTrapListenerProfile. It does not declare
     * SocketException, so a SocketException from the remote side would be wrapped in
     * UnexpectedException.
     */
    public boolean removeTrapListenerProfile(RMISnmpTrapListener rmisnmptraplistener, SnmpTrapProfile snmptrapprofile)
        throws NoSuchElementException, RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // The argument layout matches addTrapListenerProfile; only the Method field and
                // the hash differ.
                Object response = ref.invoke(this, removeTrapListenerProfileMethod, new Object[] {
                    rmisnmptraplistener, snmptrapprofile
                }, 364211789860376852L);
                return ((Boolean)response).booleanValue();
            }
            // Index 23 selects removeTrapListenerProfile in operations.
            RemoteCall remotecall = ref.newCall(this, operations, 23, 8712310370710459277L);
            try
            {
                ObjectOutput objectoutput = remotecall.getOutputStream();
                objectoutput.writeObject(rmisnmptraplistener);
                objectoutput.writeObject(snmptrapprofile);
            }
            catch(IOException ioexception)
            {
                throw new MarshalException("error marshalling arguments", ioexception);
            }
            ref.invoke(remotecall);
            boolean result;
            try
            {
                ObjectInput objectinput = remotecall.getInputStream();
                boolean value = objectinput.readBoolean();
                result = value;
            }
            catch(IOException ex)
            {
                throw new UnmarshalException("error unmarshalling return", ex);
            }
            finally
            {
                ref.done(remotecall);
            }
            return result;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Asks the remote service to stop. It takes no arguments, returns nothing and is operation
     * index 24, the last entry in operations.
     */
    public void stop()
        throws RemoteException
    {
        try
        {
            if(methodsResolved)
            {
                // Null arguments and an ignored result make this the shortest reflective call in
                // the class.
                ref.invoke(this, stopMethod, null, -2856118408655404442L);
                return;
            }
            // With no arguments and a void return, the stream path only opens, invokes and
            // releases the call, and never touches either stream.
            RemoteCall remotecall = ref.newCall(this, operations, 24, 8712310370710459277L);
            ref.invoke(remotecall);
            ref.done(remotecall);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Runs once, when the class is initialized and before any stub method can run. It decides
     * which call path every method takes and fills the Method fields used on the reflective path.
     */
    static 
    {
        // The first lookup checks whether RemoteRef has invoke(Remote, Method, Object[], long). If
        // it does not, NoSuchMethodException skips straight to the catch and methodsResolved stays
        // false.
        try
        {
            (remoteRefClass == null ? (remoteRefClass = classForName("java.rmi.server.RemoteRef")) : remoteRefClass).getMethod("invoke", new Class[] {
                remoteClass == null ? (remoteClass = classForName("java.rmi.Remote")) : remoteClass, methodClass == null ? (methodClass = classForName("java.lang.reflect.Method")) : methodClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, Long.TYPE
            });
            // Set to true before the service methods are looked up, so a failed lookup further
            // down can still turn it back to false in the catch.
            methodsResolved = true;
            // Each parameter list must match the interface signature exactly, including primitive
            // TYPE values for primitive parameters. A mismatch throws NoSuchMethodException and
            // switches the whole class to the stream path.
            addTrapListenerProfileMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("addTrapListenerProfile", new Class[] {
                trapListenerClass == null ? (trapListenerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener")) : trapListenerClass, trapProfileClass == null ? (trapProfileClass = classForName("com.qualelio.services.protocol.snmp.SnmpTrapProfile")) : trapProfileClass
            });
            // An empty Class array selects the no-argument getSecurityManager.
            getSecurityManagerMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("getSecurityManager", new Class[0]);
            listTrapListenerProfilesMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("listTrapListenerProfiles", new Class[] {
                trapListenerClass == null ? (trapListenerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener")) : trapListenerClass
            });
            // String[] appears twice because placeGetBulkOrder takes two separate String arrays;
            // the cache is filled once and then reused.
            placeGetBulkOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeGetBulkOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, Integer.TYPE, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // This list and the next are identical. Only the method names placeGetNextOrder and
            // placeGetOrder separate the two results.
            placeGetNextOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeGetNextOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, Integer.TYPE
            });
            placeGetOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeGetOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, Integer.TYPE
            });
            // Selects the placeInformOrder overload without a Long by its nine-entry parameter
            // list.
            placeInformOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInformOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // The same name with java.lang.Long in second position selects the other
            // placeInformOrder overload. It uses the wrapper class here, not Long.TYPE.
            placeInformOrderWithIdMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInformOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, longClass == null ? (longClass = classForName("java.lang.Long")) : longClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // This overload takes a primitive long, so Long.TYPE is used here and not the
            // java.lang.Long class used for the inform and trap overloads.
            placeInspectionOrderStringLongMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInspectionOrder", new Class[] {
                stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Byte.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // The String-and-order-info inspection overload: the order info takes the place of the
            // three ints and the long.
            placeInspectionOrderStringInfoMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInspectionOrder", new Class[] {
                stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, Byte.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // The same parameter list as the String inspection overload except that the first
            // entry is InetAddress.
            placeInspectionOrderAddressLongMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInspectionOrder", new Class[] {
                inetAddressClass == null ? (inetAddressClass = classForName("java.net.InetAddress")) : inetAddressClass, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Byte.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            placeInspectionOrderAddressInfoMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeInspectionOrder", new Class[] {
                inetAddressClass == null ? (inetAddressClass = classForName("java.net.InetAddress")) : inetAddressClass, Integer.TYPE, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, Byte.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // The first of four placeModificationOrder lookups, told apart only by the String or
            // InetAddress in first position and by order info versus three ints.
            placeModificationOrderStringIntsMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeModificationOrder", new Class[] {
                stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, Integer.TYPE, Integer.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            placeModificationOrderStringInfoMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeModificationOrder", new Class[] {
                stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // InetAddress in first position with three ints; the rest matches the
            // String-plus-three-ints variant.
            placeModificationOrderAddressIntsMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeModificationOrder", new Class[] {
                inetAddressClass == null ? (inetAddressClass = classForName("java.net.InetAddress")) : inetAddressClass, Integer.TYPE, Integer.TYPE, Integer.TYPE, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            placeModificationOrderAddressInfoMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeModificationOrder", new Class[] {
                inetAddressClass == null ? (inetAddressClass = classForName("java.net.InetAddress")) : inetAddressClass, Integer.TYPE, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // Lookup for placeReportOrder: three payload array types, then the customer and a
            // primitive int.
            placeReportOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeReportOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            placeSetOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeSetOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, orderInfoClass == null ? (orderInfoClass = classForName("com.qualelio.services.protocol.snmp.SnmpOrderInfo")) : orderInfoClass, Boolean.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass, customerClass == null ? (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")) : customerClass, 
                Integer.TYPE
            });
            // java.lang.Long after the session selects the Long overload of placeTrapOrder.
            placeTrapOrderWithIdMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeTrapOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, longClass == null ? (longClass = classForName("java.lang.Long")) : longClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass
            });
            // Without the Long, the same name resolves to the other placeTrapOrder overload.
            placeTrapOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeTrapOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass
            });
            placeV1TrapOrderMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("placeV1TrapOrder", new Class[] {
                authoritativeSessionClass == null ? (authoritativeSessionClass = classForName("com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession")) : authoritativeSessionClass, inetAddressClass == null ? (inetAddressClass = classForName("java.net.InetAddress")) : inetAddressClass, longClass == null ? (longClass = classForName("java.lang.Long")) : longClass, stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, Integer.TYPE, stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, byteArrayClass == null ? (byteArrayClass = classForName("[B")) : byteArrayClass, objectArrayClass == null ? (objectArrayClass = classForName("[Ljava.lang.Object;")) : objectArrayClass
            });
            removeTrapListenerMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("removeTrapListener", new Class[] {
                trapListenerClass == null ? (trapListenerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener")) : trapListenerClass
            });
            // Uses the java.lang.Integer class, matching removeTrapListener(Integer) rather than
            // an int parameter.
            removeTrapListenerByIdMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("removeTrapListener", new Class[] {
                integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass
            });
            removeTrapListenerProfileMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("removeTrapListenerProfile", new Class[] {
                trapListenerClass == null ? (trapListenerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener")) : trapListenerClass, trapProfileClass == null ? (trapProfileClass = classForName("com.qualelio.services.protocol.snmp.SnmpTrapProfile")) : trapProfileClass
            });
            // The last lookup: an empty array selects stop(). Reaching the end of the try leaves
            // methodsResolved true.
            stopMethod = (serviceClass == null ? (serviceClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpService")) : serviceClass).getMethod("stop", new Class[0]);
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // Any single failed lookup moves every method to the stream path, not just the missing
            // one. Method fields assigned before the failure keep their values, but each method
            // checks methodsResolved first and never reads them.
            methodsResolved = false;
        }
    }

    /**
     * Reflected interface methods, one for each stub method, assigned only by the static
     * initializer. They are read only when methodsResolved is true. Overloads get separate fields,
     * so each stub method must name the field whose parameter list matches its own.
     */
    private static Method stopMethod;
    private static Method removeTrapListenerProfileMethod;
    private static Method removeTrapListenerByIdMethod;
    private static Method removeTrapListenerMethod;
    private static Method placeV1TrapOrderMethod;
    private static Method placeTrapOrderMethod;
    private static Method placeTrapOrderWithIdMethod;
    private static Method placeSetOrderMethod;
    private static Method placeReportOrderMethod;
    private static Method placeModificationOrderAddressIntsMethod;
    private static Method placeModificationOrderAddressInfoMethod;
    private static Method placeModificationOrderStringInfoMethod;
    private static Method placeModificationOrderStringIntsMethod;
    private static Method placeInspectionOrderAddressInfoMethod;
    private static Method placeInspectionOrderAddressLongMethod;
    private static Method placeInspectionOrderStringInfoMethod;
    private static Method placeInspectionOrderStringLongMethod;
    private static Method placeInformOrderWithIdMethod;
    private static Method placeInformOrderMethod;
    private static Method placeGetOrderMethod;
    private static Method placeGetNextOrderMethod;
    private static Method placeGetBulkOrderMethod;
    private static Method listTrapListenerProfilesMethod;
    private static Method getSecurityManagerMethod;
    private static Method addTrapListenerProfileMethod;
    /**
     * Starts false by default and is changed only inside the static initializer. After class
     * initialization it is only read, and every stub method consults it before choosing a call
     * path.
     */
    private static boolean methodsResolved;
    private static final long stubVersion = 2L;
    /**
     * Equals the literal passed as the last argument of every newCall in this class, so the two
     * values must stay equal.
     */
    private static final long interfaceHash = 8712310370710459277L;
    /**
     * Array position is the operation index passed to newCall, from 0 for addTrapListenerProfile
     * to 24 for stop, so entries can only be reordered together with those indexes. It is
     * initialized after the static block, since static initializers run in textual order, which is
     * why that block never reads it.
     */
    private static final Operation operations[] = {
        new Operation("boolean addTrapListenerProfile(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener, com.qualelio.services.protocol.snmp.SnmpTrapProfile)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpSecurityManager getSecurityManager()"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapProfile listTrapListenerProfiles(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener)[]"), new Operation("int placeGetBulkOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String[], java.lang.String[], int, com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("int placeGetNextOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("int placeGetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("int placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.Long, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.lang.String, int, int, int, long, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("void placeInspectionOrder(java.lang.String, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.net.InetAddress, int, int, int, long, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.net.InetAddress, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("void placeModificationOrder(java.lang.String, int, int, int, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.lang.String, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.net.InetAddress, int, int, int, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.net.InetAddress, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("int placeReportOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeSetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), 
        new Operation("boolean placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.Long, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("boolean placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("boolean placeV1TrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.net.InetAddress, java.lang.Long, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("void removeTrapListener(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener)"), 
        new Operation("void removeTrapListener(java.lang.Integer)"), new Operation("boolean removeTrapListenerProfile(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener, com.qualelio.services.protocol.snmp.SnmpTrapProfile)"), new Operation("void stop()")
    };

}
