package com.qualelio.services.protocol.snmp;

// A single clerk.  Clerks receive the results of shipments out to SNMP agents
interface SnmpClerk {

  /**
   * Shared by every clerk pool; each clerk class allocates its own pool of this size when it is
   * loaded.
   */
  int POOL_NUM_THREADS = SnmpServiceConfiguration.clerkThreadPool;

  // Something is the matter, and the clerk could not get the order
  // through to the agent
  void receiveBadShipment(int errorCode);

  // The order was received by the clerk, and the value was returned
  void receiveGoodShipment(SnmpVarBind bind);

  final static int POOL_THREAD_PRIORITY = Thread.NORM_PRIORITY;
}
