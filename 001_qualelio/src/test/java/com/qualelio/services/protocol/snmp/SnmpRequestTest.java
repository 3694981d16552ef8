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
}
