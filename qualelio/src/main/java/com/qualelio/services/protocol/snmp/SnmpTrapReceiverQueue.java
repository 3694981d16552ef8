/*
 * Buffers received trap and inform datagrams in a Queue and delivers each one to
 * SnmpServiceLocalImpl.incomingTrap on its own thread, which the constructor starts one step below
 * normal priority. enqueuePacket runs on the receiver thread: it trims each datagram to the length
 * derived from its outer ASN.1 sequence and queues a private copy, paired with the port it arrived
 * on. stop inserts a pair whose packet is null, and run treats that pair as the signal to exit.
 */
package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.StringUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.ds.Queue;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.net.DatagramPacket;

import netscape.security.PrivilegeManager;

class SnmpTrapReceiverQueue
	implements Runnable
{
	//	...............................................................
	private Queue queue;
	private SnmpServiceLocalImpl service;
	private Thread thread;

	//	...............................................................
	public void run() 
	{
		if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().trace(
				"SnmpTrapReceiverQueue.run(): thread is starting"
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
		 
		for (;;)
		{
			try {
				Pair pair = (Pair)queue.remove();
				if (pair.first==null)
					break;
				Thread.yield();
				Integer i = (Integer)pair.second;
				// The receiving port is passed along with the packet so that the service knows
				// which listener got it.
				service.incomingTrap((DatagramPacket)pair.first, i.intValue());
			}
			catch (OutOfMemoryError ome)
			{
				System.gc();
				System.runFinalization();
			}
		}
		if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
			SysInfo.getLog().trace(
				"SnmpTrapReceiverQueue.run(): thread is exiting"
				);
	}

	//	...............................................................
	void stop()
	{
		queue.insert(new Pair(null, null));
	}
	
	//	...............................................................
	void enqueuePacket(DatagramPacket packet, int port)
	{
		// determine packet size from PDU length
		int packetSize = 0;
		Asn1InputStream dataStream = new Asn1InputStream(packet.getData());
		try
		{
			int sequenceLength = dataStream.readSequence();
			// Example: if readSequence leaves the position at 2 and returns 40, then 2+8+40 gives
			// 50 bytes kept.
			packetSize = dataStream.getPosition()+8+sequenceLength;

			// Capped so that the arraycopy below never reads past the received buffer.
			if (packetSize > packet.getData().length)
				packetSize =  packet.getData().length;
		}
		catch (Exception e)
		{
			// If parsing fails, the whole buffer is kept.
			packetSize = packet.getData().length; 
		}

		try
		{
			// save only relevant bytes
			byte[] savedBuffer = null;
			// A negative declared length makes packetSize negative, and the
			// NegativeArraySizeException handler then discards the packet.
			savedBuffer = new byte[packetSize];
			System.arraycopy(packet.getData(), 0, savedBuffer, 0, packetSize);

			queue.insert(new Pair(
				new DatagramPacket(
					savedBuffer, packetSize,
					packet.getAddress(), packet.getPort()
					),
				new Integer(port)
				));
		}
		catch (OutOfMemoryError ome)
		{
			SysInfo.getLog().info(
				"SNMP service trap queue is in a out-of memory condition.  Running the garbage collector to reclaim memory."
				);
			// Retries the copy once after collection. If the retry also runs out of memory, every
			// queued trap is cleared.
			System.gc();
			// somebody might have released a bunch of memory: try again ...
			try
			{
				byte[] savedBuffer = null;
					savedBuffer = new byte[packetSize];
				System.arraycopy(packet.getData(), 0, savedBuffer, 0, packetSize);

				queue.insert(new Pair(
					new DatagramPacket(savedBuffer, packetSize, packet.getAddress(), packet.getPort()),
					new Integer(port)
					));
			}
			catch (OutOfMemoryError ome2)
			{
				queue.clear();
				System.gc();
				SysInfo.getLog().warning(
					"SNMP service trap queue is in a out-of memory condition.  All outstanding traps are void and cancelled."
					);				
			}
		}
		catch (NegativeArraySizeException e)
		{
			SysInfo.getLog().warning(
				"SNMP service received invalid trap/inform PDU from "+
				StringUtils.generateDotSeperatedString(packet.getAddress().getAddress())+
				".  Trap discarded."
				);									
		}
		
	}

	//	...............................................................
    SnmpTrapReceiverQueue(SnmpServiceLocalImpl service)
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
		this.service = service;
		queue = new Queue(
			SnmpServiceConfiguration.trapQueueCapacity,
			SnmpServiceConfiguration.trapQueueExpansion
			);
		thread = new Thread(this, "SnmpTrapReceiverQueue");
		// Runs below normal priority, so the receiver thread is favoured over trap processing.
		thread.setPriority(Thread.NORM_PRIORITY-1);
		thread.start();
	}

}
