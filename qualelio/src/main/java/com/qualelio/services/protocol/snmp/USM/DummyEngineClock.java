package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.util.ds.Pair;

import java.io.Serializable;

/**
 * EngineClock that always returns true to the timeliness check.<p>
 */
class DummyEngineClock implements Serializable, IEngineClock {

	/**
	 * Returns true if the boots & time indicate that it is valid
	 */
	public boolean checkTimeliness(int boots, int time) {
		// Accepts every boots and time pair, so no message is ever rejected as stale.
		return true;
	}

	/**
	 * Returns this engine's boots & time
	 */
	public com.qualelio.util.ds.Pair getEngineBootsTime() {
		// Reports boots 0 and time 0 whatever the real time is.
		return new Pair(new Integer(0), new Integer(0));
	}

	/**
	 * Get the engine's start time
	 */
	public int getEngineStartTime() {
		return 0;
	}

	/**
	 * Get the engine's start boots
	 */
	public int getEngineStartBoots() {
		return 0;
	}
}
