/*
 * Serves incoming Java RMI calls for an SNMP service object. The RMI runtime passes dispatch a
 * RemoteCall, an operation number and a hash. Dispatch resolves these to one of twenty-five
 * operations, reads that operation's arguments from the call's input stream in a fixed order,
 * invokes the matching method on the RMISnmpServiceImpl instance and writes any return value to
 * the result stream. The operations table, the hash-to-number chain and the switch cases share one
 * numbering, so table index n, the hash mapped to n and case n must all name the same signature.
 * Argument and reply failures surface as UnmarshalException or MarshalException, while exceptions
 * from the service method leave dispatch unwrapped.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpOrderInfo;
import com.qualelio.services.protocol.snmp.SnmpTrapProfile;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.InetAddress;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * Implements the Skeleton contract, so the RMI runtime calls getOperations to describe the
 * interface and dispatch once per incoming call. The class keeps only static final data, so all
 * per-call state lives in dispatch's local variables and in the RemoteCall it is handed.
 */
public final class RMISnmpServiceImpl_Skel implements Skeleton {
    /**
     * Interface-wide hash. Whenever the operation number is zero or greater, dispatch compares the
     * incoming hash with this same value, and a mismatch raises SkeletonMismatchException instead
     * of running a method.
     */
    private static final long interfaceHash = 8712310370710459277L;

    /**
     * Operation descriptors whose array index is the operation number used by dispatch: entry 0 is
     * addTrapListenerProfile as in case 0, and entry 24 is stop as in case 24. Overloads get
     * separate indices; for example, the four placeInspectionOrder signatures are 8 to 11, in the
     * order String with ints, String with SnmpOrderInfo, InetAddress with ints, InetAddress with
     * SnmpOrderInfo. Inserting or reordering an entry shifts every later number, so the hash chain
     * and the switch cases must move with it.
     */
    private static final Operation[] operations = {new Operation("boolean addTrapListenerProfile(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener, com.qualelio.services.protocol.snmp.SnmpTrapProfile)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpSecurityManager getSecurityManager()"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapProfile listTrapListenerProfiles(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener)[]"), new Operation("int placeGetBulkOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String[], java.lang.String[], int, com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeGetNextOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeGetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeInformOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.Long, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.lang.String, int, int, int, long, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.lang.String, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.net.InetAddress, int, int, int, long, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeInspectionOrder(java.net.InetAddress, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, byte, java.lang.String, java.lang.String[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.lang.String, int, int, int, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.lang.String, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.net.InetAddress, int, int, int, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("void placeModificationOrder(java.net.InetAddress, int, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeReportOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("int placeSetOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, com.qualelio.services.protocol.snmp.SnmpOrderInfo, boolean, java.lang.String[], byte[], java.lang.Object[], com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer, int)"), new Operation("boolean placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.Long, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("boolean placeTrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("boolean placeV1TrapOrder(com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession, java.net.InetAddress, java.lang.Long, java.lang.String, int, java.lang.String[], byte[], java.lang.Object[])"), new Operation("void removeTrapListener(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener)"), new Operation("void removeTrapListener(java.lang.Integer)"), new Operation("boolean removeTrapListenerProfile(com.qualelio.services.protocol.snmp.rmi.RMISnmpTrapListener, com.qualelio.services.protocol.snmp.SnmpTrapProfile)"), new Operation("void stop()")};

    /**
     * Returns a copy of the descriptor table, so callers cannot reorder or replace the entries
     * that dispatch's numbering depends on.
     */
    public Operation[] getOperations() {
         try {
             // Cloning an array gives a new array of the same length holding the same Operation
             // references; the descriptors themselves are shared, not duplicated.
             return operations.clone();
         } catch (Throwable x){
                 // Any Throwable from the clone goes through rethrow, which throws it unchanged.
                 // The throw keyword here only tells the compiler that this path does not reach
                 // the end of the method without a return.
                 throw rethrow(x);
         }
    }
    /**
     * Runs one remote call on the given object. When opnum is negative, hash identifies the
     * method; otherwise hash checks the interface. After that, exactly one switch case reads the
     * arguments, invokes the server and writes the reply. A number or hash that resolves to
     * nothing is rejected before any argument bytes are read.
     */
    public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
        // a negative operation number means the method is identified by its hash
        if (opnum < 0) {
            // Each method hash maps to one fixed operation number, so the switch below works on a
            // number in either calling form. For example, opnum -1 with hash 6088139898965533590L
            // becomes opnum 3 and runs placeGetBulkOrder. Every negative opnum takes this path,
            // not only -1.
            if (hash == -6493080509731110424L)
                opnum = 0;
            else if (hash == 8823906420899664099L)
                opnum = 1;
            else if (hash == -3538215741372630637L)
                opnum = 2;
            else if (hash == 6088139898965533590L)
                opnum = 3;
            else if (hash == -8134947413058319457L)
                opnum = 4;
            else if (hash == 9069080520974807108L)
                opnum = 5;
            else if (hash == -2757468985092398109L)
                opnum = 6;
            else if (hash == 684848086583573447L)
                opnum = 7;
            else if (hash == -5243145796877941548L)
                opnum = 8;
            else if (hash == 6661577753366717349L)
                opnum = 9;
            else if (hash == 5131391386805690132L)
                opnum = 10;
            else if (hash == 4440941414971608252L)
                opnum = 11;
            else if (hash == 3029379791422709091L)
                opnum = 12;
            else if (hash == 369207920624803683L)
                opnum = 13;
            else if (hash == 3142928578130096690L)
                opnum = 14;
            else if (hash == -3273029414431871331L)
                opnum = 15;
            else if (hash == 5614888769190652594L)
                opnum = 16;
            else if (hash == 1059658913013720022L)
                opnum = 17;
            else if (hash == 1185327448935845430L)
                opnum = 18;
            else if (hash == -815671102022776079L)
                opnum = 19;
            else if (hash == 2714418832756893196L)
                opnum = 20;
            else if (hash == -7024154856663946493L)
                opnum = 21;
            else if (hash == -2414775618031152745L)
                opnum = 22;
            else if (hash == 364211789860376852L)
                opnum = 23;
            else if (hash == -2856118408655404442L)
                opnum = 24;
            else {
                // Reached when a negative opnum comes with a hash that matches none of the
                // twenty-five entries. Nothing has been read from the call at this point.
                throw new UnmarshalException("invalid method hash");
            }
        } else {
            // With a non-negative opnum the hash must equal the interface hash. Opnum 5 with
            // 8712310370710459277L goes on to case 5, while opnum 5 with any other hash fails
            // here. A number that passes this check is range-checked only by the switch default.
            if (hash != 8712310370710459277L)
                throw new SkeletonMismatchException("interface hash mismatch");
        }
        // The cast requires the exported object to be an RMISnmpServiceImpl; any other Remote
        // fails here with ClassCastException before any argument is read.
        RMISnmpServiceImpl server = (RMISnmpServiceImpl) remote;
        // Case numbers follow the operations table index. A number outside 0 to 24, such as 25
        // with a valid interface hash, falls to the default and fails.
        switch (opnum) {
            // addTrapListenerProfile reads the listener and then the profile, both as objects, and
            // replies with a primitive boolean.
            case 0: {
                // These locals are declared outside the try so they stay in scope for the server
                // call. The compiler accepts them as assigned there because every catch branch
                // throws.
                RMISnmpTrapListener listener;
                SnmpTrapProfile profile;
                try {
                    // Arguments must be read in the same order, and with the same primitive or
                    // object reads, that the caller used to write them. Reading out of order would
                    // misassign values or corrupt every later read.
                    ObjectInput in = call.getInputStream();
                    listener = (RMISnmpTrapListener) in.readObject();
                    profile = (SnmpTrapProfile) in.readObject();
                } catch (IOException e) {
                    // I/O errors while reading arguments, such as a truncated stream, become
                    // UnmarshalException with the cause attached.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    // ClassNotFoundException means an argument's class could not be resolved on
                    // this side. It is wrapped in the same UnmarshalException, so the caller sees
                    // one failure type for every argument problem.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    // The finally block releases the input stream whether reading succeeded or
                    // failed. The release has to happen before getResultStream is requested for
                    // the reply.
                    call.releaseInputStream();
                }
                // The server call sits outside both try blocks, so any exception it throws,
                // checked or unchecked, propagates out of dispatch unwrapped.
                boolean result = server.addTrapListenerProfile(listener, profile);
                try {
                    // Passing true to getResultStream marks the reply as a normal return rather
                    // than an exceptional one.
                    ObjectOutput out = call.getResultStream(true);
                    // The boolean is written as a primitive, so the caller must read it back with
                    // readBoolean, not readObject.
                    out.writeBoolean(result);
                } catch (IOException e) {
                    // A failure while writing the reply becomes MarshalException. The server
                    // method has already run by then, so its effects remain even though the caller
                    // receives an error.
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // getSecurityManager takes no arguments, but the input stream is still released before
            // the reply stream is opened, in the same order as the other cases.
            case 1: {
                call.releaseInputStream();
                RMISnmpSecurityManager result = server.getSecurityManager();
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // Object results go out through writeObject, unlike the primitive writes used
                    // for int and boolean results.
                    out.writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // listTrapListenerProfiles takes one listener argument and returns an array of
            // RMISnmpTrapProfile.
            case 2: {
                RMISnmpTrapListener listener;
                try {
                    ObjectInput in = call.getInputStream();
                    listener = (RMISnmpTrapListener) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                RMISnmpTrapProfile[] result = server.listTrapListenerProfiles(listener);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // The whole array, elements included, is written as one object, so the caller
                    // reads a single object and casts it back to RMISnmpTrapProfile[].
                    out.writeObject(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeGetBulkOrder takes seven arguments, with ints at positions five and seven. The
            // two String arrays are read one after the other, so stringsArg1 is the third
            // parameter and stringsArg2 the fourth.
            case 3: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                String[] stringsArg1;
                String[] stringsArg2;
                int intArg1;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    stringsArg1 = (String[]) in.readObject();
                    stringsArg2 = (String[]) in.readObject();
                    // readInt takes the int straight from the stream between two objects. Reading
                    // it with readObject, or at another position, would throw off every read after
                    // it.
                    intArg1 = in.readInt();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The result is captured before the reply stream is opened, so an exception from
                // the server leaves no partial reply behind.
                int result = server.placeGetBulkOrder(session, info, stringsArg1, stringsArg2, intArg1, customer, intArg2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    // int results use writeInt, matching the int return type listed in the
                    // operations table.
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeGetNextOrder here and placeGetOrder in case 5 take the same six arguments in
            // the same order. Their reading code is identical and only the method called differs;
            // the opnum or hash alone tells them apart.
            case 4: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                boolean flagArg;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    // The boolean sits between two objects and is read as a primitive.
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int result = server.placeGetNextOrder(session, info, flagArg, stringsArg, customer, intArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeGetOrder uses the same argument reads as case 4 and also returns an int.
            case 5: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                boolean flagArg;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int result = server.placeGetOrder(session, info, flagArg, stringsArg, customer, intArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // First placeInformOrder overload: session, order info, a String and an int, then the
            // String, byte and Object arrays, the customer and a final int.
            case 6: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                String stringArg;
                int intArg1;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    stringArg = (String) in.readObject();
                    intArg1 = in.readInt();
                    stringsArg = (String[]) in.readObject();
                    // The byte array is read as a single object, not byte by byte, so it arrives
                    // with its own length.
                    bytesArg = (byte[]) in.readObject();
                    // The elements of the Object array can be of any class the caller sent. Each
                    // class must be resolvable here, or readObject throws ClassNotFoundException,
                    // which is wrapped below.
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int result = server.placeInformOrder(session, info, stringArg, intArg1, stringsArg, bytesArg, objectsArg, customer, intArg2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Second placeInformOrder overload: the same as case 6 except that a Long is read
            // right after the session, which moves the order info and every later argument one
            // position along.
            case 7: {
                SnmpAuthoritativeSession session;
                Long longObjectArg;
                SnmpOrderInfo info;
                String stringArg;
                int intArg1;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    // The Long is a boxed object, not a primitive long, so it is read with
                    // readObject and may arrive as null; compare readLong in case 8.
                    longObjectArg = (Long) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    stringArg = (String) in.readObject();
                    intArg1 = in.readInt();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // Overload resolution picks the Long variant from the static type of
                // longObjectArg, so this call cannot land on case 6's method.
                int result = server.placeInformOrder(session, longObjectArg, info, stringArg, intArg1, stringsArg, bytesArg, objectsArg, customer, intArg2);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // First placeInspectionOrder overload, with a String target: a String, three ints, a
            // long, a byte, a String, a String array, the customer and a final int.
            case 8: {
                String stringArg1;
                int intArg1;
                int intArg2;
                int intArg3;
                long longArg;
                byte byteArg;
                String stringArg2;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg4;
                try {
                    ObjectInput in = call.getInputStream();
                    stringArg1 = (String) in.readObject();
                    intArg1 = in.readInt();
                    intArg2 = in.readInt();
                    intArg3 = in.readInt();
                    // readLong and readByte read fixed-width primitives, and their order relative
                    // to the ints must match the parameter order exactly.
                    longArg = in.readLong();
                    byteArg = in.readByte();
                    stringArg2 = (String) in.readObject();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg4 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // placeInspectionOrder returns void, so nothing is taken from the call.
                server.placeInspectionOrder(stringArg1, intArg1, intArg2, intArg3, longArg, byteArg, stringArg2, stringsArg, customer, intArg4);
                try {
                    // For void methods the result stream is still opened with true. That signals
                    // successful completion to the caller even though no value is written.
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Second placeInspectionOrder overload: the three ints and the long of case 8 are
            // replaced by one SnmpOrderInfo, read as an object between the int and the byte.
            case 9: {
                String stringArg1;
                int intArg1;
                SnmpOrderInfo info;
                byte byteArg;
                String stringArg2;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    stringArg1 = (String) in.readObject();
                    intArg1 = in.readInt();
                    info = (SnmpOrderInfo) in.readObject();
                    byteArg = in.readByte();
                    stringArg2 = (String) in.readObject();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The static type of info selects the SnmpOrderInfo overload rather than the
                // ints-and-long one used in case 8.
                server.placeInspectionOrder(stringArg1, intArg1, info, byteArg, stringArg2, stringsArg, customer, intArg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Third placeInspectionOrder overload: the same layout as case 8, but the first
            // argument is an InetAddress read as an object instead of a String.
            case 10: {
                InetAddress address;
                int intArg1;
                int intArg2;
                int intArg3;
                long longArg;
                byte byteArg;
                String stringArg;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg4;
                try {
                    ObjectInput in = call.getInputStream();
                    address = (InetAddress) in.readObject();
                    intArg1 = in.readInt();
                    intArg2 = in.readInt();
                    intArg3 = in.readInt();
                    longArg = in.readLong();
                    byteArg = in.readByte();
                    stringArg = (String) in.readObject();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg4 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                // The InetAddress static type routes this call to the address-based overload, even
                // though the rest of the argument list matches case 8.
                server.placeInspectionOrder(address, intArg1, intArg2, intArg3, longArg, byteArg, stringArg, stringsArg, customer, intArg4);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Fourth placeInspectionOrder overload: the InetAddress counterpart of case 9.
            case 11: {
                InetAddress address;
                int intArg1;
                SnmpOrderInfo info;
                byte byteArg;
                String stringArg;
                String[] stringsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    address = (InetAddress) in.readObject();
                    intArg1 = in.readInt();
                    info = (SnmpOrderInfo) in.readObject();
                    byteArg = in.readByte();
                    stringArg = (String) in.readObject();
                    stringsArg = (String[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.placeInspectionOrder(address, intArg1, info, byteArg, stringArg, stringsArg, customer, intArg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // First placeModificationOrder overload: a String, three ints, a String, a boolean,
            // then the String, byte and Object arrays, the customer and an int. Unlike the
            // inspection orders, it has no long or byte argument.
            case 12: {
                String stringArg1;
                int intArg1;
                int intArg2;
                int intArg3;
                String stringArg2;
                boolean flagArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg4;
                try {
                    ObjectInput in = call.getInputStream();
                    stringArg1 = (String) in.readObject();
                    intArg1 = in.readInt();
                    intArg2 = in.readInt();
                    intArg3 = in.readInt();
                    stringArg2 = (String) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg4 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.placeModificationOrder(stringArg1, intArg1, intArg2, intArg3, stringArg2, flagArg, stringsArg, bytesArg, objectsArg, customer, intArg4);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Second placeModificationOrder overload: the three ints of case 12 are replaced by an
            // SnmpOrderInfo.
            case 13: {
                String stringArg1;
                int intArg1;
                SnmpOrderInfo info;
                String stringArg2;
                boolean flagArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    stringArg1 = (String) in.readObject();
                    intArg1 = in.readInt();
                    info = (SnmpOrderInfo) in.readObject();
                    stringArg2 = (String) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.placeModificationOrder(stringArg1, intArg1, info, stringArg2, flagArg, stringsArg, bytesArg, objectsArg, customer, intArg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Third placeModificationOrder overload: case 12's layout with an InetAddress first.
            case 14: {
                InetAddress address;
                int intArg1;
                int intArg2;
                int intArg3;
                String stringArg;
                boolean flagArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg4;
                try {
                    ObjectInput in = call.getInputStream();
                    address = (InetAddress) in.readObject();
                    intArg1 = in.readInt();
                    intArg2 = in.readInt();
                    intArg3 = in.readInt();
                    stringArg = (String) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg4 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.placeModificationOrder(address, intArg1, intArg2, intArg3, stringArg, flagArg, stringsArg, bytesArg, objectsArg, customer, intArg4);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Fourth placeModificationOrder overload: case 13's layout with an InetAddress first.
            case 15: {
                InetAddress address;
                int intArg1;
                SnmpOrderInfo info;
                String stringArg;
                boolean flagArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg2;
                try {
                    ObjectInput in = call.getInputStream();
                    address = (InetAddress) in.readObject();
                    intArg1 = in.readInt();
                    info = (SnmpOrderInfo) in.readObject();
                    stringArg = (String) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg2 = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.placeModificationOrder(address, intArg1, info, stringArg, flagArg, stringsArg, bytesArg, objectsArg, customer, intArg2);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeReportOrder has the layout of placeSetOrder in case 17 without the boolean, and
            // it returns an int.
            case 16: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int result = server.placeReportOrder(session, info, stringsArg, bytesArg, objectsArg, customer, intArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeSetOrder: session, order info, a boolean, the three arrays, the customer and an
            // int.
            case 17: {
                SnmpAuthoritativeSession session;
                SnmpOrderInfo info;
                boolean flagArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                RMISnmpCustomer customer;
                int intArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    info = (SnmpOrderInfo) in.readObject();
                    flagArg = in.readBoolean();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                    customer = (RMISnmpCustomer) in.readObject();
                    intArg = in.readInt();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                int result = server.placeSetOrder(session, info, flagArg, stringsArg, bytesArg, objectsArg, customer, intArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeInt(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeTrapOrder with a Long after the session. Unlike the order methods above, it
            // takes no customer and no trailing int, and it returns a boolean.
            case 18: {
                SnmpAuthoritativeSession session;
                Long longObjectArg;
                String stringArg;
                int intArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    longObjectArg = (Long) in.readObject();
                    stringArg = (String) in.readObject();
                    intArg = in.readInt();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = server.placeTrapOrder(session, longObjectArg, stringArg, intArg, stringsArg, bytesArg, objectsArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeTrapOrder without the Long: case 18's layout with that one object removed.
            case 19: {
                SnmpAuthoritativeSession session;
                String stringArg;
                int intArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    stringArg = (String) in.readObject();
                    intArg = in.readInt();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = server.placeTrapOrder(session, stringArg, intArg, stringsArg, bytesArg, objectsArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // placeV1TrapOrder: case 18's layout with an InetAddress inserted between the session
            // and the Long.
            case 20: {
                SnmpAuthoritativeSession session;
                InetAddress address;
                Long longObjectArg;
                String stringArg;
                int intArg;
                String[] stringsArg;
                byte[] bytesArg;
                Object[] objectsArg;
                try {
                    ObjectInput in = call.getInputStream();
                    session = (SnmpAuthoritativeSession) in.readObject();
                    address = (InetAddress) in.readObject();
                    longObjectArg = (Long) in.readObject();
                    stringArg = (String) in.readObject();
                    intArg = in.readInt();
                    stringsArg = (String[]) in.readObject();
                    bytesArg = (byte[]) in.readObject();
                    objectsArg = (Object[]) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = server.placeV1TrapOrder(session, address, longObjectArg, stringArg, intArg, stringsArg, bytesArg, objectsArg);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // removeTrapListener by listener object, with a void reply.
            case 21: {
                RMISnmpTrapListener listener;
                try {
                    ObjectInput in = call.getInputStream();
                    listener = (RMISnmpTrapListener) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.removeTrapListener(listener);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // removeTrapListener by Integer. The boxed value is read as an object, so a null can
            // arrive, and it is passed to the server as received.
            case 22: {
                Integer integerArg;
                try {
                    ObjectInput in = call.getInputStream();
                    integerArg = (Integer) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                server.removeTrapListener(integerArg);
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // removeTrapListenerProfile reads the same two arguments as case 0, in the same order,
            // and replies with a boolean.
            case 23: {
                RMISnmpTrapListener listener;
                SnmpTrapProfile profile;
                try {
                    ObjectInput in = call.getInputStream();
                    listener = (RMISnmpTrapListener) in.readObject();
                    profile = (SnmpTrapProfile) in.readObject();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } finally {
                    call.releaseInputStream();
                }
                boolean result = server.removeTrapListenerProfile(listener, profile);
                try {
                    ObjectOutput out = call.getResultStream(true);
                    out.writeBoolean(result);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // stop takes no arguments. The input stream is released first, and the reply is opened
            // only after stop returns, so if stop throws, no normal reply is written.
            case 24: {
                call.releaseInputStream();
                server.stop();
                try {
                    call.getResultStream(true);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            // Reached for any number outside 0 to 24 that passed the interface hash check.
            // Hash-identified calls cannot reach here, because the chain above assigns only 0 to
            // 24.
            default:
                throw new UnmarshalException("invalid method number");
        }
    }
    /**
     * Throws the given Throwable unchanged, while the generic T lets the compiler treat it as
     * unchecked. With T inferred as RuntimeException at the call site, checked exceptions can
     * leave getOperations without a throws clause. The RuntimeException return type exists only so
     * callers can write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time; the original
        // exception object, with its own type and stack trace, is what gets thrown.
        throw (T) x;
    }
}
