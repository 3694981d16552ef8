package com.qualelio.services.protocol.snmp;

import java.net.InetAddress;
import java.net.SocketException;
import java.util.NoSuchElementException;

/**
 * <p> The <code>SnmpService</code> is responsible for sending and retreiving packets from
 * an agent given a description of what to retrieve (say an OID), a protocol handler manager
 * (we provide concrete SnmpV1 and SnmpV2 handlers, others can be provided if needed), and
 * a mecanism for calling back when a packet has either been successfully delivered or there
 * was a failure. This (mostly) adheres to the <code>jUtil</code> approved pattern of
 * setting up clerks (Runnables that process individual packets)
 * to do the delivery and the clerk will notify the customer (implementer of this interface)
 * of either success (a <code>SnmpVarBind</code> will be built from the response.</p>
 * <p>With this model customers can be notified in the order in which packets are
 * received from the various agents. The caviat to this is that an agents could have the
 * problem of packet1 being dropped and so therefore we get a notification that failed
 * packet1 prior to succeeding packet2.</p>
 *
 */

public interface SnmpService
  {

  /**
  * Add <code>trapProfile</code> to a list of Trap Profiles for the
  * given <code>snmpTrapListener</code>. <i>It is up to the developer
  * to ensure that a SnmpTrapProfile added is not already in
  * the list.</i>
  * @param snmpTrapListener SnmpTrapListener the TrapListener who <code>trapProfile</code> is to be added
  * @param trapProfile SnmpTrapProfile the TrapProfile to be added to the list of TrapListener.
  * @return boolean true if successful otherwise false.
  * @throws SocketException if binding of the Trapping socket fails.
  */


  public boolean addTrapListenerProfile(SnmpTrapListener snmpTrapListener, SnmpTrapProfile trapProfile) throws SocketException;


   /**
    * List the trap profiles pertinent to the registered
   * <code>SnmpTrapListener</code>. These can be modified
   * prior to adding them to a service or upon later
   * reception from SNMP reporters.
   * If there is no corresponding TrapListener registered then return null.
   * @param snmpTrapListener SnmpTrapListener the TrapListener who's profiles are to be displayed.
   * @exception NoSuchElementException when there isn't a corresponding listener.
   * @return List of registered trap profiles pertinent to <i>clientID</i>
   */
   public SnmpTrapProfile[] listTrapListenerProfiles(SnmpTrapListener snmpTrapListener) throws NoSuchElementException;

   /**
    * Remove the specified trapProfile from the list for the
    * specified trap listener.  Returns true if
    * successful.
    * @param snmpTrapListener SnmpTrapListener the TrapListener who's profile is to be removed from.
    * @param trapProfile SnmpTrapProfile the Trap profile to remove.
    * @return boolean true if profile successfully removed.
    * @exception NoSuchElementException if a trap profile isn't found.
    */
   public boolean removeTrapListenerProfile(SnmpTrapListener snmpTrapListener, SnmpTrapProfile trapProfile) throws NoSuchElementException;

   /**
    * <p>Removes <code>clientID</code> from Trap Listener list, and stops trapListener
    * from receiving any more trapListeners for <code>clientID</code>.</p>
    * <p>If clientID is not registered then throw a NoSuchElementException.</p>
    * @param trapListener the SnmpTrapListener to remove from the list.
    * @exception NoSuchElementException when there isn't a corresponding listener.
    */
   public void removeTrapListener(SnmpTrapListener trapListener) throws NoSuchElementException;

    /**
     * Stop the service, this stops all threads, closes all open sockets, ports, etc.
     */
   public void stop();

   /**
    * <b>Send an SNMPv3 report to the host.</b>
    * <p>The reports sent by this mechanism are specified as in the spec,
    * and is sent on a local DatagramSocket. This call does not invoke any
    * security context though it is not precluded.</p>
    * There is (as with most of these methods) a non-blocking version; see the
    * SnmpCustomer class.
    * @param securityInfo SnmpSecurityInfo object that includes the condition parameters
    * @param reportID long a unique ID to identify the call back
    * @param OIDs String[] (you know what that is)
    * @param valueTypes byte[] the asn1 type of the value
    * @param values Object[] the value to be sent
    * @return if nowait specified then return an ID so it can be canceled
    *         otherwise return SnmpConst.SNMPVALUE_NONE
    */
    public int placeReportOrder(SnmpAuthoritativeSession authoritativeSession,
                                SnmpOrderInfo snmpOrderInfo,
                                String[] OIDs,
                                byte[] valueTypes,
                                Object[] values,
                                SnmpCustomer customer,
                                int clientID);

   /**
    * <b>Send a synchronous SNMPv1 Trap.</b>
    * Invoke this method when you know that a trap condition has occured and
    * you want to immediately inform a profiled list.
    * @param securityInfo SnmpSecurityInfo object that includes the condition parameters
    * @param enterpriseOID String the oid of the enterprise, generic is derived from this
    * @param generic String the generic trap value (if not generic = ENTERPRISE_SPECIFIC)
    * @param specific int the specific trap value.
    * @param OIDs String[] (you know what that is)
    * @param valueTypes byte[] the asn1 type of the value
    * @param values Object[] the value to be sent
    * @return boolean true if no error occurred in sending.
    * @exception IllegalArgumentException if the security info is not supported in this version of SNMP.
    */
   public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, String enterpriseOID, int generic, String OIDs[], byte[] valueTypes, Object values[]) throws IllegalArgumentException;

   /**
    * <b>Send a synchronous SNMPv2c Trap.</b>
    * Invoke this method when you know that a trap condition has occured and
    * you want to immediately inform a profiled list.<br>
    * SysUpTime is derived from JVM getTimeMillis() / SysObjectID from enterpriseOID (2.2) / SNMPTrapOID from enterpriseOID(1.2)
    *
    * @param authoritativeSession SnmpAuthoritativeSession object that includes the condition parameters
    * @param timeStamp Long   current time in 100's of seconds.
    * @param enterpriseOID String the oid of the enterprise, generic is derived from this
    * @param generic String the generic trap value (if not generic = ENTERPRISE_SPECIFIC)
    * @param specific int the specific trap value.
    * @param OIDs String[] (you know what that is)
    * @param valueTypes byte[] the asn1 type of the value
    * @param values Object[] the value to be sent
    * @return boolean true if no error occurred in sending.
    * @exception IllegalArgumentException if the security info is not supported in this version of SNMP.
    */
    public boolean placeTrapOrder(SnmpAuthoritativeSession authoritativeSession, Long timeStamp, String enterpriseOID, int generic, String OIDs[], byte[] valueTypes, Object values[]) throws IllegalArgumentException;

   /**
    * <b>Send a synchronous SNMPv1 Trap.</b>
    * Invoke this method when you know that a trap condition has occured and
    * you want to immediately inform a profiled list.<br>
    * SysUpTime is derived from JVM getTimeMillis() / SysObjectID from enterpriseOID (2.2) / SNMPTrapOID from enterpriseOID(1.2)
    *
    * @param authoritativeSession SnmpAuthoritativeSession object that includes the condition parameters
    * @param agentAddress net.InetAddress the fake mcguy address to make the trap from
    * @param timeStamp Long   current time in 100's of seconds (JVM --) (only used if this is an SNMP V2C trap)
    * @param enterpriseOID String the oid of the enterprise, generic is derived from this
    * @param generic String the generic trap value (if not generic = ENTERPRISE_SPECIFIC)
    * @param specific int the specific trap value.
    * @param OIDs String[] (you know what that is)
    * @param valueTypes byte[] the asn1 type of the value
    * @param values Object[] the value to be sent
    * @return boolean true if no error occurred in sending.
    * @exception IllegalArgumentException if the security info is not supported in this version of SNMP.
    */

   public boolean placeV1TrapOrder(SnmpAuthoritativeSession authoritativeSession, java.net.InetAddress agentAddress, Long timeStamp, String enterpriseOID, int generic, String OIDs[], byte[] valueTypes, Object values[]) throws IllegalArgumentException;

   /**
    * Send a synchronous SNMPv3 Inform.
    * Invoke this method when you know that a trap condition has occured and
    * you want to immediately inform a profiled list.
    * @param session the SnmpAuthoritativeSession to use
    * @param sysUpTime the value to use for sysUpTime (for the call to be used as a replacement for SNMPV2 then this parameter is ignored)
    * @param enterpriseOID String the oid of the enterprise, generic is derived from this
    * @param generic String the generic trap value (if not generic = ENTERPRISE_SPECIFIC)
    * @param specific int the specific trap value.
    * @param OIDs String[] (you know what that is)
    * @param valueTypes byte[] the asn1 type of the value
    * @param values Object[] the value to be sent
    * @return int the ID of the order so that it can be canceled...
    */
   public int placeInformOrder(SnmpAuthoritativeSession session,
                                Long sysUpTime,
                                SnmpOrderInfo orderInfo,
                                String enterpriseOID,
                                int generic,
                                String OIDs[],
                                byte[] valueTypes,
                                Object values[],
                                SnmpCustomer customer,
                                int clientID
   )  throws IllegalArgumentException;

  /**
   * As above, but uses a System.currentTimeMillis() as the SysUpTime
   * @see com.qualelio.services.protocol.snmp.SnmpService#placeTrapOrder
   */
   public int placeInformOrder(SnmpAuthoritativeSession session,
                               SnmpOrderInfo orderInfo,
                               String enterpriseOID,
                               int generic,
                               String OIDs[],
                               byte[] valueTypes,
                               Object values[],
                               SnmpCustomer customer,
                               int clientID
   ) throws IllegalArgumentException;

   /**
    * <b>Send an SNMPv3 set to the host.</b>
    * <p>The submissions sent by this mechanism are specified as in the spec,
    * and is sent on a local DatagramSocket. This call does not invoke any
    * security context though it is not precluded.</p>
    * <p>If the submission is marked "nowait = true" then if successful a value
    * is returned to the SnmpMessageListener (this) used to identify that
    * particular submission. This will be supplied to the onResponse() methods.</p>
    */

    public int placeSetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String[] OIDs, byte[] valueTypes, Object[] values, SnmpCustomer customer, int clientID) throws IllegalArgumentException;

    /**
     * Modification orders identify the agent by host and community name rather than by a session.
     */
    public void placeModificationOrder(String szHost, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object values[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with an address that has already been resolved.
     */
    public void placeModificationOrder(InetAddress address, int port, SnmpOrderInfo snmpOrderInfo, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object values[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with timeout and retries given directly instead of an SnmpOrderInfo.
     */
    public void placeModificationOrder(String szHost, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object values[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with an address that has already been resolved and explicit timeout and
     * retries.
     */
    public void placeModificationOrder(InetAddress address, int port, int requestTimeout, int retries, String szCommunityName, boolean nowait, String[] OIDs, byte[] valueTypes, Object values[], SnmpCustomer customer, int clientID);

   /**
    * <b>Recieves multiple variable-bindings from an SNMP v2 peer.</b>
    * <BR><P>This method is used by managers to request information
    * from agents, using getBulk messages. referenced by OIDs. The
    * non-repeaters parameter specifies how many of the OIDs passed through
    * the array should only be used in a single traverse of the MIB
    * by the agents. The maxRepetitions parameter specifies the maximum
    * number of traverses that should be made for the remaining OIDs.
    * The values passed back in a getBulk response are not alligned
    * to the query OID values. The variable bindings returned are unique
    * and sequential along the indexes of the host.
    * @param authoritativeSession SnmpAuthoritativeSession the datasource
    * @param snmpOrderInfo SnmpOrderInfo the timeout, retry, cache, et. al. information
    * @param nonRepeaterOids String[] the OIDs resolved only once
    * @param repeaterOids String[] the OIDs resolved many times as possible
    * @param maxRepetitions int the number of unique repetitions to request for OIDs with repeaters
    * @param customer SnmpCustomer the object to notify with the results
    * @param clientID int the id that will be returned to the customer
    * @return int the number of requests to expect responses for
    * @throws java.lang.IllegalArgumentException if arguments are out of bounds
    */
   public int placeGetBulkOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, String nonRepeaterOids[], String repeaterOids[], int maxRepetitions, SnmpCustomer customer, int clientID) throws IllegalArgumentException;

   /**
    * <b>Receives the next variable-bindings from an SNMP peer.</b>
    * <p>This method is used to walk a MIB. It is used to request
    * the set of values that follow the MIB's indexes.</p>
    * <br><p>Note that the VarBindResponse listener will have it's
    * onVarBindsReceived() method invoked for every request that is made.
    * If the index is specified at an offset and the SnmpService
    * determines that it will be created in granular requests following
    * the normal requests. For instance if duplicates=3 and index = 1
    * then 3 packets, each with varbinds.length - 1 = n varbinds, will
    * be sent and the listener will have n + 3 varbinds returned in
    * the calling thread with the order of the varbinds recreated to
    * reflect the proper retrieval.<br>
    * In most cases when duplicates is called the varbinds.length will
    * equal 1 at the time of invocation (usually indexOf("*")).</p>
    * <p>When the service successfully adds the job to the packet
    * queue it will return the number of requests. This correlates
    * to the number of invocations on the method onVarBindsReceived.
    * If the index > 1 then the number of requests will correspond
    * to duplicates - (index - 1). If an error is returned apon
    * submission then the value will be &lt= 0 corresponding
    * to the errorStatus returned.
    * @param session SnmpAuthoritativeSession the session that is used to identify the datasource
    * @param orderInfo SnmpOrderInfo object with necessry packet retry information and logger (optional).
    * @param nowait boolean if true, the call doesn't wait for the service to submit the OIDs
    * @param OIDs String[] the varbinds to be used in the request. Other OIDs can be requested and ignored
    * @param customer VarBindReceiver the callback handler for this request set
    * @param clientID the internal ID assigned to this request set
    * @return int number of requests if nowait is true or the correlation to the last request transaction ID
    * @exception IllegalArgumentException if bad arguments are passed in or orderInfo is null and the
    *            SnmpService logger is null.
    */
   public int placeGetNextOrder(SnmpAuthoritativeSession session, SnmpOrderInfo orderInfo, boolean nowait, String OIDs[], SnmpCustomer customer, int clientID) throws IllegalArgumentException;

   /**
    * <b>Recieves variable-bindings from an SNMP peer.</b>
    * <BR><P>This method is used by managers to request specific information
    * from agents, using get messages. This is used to retrieve values.</P>
    * There is an argument which specifies whether this call should be non-blocking upon
    * submission, if this argument is indicated then the <code>nowait</code>
    * return value is indicated with a positive (non-zero) value,
    * a negative value indicates an exception as described in SnmpResponse.
    * The returned value is used as an index {<i>clientID</i>}
    * on the {@link SnmpCustomer SnmpCustomer} object
    * that receives the results of this call, it is otherwise ignored if the
    * nowait argument is false.
    * @return int if nowait is true then return the ID assigned to this order
    *         if successful otherwise a negative errorStatus
    */

    public int placeGetOrder(SnmpAuthoritativeSession authoritativeSession, SnmpOrderInfo snmpOrderInfo, boolean nowait, String[] OIDs, SnmpCustomer customer, int clientID) throws IllegalArgumentException;

    /**
    * places an order to inspect a device using a variety of techniques.
    * @param szHost String the host name or address to inspect
    * @param port int the port
    * @param orderInfo SnmpOrderInfo the simple order information
    * @param inspectionType byte the type of inspection to do
    * @param customer SnmpCustomer the object to notify upon inspection
    * @see com.qualelio.services.protocol.snmp.SnmpOrderInfo
    */

    public void placeInspectionOrder(String szHost, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with an address that has already been resolved.
     */
    public void placeInspectionOrder(InetAddress inetAddress, int port, SnmpOrderInfo orderInfo, byte inspectionType, String szCommunityName, String OIDs[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with timeout, retries and cache threshold given directly instead of an
     * SnmpOrderInfo.
     */
    public void placeInspectionOrder(String szHost, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String OIDs[], SnmpCustomer customer, int clientID);

    /**
     * The same as above, with an address that has already been resolved and explicit order values.
     */
    public void placeInspectionOrder(InetAddress inetAddress, int port, int requestTimeout, int retries, long cacheThreshhold, byte inspectionType, String szCommunityName, String OIDs[], SnmpCustomer customer, int clientID);

    /**
     * Returns a reference to the security manager
     * @return SnmpSecurityManager
     */

    public SnmpSecurityManager getSecurityManager();

}  // End SnmpService
