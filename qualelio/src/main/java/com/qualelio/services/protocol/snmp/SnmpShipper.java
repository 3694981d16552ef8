/*
 * Collects SNMP requests from clerks into invoices and hands each invoice to the loading dock,
 * either at once or after a buffering delay on a worker thread. Single gets from shipInspector are
 * packed: clerks that share session, type, retries and timeout join one open invoice. That invoice
 * is held in a table by key and queued with its creation time. The thread started by the
 * constructor takes each queue entry, waits out SnmpServiceConfiguration.bufferDelay, removes the
 * invoice from the table under the instance lock and sends it. Informs, bulk gets, sets and atomic
 * gets are built and sent inside their own synchronized calls, and shutdown() queues a marker that
 * ends the thread.
 */
package com.qualelio.services.protocol.snmp;

import com.qualelio.services.protocol.snmp.mib.MibUtils;
import com.qualelio.util.ds.Pair;
import com.qualelio.util.ds.Queue;
import com.qualelio.util.log.ISysLog;
import com.qualelio.util.log.SysInfo;

import java.util.Hashtable;

/**
 * Every ship method and shutdown synchronize on the instance, as does the table removal in run, so
 * the table and the open invoices in it change under one lock.
 */
class SnmpShipper implements Runnable {
    /**
     * run loops only while this is the current thread, so a call to run from any other thread just
     * logs and returns.
     */
    private Thread thread;
    /**
     * Holds entries shaped as Pair(long[]{creation millis}, Pair(key, invoice)), plus the
     * Pair(null, null) marker from shutdown.
     */
    private Queue queue;
    /**
     * Maps a packing key to the invoice that shipInspector currently adds clerks to; the entry
     * stays until run removes it just before sending.
     */
    private Hashtable invoices;
    private SnmpLoadingDock dock;
    /**
     * Set by shutdown and read by run after each entry is taken from the queue.
     */
    private boolean shuttingDown = false;

    // //////////////////////////////////////////////////////////////
    public void run() {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
            SysInfo.getLog().trace("Starting SnmpShipper..");

        // Keep on truckin'!

        Pair participant, origin;
        // One-element array holding the invoice's creation time in milliseconds, stamped by
        // shipInspector.
        long[] delay;
        SnmpInvoice invoice = null;
        String key = null;
        long now = 0;

        try {
            // Each entry is handled in its own try, so an error other than ThreadDeath is logged
            // and the loop goes on to the next entry.
            while (thread == Thread.currentThread()) {
                try {

                    participant = null;
                    while (participant == null) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.run() : blocking on m_cInvoicesQueue.remove");
                        // Waits for the next entry; a null result just loops back and waits again.
                        participant = (Pair) queue.remove();
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.run() : removed from m_cInvoicesQueue");
                    }
                    // We should only have a null participant if we are shutting down...
                    if (shuttingDown) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper caught shutdown request..");
                        // The flag is checked after whatever entry was taken, so once shutdown()
                        // has set it the thread ends on the next entry, marker or not, and that
                        // entry is not sent.
                        return;
                    }

                    delay = (long[]) participant.first;
                    origin = (Pair) participant.second;
                    invoice = (SnmpInvoice) origin.second;

                    if (SnmpServiceConfiguration.bufferDelay > 0) {
                        now = System.currentTimeMillis();
                        // Waits until bufferDelay ms after creation, giving shipInspector time to
                        // pack more clerks in; e.g. created at 1,000, bufferDelay 200 and now
                        // 1,050 give a 150 ms sleep, while now 1,300 gives -100 and no sleep.
                        long timeToWait = (delay[0] + SnmpServiceConfiguration.bufferDelay) - now;
                        if (timeToWait > 0) {
                            try {
                                SysInfo.getLog().debug("SnmpShipper.run() : sleeping..");
                                // An interrupt is swallowed, so the invoice goes out early rather
                                // than the wait being resumed.
                                Thread.sleep(timeToWait);
                            } catch (InterruptedException e) {
                            }
                            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                                SysInfo.getLog().debug("SnmpShipper.run() : awake");
                        }
                    }

                    Object other;
                    // Removing under the same lock as shipInspector means no clerk can join this
                    // invoice once it has left the table, so nothing is added after it is sent.
                    synchronized (this) {
                        invoice = (SnmpInvoice) origin.second;
                        // The table may now hold a newer invoice for this key, put there when
                        // shipInspector found this one full.
                        other = invoices.remove(origin.first); // The Object removed
                        // from the Hashtable may be different than the one invoice
                        // refers to!! Be Paranoid!
                        if (other != invoice) {
                            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                                SysInfo.getLog().debug("SnmpShipper.run() : OOPS! Removed Invoice by mistake!");
                            // Restores the newer invoice so it keeps packing and leaves with its
                            // own queue entry; the invoice taken from this entry is still sent
                            // below.
                            other = invoices.put(origin.first, other);
                            other = null; // Do not throw away something that may be valid!!
                        }
                    }

                    // Ok.. actually send the invoice and be done with it!
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().debug("SnmpShipper.run() : sending shipment");
                    // Sending outside the lock lets the ship methods run while the dock works.
                    dock.sendInvoice(invoice);

                    // Clearing these drops references to the sent invoice while the thread blocks
                    // on the next remove.
                    other = null;
                    participant = null;
                    origin = null;
                    invoice = null;
                    key = null;
                    delay = null;
                } catch (OutOfMemoryError e1) {
                    // Asks for collection and finalization, logs, and keeps the thread alive for
                    // the next entry.
                    System.gc();
                    System.runFinalization();
                    if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                        SysInfo.getLog().error(e1.getMessage());
                } catch (Exception e2) {
                    if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                        SysInfo.getLog().error(e2.getMessage());
                } catch (ThreadDeath e3) {
                    // This catch must come before the one for Error, its superclass; rethrowing
                    // lets the thread end, and the finally block still runs.
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().trace("SnmpShipper.run(): thread is exiting");
                    throw e3;
                } catch (Error e4) {
                    // Any other Error is logged and the loop continues.
                    if (SysInfo.getLog().loggingLevel(ISysLog.ERROR))
                        SysInfo.getLog().error(e4.getMessage());
                }
            }
        } finally {
            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                SysInfo.getLog().trace("SnmpShipper.run(): thread is exiting");
            participant = null;
            origin = null;
            invoice = null;
            key = null;
            delay = null;
        }
    }

    /**
     * The marker wakes a thread blocked in queue.remove so that it sees the flag and returns.
     */
    synchronized void shutdown() {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
            SysInfo.getLog().trace("Shutting down SnmpShipper..");
        shuttingDown = true;
        queue.insert(new Pair(null, null));
    }

    // Note that the message number of the Clerk is never used
    // as a part of the inspectors key, as otherwise current Invoices
    // for the AuthoritativeSession may never be found and each Clerk
    // would have it's own invoice!
    synchronized void shipInspector(SnmpClerk clerk, SnmpAuthoritativeSession session,
            int retries, int timeout, byte type, String varBindName) {
        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
            SysInfo.getLog().trace("SnmpShipper.shipInspector() : ENTERING");

        // The clerk either joins the open invoice for its key, which then leaves with that
        // invoice's existing queue entry, or opens a new invoice that is tabled and queued; on an
        // unresolvable name, or a bind too big for a fresh invoice, the clerk gets a bad shipment
        // instead.
        SnmpInvoice invoice;

        try {
            boolean shouldMakeInvoice = false;
            StringBuffer sb;
            long[] ttl;
            String key;

            // Do a quick check to see if this is a name or if it is
            // a dot seperated name that requires no resolution
            try {
                // Names that start with a letter are resolved to dotted OIDs. A null result means
                // the name is unknown and is reported as SNMP_ERR_NOSUCHNAME. An empty name throws
                // in charAt and takes the same path.
                if (Character.isLetter(varBindName.charAt(0))) {
                    // Names that do not start with a letter are taken as dotted OIDs and used as
                    // given.
                    varBindName = MibUtils.resolveObjectName(varBindName);
                    if (varBindName == null) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.shipInspector() : no such name");
                        clerk.receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                        return;
                    }
                }
            } catch (Exception e) {
                if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().debug("SnmpShipper.shipInspector(...) : error resolving name "
                            + varBindName + ": " + e.getMessage());
                clerk.receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                return;
            }

            // The key is sessionKey:type:retries:timeout. Requests that differ in any of these
            // never share an invoice.
            sb = new StringBuffer();
            sb.append(((SnmpAbstractAuthoritativeSession) session).getSessionKey());
            sb.append(":");
            sb.append(type);
            sb.append(":");
            sb.append(retries);
            sb.append(":");
            sb.append(timeout);
            // E.g. session key "abc", type 1, retries 2 and timeout 3000 give "abc:1:2:3000"; the
            // byte type is appended as its decimal value.
            key = sb.toString();

            invoice = (SnmpInvoice) invoices.get(key);
            // An invoice found here already has a queue entry, so joining it queues nothing new.
            if (invoice != null) {
                try {
                    // Throws Full if there is not room to add the Clerk to the invoice
                    invoice.addClerkWithBind(clerk, varBindName, SnmpConstants.ASN_NULL, null);
                    shouldMakeInvoice = false;
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().debug("SnmpShipper.shipInspector(...) : PDU Packing for "
                                + varBindName);
                } catch (SnmpRequestFullException e) {
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().trace("SnmpShipper.shipInspector(...) : FULL Invoice");
                    // A full invoice stays queued and is sent on its own; the new invoice below
                    // replaces it in the table.
                    shouldMakeInvoice = true;
                }
            } else {
                if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().debug("SnmpShipper.shipInspector(...) : NOT PDU Packing for "
                            + varBindName);
                shouldMakeInvoice = true;
            }

            if (shouldMakeInvoice) {
                // We need to create a new invoice
                invoice = new SnmpInvoice(session, retries, timeout, type, 0, 0, true);
                try {
                    invoice.addClerkWithBind(clerk, varBindName, SnmpConstants.ASN_NULL, null);
                } catch (SnmpRequestFullException e) {
                    // Even a fresh invoice could not take this one bind, so report SNMP_ERR_TOOBIG to
                    // the clerk and queue nothing.
                    clerk.receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                    return;
                }
                ttl = new long[1];
                ttl[0] = System.currentTimeMillis();
                // Replaces any full invoice under this key, so later clerks join the new one.
                invoices.put(key, invoice);
                // The time stamped here is where run's bufferDelay wait starts.
                queue.insert(new Pair(ttl, new Pair(key, invoice)));
            }
        } finally {
            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                SysInfo.getLog().trace("SnmpShipper.shipInspector() : LEAVING");
        }
    }

    /**
     * Sends all names as one inform at once, bypassing the table and queue; clerks[i], types[i]
     * and values[i] go with names[i], so those arrays need at least names.length entries, and any
     * failure is reported to every clerk.
     */
    synchronized void shipInform(SnmpClerk[] clerks, SnmpAuthoritativeSession session,
            int retries, int timeout, String[] names, byte[] types, Object[] values)
            throws IllegalArgumentException {
        SnmpInvoice invoice;

        invoice = new SnmpInvoice(session, retries, timeout,
                SnmpConstants.SNMP_INFORM, 0, 0, false);

        for (int i = 0; i < names.length; i++) {
            String varBindName;

            // Do a quick check to see if this is a name or if it is
            // a dot seperated name that requires no resolution
            varBindName = names[i];
            try {
                // An empty name throws in charAt and is reported as SNMP_ERR_NOSUCHNAME, like an
                // unknown one.
                if (Character.isLetter(varBindName.charAt(0))) {
                    varBindName = MibUtils.resolveObjectName(varBindName);
                    if (varBindName == null) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.shipInform() : no such name");
                        // One bad name fails the whole inform. Every clerk gets
                        // SNMP_ERR_NOSUCHNAME and nothing is sent.
                        for (int j = 0; j < clerks.length; j++)
                            clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                        return;
                    }
                }
            } catch (Exception e) {
                if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().debug("SnmpShipper.shipInform(...) : error resolving name "
                            + varBindName + ": " + e.getMessage());
                for (int j = 0; j < clerks.length; j++)
                    clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                return;
            }

            try {
                invoice.addClerkWithBind(clerks[i], varBindName, types[i], values[i]);
            } catch (SnmpRequestFullException e) {
                // Overflow fails all clerks with SNMP_ERR_TOOBIG, and nothing is sent.
                for (int k = 0; k < clerks.length; k++)
                    clerks[k].receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                return;
            }
        }

        dock.sendInvoice(invoice);
    }

    /**
     * Builds one GetBulk invoice: every clerk is attached, then the non-repeater OIDs, then the
     * repeaters, and the invoice is sent at once; a null nonRepeaters array gives a count of zero.
     */
    synchronized void shipGetBulk(SnmpClerk[] clerks, SnmpAuthoritativeSession session,
            int retries, int timeout, String[] nonRepeaters, String[] repeaters,
            int maxRepetitions) {
        SnmpInvoice invoice;
        int numNames = 0;

        if (nonRepeaters != null)
            numNames = nonRepeaters.length;
        invoice = new SnmpInvoice(session, retries, timeout,
                SnmpConstants.SNMP_GET_BULK, numNames, maxRepetitions, false);

        // Clerks join without binds; an overflow here fails all of them with SNMP_ERR_TOOBIG
        // before any name is resolved.
        for (int i = 0; i < clerks.length; i++)
            try {
                invoice.addClerk(clerks[i]);
            } catch (SnmpRequestFullException e) {
                for (int j = 0; j < clerks.length; j++)
                    clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                return;
            }

        // Non-repeaters must come before repeaters, since a GetBulk request treats its first
        // non-repeaters bindings as single values.
        if (nonRepeaters != null) {
            for (int i = 0; i < nonRepeaters.length; i++) {
                String varBindName;
                varBindName = nonRepeaters[i];

                // Do a quick check to see if this is a name or if it is
                // a dot seperated name that requires no resolution
                try {
                    if (Character.isLetter(varBindName.charAt(0))) {
                        varBindName = MibUtils.resolveObjectName(varBindName);
                        if (varBindName == null) {
                            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                                SysInfo.getLog().debug("SnmpShipper.shipGetBulk() : no such name");
                            // A bad name fails every clerk, including those already attached, and
                            // the invoice is dropped unsent.
                            for (int j = 0; j < clerks.length; j++)
                                clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                            return;
                        }
                    }
                } catch (Exception e) {
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().debug("SnmpShipper.shipGetBulk(...) : error resolving name "
                                + varBindName + ": " + e.getMessage());
                    for (int j = 0; j < clerks.length; j++)
                        clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                    return;
                }

                invoice.addOidBind(varBindName);
            }
        }

        if (repeaters != null) {
            for (int i = 0; i < repeaters.length; i++) {
                String varBindName;
                varBindName = repeaters[i];

                // Do a quick check to see if this is a name or if it is
                // a dot seperated name that requires no resolution
                try {
                    if (Character.isLetter(varBindName.charAt(0))) {
                        varBindName = MibUtils.resolveObjectName(varBindName);
                        if (varBindName == null) {
                            if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                                SysInfo.getLog().debug("SnmpShipper.shipGetBulk() : no such name");
                            for (int j = 0; j < clerks.length; j++)
                                clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                            return;
                        }
                    }
                } catch (Exception e) {
                    if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                        SysInfo.getLog().debug("SnmpShipper.shipGetBulk(...) : error resolving name "
                                + varBindName + ": " + e.getMessage());
                    for (int j = 0; j < clerks.length; j++)
                        clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                    return;
                }

                invoice.addOidBind(varBindName);
            }
        }

        dock.sendInvoice(invoice);
    }

    /**
     * Sends set bindings from offset on; when one invoice overflows and sendPartialResults is
     * false, the bindings are split over several invoices by recursion, and a binding that cannot
     * fit even alone fails only its own clerk.
     */
    synchronized void shipModifiers(SnmpClerk[] clerks, SnmpAuthoritativeSession session,
            int retries, int timeout, boolean sendPartialResults,
            String[] names, byte[] types, Object[] varBinds, int offset) {
        SnmpInvoice invoice;
        boolean shouldSendInvoice = false;

        invoice = new SnmpInvoice(session, retries, timeout, SnmpConstants.SNMP_SET,
                0, 0, !sendPartialResults);

        // clerks[i], types[i] and varBinds[i] go with names[i], and only indexes from offset up
        // are used.
        for (int i = offset; i < names.length; i++) {
            String varBindName;

            // Do a quick check to see if this is a name or if it is
            // a dot seperated name that requires no resolution
            varBindName = names[i];
            try {
                if (Character.isLetter(varBindName.charAt(0))) {
                    varBindName = MibUtils.resolveObjectName(varBindName);
                    if (varBindName == null) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.shipModifiers() : no such name");
                        // Only clerks from offset on are failed; an earlier level's invoice is
                        // still sent by its caller after this returns.
                        for (int j = offset; j < clerks.length; j++)
                            clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                        return;
                    }
                }
            } catch (Exception e) {
                if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().debug("SnmpShipper.shipModifiers(...) : error resolving name "
                            + varBindName + ": " + e.getMessage());
                for (int j = offset; j < clerks.length; j++)
                    clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                return;
            }

            try {
                invoice.addClerkWithBind(clerks[i], varBindName, types[i], varBinds[i]);
                shouldSendInvoice = true;
            } catch (SnmpRequestFullException e) {
                // With sendPartialResults set, an overflow fails every clerk from offset on, and
                // this call sends nothing.
                if (sendPartialResults) {
                    for (int k = offset; k < clerks.length; k++)
                        clerks[k].receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                    return;
                }
                // Ok. This guy didn't fit in, so try the same thing w/o him..
                if (i == offset) {
                    // Well, he is the last one, so send him back bad!
                    clerks[i].receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                    // Nothing was added at this level, so shouldSendInvoice stays false and only
                    // the names from i + 1 go on; each recursive offset is larger, so the
                    // recursion ends.
                    shipModifiers(clerks, session, retries, timeout, sendPartialResults,
                            names, types, varBinds, i + 1);
                } else {
                    // We had others that fit into a PDU. Send them off, then
                    // recursively send the remaining modifiers (starting with this one
                    shipModifiers(clerks, session, retries, timeout, sendPartialResults,
                            names, types, varBinds, i);
                }
                // The recursive call handled names from i on, and the invoice holding offset to i
                // - 1 is sent below, after the later ones; e.g. offset 0 with name 3 overflowing
                // sends names 3 onward first, then names 0 to 2.
                break;
            }
        }

        // False when no binding was added, so an empty invoice is never sent.
        if (shouldSendInvoice)
            dock.sendInvoice(invoice);
    }

    /**
     * Sends all names in one invoice of the given type with null values, at once; varBindNames[i]
     * goes with clerks[i], and any bad name or overflow fails every clerk and sends nothing.
     */
    synchronized void shipAtomicInspectors(SnmpClerk[] clerks, SnmpAuthoritativeSession session,
            int retries, int timeout, byte type, String[] varBindNames) {
        SnmpInvoice invoice;

        invoice = new SnmpInvoice(session, retries, timeout, type, 0, 0, false);

        for (int i = 0; i < varBindNames.length; i++) {
            String varBindName;

            // Do a quick check to see if this is a name or if it is
            // a dot seperated name that requires no resolution
            varBindName = varBindNames[i];
            try {
                if (Character.isLetter(varBindName.charAt(0))) {
                    varBindName = MibUtils.resolveObjectName(varBindName);
                    if (varBindName == null) {
                        if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                            SysInfo.getLog().debug("SnmpShipper.shipAtomicInspectors() : no such name");
                        for (int j = 0; j < clerks.length; j++)
                            clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                        return;
                    }
                }
            } catch (Exception e) {
                if (SysInfo.getLog().loggingLevel(ISysLog.DEBUG))
                    SysInfo.getLog().debug("SnmpShipper.shipAtomicInspectors(...) : error resolving name "
                            + varBindName + ": " + e.getMessage());
                for (int j = 0; j < clerks.length; j++)
                    clerks[j].receiveBadShipment(SnmpConstants.SNMP_ERR_NOSUCHNAME);
                return;
            }

            try {
                invoice.addClerkWithBind(clerks[i], varBindName, SnmpConstants.ASN_NULL, null);
            } catch (SnmpRequestFullException e) {
                for (int k = 0; k < clerks.length; k++)
                    clerks[k].receiveBadShipment(SnmpConstants.SNMP_ERR_TOOBIG);
                return;
            }
        }

        dock.sendInvoice(invoice);
    }

    // //////////////////////////////////////////////////////////////
    SnmpShipper(SnmpLoadingDock dock) {
        this.dock = dock;
        invoices = new Hashtable();
        queue = new Queue(50, 50);
        thread = new Thread(this, "SnmpShipper");
        // thread is assigned before start, so the identity check in run's loop holds for the new
        // thread.
        thread.start();
    }
}
