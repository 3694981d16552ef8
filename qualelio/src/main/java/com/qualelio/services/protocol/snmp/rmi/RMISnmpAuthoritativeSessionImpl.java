/*
 * Wraps a local SnmpAuthoritativeSession as an RMI remote object. Construction exports the object
 * through UnicastRemoteObject and stores the session, and every accessor forwards to that session
 * so remote clients read its values. getHashId reports the wrapped session's hash code rather than
 * the wrapper's.
 */
package com.qualelio.services.protocol.snmp.rmi;

import com.qualelio.services.protocol.snmp.SnmpAuthoritativeSession;
import com.qualelio.services.protocol.snmp.SnmpSecurityInfo;
import com.qualelio.services.protocol.snmp.SnmpSecurityToken;

import java.net.InetAddress;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

class RMISnmpAuthoritativeSessionImpl 
    extends UnicastRemoteObject implements RMISnmpAuthoritativeSession {

    public boolean isRemote() { 
        return session.isRemote();
    }

    public SnmpSecurityToken getSnmpSecurityToken() { 
        return session.getSnmpSecurityToken();
    }

    public String getContextName() { 
        return session.getContextName();
    }

    public String getContextEngineID() { 
        return session.getContextEngineID();
    }

    public byte[] getContextNameBytes() { 
        return session.getContextNameBytes();
    }

    public byte[] getContextEngineIDBytes() { 
        return session.getContextEngineIDBytes();
    }

    public SnmpSecurityInfo getSnmpSecurityInfo() { 
        return session.getSnmpSecurityInfo();
    }

    public int getSnmpVersion() { 
        return session.getSnmpVersion();
    }

    public int getAgentHostPort() { 
        return session.getAgentHostPort();
    }

    public InetAddress getAgentAddress() { 
        return session.getAgentAddress();
    }

    public String getAgentHostName() { 
        return session.getAgentHostName();
    }

    public String getAgentHostIPAddress() { 
        return session.getAgentHostIPAddress();
    }



    /**
     * Hash code of the wrapped local session.
     */
    public int getHashId() { 
        // Two wrappers around the same session report the same id, so a client can tell whether
        // two stubs refer to one underlying session.
        return session.hashCode();
    }

    /**
     * constructor
     */
    RMISnmpAuthoritativeSessionImpl(SnmpAuthoritativeSession s) 
        throws RemoteException {
        // UnicastRemoteObject's constructor exports this object for incoming calls, and it throws
        // RemoteException if export fails.
        super();
        session = s;
    }


    /**
     * The only state here, assigned once by the constructor; a null argument is stored as is and
     * makes each accessor throw NullPointerException.
     */
    private SnmpAuthoritativeSession session = null;

}
