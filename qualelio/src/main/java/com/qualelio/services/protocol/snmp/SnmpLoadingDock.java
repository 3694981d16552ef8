/*
 * Sends SNMP requests over one UDP socket and matches the replies to the requests that asked for
 * them. sendInvoice gives each invoice a fresh request id, encodes it with the message processor
 * for the session's SNMP version, and stores it in pendingInvoices under that id. It then sends
 * the datagram and arms a countdown timer. The receiver thread in run hands each datagram to
 * receivePacket, which removes the invoice under the reply's message id and passes the decoded PDU
 * to deliverResponse or handleErrorPdu. If the timer fires first, countdownTrigger removes the
 * invoice and retryOrFail splits it, resends it or fails its clerks, so whichever side removes the
 * invoice first is the only one that handles it.
 */
package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;
import com.qualelio.util.time.Countdown;
import com.qualelio.util.time.ICountdownNotification;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Hashtable;

import netscape.security.PrivilegeManager;

/**
 * run is the body of the receiver thread started by the constructor, and countdownTrigger is the
 * callback the Countdown calls with the Integer request id registered in sendInvoice.
 */
class SnmpLoadingDock implements Runnable, ICountdownNotification {

  /**
   * Shared by the receiver thread and every sending thread and swapped by restartSocket, so users
   * copy the reference first and pass that copy to restartSocket on failure.
   */
  private DatagramSocket socket;
  /**
   * Size of the socket's receive buffer, used both as the length of the receive buffer and, for
   * v1/v2 sessions with legacyMtuEnabled, as the size limit for outgoing messages.
   */
  private int localMtu;
  private boolean legacyMtuEnabled;
  /**
   * Port of the current socket; restartSocket tries to bind the new socket to it again.
   */
  private int localPort;

  /**
   * Synchronized and keyed on the failed socket, so two threads that both fail on the same socket
   * restart it only once: the first replaces it, and the second finds deadSocket no longer equal
   * to socket and does nothing.
   */
  private synchronized void restartSocket(DatagramSocket deadSocket) {
    if (deadSocket == socket) {
      try {
        SysInfo.getLog().warning("SNMP service communication layer encountered socket failure.");
        if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
          Thread.dumpStack();
        socket.close();
        try {
          // Rebinding to the old port lets replies that agents address to it still arrive; if that
          // port cannot be had, any free port is taken instead.
          socket = new DatagramSocket(localPort);
        } catch (SocketException e) {
          socket = new DatagramSocket();
        } catch (SecurityException e) {
          socket = new DatagramSocket();
        }
        SnmpLocalInterfaces.applySocketBufferSize(socket);
        // Updated because the fallback bind gets a different port.
        localPort = socket.getLocalPort();
        SysInfo.getLog().warning("SNMP service communication layer restarted successfully.");
      } catch (SocketException e) {
        // Thrown as an Error, so in the receiver thread it passes both catch clauses in run and
        // ends the thread.
        throw new Error("SNMP service communication layer cannot re-establish communication; SNMP service is inactive.");
      } catch (SecurityException e) {
        throw new Error("SNMP service communication layer cannot re-establish communication; SNMP service is inactive.");
      }
    }
  }

  public void run() {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
      SysInfo.getLog().trace("SnmpLoadingDock.run(): thread is starting");
    try {
      // Each path that uses the socket asks the browser's security layer for network permission
      // first; the constructor and sendInvoice do the same.
      if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
        PrivilegeManager.enablePrivilege("UniversalConnect");
      else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
        PolicyEngine.assertPermission(PermissionID.NETIO);

      // One buffer is reused for every datagram; this is sound only because receivePacket finishes
      // with it before the next receive.
      byte[] buffer = new byte[localMtu];
      DatagramPacket packet = new DatagramPacket(buffer, localMtu);

      // Ends once stop clears receiverThread; because stop also closes the socket, a blocked
      // receive throws and the loop then rechecks this test.
      while (receiverThread == Thread.currentThread()) {
        try {
          DatagramSocket cSocket = socket; //grab a socket reference so that if it gets changed we know.
          try {
            // receive shrinks the packet length to the size of the last datagram, so without this
            // reset a later, larger datagram would be cut short.
            packet.setLength(localMtu);
            cSocket.receive(packet);
            if (SnmpServiceConfiguration.getDumpPackets() && SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
              SysInfo.getLog().trace("INCOMING PACKET\n" + StringUtils.formatByteBuf(packet.getData()) + "\n");
            receivePacket(packet);
          } catch (IOException e) {
            // stop sets stopping before it closes the socket, so the exception that close causes
            // is logged only at debug level and the socket is not restarted.
            if (stopping) {
              if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                SysInfo.getLog().debug("The SnmpLoadingDock socket has closed.");
            } else if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE) {
              // Skips the retry once receiverThread has been cleared by stop.
              if (receiverThread != null) {
                // retry the receive once before restarting the socket
                try {
                  packet.setLength(localMtu);
                  cSocket.receive(packet);
                  if (SnmpServiceConfiguration.getDumpPackets() && SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().trace("INCOMING PACKET\n" + StringUtils.formatByteBuf(packet.getData()) + "\n");
                  receivePacket(packet);
                } catch (IOException e2) {
                  if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                    SysInfo.getLog().error(e2.getMessage());
                  // Passing the copied reference makes this a no-op if another thread has already
                  // replaced the socket.
                  restartSocket(cSocket);
                }
              }
            } else {
              if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                SysInfo.getLog().error(e.getMessage());
              restartSocket(cSocket);
            }
          }
        } catch (OutOfMemoryError e) {
          // Asks for a collection and keeps looping instead of letting the error end the receiver
          // thread.
          System.gc();
          System.runFinalization();
        } catch (ThreadDeath e) {
          if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
            SysInfo.getLog().trace("SnmpLoadingDock.run(): thread is exiting");
          // Rethrown so that stopping the thread still ends it.
          throw e;
        }
      }
    } finally {
      if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
        SysInfo.getLog().trace("SnmpLoadingDock.run(): thread is exiting");
    }
  }

  private boolean stopping = false;

  /**
   * stopping is set before the socket is closed so that run treats the resulting exception as
   * expected; clearing receiverThread ends its loop, and closing the socket unblocks a pending
   * receive.
   */
  synchronized void stop() {
    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
      SysInfo.getLog().debug("Stopping the SnmpLoadingDock");
    stopping = true;
    receiverThread = null;
    socket.close();
    countdown.shutdown();
  }

  /**
   * Maps an Integer request id to the invoice waiting for its reply; it is used by sending
   * threads, the receiver thread and the countdown thread, and remove is what decides which of
   * them handles an invoice.
   */
  private Hashtable pendingInvoices;
  private Integer requestIdCounter;
  private Thread receiverThread;
  private Countdown countdown;
  private Thread countdownThread;

  /**
   * This is called by the countdown when a request's timeout elapses, with the Integer request
   * id. If the response already arrived, the invoice is gone and nothing happens.
   */
  public void countdownTrigger(Object requestId) {
    SnmpInvoice order = (SnmpInvoice) pendingInvoices.remove(requestId);
    if (order != null) {
      retryOrFail(order);
    }
  }

  /**
   * Three outcomes: split a packed request into one invoice per clerk, fail every clerk with
   * SNMP_ERR_TIMEOUT once no retries are left, or resend the invoice as a whole.
   */
  private void retryOrFail(SnmpInvoice timedOutInvoice) {
    if ((SnmpServiceConfiguration.retryPackedTimeouts) && (timedOutInvoice.getNumClerks() > 1) && timedOutInvoice.okayToBreakUpShipment()) {
      int linesToDrop = 0;
      // The first binding is skipped when time stamps are on and it is the OID that
      // deliverResponse reads as the time stamp.
      if ((SnmpServiceConfiguration.timeStamps) && (timedOutInvoice.getBind(0).getName().equals("1.3.6.1.2.1.1.3.0"))) {
        linesToDrop = 1;
      }
      int numClerks = timedOutInvoice.getNumClerks();
      // Example: four clerks whose first binding is the time stamp give three new invoices, for
      // clerks 1, 2 and 3.
      for (int i = linesToDrop; i < numClerks; ++i) {
        sendInvoice(new SnmpInvoice(timedOutInvoice, i, 1));
      }
    } else if (timedOutInvoice.getRetriesLeft() <= 0) {
      SnmpClerk[] clerks = timedOutInvoice.getClerks();
      int numClerks = timedOutInvoice.getNumClerks();
      for (int i = 0; i < numClerks; ++i) {
        clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_TIMEOUT);
      }
    } else {
      // sendInvoice gives the resent invoice a new request id, so a late reply to the old id finds
      // nothing in pendingInvoices and is only logged.
      timedOutInvoice.timeout();
      sendInvoice(timedOutInvoice);
    }
  }

  // handles a response whose error status is not zero
  private void handleErrorPdu(SnmpInvoice invoice, SnmpRequestResponsePdu rrPdu) {
    SnmpClerk[] clerks = invoice.getClerks();
    int numClerks = invoice.getNumClerks();
    int errorStatus = rrPdu.getErrorStatus();

    // The error index in the PDU counts from 1; zero or an out-of-range value leaves targetIndex
    // outside the clerk range.
    int targetIndex = rrPdu.getErrorIndex() - 1;

    if ((targetIndex < 0) || (targetIndex >= numClerks)) {
      //we have no info where the problem really lies
      if ((errorStatus == 1) && invoice.okayToBreakUpShipment() && (numClerks > 1)) {
        //we can handle too big errors if we dont merge the get request
        for (int i = 0; i < numClerks; ++i) {
          sendInvoice(new SnmpInvoice(invoice, i, 1));
        }
      } else {
        //all clerks should be dealt an error
        for (int i = 0; i < numClerks; ++i) {
          clerks[i].receiveBadShipment(errorStatus);
        }
      }
      return;
    }

    // Example: five clerks and error index 3 give targetIndex 2. Clerks 0 and 1 are resent
    // together; for status 1, clerks 2, 3 and 4 are each resent alone; for any other status, clerk
    // 2 gets the error and clerks 3 and 4 are resent as one invoice.
    if ((numClerks != 1) && invoice.okayToBreakUpShipment()) {
      //more than one clerk, and we accept breaking up bad shipments
      if (targetIndex > 0) {
        //we can resend the first segment
        sendInvoice(new SnmpInvoice(invoice, 0, targetIndex));
      }

      if (rrPdu.getErrorStatus() == 1) {
        //we can handle too big errors if we dont merge the get request
        for (int i = targetIndex; i < numClerks; ++i) {
          sendInvoice(new SnmpInvoice(invoice, i, 1));
        }
      } else {
        //we know which specific clerk the bad shipment was triggered by
        clerks[targetIndex].receiveBadShipment(errorStatus);
        if ((targetIndex + 1) < numClerks) {
          sendInvoice(new SnmpInvoice(invoice, targetIndex + 1, numClerks - (targetIndex + 1)));
        }
      }
    } else {
      //we only have a single clerk, or the shipment may not be broken up
      if (numClerks > 1) {
        // Example: three clerks with targetIndex 1 give clerk 0 SNMP_ERR_ATOMIC_SUCCESS, clerk 1
        // the error status and clerk 2 SNMP_ERR_ATOMIC_UNKNOWN; with no clerks, nothing is
        // reported.
        for (int i = 0; i < targetIndex; ++i) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_ATOMIC_SUCCESS);
        }

        clerks[targetIndex].receiveBadShipment(errorStatus);

        for (int i = targetIndex + 1; i < numClerks; ++i) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_ATOMIC_UNKNOWN);
        }
      } else if (numClerks == 1) {
        clerks[0].receiveBadShipment(errorStatus);
      }
    }
  }

  private void failAllClerks(SnmpInvoice invoice, int returnCode)
  {
    // Only the first getNumClerks entries of the array are used, since that count and not the
    // array length decides who is notified.
    SnmpClerk clerks[] = invoice.getClerks();
    int numClerks = invoice.getNumClerks();
    for (int i = 0; i < numClerks; ++i )
    {
        clerks[i].receiveBadShipment(returnCode);
    }
  }

  private void deliverResponse(SnmpInvoice invoice, SnmpRequestResponsePdu rrPdu) {
    // Report PDUs are treated as request failures. A single usmStats binding selects a specific
    // failure code; anything else keeps SNMP_ERR_MESSAGE_PROCESSING.
    if (rrPdu.getPduType() == SnmpConstants.SNMP_REPORT) {
      // request failed; try and figure out why by looking at varBind
      int result = SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING; // default failure reason
      // Only a report with exactly one binding is checked against the listed OIDs; any other
      // report keeps the default code.
      if (rrPdu.getVarBindCount() == 1) {
        String oid = rrPdu.getVarBind(0).getName();
        if (oid.equals("1.3.6.1.6.3.15.1.1.1.0")) {
          result = SnmpConstants.SNMP_ERR_UNKNOWN_SECURITY_LEVEL;
        } else if (oid.equals("1.3.6.1.6.3.15.1.1.2.0")) {
          result = SnmpConstants.SNMP_ERR_NOT_IN_TIME_WINDOW;
        } else if (oid.equals("1.3.6.1.6.3.15.1.1.3.0")) {
          result = SnmpConstants.SNMP_ERR_UNKNOWN_USER_NAME;
        } else if (oid.equals("1.3.6.1.6.3.15.1.1.4.0")) {
          result = SnmpConstants.SNMP_ERR_UNKNOWN_ENGINE_ID;
        } else if (oid.equals("1.3.6.1.6.3.15.1.1.5.0")) {
          result = SnmpConstants.SNMP_ERR_WRONG_DIGEST;
        } else if (oid.equals("1.3.6.1.6.3.15.1.1.6.0")) {
          result = SnmpConstants.SNMP_ERR_DECRYPTION_ERROR;
        }
      }
      // fail all the requests in this packet
      failAllClerks(invoice, result);
    } else {
      SnmpRequestResponsePdu orderPdu = invoice.getPdu();
      SnmpClerk[] clerks = invoice.getClerks();
      int numClerks = invoice.getNumClerks();
      int numVarBinds = rrPdu.getVarBindCount();

      // A request with no bindings reports success with a null binding to its first clerk only, so
      // it needs at least one clerk.
      if ( orderPdu.getVarBindCount() == 0 )
      {
          clerks[0].receiveGoodShipment(null);
          return;
      }
      long timeStamp = 0;
      // When time stamps are on and the first reply binding is that OID, its value, which must be
      // a Long, is stamped on every binding delivered below; otherwise each gets 0. A value of
      // another type throws, and receivePacket's final catch then fails all clerks.
      if ((numVarBinds > 0) && (SnmpServiceConfiguration.timeStamps)) {
        SnmpVarBind timeStampVb = rrPdu.getVarBind(0);
        if (timeStampVb.getName().equals("1.3.6.1.2.1.1.3.0")) {
          timeStamp = ((Long) timeStampVb.getValue()).longValue();
        }
      }

      // Bindings are matched to clerks by position; reply bindings beyond the clerk count are
      // ignored.
      for (int i = 0; (i < numVarBinds) && (i < numClerks); ++i) {
        SnmpVarBind vb = rrPdu.getVarBind(i);
        vb.setTimeStamp(timeStamp);
        byte type = vb.getType();
        if (type == SnmpConstants.ASN_NOSUCHOBJECT) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHOBJECT);
        } else if (type == SnmpConstants.ASN_NOSUCHINSTANCE) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHINSTANCE);
        } else if (type == SnmpConstants.ASN_ENDOFMIBVIEW) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_ENDOFMIBVIEW);
        } else {
          clerks[i].receiveGoodShipment(vb);
        }
      }
      // clerks without a matching varbind receive an error
      if (numVarBinds < numClerks) {
        SysInfo.getLog().info("SNMP service received PDU with less varBinds (" + numVarBinds +
                ") than clerks (" + numClerks + ") from " + StringUtils.generateDotSeperatedString(rrPdu.getData()) + ".");
        for (int i = numVarBinds; i < numClerks; ++i) {
          clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_RESPONSENOTGENERATED);
        }
      }
    }
  }

  /**
   * Only the outer sequence and version are read here, to choose a processor that can pull out the
   * message id. A packet rejected at this stage reaches no clerk, because its invoice is unknown
   * and it is left to time out.
   */
  private void receivePacket(DatagramPacket packet) {

    int messageId = 0;
    try {
      Asn1InputStream asn1is = new Asn1InputStream(packet.getData());
      asn1is.readSequence();
      int version = asn1is.readInteger().intValue();
      switch (version) {
        case SnmpConstants.SNMP_VERSION_1:
          messageId = SnmpV1MessageProcessor.getInstance().extractMessageID(packet.getData());
          break;
        case SnmpConstants.SNMP_VERSION_2:
          messageId = SnmpV2MessageProcessor.getInstance().extractMessageID(packet.getData());
          break;
        case SnmpConstants.SNMP_VERSION_3:
          messageId = SnmpV3MessageProcessor.getInstance().extractMessageID(packet.getData());
          break;
        default:
          SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + ".  Some requests may timeout.");
          return;
      }
    } catch (Exception e) {
      SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + ".  Some requests may timeout.");
      return;
    }

    SnmpInvoice invoice = null;
    try {
      // The timer armed for this id stays pending, but countdownTrigger will then find nothing to
      // remove. Decoding uses the processor for the session's version, not the version read from
      // the packet.
      invoice = (SnmpInvoice) pendingInvoices.remove(new Integer(messageId));
      if (invoice != null) {
        SnmpMessageProcessor proc = SnmpMessageProcessorLocator.getMessageProcessor(invoice.getSession().getSnmpVersion());
        SnmpRequestResponsePdu rrPdu = proc.processIncomingMessage(invoice.getSession(), packet);
        if (rrPdu.getErrorStatus() == 0) {
          deliverResponse(invoice, rrPdu);
        } else {
          handleErrorPdu(invoice, rrPdu);
        }
      } else {
        SysInfo.getLog().info("SNMP service received PDU without matching order from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + ";  consider increasing SnmpOrderInfo timeout value.");
      }
    } catch (SnmpSecurityException e) {
      SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + "(" + e.getMessage() + ").  Some requests may timeout.");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING);
    } catch (IllegalArgumentException e) {
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING);
      SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + "(" + e.getMessage() + ").  Some requests may timeout.");
    } catch (Asn1Exception e) {
      SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + "(" + e.getMessage() + ").  Some requests may timeout.");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING);
    } catch (IOException e) {
      SysInfo.getLog().warning("SNMP service received incomplete PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + "(" + e.getMessage() + ").  Some requests may timeout.");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING);
    } catch (Exception e) {
      SysInfo.getLog().warning("SNMP service received invalid PDU from " + StringUtils.generateDotSeperatedString(packet.getAddress().getAddress()) + ".  Some requests may timeout.");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_MESSAGE_PROCESSING);
    }
  }

  /**
   * Returns true once the datagram is sent and its timer armed; on false the clerks have already
   * been failed, so callers must not fail them again.
   */
  boolean sendInvoice(SnmpInvoice invoice) {
    if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
      PrivilegeManager.enablePrivilege("UniversalConnect");
    else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
      PolicyEngine.assertPermission(PermissionID.NETIO);

    int requestId;
    // Request ids wrap back to 1 on overflow, so they stay positive. The lock is taken on the
    // dock, since the Integer is replaced inside the block.
    synchronized (this) {
      // Example: when the counter is at Integer.MAX_VALUE, adding one gives a negative value,
      // which is reset to 1.
      requestIdCounter = new Integer(requestIdCounter.intValue() + 1);
      if (requestIdCounter.intValue() <= 0)
        requestIdCounter = new Integer(1);
      requestId = requestIdCounter.intValue();
    }
    SnmpRequestResponsePdu pdu = invoice.getPdu();
    // Every send, retries included, writes a new id into the invoice's PDU.
    pdu.setRequestId(requestId);

    DatagramPacket packet = null;
    SnmpMessageProcessor proc = null;
    try {
      proc = SnmpMessageProcessorLocator.getMessageProcessor(invoice.getSession().getSnmpVersion());
    } catch (IllegalArgumentException e) {
      SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + ": (" + e.getMessage() + ")");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_UNSUPPORTED_TYPE);
      return false;
    }
    byte[] sendBuffer = null;
    int sendBufferLength = 0;
    int mtu;
    // v1 and v2 sessions with legacyMtuEnabled are limited by the local receive buffer size; all
    // other sessions use the MTU of their security token.
    if (((invoice.getSession().getSnmpVersion() == SnmpConstants.SNMP_VERSION_1) ||
            (invoice.getSession().getSnmpVersion() == SnmpConstants.SNMP_VERSION_2)) &&
            legacyMtuEnabled) {
      mtu = localMtu;
    } else {
      mtu = invoice.getSession().getSnmpSecurityToken().getMTU();
    }

    try {
      // The pair holds the encoded buffer and the number of bytes in it that are to be sent.
      Pair myPair = proc.processOutgoingMessage(invoice.getSession(), mtu, pdu);
      sendBuffer = (byte[]) myPair.first;
      sendBufferLength = ((Integer) myPair.second).intValue();
    } catch (SnmpSecurityException e) {
      SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + ": (" + "(" + e.getMessage() + ")");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_SECURITY_EXCEPTION);
      return false;
    } catch (SnmpUnsupportedTypeException e) {
      SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + ": (" + "(" + e.getMessage() + ")");
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_UNSUPPORTED_TYPE);
      return false;
    } catch (ArrayIndexOutOfBoundsException e) {
      // the message did not fit; split the invoice in two halves and send each
      int numberOfClerks = invoice.getNumClerks();
      // Example: five clerks split into an invoice for clerks 0 and 1 (five divided by two) and
      // one for clerks 2, 3 and 4; each half may split again until it fits or is down to one
      // clerk, which then fails with SNMP_ERR_TOOBIG.
      if ((numberOfClerks > 1) && invoice.okayToBreakUpShipment()) {
        try {
          // A failed first half has already failed its own clerks inside the recursive call; the
          // second half is then not sent, and its clerks get status 1.
          if (!sendInvoice(new SnmpInvoice(invoice, 0, numberOfClerks / 2))) {
            SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + " (requests too big).");
            failAllClerks(new SnmpInvoice(invoice, numberOfClerks / 2, numberOfClerks - numberOfClerks / 2), 1);
            return false;
          }
        } catch (StackOverflowError eSOH) {
          SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + " (requests too big).");
          failAllClerks(invoice, SnmpConstants.SNMP_ERR_TOOBIG);
          return false;
        }
        try {
          return sendInvoice(new SnmpInvoice(invoice, numberOfClerks / 2, numberOfClerks - numberOfClerks / 2));
        } catch (StackOverflowError eSOH) {
          SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + " (requests too big).");
          failAllClerks(new SnmpInvoice(invoice, numberOfClerks / 2, numberOfClerks - numberOfClerks / 2), 1);
          return false;
        }
      } else {
        SysInfo.getLog().warning("SNMP service unable to send PDU to " + invoice.getSession().getAgentHostIPAddress() + " (request too big).");
        failAllClerks(invoice, SnmpConstants.SNMP_ERR_TOOBIG);
        return false;
      }
    }

    packet = new DatagramPacket(sendBuffer, sendBufferLength, invoice.getSession().getAgentAddress(), invoice.getSession().getAgentHostPort());

    // The reference is copied so that a failure passes the socket actually used to restartSocket.
    DatagramSocket cSocket = socket;
    Integer requestIdObject = new Integer(requestId);
    // Stored before sending so that a reply arriving at once on the receiver thread finds its
    // invoice; the timeout is given in seconds, so 5 becomes 5000 ms.
    pendingInvoices.put(requestIdObject, invoice);
    try {
      cSocket.send(packet);
      countdown.countdown(this, requestIdObject, ((long) invoice.getTimeout()) * 1000);
    } catch (IOException e) {
      // Removed so that no reply or timer handles the invoice after its clerks get
      // SNMP_ERR_COMM_CRASH here.
      pendingInvoices.remove(requestIdObject);
      failAllClerks(invoice, SnmpConstants.SNMP_ERR_COMM_CRASH);
      if (!stopping) {
        if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
          SysInfo.getLog().error(e.getMessage());
        restartSocket(cSocket);
      }
      return false;
    }

    if (SnmpServiceConfiguration.getDumpPackets() && SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
      SysInfo.getLog().trace("OUTGOING PACKET\n" + StringUtils.formatByteBuf(packet.getData()) + "\n");
    return true;
  }

  /**
   * The socket, localMtu and localPort are set before the receiver thread starts, because run
   * reads the socket and localMtu as soon as it begins.
   */
  SnmpLoadingDock() throws UnknownHostException, SocketException {
    if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE)
      PrivilegeManager.enablePrivilege("UniversalConnect");
    else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT)
      PolicyEngine.assertPermission(PermissionID.NETIO);

    socket = new DatagramSocket();
    SnmpLocalInterfaces.applySocketBufferSize(socket);
    // Read after applySocketBufferSize so that it reflects the applied buffer size.
    localMtu = SnmpLocalInterfaces.receiveBufferSizeOf(socket);
    localPort = socket.getLocalPort();
    pendingInvoices = new Hashtable();
    // Read once here, so later changes to the setting do not affect this dock.
    legacyMtuEnabled = SnmpServiceConfiguration.ignoreV1V2PduSizeLimit;

    receiverThread = new Thread(this, "SnmpLoadingDock");
    receiverThread.start();

    countdown = new Countdown("SnmpLoadingDock Timeout");
    countdownThread = new Thread(countdown, "SnmpLoadingDock Timeout");
    countdownThread.start();

    requestIdCounter = new Integer(0);
  }
}
