package com.qualelio.services.protocol.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.services.protocol.snmp.USM.USMSecurityInfo;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/**
 * The request jobs of the engine against Debian's snmpd: GET, GETNEXT, GETBULK and SET over v1,
 * v2c and v3, the orders by host and community, and their failures.
 */
public class SnmpRequestTest {

  static SnmpTestSupport.Agent agent;
  static SnmpService service;
  static SnmpAuthoritativeSessionFactory factory;
  static SnmpOrderInfo orderInfo = new SnmpOrderInfo(2, 1, 0);

  @BeforeAll
  static void start() throws Exception {
    SnmpTestSupport.beginBehindLicenceCheck();
    agent = new SnmpTestSupport.Agent();
    service = SnmpServiceLocator.getLocalService();
    factory = SnmpLocalInterfaces.getAuthoritativeSessionFactory();
  }

  @AfterAll
  static void stop() {
    agent.stop();
  }

  static SnmpAuthoritativeSession session(String kind) throws Exception {
    switch (kind) {
      case "v1":
        return factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, 0, new CSMSecurityInfo("public", "private"));
      case "v2c":
        return factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, 1, new CSMSecurityInfo("public", "private"));
      case "v3-sha-auth":
        return factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, 3,
            new USMSecurityInfo("bob", "bobpassword", "", USMSecurityInfo.Auth_SHA, USMSecurityInfo.Priv_DES, (byte) 1));
      default:
        return factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, 3,
            new USMSecurityInfo("alice", "alicepassword", "alicepassword", USMSecurityInfo.Auth_MD5, USMSecurityInfo.Priv_DES, (byte) 3));
    }
  }

  @ParameterizedTest
  @ValueSource(strings = {"v1", "v2c", "v3-sha-auth", "v3-md5-des-priv"})
  void getReadsSysDescrAndSysNameInOneOrder(String kind) throws Exception {
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetOrder(session(kind), orderInfo, true, new String[] {"1.3.6.1.2.1.1.1.0", "1.3.6.1.2.1.1.5.0"}, customer, 1);
    Map<Integer, Object> results = customer.await(2);
    assertTrue(customer.value(1).startsWith("Linux"), results.toString());
    assertEquals(SnmpTestSupport.run("hostname").trim(), customer.value(2));
  }

  @Test
  void theFactorysContextOverloadsKeepNameAndEngineIdApart() throws Exception {
    USMSecurityInfo bob = new USMSecurityInfo("bob", "bobpassword", "", USMSecurityInfo.Auth_SHA, USMSecurityInfo.Priv_DES, (byte) 1);
    SnmpAuthoritativeSession named = factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, "ctx-a", "", bob);
    assertEquals("ctx-a", named.getContextName());
    assertEquals("", named.getContextEngineID());

    SnmpTestSupport.Customer engine = new SnmpTestSupport.Customer();
    service.placeGetOrder(session("v2c"), orderInfo, false, new String[] {"1.3.6.1.6.3.10.2.1.1.0"}, engine, 1);
    engine.await(1);
    byte[] engineID = (byte[]) ((SnmpVarBind) engine.results.get(1)).getValue();
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetOrder(factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, new byte[0], engineID, bob),
        orderInfo, false, new String[] {"1.3.6.1.2.1.1.5.0"}, customer, 1);
    customer.await(1);
    assertEquals(SnmpTestSupport.run("hostname").trim(), customer.value(1));
  }

  @Test
  void aGetTooLargeForOneMessageIsSplit() throws Exception {
    String[] oids = new String[25];
    for (int i = 0; i < oids.length; i++) {
      oids[i] = "1.3.6.1.2.1.1." + (i + 1) + ".0";
    }
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetOrder(session("v2c"), orderInfo, false, oids, customer, 1);
    Map<Integer, Object> results = customer.await(oids.length);
    assertEquals(oids.length, results.size());
    assertTrue(customer.value(1).startsWith("Linux"), results.toString());
    assertEquals(SnmpConstants.SNMP_ERR_NOSUCHOBJECT, results.get(25));
  }

  @Test
  void aGetByMibNameReadsTheSameValueAsByOid() throws Exception {
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetOrder(session("v2c"), orderInfo, true, new String[] {"sysDescr.0", "1.3.6.1.2.1.1.1.0"}, customer, 1);
    customer.await(2);
    assertEquals("1.3.6.1.2.1.1.1.0", ((SnmpVarBind) customer.results.get(1)).getName());
    assertEquals(customer.value(2), customer.value(1));
  }

  @Test
  void getNextReturnsTheFollowingObject() throws Exception {
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetNextOrder(session("v2c"), orderInfo, true, new String[] {"1.3.6.1.2.1.1.1"}, customer, 1);
    customer.await(1);
    assertEquals("1.3.6.1.2.1.1.1.0", ((SnmpVarBind) customer.results.get(1)).getName());
  }

  @Test
  void getBulkDeliversNonRepeatersThenRepetitions() throws Exception {
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeGetBulkOrder(session("v3-sha-auth"), orderInfo, new String[] {"1.3.6.1.2.1.1.1"}, new String[] {"1.3.6.1.2.1.1.4"}, 2, customer, 1);
    customer.await(3);
    assertEquals("1.3.6.1.2.1.1.1.0", ((SnmpVarBind) customer.results.get(1)).getName());
    assertEquals("1.3.6.1.2.1.1.4.0", ((SnmpVarBind) customer.results.get(2)).getName());
    assertEquals("1.3.6.1.2.1.1.5.0", ((SnmpVarBind) customer.results.get(3)).getName());
  }

  @ParameterizedTest
  @ValueSource(strings = {"v2c", "v3-md5-des-priv"})
  void setChangesWhatAGetReadsBack(String kind) throws Exception {
    SnmpAuthoritativeSession session = session(kind);
    SnmpTestSupport.Customer set = new SnmpTestSupport.Customer();
    service.placeSetOrder(session, orderInfo, true, new String[] {"1.3.6.1.2.1.1.6.0"}, new byte[] {SnmpConstants.ASN_OCTSTR},
        new Object[] {("room-" + kind).getBytes()}, set, 1);
    assertTrue(set.await(1).get(1) instanceof SnmpVarBind, set.results.toString());
    SnmpTestSupport.Customer get = new SnmpTestSupport.Customer();
    service.placeGetOrder(session, orderInfo, true, new String[] {"1.3.6.1.2.1.1.6.0"}, get, 1);
    get.await(1);
    assertEquals("room-" + kind, get.value(1));
  }

  @Test
  void ordersByHostAndCommunity() throws Exception {
    SnmpTestSupport.Customer set = new SnmpTestSupport.Customer();
    service.placeModificationOrder("127.0.0.1", agent.port, orderInfo, "private", true, new String[] {"1.3.6.1.2.1.1.4.0"},
        new byte[] {SnmpConstants.ASN_OCTSTR}, new Object[] {"ops@example.org".getBytes()}, set, 7);
    assertTrue(set.await(1).get(7) instanceof SnmpVarBind, set.results.toString());
    SnmpTestSupport.Customer get = new SnmpTestSupport.Customer();
    service.placeInspectionOrder("127.0.0.1", agent.port, orderInfo, SnmpConstants.SNMP_GET, "public", new String[] {"1.3.6.1.2.1.1.4.0"}, get, 3);
    get.await(1);
    assertEquals("ops@example.org", get.value(3));
  }

  @Test
  void missingObjectsFailWithTheAgentsCode() throws Exception {
    SnmpTestSupport.Customer v2c = new SnmpTestSupport.Customer();
    service.placeGetOrder(session("v2c"), orderInfo, true, new String[] {"1.3.6.1.2.1.1.99.0"}, v2c, 1);
    assertEquals(SnmpConstants.SNMP_ERR_NOSUCHOBJECT, v2c.await(1).get(1));
    SnmpTestSupport.Customer v1 = new SnmpTestSupport.Customer();
    service.placeGetOrder(session("v1"), orderInfo, true, new String[] {"1.3.6.1.2.1.1.99.0"}, v1, 1);
    assertEquals(SnmpConstants.SNMP_ERR_NOSUCHNAME, v1.await(1).get(1));
  }

  @Test
  void aWrongCommunityEndsInTimeout() throws Exception {
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    SnmpAuthoritativeSession session = factory.createRemoteAuthoritativeSession("127.0.0.1", agent.port, 1, new CSMSecurityInfo("wrong", "wrong"));
    service.placeGetOrder(session, new SnmpOrderInfo(1, 0, 0), true, new String[] {"1.3.6.1.2.1.1.1.0"}, customer, 1);
    assertEquals(SnmpConstants.SNMP_ERR_TIMEOUT, customer.await(1).get(1));
  }

  @Test
  void securityManagerRegistersAndUnregistersModels() {
    SnmpSecurityManager manager = service.getSecurityManager();
    SnmpSecurityModel model = new SnmpSecurityModel() {
      public SnmpSecurityToken createSecurityToken(SnmpAuthoritativeSession session) { return null; }
      public boolean supportedBySnmpVersion(int snmpVersion) { return false; }
      public byte[] processIncomingMessage(SnmpAuthoritativeSession session, java.net.DatagramPacket packet) { return null; }
      public com.qualelio.util.ds.Pair processOutgoingMessage(SnmpAuthoritativeSession session, int mtu, byte[] header, byte[] body) { return null; }
      public int getID() { return 42; }
    };
    assertTrue(manager.registerSecurityModel(model));
    assertEquals(false, manager.registerSecurityModel(model));
    assertTrue(manager.unregisterSecurityModel(42));
    assertEquals(false, manager.unregisterSecurityModel(42));
    assertEquals(false, manager.unregisterSecurityModel(SnmpSecurityModel.USM_ID));
  }
}
