package com.qualelio.services.protocol.snmp.USM;

/**
 * This is an interface for the clock settings of an SNMP engine. Each
 * engine has a clock with an absolute start time and the current number
 * of boot "roll overs" that have occured.
 *
 */
interface IEngineClock {


	/**
	 * Returns true if the boots & time indicate that it is valid
	 */
	public boolean checkTimeliness(int boots, int time);

	/**
	 * Returns this engine's boots & time
	 */
	public com.qualelio.util.ds.Pair getEngineBootsTime();

	 /**
	  * Get the engine's start time
	  */
	 public int getEngineStartTime();

	 /**
	  * Get the engine's start boots
	  */
	 public int getEngineStartBoots();
}
