/*
 * Local trap listener that forwards each trap event to a remote CORBA listener. When the remote
 * listener cannot be reached or does not implement the call, the proxy asks the remote service to
 * remove its profile registration. Errors from that removal are ignored. Any other exception is
 * only logged, and the registration is kept.
 */
package com.qualelio.services.protocol.snmp.corba;

import OcsSNMPv1.NoSuchElement;
import OcsSNMPv1.SnmpService;
import OcsSNMPv1.SnmpServiceOperations;
import OcsSNMPv1.SnmpTrapListenerOperations;
import OcsSNMPv1.SnmpTrapProfile;

import com.qualelio.services.protocol.snmp.SnmpTrapEvent;
import com.qualelio.util.log.SysInfo;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.NO_IMPLEMENT;

class
CSnmpTrapListenerProxy
implements com.qualelio.services.protocol.snmp.SnmpTrapListener
{
    /////////////////
    // Data
    /////////////////
    private SnmpService         service;
    /**
     * The profile this listener was registered with. It is the registration removed when delivery
     * fails with a communication or not-implemented error.
     */
    private SnmpTrapProfile     profile;
    private OcsSNMPv1.SnmpTrapListener  listener;
    private static final String REVISION = "$Revision: 1.3 $";

    /////////////////
    // Methods
    /////////////////
    public void
    trapReceived(SnmpTrapEvent event) {
	try {
	    ((SnmpTrapListenerOperations)listener).trapReceived(
	    		CSnmpTrapEventFactory.createSnmpTrapEvent(event));
	}
	catch(COMM_FAILURE cft) {
            SysInfo.getLog().warning("CORBA.COMM_FAILURE: " + cft.getMessage());
	    // Failures of the removal, including an already removed registration, are swallowed so
	    // that trapReceived still returns normally.
	    try {
		((SnmpServiceOperations)service).removeTrapListenerProfile(listener, profile);
	    }
	    catch(NoSuchElement nse) {}
	    catch(org.omg.CORBA.BAD_PARAM bp) {}
	    catch(Exception e) {}
	}
	catch(NO_IMPLEMENT ni) {
            SysInfo.getLog().warning("CORBA.NO_IMPLEMENT: " + ni.getMessage());
	    try {
		((SnmpServiceOperations)service).removeTrapListenerProfile(listener, profile);
	    }
	    catch(NoSuchElement nse) {}
	    catch(org.omg.CORBA.BAD_PARAM bp) {}
	    catch(Exception e) {}
	}
	catch(Exception e) {
            // Unlike the two CORBA cases above, this path leaves the registration in place.
            SysInfo.getLog().warning("trapReceived(): Exception: " + e.getMessage());
	}
    }

    /** 
    <p>
    Constructs.
    </p>
    @param listener	(through which this proxy is being run) reference 
		to the trap listener that will receive trap notifications.
    @param profile	reference to the profile that is struck for the trap
			registration.
    */
    public
    CSnmpTrapListenerProxy(OcsSNMPv1.SnmpTrapListener listener, SnmpTrapProfile profile, SnmpService service) {
        // No null checks are made. A null listener makes each delivery fail inside the try, and
        // the failure is then handled by the catch blocks of trapReceived.
        this.listener = listener;
	this.profile = profile;
	this.service = service;
    }
}
