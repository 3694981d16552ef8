package com.qualelio.services.protocol.snmp.USM;

import java.io.Serializable;
import java.util.Date;

/**
 * Class to handle a remote engine's engine clock wraps (every 68 years)<p>
 */
class RemoteEngineClock implements Serializable, IEngineClock {



    /**
     * The engine time last reported by the remote engine, in seconds.
     */
    private int engineStartTime;

    /**
     * The number of time the engine has rolled over since it started it's counter
     */
    private int engineStartBoots;

    /**
     * When the engine time was last set so we can calculate the current engine time
     * at any time.
     */
    private Date receiveTime;

    /**
     * Returns true if the boots & time indicate that it is valid
     */
    public boolean checkTimeliness(int boots, int time) {
		boolean timely = true;

		com.qualelio.util.ds.Pair bootsTime = getEngineBootsTime();
		Integer currentBoots = (Integer) bootsTime.first;
		Integer currentTime = (Integer) bootsTime.second;
		// Lower boots than expected are rejected; higher boots are accepted. With the same boots, a
		// time more than 150 seconds behind the estimate is too old; a time ahead of it is accepted.
		if (currentBoots.intValue() == Integer.MAX_VALUE || boots < currentBoots.intValue()) 
			timely = false;
		else if (boots == currentBoots.intValue() 
			&& time < currentTime.intValue() - 150)
			timely = false;
	
		// The remote clock is resynced only from a message newer than the last one received, so an
		// old or replayed message cannot roll it back.
		if (boots > engineStartBoots || (boots == engineStartBoots && time > engineStartTime))
			setEngineTime(boots, time);

		return timely;
    }

    /**
     * Returns this engine's boots & time
     */
    public com.qualelio.util.ds.Pair getEngineBootsTime() {
		int engineBootsValue = 0;
		int engineTimeValue = 0;
		Date currentDate = new Date();
		// The estimate is the last reported time plus the seconds elapsed since it was received
		// locally.
		long workTime = currentDate.getTime() / 1000 - receiveTime.getTime() / 1000;
		if (engineStartBoots == Integer.MAX_VALUE || engineStartBoots < 0 || workTime < 0) {
			engineBootsValue = Integer.MAX_VALUE;
			engineTimeValue = 0;
		}
		else {
			workTime += engineStartTime;
			// The check in long arithmetic stops boots from overflowing the int, latching at
			// Integer.MAX_VALUE instead.
			if (engineStartBoots + workTime / 2147483648L >= Integer.MAX_VALUE) {
			engineBootsValue = Integer.MAX_VALUE;
			engineTimeValue = 0;
			}
			else {
			engineBootsValue = engineStartBoots + (int) (workTime / 2147483648L);
			// Example: start time 2147483600 plus 100 elapsed seconds gives boots +1, time 52.
			engineTimeValue = (int) (workTime % 2147483648L);
			}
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
	 * Construct a new remote engine clock
	 */
	RemoteEngineClock(int engineStartBoots, int engineStartTime) {
		setEngineTime(engineStartBoots, engineStartTime);
	}

	/**
	 * Set the engine time from an incoming message
	 */
	private void setEngineTime(int engineStartBoots, int engineStartTime) {
		this.engineStartBoots = engineStartBoots;
		this.engineStartTime = engineStartTime;
		this.receiveTime = new Date();
	}
}
