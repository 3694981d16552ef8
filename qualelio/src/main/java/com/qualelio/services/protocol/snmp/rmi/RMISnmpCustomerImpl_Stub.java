package com.qualelio.services.protocol.snmp.rmi;

public final class RMISnmpCustomerImpl_Stub
    extends java.rmi.server.RemoteStub 
    implements RMISnmpCustomer
{
    private static final long serialVersionUID = 2;
    /* begin parameter types for reflection */
    static java.lang.Class snmpVarBindClass = null;
    static java.lang.Class customerClass = null;
    static java.lang.Class objectArrayClass = null;
    static java.lang.Class methodClass = null;
    static java.lang.Class remoteClass = null;
    static java.lang.Class remoteRefClass = null;
    /* end parameter types for reflection */
    
    private static java.lang.reflect.Method
	deliverSuccessfulOrderMethod,
	deliverFailedOrderMethod;
    /**
     * Set once by the static initializer and read by both methods to choose between the reflective
     * path and the stream path.
     */
    private static boolean reflectionAvailable;
    
    static {
	// Looking up invoke on RemoteRef is only a probe. A NoSuchMethodException means the runtime
	// lacks the reflective call, and the catch below then selects the stream path.
	try {
	    ((remoteRefClass != null) ? remoteRefClass : (remoteRefClass = classForName("java.rmi.server.RemoteRef")))
		.getMethod("invoke",
			   new Class[] { ((remoteClass != null) ? remoteClass : (remoteClass = classForName("java.rmi.Remote"))),
					 ((methodClass != null) ? methodClass : (methodClass = classForName("java.lang.reflect.Method"))),
					 ((objectArrayClass != null) ? objectArrayClass : (objectArrayClass = classForName("[Ljava.lang.Object;"))),
					 long.class });
	    // The flag is set before the two method lookups. If either lookup throws
	    // NoSuchMethodException, the catch resets it to false, so the reflective path is never
	    // used with a null Method.
	    reflectionAvailable = true;
	    // Each Class is resolved once and cached in its static field. The null test lets
	    // deliverSuccessfulOrderMethod reuse customerClass instead of calling Class.forName a
	    // second time.
	    deliverFailedOrderMethod = 
		((customerClass != null) ? customerClass : (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")))
		.getMethod("deliverFailedOrder",
                           new java.lang.Class[] { Integer.TYPE, Integer.TYPE });
	    deliverSuccessfulOrderMethod = 
		((customerClass != null) ? customerClass : (customerClass = classForName("com.qualelio.services.protocol.snmp.rmi.RMISnmpCustomer")))
		.getMethod("deliverSuccessfulOrder",
                           new java.lang.Class[] { Integer.TYPE, ((snmpVarBindClass != null) ? snmpVarBindClass : (snmpVarBindClass = classForName("com.qualelio.services.protocol.snmp.SnmpVarBind"))) });
	} catch (java.lang.NoSuchMethodException e) {
	    reflectionAvailable = false;
	}
    }
    
    private static final java.rmi.server.Operation[] operations = { 
	new java.rmi.server.Operation("void deliverFailedOrder(int, int)"),
	new java.rmi.server.Operation("void deliverSuccessfulOrder(int, com.qualelio.services.protocol.snmp.SnmpVarBind)")
    };
    
    private static final long interfaceHash = -5136868153123578430L;
    
    // constructors
    public RMISnmpCustomerImpl_Stub() {
	super();
    }
    public RMISnmpCustomerImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    
    // Implementation of deliverFailedOrder(int, int)
    public void deliverFailedOrder(int $param_int_1, int $param_int_2)
	throws java.rmi.RemoteException
    {
	try {
	    // The ints are boxed because the reflective invoke takes an Object array. The long
	    // argument is the hash that the skeleton maps to operation 0.
	    if (reflectionAvailable) {
		ref.invoke(this, deliverFailedOrderMethod, new java.lang.Object[] { new java.lang.Integer($param_int_1), new java.lang.Integer($param_int_2) }, -7777115902351115696L);
	    } else {
		// On the stream path the stub sends operation 0 together with interfaceHash, which the
		// skeleton checks before it reads the two ints in the order they are written here.
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject)
							      this, operations,
							      0, interfaceHash);
		try {
		    java.io.DataOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeInt($param_int_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments",
							e);
		}
		// invoke sends the call and waits for the reply; done then lets the reference release or
		// reuse the connection.
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }
    
    // Implementation of deliverSuccessfulOrder(int, com.qualelio.services.protocol.snmp.SnmpVarBind)
    public void deliverSuccessfulOrder(int $param_int_1, com.qualelio.services.protocol.snmp.SnmpVarBind $param_SnmpVarBind_2)
	throws java.rmi.RemoteException
    {
	try {
	    if (reflectionAvailable) {
		// The SnmpVarBind is passed as an object and serialized by the RMI layer, so it has to be
		// serializable to be sent.
		ref.invoke(this, deliverSuccessfulOrderMethod, new java.lang.Object[] { new java.lang.Integer($param_int_1), $param_SnmpVarBind_2 }, -4322642856290479194L);
	    } else {
		java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject)
							      this, operations,
							      1, interfaceHash);
		try {
		    // ObjectOutput is needed here, rather than DataOutput, because the second argument is
		    // an object. The skeleton reads with readInt and then readObject, in this same order.
		    java.io.ObjectOutput out = call.getOutputStream();
		    out.writeInt($param_int_1);
		    out.writeObject($param_SnmpVarBind_2);
		} catch (java.io.IOException e) {
		    throw new java.rmi.MarshalException("error marshalling arguments",
							e);
		}
		ref.invoke(call);
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception",
						   e);
	}
    }
    /**
     * A missing class becomes NoClassDefFoundError, which is an Error. The static initializer
     * catches only NoSuchMethodException, so this Error escapes it and class initialization fails.
     */
    static java.lang.Class classForName(java.lang.String className) {
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
