package com.qualelio.services.protocol.snmp.USM;

import com.qualelio.services.protocol.snmp.SnmpSystemClock;

import java.util.Date;

/**
 * Class to handle this manager's engine clock wraps (every 68 years)<p>
 */
class LocalEngineClock implements IEngineClock
{

    /**
     * The system start time
     */
    private Date startTime = SnmpSystemClock.getStartTime();

    /**
     * The engine start time in seconds, within the current roll over.
     */
    private int engineStartTime;

    /**
     * The number of time the engine has rolled over since it started it's counter
     */
    private int engineStartBoots;

    /**
     * Returns true if the boots & time indicate that it is valid
     */
    public boolean checkTimeliness(int boots, int time) {
	boolean timely = true;
	com.qualelio.util.ds.Pair bootsTime = getEngineBootsTime();
	Integer currentBoots = (Integer) bootsTime.first;
	Integer currentTime = (Integer) bootsTime.second;
	// The Integer.MAX_VALUE boots value marks the clock as latched and never timely; boots must
	// match exactly.
	if (currentBoots.intValue() == Integer.MAX_VALUE || currentBoots.intValue() != boots) 
	    timely = false;
	else if (time > currentTime.intValue() + 150
		 || time < currentTime.intValue() - 150)
	    timely = false;

	return timely;
    }
	
	/**
     * Returns this engine's boots & time
     */
    public com.qualelio.util.ds.Pair getEngineBootsTime() {
	int engineBootsValue = 0;
	int engineTimeValue = 0;
	Date currentDate = new Date();
	// Time is counted from the system start time, not the epoch, so boots start at 0.
	long workTime = currentDate.getTime() / 1000 - startTime.getTime() / 1000;
	// A latched start or a clock set back before the start time gives boots Integer.MAX_VALUE and
	// time 0.
	if (engineStartBoots == Integer.MAX_VALUE || workTime < 0) {
	    engineBootsValue = Integer.MAX_VALUE;
	    engineTimeValue = 0;
	}
	else {
	    // Time wraps every 2^31 seconds (about 68 years), each wrap adding one boot.
	    engineBootsValue = (int) (workTime / 2147483648L);
	    engineTimeValue = (int) (workTime % 2147483648L);
	}
	Integer b = new Integer(engineBootsValue);
	Integer t = new Integer(engineTimeValue);
	return new com.qualelio.util.ds.Pair(b, t);
    }
    	/**
	 * Get the engine's start time
	 */
	public int getEngineStartTime() {
		return engineStartTime;
	}

	/**
	 * Get the engine's start boots
	 */
	public int getEngineStartBoots() {
		return engineStartBoots;
	}



    /**
     * Create a new instance of an EngineClock.  
     */
    public LocalEngineClock() {
		// Wall time before the epoch latches boots at Integer.MAX_VALUE.
		long wallTime = startTime.getTime() / 1000;

		if (wallTime < 0) {
			this.engineStartBoots = Integer.MAX_VALUE;
			this.engineStartTime = 0;
		}
		else {
			this.engineStartBoots = (int)(wallTime / 2147483648L);
			this.engineStartTime = (int)(wallTime % 2147483648L);
		}
    }
}
