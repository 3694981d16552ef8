/*
 * Holds the SNMP service's tuning values as static fields that are filled once, when the class is
 * initialized. The static block first writes built-in defaults and lower bounds. Where a browser
 * is detected, it asserts a property-read privilege. It then reads each jsnmp.* system property
 * and overwrites a default only when the value parses and meets its bound, printing a line either
 * way. Accessor methods read these shared statics, and the instance setters re-check the same
 * bounds before writing, so all callers see one set of values. A socket buffer size is also tried
 * on a temporary datagram socket before it is accepted.
 */
package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.util.BrowserHelper;

import java.lang.reflect.Method;
import java.net.DatagramSocket;

import netscape.security.PrivilegeManager;

public class SnmpServiceConfiguration {
	
	/**
	 * None of these fields has an initializer; the static block assigns each one before any
	 * property is read, so the min* bounds already hold their values when the checks below compare
	 * against them.
	 */
	static boolean retryPackedTimeouts;
	
	/**
	 * Each min* field is the lowest value accepted, both when parsing the property and in the
	 * matching setter; a value equal to the bound passes, so trapQueueExpansion 10 is allowed and
	 * 9 is rejected.
	 */
	private static int minTrapQueueExpansion;
	static int trapQueueExpansion;
	
	/**
	 * Lower bound of 100 for the trap queue's initial size; for example jsnmp.trapQueueCapacity=99
	 * is ignored and 1000 is kept.
	 */
	private static int minTrapQueueCapacity;
	static int trapQueueCapacity;
	
	static boolean timeStamps;
	static boolean dumpPackets;
	static boolean forceGC;
	static boolean ignoreV1V2PduSizeLimit;
	
	/**
	 * The expire factor must be at least 1, so 0 or negative factors never reach the cache
	 * settings.
	 */
	private static int minCacheExpireFactor;
	static boolean loadRFC1213MIB;
	static boolean cacheDisable;
	static int cacheExpireFactor;
	
	private static int minCacheExpireFloor;
	/**
	 * Seconds, per the help text printed below; a floor of 0 is accepted because its bound is 0.
	 */
	static int cacheExpireFloor;
	
	private static int minCachePrunePeriod;
	static int cachePrunePeriod;
	
	private static int minBufferDelay;
	/**
	 * Milliseconds the packing delay lasts, per the help text; 0 passes the bound of 0.
	 */
	static int bufferDelay;
	
	private static int minClerkThreadPool;
	static int clerkThreadPool;
	
	/**
	 * Unlike the other bounds this one is package-visible; any configured socket size must be at
	 * least 512.
	 */
	static int minSocketBufferSize;
	static int socketBufferSize;

	/**
	 * maxClerks has no setter, so it changes only through jsnmp.maxClerks during class
	 * initialization.
	 */
	private static int minMaxClerks;
	private static int maxClerks;
	
	
	
	static {	
		
		maxClerks = 25;
		minMaxClerks = 1;
		
		// Zero means no size was configured, which the help text describes as the VM-dependent
		// default; it stays 0 unless jsnmp.socketBufferSize passes both the bound and the live
		// socket test.
		socketBufferSize = 0;
		minSocketBufferSize = 512;
		
		clerkThreadPool = 10;
		// With a bound of 0, a pool size of 0 is accepted.
		minClerkThreadPool = 0;

		bufferDelay = 20;
		minBufferDelay = 0;

		cachePrunePeriod = 30;
		minCachePrunePeriod = 0;

		cacheExpireFloor = 60;
		minCacheExpireFloor = 0;
		
		cacheExpireFactor = 2;
		cacheDisable = false;
		loadRFC1213MIB = true;
		minCacheExpireFactor = 1;
		
		ignoreV1V2PduSizeLimit = false;
		forceGC = false;
		dumpPackets = false;
		timeStamps = false;
		
		trapQueueCapacity = 1000;
		minTrapQueueCapacity = 100;
		
		trapQueueExpansion = 500;
		minTrapQueueExpansion = 10;
		
		retryPackedTimeouts = false;
		
		//when running inside a browser, assert the browser-specific privilege
		//needed to read system properties
		if(BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE) {
			PrivilegeManager.enablePrivilege("UniversalPropertyRead");
		} else if(BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT) {
			PolicyEngine.assertPermission(PermissionID.PROPERTY);
		}
		
		
		// Every property is read up front, after the privilege step; a null result means the
		// property is absent and leaves that setting at the default assigned above.
		String configFile = System.getProperty("jsnmp.properties");
		
		String maxClerksProp = System.getProperty("jsnmp.maxClerks");
		String socketBufferSizeProp = System.getProperty("jsnmp.socketBufferSize");
		String clerkThreadPoolProp = System.getProperty("jsnmp.clerkThreadPool");
		String bufferDelayProp = System.getProperty("jsnmp.bufferDelay");
		String cachePrunePeriodProp = System.getProperty("jsnmp.cachePrunePeriod");
		String cacheExpireFloorProp = System.getProperty("jsnmp.cacheExpireFloor");
		String cacheExpireFactorProp = System.getProperty("jsnmp.cacheExpireFactor");
		String cacheDisableProp = System.getProperty("jsnmp.cacheDisable");
		String loadRFC1213MIBProp = System.getProperty("jsnmp.loadRFC1213MIB");
		
		String trapQueueCapacityProp = System.getProperty("jsnmp.trapQueueCapacity");
		String trapQueueExpansionProp = System.getProperty("jsnmp.trapQueueExpansion");

		String ignoreV1V2PduSizeLimitProp = System.getProperty("jsnmp.ignoreV1V2PduSizeLimit");
		String forceGCProp = System.getProperty("jsnmp.forceGC");
		String dumpPacketsProp = System.getProperty("jsnmp.dumpPackets");
		String timeStampsProp = System.getProperty("jsnmp.retrieveTimeStamps");
		String retryPackedTimeoutsProp = System.getProperty("jsnmp.retryPackedTimeouts");
		// Scratch value reused by each integer block; it is only copied into a field after its
		// bound check passes.
		int intProp;
		
		// Any value of jsnmp.properties makes initialization print the list of settings and end
		// the VM with status 1, so none of the settings below is applied on that path.
		if(configFile != null) {
			System.out.println("\nThe following system properties are available to configure the jSNMP Service:");
			System.out.println(" maxClerks=<int>\n\tthe maximum number of clerks (request OIDs per non-atomic request pdu);\n\tdefault=25");
			System.out.println(" socketBufferSize=<int>\n\tthe socket send and receive buffer sizes;\n\tdefault=dependent on Java VM");
			System.out.println(" clerkThreadPool=<int>\n\tthe number of threads available for order delivery;\n\tdefault=10");
			System.out.println(" bufferDelay=<int>\n\tthe amount of time in milliseconds the Shipper delays to accomplish\n\tPDU packing;\n\tdefault=20");
			System.out.println(" cachePrunePeriod=<int>\n\tthe period of the cache cleanup thread in seconds;\n\tdefault=30");
			System.out.println(" cacheExpireFloor=<int>\n\tthe minimum lifetime of a cacheable object in seconds;\n\tdefault=60");
			System.out.println(" cacheExpireFactor=<int>\n\ta variable factor used during cache cleanup;\n\tlarger values => larger caches;\n\tdefault=2");
			System.out.println(" cacheDisable=<boolean>\n\tturn off the cache of retrieved OID values;\n\tdefault=false");
			System.out.println(" loadRFC1213MIB=<boolean>\n\thave the SimpleMIBService load the RFC1213 MIB;\n\tdefault=true");

			System.out.println(" trapQueueCapacity=<int>\n\tthe initial size of the system trap queue;\n\tdefault=1000");
			System.out.println(" trapQueueExpansion=<int>\n\tthe expansion size of the system trap queue;\n\tdefault=500");

			System.out.println(" ignoreV1V2PduSizeLimit=<boolean>\n\tignore the 484 byte pdu size limit when sending SNMPv1 and SNMPv2\n\tpackets; set the pdu size limit to the socket send/receive buffer size\n\t(see \"socketBufferSize\");\n\tdefault=false");
			System.out.println(" forceGC=<boolean>\n\tforce garbage collection at the end of every cache cleanup;\n\tdefault=false");
			System.out.println(" dumpPackets=<boolean>\n\tdump incoming and outgoing packets; the system property \"outback.trace\"\n\tmust also be set to \"trace\";\n\tdefault=false");
			System.out.println(" retrieveTimeStamps=<boolean>\n\tadd a sysUpTime request to every get/get-next request and return\n\ttime stamps in returned varbind;\n\tdefault=false");
			System.out.println(" retryPackedTimeouts=<boolean>\n\tif a packed PDU times out, break it up into multiple unpacked\n\t(single varbind) PDUs and retry with those;\n\tdefault=false");
			System.exit(1);
		}
		
		
		//see if maxClerks was set from properties or runtime
		if(maxClerksProp != null) {
			// Same pattern for every integer setting: parse, compare with the bound, then either
			// adopt and report the value or report and keep the default. Example:
			// jsnmp.maxClerks=0 gives 0 < 1, so maxClerks stays 25; the text abc throws
			// NumberFormatException with the same outcome.
			try {
				intProp = Integer.parseInt(maxClerksProp);
				if(intProp < minMaxClerks) {
					// The message shows min - 1, so with a bound of 1 it reads "greater than 0".
					System.out.println("Ignoring invalid argument to jsnmp.maxClerks (must be greater than " + (minMaxClerks - 1) + ").");
				} else {
					maxClerks = intProp;
					System.out.println("Maximum number of clerks configured to " + maxClerks + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.maxClerks (must be greater than " + (minMaxClerks - 1) + ")... using default: " + maxClerks + ".");
			}
		}

		
		//see if socketBufferSize was set from properties or runtime
		if(socketBufferSizeProp != null) {
			try {
				intProp = Integer.parseInt(socketBufferSizeProp);
				// The bound is checked first, so a value under 512 never opens a socket. Example:
				// 256 is rejected at once, while 8192 is stored only if a datagram socket accepted
				// it as both send and receive size.
				if(intProp < minSocketBufferSize) {
					System.out.println("Ignoring invalid argument to jsnmp.socketBufferSize (must be greater than " + (minSocketBufferSize - 1) + ").");
				} else {
					// A value that passes the bound but fails the socket test leaves
					// socketBufferSize at 0.
					if(!canSetSocketBufferSize(intProp)) {
						System.out.println("Unable to set jsnmp.socketBufferSize (underlying VM may not support changing socket buffer size).");
					} else {
						socketBufferSize = intProp;
						System.out.println("Socket buffer size configured to " + socketBufferSize + ".");
					}
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.socketBufferSize (must be greater than " + (minSocketBufferSize - 1) + ").");
			}
		}


		//see if clerkThreadPool was set from properties or runtime
		if(clerkThreadPoolProp != null) {
			try {
				intProp = Integer.parseInt(clerkThreadPoolProp);
				// Negative values are the only rejected numbers here, since the bound is 0.
				if(intProp < minClerkThreadPool) {
					System.out.println("Ignoring invalid argument to jsnmp.clerkThreadPool (must be greater than " + (minClerkThreadPool - 1) + ")... using default: " + clerkThreadPool + ".");
				} else {
					clerkThreadPool = intProp;
					System.out.println("Clerk thread pool configured to " + clerkThreadPool + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.clerkThreadPool (must be greater than " + (minClerkThreadPool - 1) + ")... using default: " + clerkThreadPool + ".");
			}
		}

		
		//see if bufferDelay was set from properties or runtime
		if(bufferDelayProp != null) {
			try {
				intProp = Integer.parseInt(bufferDelayProp);
				if(intProp < minBufferDelay) {
					System.out.println("Ignoring invalid argument to jsnmp.bufferDelay (must be greater than " + (minBufferDelay - 1) + ")... using default: " + bufferDelay + ".");
				} else {
					bufferDelay = intProp;
					System.out.println("Buffer delay configured to " + bufferDelay + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.bufferDelay (must be greater than " + (minBufferDelay - 1) + ")... using default: " + bufferDelay + ".");
			}
		}

		
		//see if cachePrunePeriod was set from properties or runtime
		if(cachePrunePeriodProp != null) {
			try {
				intProp = Integer.parseInt(cachePrunePeriodProp);
				// A prune period of 0 seconds passes, because the bound is 0.
				if(intProp < minCachePrunePeriod) {
					System.out.println("Ignoring invalid argument to jsnmp.cachePrunePeriod (must be greater than " + (minCachePrunePeriod - 1) + ")... using default: " + cachePrunePeriod + ".");
				} else {
					cachePrunePeriod = intProp;
					System.out.println("Cache prune period set to " + cachePrunePeriod + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.cachePrunePeriod (must be greater than " + (minCachePrunePeriod - 1) + ")... using default: " + cachePrunePeriod + ".");
			}
		}

		
		//see if cacheExpireFactor was set from properties or runtime
		if(cacheExpireFactorProp != null) {
			try {
				intProp = Integer.parseInt(cacheExpireFactorProp);
				// Checked against a bound of 1; for example jsnmp.cacheExpireFactor=0 keeps the
				// default factor of 2.
				if(intProp < minCacheExpireFactor) {
					System.out.println("Ignoring invalid argument to jsnmp.cacheExpireFactor (must be greater than " + (minCacheExpireFactor - 1) + ")... using default: " + cacheExpireFactor + ".");
				} else {
					cacheExpireFactor = intProp;
					System.out.println("Cache expire factor set to " + cacheExpireFactor + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.cacheExpireFactor (must be greater than " + (minCacheExpireFactor - 1) + ")... using default: " + cacheExpireFactor + ".");
			}
		}

		
		//see if cacheExpireFloor was set from properties or runtime
		if(cacheExpireFloorProp != null) {
			try {
				intProp = Integer.parseInt(cacheExpireFloorProp);
				if(intProp < minCacheExpireFloor) {
					System.out.println("Ignoring invalid argument to jsnmp.cacheExpireFloor (must be greater than " + (minCacheExpireFloor - 1) + ")... using default: " + cacheExpireFloor + ".");
				} else {
					cacheExpireFloor = intProp;
					System.out.println("Cache expire floor set to " + cacheExpireFloor + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.cacheExpireFloor (must be greater than " + (minCacheExpireFloor - 1) + ")... using default: " + cacheExpireFloor + ".");
			}
		}


		//see if cacheDisable was set from properties or runtime
		if(cacheDisableProp != null) {
			// Boolean.getBoolean reads the property again by name and is true only when it equals
			// "true" in any letter case, so jsnmp.cacheDisable=yes sets false and prints that the
			// cache is enabled.
			cacheDisable = Boolean.getBoolean("jsnmp.cacheDisable");
			if(cacheDisable) {
				System.out.println("The cache is disabled");
			} else {
				System.out.println("The cache is enabled");
			}
		}


		//see if loadRFC1213MIB was set from properties or runtime
		if(loadRFC1213MIBProp != null) {
			// The default here is true, but any value other than "true" turns it off; for example
			// jsnmp.loadRFC1213MIB=1 stops the MIB from loading.
			loadRFC1213MIB = Boolean.getBoolean("jsnmp.loadRFC1213MIB");
			if(loadRFC1213MIB) {
				System.out.println("The RFC1213 MIB will be loaded by the SimpleMIBService");
			} else {
				System.out.println("The RFC1213 MIB will not be loaded by the SimpleMIBService");
			}
		}


		//see if trapQueueCapacityProp was set from properties or runtime
		if(trapQueueCapacityProp != null) {
			try {
				intProp = Integer.parseInt(trapQueueCapacityProp);
				// The bound is 100, so 99 keeps 1000 and 100 is adopted.
				if(intProp < minTrapQueueCapacity) {
					System.out.println("Ignoring invalid argument to jsnmp.trapQueueCapacity (must be greater than " + (minTrapQueueCapacity - 1) + ")... using default: " + trapQueueCapacity + ".");
				} else {
					trapQueueCapacity = intProp;
					System.out.println("Trap queue capacity set to " + trapQueueCapacity + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.trapQueueCapacity (must be greater than " + (minTrapQueueCapacity - 1) + ")... using default: " + trapQueueCapacity + ".");
			}
		}

		
		//see if trapQueueExpansionProp was set from properties or runtime
		if(trapQueueExpansionProp != null) {
			try {
				intProp = Integer.parseInt(trapQueueExpansionProp);
				// The bound is 10, so 9 keeps 500.
				if(intProp < minTrapQueueExpansion) {
					System.out.println("Ignoring invalid argument to jsnmp.trapQueueExpansion (must be greater than " + (minTrapQueueExpansion - 1) + ")... using default: " + trapQueueExpansion + ".");
				} else {
					trapQueueExpansion = intProp;
					System.out.println("Trap queue expansion set to " + trapQueueExpansion + ".");
				}
			} catch(NumberFormatException e) {
				System.out.println("Ignoring invalid argument to jsnmp.trapQueueExpansion (must be greater than " + (minTrapQueueExpansion - 1) + ")... using default: " + trapQueueExpansion + ".");
			}
		}

		
		//see if ignoreV1V2PduSizeLimit was set from properties or runtime
		if(ignoreV1V2PduSizeLimitProp != null) {
			// Only the exact text "true", ignoring case, lifts the 484-byte limit; any other
			// present value prints that the limit stays.
			ignoreV1V2PduSizeLimit = Boolean.getBoolean("jsnmp.ignoreV1V2PduSizeLimit");
			if(ignoreV1V2PduSizeLimit) {
				System.out.println("Will ignore the 484 byte pdu size limit when sending SNMPv1 and SNMPv2 packets.");
			} else {
				System.out.println("Will NOT ignore the 484 byte pdu size limit when sending SNMPv1 and SNMPv2 packets.");
			}
		}


		//see if forceGC was set from properties or runtime
		if(forceGCProp != null) {
			// Presence alone does not enable it; the value must read "true".
			forceGC = Boolean.getBoolean("jsnmp.forceGC");
			if(forceGC) {
				System.out.println("Will force Garbage Collection at end of every cache cleanup.");
			} else {
				System.out.println("Will NOT force Garbage Collection at end of every cache cleanup.");
			}
		}


		//see if dumpPackets was set from properties or runtime
		if(dumpPacketsProp != null) {
			// The help text notes that dumping also needs outback.trace set to trace.
			dumpPackets = Boolean.getBoolean("jsnmp.dumpPackets");
			if(dumpPackets) {
				System.out.println("Will dump incoming/outgoing packets to SysInfo.getLog().trace().");
			} else {
				System.out.println("Will NOT dump incoming/outgoing packets to SysInfo.getLog().trace().");
			}
		}


		//see if timeStamps was set from properties or runtime
		if(timeStampsProp != null) {
			// The property name is jsnmp.retrieveTimeStamps, which differs from the field name
			// timeStamps.
			timeStamps = Boolean.getBoolean("jsnmp.retrieveTimeStamps");
			if(timeStamps) {
				System.out.println("Will add a sysUpTime request to every get/get-next request.");
			} else {
				System.out.println("Will NOT add a sysUpTime request to every get/get-next request.");
			}
		}
		
		//see if retryPackedTimeouts was set from properties or runtime
		if(retryPackedTimeoutsProp != null) {
			// Any value other than "true" leaves retrying of packed timeouts off.
			retryPackedTimeouts = Boolean.getBoolean("jsnmp.retryPackedTimeouts");
			if(retryPackedTimeouts) {
				System.out.println("If a packed PDU times out, will break it up into multiple unpacked (single varbind) PDUs and retry with those.");
			} else {
				System.out.println("If a packed PDU times out, will NOT break it up into multiple unpacked (single varbind) PDUs and retry with those.");
			}
		}
		
	}

	
	/**
	 * These static getters are not synchronized and just return the value fixed at class
	 * initialization or by a later setter.
	 */
	public static boolean getLoadRFC1213MIB() {
		return loadRFC1213MIB;
	}

	public static boolean getCacheDisable() {
		return cacheDisable;
	}

	/**
	 * Package-visible only; it is the sole read access to maxClerks.
	 */
	static int getMaxClerks() {
		return maxClerks;
	}

	/**
	 * As a static synchronized method this locks the class object, not an instance.
	 */
	public synchronized static boolean getDumpPackets() {
		return dumpPackets;
	}



	/**
	 * The instance methods lock the object they are called on, yet read and write the shared
	 * static fields, so a change made through one instance is seen through every instance and
	 * every static getter.
	 */
	public synchronized int getTrapQueueExpansion() {
		return trapQueueExpansion;
	}

	public synchronized void setTrapQueueExpansion(int trapQueueExpansion) {
		// Example: 9 is below the bound of 10 and throws; the message reads "greater than 9".
		if(trapQueueExpansion < minTrapQueueExpansion) {
			throw new IllegalArgumentException("TrapQueueExpansion must be an integer greater than " + (minTrapQueueExpansion - 1));
		}
		// this.trapQueueExpansion names the static field, so the new value replaces the class-wide
		// setting.
		this.trapQueueExpansion = trapQueueExpansion;
	}

	public synchronized int getTrapQueueCapacity() {
		return trapQueueCapacity;
	}

	public synchronized void setTrapQueueCapacity(int trapQueueCapacity) {
		// Example: 99 throws, while 100 is stored.
		if(trapQueueCapacity < minTrapQueueCapacity) {
			throw new IllegalArgumentException("TrapQueueCapacity must be an integer greater than " + (minTrapQueueCapacity - 1));
		}
		this.trapQueueCapacity = trapQueueCapacity;
	}

	public synchronized int getCacheExpireFactor() {
		return cacheExpireFactor;
	}

	public synchronized void setCacheExpireFactor(int cacheExpireFactor) {
		// Factors below 1 throw, which keeps the same rule the property path applies.
		if(cacheExpireFactor < minCacheExpireFactor) {
			throw new IllegalArgumentException("ExpireFactor must be an integer greater than " + (minCacheExpireFactor - 1));
		}
		this.cacheExpireFactor = cacheExpireFactor;
	}

	public synchronized int getCacheExpireFloor() {
		return cacheExpireFloor;
	}

	public synchronized void setCacheExpireFloor(int cacheExpireFloor) {
		// A bound of 0 lets 0 through; only negative floors throw.
		if(cacheExpireFloor < minCacheExpireFloor) {
			throw new IllegalArgumentException("ExpireFloor must be an integer greater than " + (minCacheExpireFloor - 1));
		}
		this.cacheExpireFloor = cacheExpireFloor;
	}

	public synchronized int getCachePrunePeriod() {
		return cachePrunePeriod;
	}

	public synchronized void setCachePrunePeriod(int cachePrunePeriod) {
		// Only negative periods throw; 0 is stored.
		if(cachePrunePeriod < minCachePrunePeriod) {
			throw new IllegalArgumentException("CachePrunePeriod must be an integer greater than " + (minCachePrunePeriod - 1));
		}
		this.cachePrunePeriod = cachePrunePeriod;
	}

	public synchronized boolean getRetryPackedTimeouts() {
		return retryPackedTimeouts;
	}

	public synchronized void setRetryPackedTimeouts(boolean retryPackedTimeouts) {
		// No bound applies, so the value is stored as given.
		this.retryPackedTimeouts = retryPackedTimeouts;
	}

	public synchronized boolean getTimeStamps() {
		return timeStamps;
	}

	public synchronized void setTimeStamps(boolean timeStamps) {
		// Writes the same flag that jsnmp.retrieveTimeStamps sets at startup.
		this.timeStamps = timeStamps;
	}

	public synchronized int getClerkThreadPool() {
		return clerkThreadPool;
	}

	public synchronized void setClerkThreadPool(int clerkThreadPool) {
		// Only negative pool sizes throw.
		if(clerkThreadPool < minClerkThreadPool) {
			throw new IllegalArgumentException("ClerkThreadPool must be an integer greater than " + (minClerkThreadPool - 1));
		}
		this.clerkThreadPool = clerkThreadPool;
	}

	public synchronized int getBufferDelay() {
		return bufferDelay;
	}

	public synchronized void setBufferDelay(int bufferDelay) {
		// Only negative delays throw.
		if(bufferDelay < minBufferDelay) {
			throw new IllegalArgumentException("BufferDelay must be an integer greater than " + (minBufferDelay - 1));
		}
		this.bufferDelay = bufferDelay;
	}


	/**
	 * Returns 0 when no size has been configured or the setter restored 0.
	 */
	public synchronized int getSocketBufferSize() {
		return socketBufferSize;
	}
	
	
	/**
	 * Unlike the property path, the setter also accepts 0 so the VM default can be restored; any
	 * nonzero value below 512 is rejected. A nonzero value is then tested on a live socket and
	 * stored only if both sizes could be applied.
	 */
	public synchronized void setSocketBufferSize(int socketBufferSize) {
		if(socketBufferSize != 0 && socketBufferSize < minSocketBufferSize) {
			throw new IllegalArgumentException("Socket buffer size must be an integer greater than " + (minSocketBufferSize - 1));
		}
		if(socketBufferSize != 0 && !canSetSocketBufferSize(socketBufferSize)) {
			throw new IllegalArgumentException("Unable to set socket buffer size (underlying VM may not support changing socket buffer size)");
		} else {
			this.socketBufferSize = socketBufferSize;
		}
	}
	
	
	/**
	 * Tests whether the VM accepts a size. It opens a new datagram socket on a free local port and
	 * calls setSendBufferSize and setReceiveBufferSize through reflection. Any exception, whether
	 * a missing method or a refused size, yields false. The socket is only a probe; the result is
	 * the only thing kept.
	 */
	private static boolean canSetSocketBufferSize(int bufferSize) {
		
		boolean success = false;
		DatagramSocket socket = null;
		
		try {
			socket = new DatagramSocket();
			Class socketClass = socket.getClass();
			Method sendm = socketClass.getMethod("setSendBufferSize", new Class[] {int.class});
			Method receivem = socketClass.getMethod("setReceiveBufferSize", new Class[] {int.class});
			// The Integer[] is passed as the Object[] argument list, so each call receives the one
			// int value.
			sendm.invoke(socket, new Integer[] {new Integer(bufferSize)});
			receivem.invoke(socket, new Integer[] {new Integer(bufferSize)});
			// Set only after both calls return, so a receive-size failure after a successful
			// send-size call still reports false.
			success = true;
		} catch(Exception e) {
			//there are a number of exceptions that may be thrown by the above code...
		} finally {
			// Runs on every path, so a probe never leaves a socket open; a failed constructor
			// leaves socket null and skips the close.
			if(socket != null) socket.close();
		}
			
		return success;
		
	}

	/**
	 * Package-visible, so only code in this package can create instances, and every instance works
	 * on the same static state.
	 */
	SnmpServiceConfiguration() {}

}
