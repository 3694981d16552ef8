package com.qualelio.services.protocol.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualelio.services.protocol.snmp.USM.USMSecurityInfo;
import com.qualelio.services.protocol.snmp.USM.USMUtilities;

import java.math.BigInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A key change value set on the agent's usmUserOwnAuthKeyChange. snmpd refuses key changes for the
 * users of its configuration file, so the test first clones bob into carol through the usmUserTable;
 * it has an agent of its own.
 */
public class SnmpKeyChangeTest {

  static SnmpTestSupport.Agent agent;

  @BeforeAll
  static void start() throws Exception {
    SnmpTestSupport.beginBehindLicenceCheck();
    agent = new SnmpTestSupport.Agent("rwuser carol auth\n");
  }

  @AfterAll
  static void stop() {
    agent.stop();
  }

  static SnmpAuthoritativeSession user(String name, String password) throws Exception {
    return SnmpLocalInterfaces.getAuthoritativeSessionFactory().createRemoteAuthoritativeSession("127.0.0.1", agent.port, 3,
        new USMSecurityInfo(name, password, "", USMSecurityInfo.Auth_SHA, USMSecurityInfo.Priv_DES, (byte) 1));
  }

  /** The usmUserTable index of a user: the engine ID and the name, each led by its length. */
  static String index(byte[] engineId, String name) {
    StringBuffer index = new StringBuffer().append(engineId.length);
    for (int i = 0; i < engineId.length; i++) {
      index.append('.').append(engineId[i] & 0xff);
    }
    index.append('.').append(name.length());
    for (int i = 0; i < name.length(); i++) {
      index.append('.').append((int) name.charAt(i));
    }
    return index.toString();
  }

  static void set(SnmpAuthoritativeSession session, String[] oids, byte[] types, Object[] values) throws Exception {
    SnmpTestSupport.Customer set = new SnmpTestSupport.Customer();
    SnmpServiceLocator.getLocalService().placeSetOrder(session, new SnmpOrderInfo(2, 1, 0), true, oids, types, values, set, 1);
    for (Object result : set.await(oids.length).values()) {
      assertTrue(result instanceof SnmpVarBind, set.results.toString());
    }
  }

  @Test
  void authKeyChangeLetsTheUserAuthenticateWithTheNewPassword() throws Exception {
    SnmpAuthoritativeSession bob = user("bob", "bobpassword");
    SnmpTestSupport.Customer engine = new SnmpTestSupport.Customer();
    SnmpServiceLocator.getLocalService().placeGetOrder(bob, new SnmpOrderInfo(2, 1, 0), true, new String[] {"1.3.6.1.6.3.10.2.1.1.0"}, engine, 1);
    byte[] engineId = (byte[]) ((SnmpVarBind) engine.await(1).get(1)).getValue();
    String entry = "1.3.6.1.6.3.15.1.2.2.1.";
    String carol = index(engineId, "carol");
    set(bob, new String[] {entry + "13." + carol, entry + "4." + carol},
        new byte[] {SnmpConstants.ASN_INTEGER, SnmpConstants.ASN_OID},
        new Object[] {BigInteger.valueOf(4), entry + "3." + index(engineId, "bob")});

    SnmpAuthoritativeSession session = user("carol", "bobpassword");
    set(session, new String[] {entry + "7." + carol}, new byte[] {SnmpConstants.ASN_OCTSTR},
        new Object[] {USMUtilities.generateAuthKeyChangeValue(session, "carolpassword")});

    SnmpTestSupport.Customer get = new SnmpTestSupport.Customer();
    SnmpServiceLocator.getLocalService().placeGetOrder(user("carol", "carolpassword"), new SnmpOrderInfo(2, 1, 0), true,
        new String[] {"1.3.6.1.2.1.1.5.0"}, get, 1);
    get.await(1);
    assertEquals(SnmpTestSupport.run("hostname").trim(), get.value(1));
  }
}
