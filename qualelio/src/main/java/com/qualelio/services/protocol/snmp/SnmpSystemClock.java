/*
 * Keeps one lazily created start time and reports time since it in hundredths of a second, the
 * unit of SNMP TimeTicks; resetStartTime moves the start to now.
 */
package com.qualelio.services.protocol.snmp;

import java.util.Date;

public class SnmpSystemClock {
    public static long getSysUpTime() {
        long current = new Date().getTime();
        SnmpSystemClock inst = SnmpSystemClock.getInstance();
        long diff = current - inst.getStartDate().getTime();
        // Integer division truncates: 12,345 ms since the start gives 1234.
        return diff / 10;
    }

    public static Date getStartTime() {
        SnmpSystemClock inst = SnmpSystemClock.getInstance();
        return inst.getStartDate();
    }

    static void resetStartTime() {
        SnmpSystemClock inst = SnmpSystemClock.getInstance();
        inst.reset();
    }

    private Date getStartDate() {
        return startTime;
    }

    synchronized void reset() {
        startTime = new Date();
    }

    private static synchronized SnmpSystemClock getInstance() {
        if (instance == null)
            instance = new SnmpSystemClock();
        return instance;
    }

    private SnmpSystemClock() {
        reset();
    }

    private volatile Date startTime;
    private static SnmpSystemClock instance;
}
