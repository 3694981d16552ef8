package com.qualelio.services.protocol.snmp.USM;

import java.io.Serializable;

/**
 * This extends the IEngineClock interface to also hold the
 * engine ID whose clock is being used.<p>
 * 
 */
class EngineInfo implements Serializable, IEngineClock {


	/**
	 * Engine ID for which this info applies
	 */
	private byte[] engineId;

	/**
	 * Clock used to keep track of the engine's time
	 */
	private IEngineClock engineClock;

	/**
	 * Returns true if the boots & time indicate that it is valid
	 */
	public boolean checkTimeliness(int boots, int time) {
		// All clock calls are delegated; a null clock throws NullPointerException on first use.
		return this.engineClock.checkTimeliness(boots, time);
	}

	/**
	 * Returns this engine's boots & time
	 */
	public com.qualelio.util.ds.Pair getEngineBootsTime() {
		return this.engineClock.getEngineBootsTime();
	}

	/**
	 * Get the engine's start time
	 */
	public int getEngineStartTime() {
		return this.engineClock.getEngineStartTime();
	}

	/**
	 * Get the engine's start boots
	 */
	public int getEngineStartBoots() {
		return this.engineClock.getEngineStartBoots();
	}

	/**
	 * Construct a new EngineInfo object
	 */
	public EngineInfo(byte[] engineId, IEngineClock engineClock) {
		this.engineId = engineId;
		this.engineClock = engineClock;
	}

	/**
	 * Returns the engine ID assoicated with this clock
	 */
	byte[] getEngineId() {
		return engineId;
	}

	/**
	 * Returns true if this engine ID matches the engine ID passed in
	 */
	boolean matchesEngineId(byte[] engineId) {
		// Two null IDs match; a null and a non-null never match.
		if (engineId == null && this.engineId == null)
			return true;
		else if (engineId != null && this.engineId == null)
			return false;
		else if (engineId == null && this.engineId != null)
			return false;
		else if (engineId.length == this.engineId.length) {
			for (int i = 0; i < engineId.length; i++) {
				if (engineId[i] != this.engineId[i])
					return false;
			}
		} else
			return false;
		return true;
	}
}
