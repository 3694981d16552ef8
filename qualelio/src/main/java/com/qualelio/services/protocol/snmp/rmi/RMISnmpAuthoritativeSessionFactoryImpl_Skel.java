/*
 * Receives remote calls for an SNMP authoritative-session factory object and runs them on the
 * local implementation object. The RMI runtime calls dispatch with either an operation number or a
 * method hash, and dispatch turns this into one of eighteen operation numbers. It then reads that
 * operation's arguments from the call's input stream in a fixed order, releases the input, calls
 * the matching method on the implementation and writes the single return value to the result
 * stream. Operations 0 to 5 build sessions from a host, a port and two more values, and operations
 * 6 to 17 take a session and return one value from it. The operations table is static and shared,
 * and getOperations hands out a copy of it.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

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
 * Server-side dispatcher for the java.rmi.server.Skeleton protocol. It has no instance fields:
 * everything a call needs comes from the call itself and from the two static tables.
 */
public final class RMISnmpAuthoritativeSessionFactoryImpl_Skel implements Skeleton {
   /**
    * The position in this array is the operation number, so entry i describes the method that case
    * i in dispatch invokes. Reordering entries without also renumbering the switch cases and the
    * hash chain would send calls to the wrong method. Each string gives the return type, name and
    * parameter types, and the overloads differ only in the two middle parameters: an int, two
    * Strings or two byte arrays.
    */
   private static final Operation[] operations = { new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, int, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, java.lang.String, java.lang.String, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createLocalAuthoritativeSession(java.lang.String, int, byte[], byte[], com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, int, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, java.lang.String, java.lang.String, com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession createRemoteAuthoritativeSession(java.lang.String, int, byte[], byte[], com.qualelio.services.protocol.snmp.SnmpSecurityInfo)"), new Operation("java.net.InetAddress getAgentAddress(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("java.lang.String getAgentHostIPAddress(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("java.lang.String getAgentHostName(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("int getAgentHostPort(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("java.lang.String getContextEngineID(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("byte getContextEngineIDBytes(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)[]"), new Operation("java.lang.String getContextName(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("byte getContextNameBytes(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)[]"), new Operation("com.qualelio.services.protocol.snmp.SnmpSecurityInfo getSnmpSecurityInfo(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("com.qualelio.services.protocol.snmp.SnmpSecurityToken getSnmpSecurityToken(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("int getSnmpVersion(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)"), new Operation("boolean isRemote(com.qualelio.services.protocol.snmp.rmi.RMISnmpAuthoritativeSession)") };
   /**
    * Identifies the whole remote interface for callers that send an operation number directly.
    * dispatch checks an incoming hash against this same value whenever opnum is zero or more.
    */
   private static final long interfaceHash = -845785452776091577L;

   /**
    * Returns the operation descriptions in operation-number order.
    */
   public Operation[] getOperations() {
      try {
         // Cloning an array makes a shallow copy. A caller can reorder or replace entries in the
         // returned array without touching the static table, but the Operation objects inside are
         // the same ones.
         return (Operation[])operations.clone();
      } catch (Throwable thrown) {
         // rethrow raises the caught throwable itself, unwrapped; the throw keyword only tells the
         // compiler that this statement never completes.
         throw rethrow(thrown);
      }
   }

   /**
    * Runs one incoming call. remote must be a RMISnmpAuthoritativeSessionFactoryImpl. A negative
    * opnum means the method is named by hash; otherwise opnum indexes operations and hash carries
    * the interface hash. Exceptions from the implementation method are not caught here, so they
    * leave dispatch unchanged, as do the Marshal and Unmarshal exceptions thrown below.
    */
   public void dispatch(Remote remote, RemoteCall call, int opnum, long hash) throws Exception {
      // There are two ways to name a method. A negative opnum is replaced by the index that
      // belongs to the method hash. A non-negative opnum is kept as it is, and then hash must
      // match the interface. Example: opnum -1 with hash 1177084957789185445 becomes opnum 16 and
      // reaches getSnmpVersion, while opnum 9 with hash -845785452776091577 skips the chain and
      // reaches getAgentHostPort.
      if (opnum < 0) {
         // map the method hash sent by a stub to the operation number
         if (hash == 5623770452376416254L) {
            // Each method hash maps to that method's index in operations. This chain must stay in
            // step with both the array and the switch cases.
            opnum = 0;
         } else if (hash == -1817945425673287136L) {
            opnum = 1;
         } else if (hash == -5083053699816170855L) {
            opnum = 2;
         } else if (hash == -983107158015550903L) {
            opnum = 3;
         } else if (hash == 7978819266277251075L) {
            opnum = 4;
         } else if (hash == 2689582793224981671L) {
            opnum = 5;
         } else if (hash == 3353854332781789410L) {
            opnum = 6;
         } else if (hash == 37993841034070125L) {
            opnum = 7;
         } else if (hash == 4809013220865746338L) {
            opnum = 8;
         } else if (hash == 9064291360195184745L) {
            opnum = 9;
         } else if (hash == 2023989070719499122L) {
            opnum = 10;
         } else if (hash == -5651913839112206995L) {
            opnum = 11;
         } else if (hash == 7989486494138540791L) {
            opnum = 12;
         } else if (hash == -2590218128900321147L) {
            opnum = 13;
         } else if (hash == 6403409428336969820L) {
            opnum = 14;
         } else if (hash == -8613061926643022250L) {
            opnum = 15;
         } else if (hash == 1177084957789185445L) {
            opnum = 16;
         } else {
            // The last known hash is tested on its own so that any hash the chain did not match
            // fails here, before the remote object is cast or any input is read.
            if (hash != 287365061381999096L) {
               throw new UnmarshalException("invalid method hash");
            }

            opnum = 17;
         }
      } else if (hash != -845785452776091577L) {
         // This literal has the same value as interfaceHash. A caller whose interface hash differs
         // is rejected before any arguments are read. An opnum of 18 or more with the right hash
         // passes this check and fails only at the default case.
         throw new SkeletonMismatchException("interface hash mismatch");
      }

      // The cast throws ClassCastException if the exported object is of another class. It comes
      // after the hash checks, so an unknown method hash fails first with UnmarshalException.
      RMISnmpAuthoritativeSessionFactoryImpl impl = (RMISnmpAuthoritativeSessionFactoryImpl)remote;
      // Every case runs the same three phases: read the arguments, call the implementation, write
      // the result. A case leaves the switch only through the break inside its result try block;
      // every failure leaves by exception.
      switch(opnum) {
      // createLocalAuthoritativeSession overload that takes two ints after the host: port and
      // value.
      case 0: {
         String host;
         int port;
         int value;
         SnmpSecurityInfo securityInfo;
         try {
            // Arguments are read in parameter order, objects with readObject and ints with
            // readInt. The caller must have written them in exactly this order and form, or the
            // reads fail or values land in the wrong parameter.
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            value = in.readInt();
            // A stream object of the wrong class makes a cast here throw ClassCastException. That
            // is neither of the two caught types, so it leaves dispatch without being wrapped.
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            // Stream errors and unknown classes are both reported as UnmarshalException, with the
            // original exception kept as the cause.
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            // Runs on success and on failure, so the input side is always released before the
            // implementation is called or any error leaves the case.
            call.releaseInputStream();
         }

         // This call is outside any try block, so an exception from the implementation propagates
         // out of dispatch instead of being reported as a marshalling error.
         RMISnmpAuthoritativeSession session = impl.createLocalAuthoritativeSession(host, port, value, securityInfo);

         try {
            // The true argument marks the outcome as a normal return, not an exceptional one.
            ObjectOutput out = call.getResultStream(true);
            // writeObject serializes the session as it stands; a null session is written as null.
            out.writeObject(session);
            break;
         } catch (IOException e) {
            // A failure while writing the result comes after the implementation has already run,
            // so any session it created exists even though the caller gets a MarshalException.
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Same host and port as case 0, followed by two strings instead of one int; the first string
      // read goes to the third parameter.
      case 1: {
         String host;
         int port;
         String firstText;
         String secondText;
         SnmpSecurityInfo securityInfo;
         try {
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            firstText = (String)in.readObject();
            secondText = (String)in.readObject();
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         RMISnmpAuthoritativeSession session = impl.createLocalAuthoritativeSession(host, port, firstText, secondText, securityInfo);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(session);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Byte-array form of case 1. Each array is read as one object, so a null array arrives as
      // null and its length is whatever the caller wrote.
      case 2: {
         String host;
         int port;
         byte[] firstBytes;
         byte[] secondBytes;
         SnmpSecurityInfo securityInfo;
         try {
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            firstBytes = (byte[])in.readObject();
            secondBytes = (byte[])in.readObject();
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         RMISnmpAuthoritativeSession session = impl.createLocalAuthoritativeSession(host, port, firstBytes, secondBytes, securityInfo);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(session);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Reads the same arguments as case 0 but calls createRemoteAuthoritativeSession. Cases 3 to
      // 5 differ from cases 0 to 2 only in which factory method runs.
      case 3: {
         String host;
         int port;
         int value;
         SnmpSecurityInfo securityInfo;
         try {
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            value = in.readInt();
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         RMISnmpAuthoritativeSession session = impl.createRemoteAuthoritativeSession(host, port, value, securityInfo);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(session);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Remote counterpart of case 1: two strings after host and port.
      case 4: {
         String host;
         int port;
         String firstText;
         String secondText;
         SnmpSecurityInfo securityInfo;
         try {
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            firstText = (String)in.readObject();
            secondText = (String)in.readObject();
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         RMISnmpAuthoritativeSession session = impl.createRemoteAuthoritativeSession(host, port, firstText, secondText, securityInfo);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(session);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Remote counterpart of case 2: two byte arrays after host and port.
      case 5: {
         String host;
         int port;
         byte[] firstBytes;
         byte[] secondBytes;
         SnmpSecurityInfo securityInfo;
         try {
            ObjectInput in = call.getInputStream();
            host = (String)in.readObject();
            port = in.readInt();
            firstBytes = (byte[])in.readObject();
            secondBytes = (byte[])in.readObject();
            securityInfo = (SnmpSecurityInfo)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         RMISnmpAuthoritativeSession session = impl.createRemoteAuthoritativeSession(host, port, firstBytes, secondBytes, securityInfo);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(session);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Cases 6 to 17 each read exactly one session object and return one value that the
      // implementation takes from it.
      case 6: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            // The session is deserialized and cast. A different class in the stream gives
            // ClassCastException, which is not caught here.
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         InetAddress agentAddress = impl.getAgentAddress(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            // The address goes out through writeObject, so a null address reaches the caller as
            // null.
            out.writeObject(agentAddress);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 7: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // Same read-call-write pattern as case 6; only the implementation method and the String
         // result type differ.
         String agentHostIPAddress = impl.getAgentHostIPAddress(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(agentHostIPAddress);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 8: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         String agentHostName = impl.getAgentHostName(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(agentHostName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 9: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // This result is a primitive int, so it is not boxed.
         final int agentHostPort = impl.getAgentHostPort(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            // The result is written with writeInt, so the caller must read it with readInt;
            // readObject would not match.
            out.writeInt(agentHostPort);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 10: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         final String contextEngineID = impl.getContextEngineID(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(contextEngineID);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 11: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // The array returned by the implementation is passed straight to writeObject without
         // being copied here.
         final byte[] contextEngineIDBytes = impl.getContextEngineIDBytes(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            // The array is written as one serialized object that carries its length.
            out.writeObject(contextEngineIDBytes);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 12: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         final String contextName = impl.getContextName(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(contextName);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 13: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         final byte[] contextNameBytes = impl.getContextNameBytes(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(contextNameBytes);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 14: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // writeObject needs the result's class to be serializable. If it is not, the IOException
         // that follows becomes the MarshalException below.
         final SnmpSecurityInfo snmpSecurityInfo = impl.getSnmpSecurityInfo(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(snmpSecurityInfo);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 15: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // Same pattern as case 14, with a SnmpSecurityToken written as an object.
         final SnmpSecurityToken snmpSecurityToken = impl.getSnmpSecurityToken(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            out.writeObject(snmpSecurityToken);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 16: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // A primitive int result, like case 9.
         final int snmpVersion = impl.getSnmpVersion(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            // Written with writeInt, so the caller reads it with readInt.
            out.writeInt(snmpVersion);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      case 17: {
         RMISnmpAuthoritativeSession session;
         try {
            ObjectInput in = call.getInputStream();
            session = (RMISnmpAuthoritativeSession)in.readObject();
         } catch (IOException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("error unmarshalling arguments", e);
         } finally {
            call.releaseInputStream();
         }

         // A primitive boolean result.
         final boolean remoteSession = impl.isRemote(session);

         try {
            ObjectOutput out = call.getResultStream(true);
            // Written with writeBoolean, so the caller must read it with readBoolean.
            out.writeBoolean(remoteSession);
            break;
         } catch (IOException e) {
            throw new MarshalException("error marshalling return", e);
         }
      }
      // Reached only when opnum was given directly (zero or more), the interface hash matched and
      // the number is 18 or more. The hash path always yields 0 to 17 or throws before the switch.
      default:
         throw new UnmarshalException("invalid method number");
      }

   }

   /**
    * Lets any Throwable, checked or not, escape from a method that does not declare it. The cast
    * to T is erased, so at run time the original throwable is thrown unchanged. The
    * RuntimeException return type lets a caller write throw rethrow(x) so that the compiler sees
    * the statement end; the method itself never returns normally.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // At a call site like the one in getOperations, T is inferred as RuntimeException, so the
      // caller does not have to declare any checked exception.
      throw (T) thrown;
   }
}
