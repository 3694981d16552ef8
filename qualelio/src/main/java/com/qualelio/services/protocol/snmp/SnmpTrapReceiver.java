/*
 * Listens on one UDP port for SNMP traps and informs on its own thread, and copies each datagram
 * it receives into a SnmpTrapReceiverQueue, which hands it to the service on a second thread. The
 * constructor binds the socket and then starts the thread. run loops while the thread field still
 * refers to the running thread, and stop clears that field, closes the socket and stops the queue.
 * When a receive fails, the socket is rebound on the same port, and if the rebind fails an Error
 * ends the thread. sendInformResponse encodes a response PDU with the session's message processor
 * and sends it from the listening socket.
 */
package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import netscape.security.PrivilegeManager;

class SnmpTrapReceiver
	implements Runnable
{
	//	...............................................................
	private byte[] buffer;
	private SnmpTrapReceiverQueue queue;
	private SnmpServiceLocalImpl service;
	private DatagramSocket socket;
	private int port;
	/**
	 * Volatile so that the null written by stop() on another thread is seen by the loop test in
	 * run.
	 */
	private volatile Thread thread;
	/**
	 * Lets the IOException handler in run tell a close caused by stop() apart from a real failure,
	 * and makes restartSocket do nothing once stopped.
	 */
	private volatile boolean stopped = false;
	/**
	 * Receive buffer size of the socket, read once at construction. It sets the datagram length in
	 * run, and it is the outgoing size limit for v1/v2 sessions when useConfiguredMtu is set.
	 */
	private int packetSize;
	/**
	 * Copied from configuration only once, in the constructor, so later changes to the setting do
	 * not reach this receiver.
	 */
	private boolean useConfiguredMtu;

	//	...............................................................
	public void finalize()
	{
		stop();
	}

	//	...............................................................
	/**
	 * Only called when the SnmpTrapReceiver socket has generated an exception.
	 */
	private void restartSocket()
	{
		if (stopped)
			return;

		// socket failure?
		try
		{
			SysInfo.getLog().warning(
				"SNMP trap receiver communication layer encountered socket failure."
				);
			if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
			{
				Thread.dumpStack();
			}
			socket.close();
			socket = new DatagramSocket(port); 
			SnmpLocalInterfaces.applySocketBufferSize(socket);
			SysInfo.getLog().warning(
				"SNMP trap receiver communication layer restarted successfully."
				);
		}		
		catch (SocketException se)
		{
			// run catches only OutOfMemoryError and ThreadDeath, so this Error leaves run, ends
			// the receiver thread and takes the finally block on the way out.
			throw new Error(
				"SNMP trap receiver communication layer cannot re-establish communication ("+
				se.getMessage()+
				"); SNMP trap receiver is inactive."
				);
		}
		catch (SecurityException se)
		{
			throw new Error(
				"SNMP trap receiver communication layer cannot re-establish communication ("+
				se.getMessage()+
				"); SNMP trap receiver is inactive."
				);
		}
		
	}

	//	...............................................................
	public void run() 
	{
		if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().trace(
				"SnmpTrapReceiver.run(): thread is starting"
				);

		if (BrowserHelper.getBrowser()==BrowserHelper.NETSCAPE)
		{
			PrivilegeManager.enablePrivilege("UniversalConnect");
			PrivilegeManager.enablePrivilege("UniversalListen");
		}
		else if (BrowserHelper.getBrowser()==BrowserHelper.MICROSOFT)
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);			
		}
		
		try
		{
		
		if (BrowserHelper.getBrowser()==BrowserHelper.NETSCAPE)
		{
			PrivilegeManager.enablePrivilege("UniversalConnect");
		}
		else if (BrowserHelper.getBrowser()==BrowserHelper.MICROSOFT)
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);			
		}

		
		// Ends once stop() sets thread to null. The receive blocked at that moment fails because
		// stop also closes the socket, and the loop test then ends the loop.
		while (thread == Thread.currentThread()) 
		{
			try
			{
				// A new packet on each pass restores the full length, because receive shrinks a
				// packet's length to the size of the datagram it received; every packet shares the
				// one buffer.
				DatagramPacket packet = new DatagramPacket(buffer, packetSize);										
				try
				{
					socket.receive(packet);
					if (SnmpServiceConfiguration.getDumpPackets())
						if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
							SysInfo.getLog().trace(
								"INCOMING PACKET\n"+
								StringUtils.formatByteBuf(packet.getData())+"\n"
								);
					// enqueuePacket copies the bytes out of the shared buffer, so the next receive
					// can overwrite that buffer safely.
					queue.enqueuePacket(packet,port);
				}
				catch (IOException ie)
				{
					if (stopped)	// ignore failures caused by stops
					{
						SysInfo.getLog().info(
							"The SnmpTrapReceiver socket has closed."
							);
					}
					else
					{
						if (BrowserHelper.getBrowser()==BrowserHelper.NETSCAPE)
						{
							// On Netscape a failed receive gets one retry on the same socket
							// before the socket is rebuilt, unless stop has already cleared
							// thread.
							if (thread == null) {
								break;
							} else {
								try
								{
									socket.receive(packet);
									if (SnmpServiceConfiguration.getDumpPackets())
										if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
											SysInfo.getLog().trace(
												"INCOMING PACKET\n"+
												StringUtils.formatByteBuf(packet.getData())+"\n"
												);
									queue.enqueuePacket(packet,port);
								}
								catch (IOException ie2)
								{
									if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
										SysInfo.getLog().error(ie2.getMessage());
									restartSocket(); 
								}								
							}
						}
						else
						{
							if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
								SysInfo.getLog().error(ie.getMessage());
							restartSocket();		
						}
					}
				}
			}
			catch (OutOfMemoryError ome)
			{
				// Reclaims memory and goes on with the loop. The datagram being received at that
				// moment is lost.
				System.gc();
				System.runFinalization();
			}
			catch (ThreadDeath td)
			{
				if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
					SysInfo.getLog().trace(
						"SnmpTrapReceiver.run(): thread is exiting"
						);
				// Rethrown so that the thread really terminates. The finally block then logs the
				// exit a second time.
				throw td;
			}
		}	

		}
		finally {
			
		if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().trace(
				"SnmpTrapReceiver.run(): thread is exiting"
				);
			
		}
		
	}

	//	...............................................................
	void stop() 
	{		
		if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().debug(
				"Stopping the SnmpTrapReceiver"
				);
		stopped = true;
        thread = null;
		socket.close();
		// Posts the end marker that makes the queue thread leave its loop.
		queue.stop();
	}

	//	...............................................................
	boolean sendInformResponse(
		SnmpInvoice invoice, int requestId
		)
	{
		if (BrowserHelper.getBrowser()==BrowserHelper.NETSCAPE)
			PrivilegeManager.enablePrivilege("UniversalConnect");
		else if (BrowserHelper.getBrowser()==BrowserHelper.MICROSOFT)
			PolicyEngine.assertPermission(PermissionID.NETIO);

		SnmpRequestResponsePdu responsePdu =  invoice.getPdu();
		
		// Copies the request id of the inform into the response, as SNMP requires so that the
		// sender can match the reply to its request.
		responsePdu.setRequestId(requestId);
		
		Pair snmpPackData = null;

		SnmpMessageProcessor processor;
		try
		{
			processor = 
				SnmpMessageProcessorLocator.getMessageProcessor(
					invoice.getSession().getSnmpVersion()
					);
		}
		catch (IllegalArgumentException iae)
		{
			SysInfo.getLog().warning(
				"SNMP service unable to send Inform response PDU to "+
				invoice.getSession().getAgentHostIPAddress()+
				": ("+
				iae.getMessage()+
				")"
				);					
			return false;
		}

		int requestSize = 0;

		// SNMP v1/v2 sessions may use the receive buffer size instead of the token's MTU
		int maxMessageSize = 0;
		// Example: a v1 session with useConfiguredMtu set and packetSize 65535 is encoded with a
		// limit of 65535, whatever its token's MTU. A v3 session, or a v1/v2 session with the flag
		// unset, uses the token's MTU.
		if ((invoice.getSession().getSnmpVersion() == SnmpConstants.SNMP_VERSION_1 || 
				invoice.getSession().getSnmpVersion() == SnmpConstants.SNMP_VERSION_2) && useConfiguredMtu)
			maxMessageSize = packetSize;
		else
			maxMessageSize =
				invoice.getSession().getSnmpSecurityToken().getMTU();

		try
		{
			snmpPackData = 
				processor.processOutgoingMessage(
					invoice.getSession(), maxMessageSize, responsePdu
					);
		}
		catch (SnmpSecurityException e)
		{
			SysInfo.getLog().warning(
				"SNMP service unable to send Inform response PDU to "+
				invoice.getSession().getAgentHostIPAddress()+
				": ("+
				"("+e.getMessage()+")"					
				);	
			return false;								
		}
		catch (SnmpUnsupportedTypeException e)
		{
			SysInfo.getLog().warning(
				"SNMP service unable to send Inform response PDU to "+
				invoice.getSession().getAgentHostIPAddress()+
				": ("+
				"("+e.getMessage()+")"			
				);	
			return false;								
		}
		catch (java.lang.ArrayIndexOutOfBoundsException ee)
		{
			SysInfo.getLog().warning(
				"SNMP service unable to send Inform response PDU to "+
				invoice.getSession().getAgentHostIPAddress()+
				" (request too big)."
				);	
			return false;								
		}
		// The pair from processOutgoingMessage holds the encoded bytes as its first element and
		// the number of valid bytes as its second.
		DatagramPacket datagram =  new DatagramPacket(
			(byte[])snmpPackData.first,
			((java.lang.Integer)snmpPackData.second).intValue(), 
			invoice.getSession().getAgentAddress(), 
			invoice.getSession().getAgentHostPort()
		);
		// The field is read once here. restartSocket can replace the field, and the send then
		// still goes through the socket that was current at this point.
		DatagramSocket socket = this.socket;
		try
		{
			socket.send(datagram);
		}
		catch (IOException e)
		{
			SysInfo.getLog().warning(
				"SNMP service unable to send Inform response PDU to "+
				invoice.getSession().getAgentHostIPAddress()+
				": ("+
				e.getMessage()+
				")"
				);					
			return false;
		}

		if (SnmpServiceConfiguration.getDumpPackets())
			if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
				SysInfo.getLog().trace(
					"OUTGOING PACKET\n"+
					StringUtils.formatByteBuf(datagram.getData())+"\n"
					);
		return true;
	}

	//	...............................................................
	int getPort()
	{
		return port;
	}
	
	//	...............................................................
	SnmpTrapReceiver(SnmpServiceLocalImpl service, int port)
		throws BindException, SocketException
	{
		if (BrowserHelper.getBrowser()==BrowserHelper.NETSCAPE)
		{
			PrivilegeManager.enablePrivilege("UniversalConnect");
			PrivilegeManager.enablePrivilege("UniversalListen");
		}
		else if (BrowserHelper.getBrowser()==BrowserHelper.MICROSOFT)
		{
			PolicyEngine.assertPermission(PermissionID.NETIO);			
		}
		// A BindException here, for a port already in use, reaches the caller before any thread
		// has started.
		socket = new DatagramSocket(port);
		SnmpLocalInterfaces.applySocketBufferSize(socket);
		this.port = port;
		this.service = service;
		queue = new SnmpTrapReceiverQueue(service);
		packetSize = SnmpLocalInterfaces.receiveBufferSizeOf(socket);
		useConfiguredMtu = SnmpServiceConfiguration.ignoreV1V2PduSizeLimit;
		buffer = new byte[packetSize]; 		
		// Started last because run uses buffer, socket and queue at once, so all of them must be
		// assigned first.
		thread = new Thread(this, "SnmpTrapReceiver");
        thread.start();
	}

}
