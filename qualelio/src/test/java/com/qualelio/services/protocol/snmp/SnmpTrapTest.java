package com.qualelio.services.protocol.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.qualelio.services.protocol.snmp.CSM.CSMSecurityInfo;
import com.qualelio.services.protocol.snmp.USM.USMSecurityInfo;

import java.net.InetAddress;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Sending traps, informs and reports, and receiving traps and informs through profiles, against
 * Debian's snmptrapd, snmptrap and snmpinform.
 */
public class SnmpTrapTest {

  static SnmpTestSupport.TrapDaemon trapDaemon;
  static SnmpService service;
  static SnmpAuthoritativeSessionFactory factory;

  @BeforeAll
  static void start() throws Exception {
    SnmpTestSupport.beginBehindLicenceCheck();
    trapDaemon = new SnmpTestSupport.TrapDaemon();
    service = SnmpServiceLocator.getLocalService();
    factory = SnmpLocalInterfaces.getAuthoritativeSessionFactory();
  }

  @AfterAll
  static void stop() {
    trapDaemon.stop();
  }

  static final String[] OIDS = {"1.3.6.1.2.1.1.5.0"};
  static final byte[] TYPES = {SnmpConstants.ASN_OCTSTR};

  @Test
  void v1TrapsArriveWithTheirEnterpriseTypesAgentAndBindings() throws Exception {
    SnmpAuthoritativeSession session = factory.createLocalAuthoritativeSession("127.0.0.1", trapDaemon.port, 0, new CSMSecurityInfo("public", "public"));
    assertTrue(service.placeV1TrapOrder(session, InetAddress.getByName("127.0.0.2"), Long.valueOf(1234), "1.3.6.1.4.1.9", 5,
        OIDS, TYPES, new Object[] {"v1-specific".getBytes()}));
    String output = trapDaemon.awaitOutput("v1-specific");
    assertTrue(output.contains("127.0.0.2 [127.0.0.2]") && output.contains("TRAP, SNMP v1, community public"), output);
    assertTrue(output.contains("iso.3.6.1.4.1.9 Enterprise Specific Trap (5) Uptime: 0:00:12.34"), output);
    assertTrue(output.contains("iso.3.6.1.2.1.1.5.0 = STRING: \"v1-specific\""), output);

    assertTrue(service.placeTrapOrder(session, "1.3.6.1.6.3.1.1.5", 3, OIDS, TYPES, new Object[] {"v1-generic".getBytes()}));
    output = trapDaemon.awaitOutput("v1-generic");
    assertTrue(output.contains("iso.3.6.1.4.1.1851 Link Down Trap (0)"), output);
  }

  @Test
  void v2cTrapsArriveWithTheirTrapOidAndBindings() throws Exception {
    SnmpAuthoritativeSession session = factory.createLocalAuthoritativeSession("127.0.0.1", trapDaemon.port, 1, new CSMSecurityInfo("public", "public"));
    assertTrue(service.placeTrapOrder(session, Long.valueOf(4321), "1.3.6.1.4.1.9", 7, OIDS, TYPES, new Object[] {"v2c-trap".getBytes()}));
    String output = trapDaemon.awaitOutput("v2c-trap");
    assertTrue(output.contains("iso.3.6.1.2.1.1.3.0 = Timeticks: (4321)"), output);
    assertTrue(output.contains("iso.3.6.1.6.3.1.1.4.1.0 = OID: iso.3.6.1.4.1.9.0.7"), output);
  }

  @Test
  void anInformIsAcknowledgedToTheCustomer() throws Exception {
    SnmpAuthoritativeSession session = factory.createRemoteAuthoritativeSession("127.0.0.1", trapDaemon.port, 1, new CSMSecurityInfo("public", "public"));
    SnmpTestSupport.Customer customer = new SnmpTestSupport.Customer();
    service.placeInformOrder(session, new SnmpOrderInfo(2, 1, 0), "1.3.6.1.4.1.9", 8, OIDS, TYPES,
        new Object[] {"an-inform".getBytes()}, customer, 1);
    customer.await(1);
    assertEquals("1.3.6.1.4.1.9.0.8", customer.value(1));
    assertTrue(trapDaemon.awaitOutput("an-inform").contains("an-inform"));
  }

  @Test
  void trapsAndInformsReachTheListenerOfAProfile() throws Exception {
    int port = SnmpTestSupport.freePort();
    SnmpTestSupport.Listener listener = new SnmpTestSupport.Listener();
    SnmpTrapProfile profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    assertTrue(service.addTrapListenerProfile(listener, profile));
    try {
      SnmpTestSupport.run("snmptrap", "-v1", "-c", "public", "127.0.0.1:" + port, "1.3.6.1.4.1.9", "127.0.0.2", "6", "5", "1234",
          "1.3.6.1.2.1.1.5.0", "s", "hello");
      SnmpTrapEvent event = listener.await(1);
      assertEquals("1.3.6.1.4.1.9", event.getEnterpriseOID());
      assertEquals(6, event.getGenericTrapType().intValue());
      assertEquals(5, event.getSpecificTrapType().intValue());
      assertEquals("127.0.0.2", event.getAgentIPAddress());
      assertEquals("127.0.0.1", event.getSendersIPAddress());
      assertEquals(1234, event.getTimeStamp().longValue());
      assertEquals("hello", event.getVarBind(0).getStringValue());

      SnmpTestSupport.run("snmptrap", "-v2c", "-c", "public", "127.0.0.1:" + port, "4321", "1.3.6.1.6.3.1.1.5.3", "1.3.6.1.2.1.1.5.0", "s", "v2c");
      event = listener.await(2);
      assertEquals(SnmpConstants.TRAP_LINK_DOWN, event.getGenericTrapType());
      assertEquals(4321, event.getTimeStamp().longValue());
      assertEquals("v2c", event.getVarBind(0).getStringValue());

      String answer = SnmpTestSupport.run("snmpinform", "-v2c", "-c", "public", "-r", "0", "-t", "3", "127.0.0.1:" + port, "99",
          "1.3.6.1.4.1.9.0.8", "1.3.6.1.2.1.1.5.0", "s", "inform");
      event = listener.await(3);
      assertEquals(SnmpConstants.SNMP_INFORM, event.getType());
      assertEquals(8, event.getSpecificTrapType().intValue());
      assertEquals("", answer);
    } finally {
      service.removeTrapListener(listener);
    }
  }

  @Test
  void profileFiltersExcludeTraps() throws Exception {
    int port = SnmpTestSupport.freePort();
    SnmpTestSupport.Listener all = new SnmpTestSupport.Listener();
    SnmpTestSupport.Listener specific = new SnmpTestSupport.Listener();
    SnmpTestSupport.Listener enterprise = new SnmpTestSupport.Listener();
    SnmpTestSupport.Listener community = new SnmpTestSupport.Listener();
    SnmpTestSupport.Listener trapInform = new SnmpTestSupport.Listener();
    service.addTrapListenerProfile(all, SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port));
    SnmpTrapProfile profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    profile.addSpecificTrapType(Integer.valueOf(7));
    service.addTrapListenerProfile(specific, profile);
    profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    profile.addEnterpriseOID("1.3.6.1.4.1.99");
    service.addTrapListenerProfile(enterprise, profile);
    profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    profile.addTrapSession(factory.createRemoteAuthoritativeSession("127.0.0.1", 162, 0, new CSMSecurityInfo("secret", "secret")));
    service.addTrapListenerProfile(community, profile);
    profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    profile.addTrapInform("1.3.6.1.4.1.99", Integer.valueOf(7));
    service.addTrapListenerProfile(trapInform, profile);
    try {
      SnmpTestSupport.run("snmptrap", "-v1", "-c", "public", "127.0.0.1:" + port, "1.3.6.1.4.1.9", "127.0.0.2", "6", "5", "1");
      SnmpTestSupport.run("snmptrap", "-v1", "-c", "secret", "127.0.0.1:" + port, "1.3.6.1.4.1.99", "127.0.0.2", "6", "7", "2");
      assertEquals(2, all.await(2).getTimeStamp().longValue());
      assertEquals(2, specific.await(1).getTimeStamp().longValue());
      assertEquals(2, enterprise.await(1).getTimeStamp().longValue());
      assertEquals(2, community.await(1).getTimeStamp().longValue());
      assertEquals(2, trapInform.await(1).getTimeStamp().longValue());
      Thread.sleep(300);
      assertEquals(1, trapInform.events.size());
      assertEquals(1, specific.events.size());
      assertEquals(1, enterprise.events.size());
      assertEquals(1, community.events.size());
    } finally {
      service.removeTrapListener(all);
      service.removeTrapListener(specific);
      service.removeTrapListener(enterprise);
      service.removeTrapListener(community);
      service.removeTrapListener(trapInform);
    }
  }

  @Test
  void anInformSessionAcceptsAndAnswersItsInforms() throws Exception {
    int port = SnmpTestSupport.freePort();
    SnmpTestSupport.Listener listener = new SnmpTestSupport.Listener();
    SnmpTrapProfile profile = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    profile.addInformSession(factory.createLocalAuthoritativeSession("127.0.0.1", 162, 1, new CSMSecurityInfo("public", "public")));
    service.addTrapListenerProfile(listener, profile);
    try {
      String answer = SnmpTestSupport.run("snmpinform", "-v2c", "-c", "public", "-r", "0", "-t", "3", "127.0.0.1:" + port, "77",
          "1.3.6.1.4.1.9.0.8");
      assertEquals(77, listener.await(1).getTimeStamp().longValue());
      assertEquals("", answer);
    } finally {
      service.removeTrapListener(listener);
    }
  }

  static long openSockets() throws Exception {
    try (java.util.stream.Stream<java.nio.file.Path> fds = java.nio.file.Files.list(java.nio.file.Path.of("/proc/self/fd"))) {
      return fds.filter(fd -> {
        try {
          return java.nio.file.Files.readSymbolicLink(fd).toString().startsWith("socket:");
        } catch (java.io.IOException e) {
          return false;
        }
      }).count();
    }
  }

  @Test
  void engineDiscoveryAgainstTheReceiverIsReportedAndLeavesNoSocketOpen() throws Exception {
    int port = SnmpTestSupport.freePort();
    SnmpTestSupport.Listener listener = new SnmpTestSupport.Listener();
    service.addTrapListenerProfile(listener, SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port));
    try {
      long sockets = openSockets();
      for (int i = 0; i < 3; i++) {
        SnmpAuthoritativeSession session = factory.createRemoteAuthoritativeSession("127.0.0.1", port, 3,
            new USMSecurityInfo("bob", "", "", USMSecurityInfo.Auth_SHA, USMSecurityInfo.Priv_DES, (byte) 0));
        assertEquals(484, session.getSnmpSecurityToken().getMTU());
      }
      // the receiver's second report may still be on its way out
      for (int i = 0; i < 20 && openSockets() != sockets; i++) {
        Thread.sleep(100);
      }
      assertEquals(sockets, openSockets());
    } finally {
      service.removeTrapListener(listener);
    }
  }

  @Test
  void listenerProfilesAreListedRemovedAndReleaseTheirPort() throws Exception {
    int port = SnmpTestSupport.freePort();
    SnmpTestSupport.Listener listener = new SnmpTestSupport.Listener();
    SnmpTrapProfile first = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    SnmpTrapProfile second = SnmpLocalInterfaces.getTrapProfileFactory().createSnmpTrapProfile(port);
    assertTrue(service.addTrapListenerProfile(listener, first));
    assertTrue(service.addTrapListenerProfile(listener, second));
    assertEquals(2, service.listTrapListenerProfiles(listener).length);
    assertTrue(service.removeTrapListenerProfile(listener, first));
    assertEquals(second, service.listTrapListenerProfiles(listener)[0]);

    SnmpTestSupport.run("snmptrap", "-v2c", "-c", "public", "127.0.0.1:" + port, "5", "1.3.6.1.4.1.9.0.1");
    assertEquals(5, listener.await(1).getTimeStamp().longValue());

    assertTrue(service.removeTrapListenerProfile(listener, second));
    // the closed socket lets go of its port once its receive() has returned
    java.net.DatagramSocket released = null;
    for (int i = 0; i < 50 && released == null; i++) {
      try {
        released = new java.net.DatagramSocket(port);
      } catch (java.net.BindException e) {
        Thread.sleep(100);
      }
    }
    assertTrue(released != null);
    released.close();
    assertThrows(java.util.NoSuchElementException.class, () -> service.listTrapListenerProfiles(listener));
  }

  @Test
  void aReportLeavesForTheSessionsHost() throws Exception {
    try (java.net.DatagramSocket host = new java.net.DatagramSocket(0)) {
      host.setSoTimeout(5000);
      SnmpAuthoritativeSession session = factory.createRemoteAuthoritativeSession("127.0.0.1", host.getLocalPort(), 1, new CSMSecurityInfo("public", "public"));
      service.placeReportOrder(session, new SnmpOrderInfo(1, 0, 0), new String[] {"1.3.6.1.6.3.15.1.1.4.0"}, null, null,
          new SnmpTestSupport.Customer(), 1);
      java.net.DatagramPacket packet = new java.net.DatagramPacket(new byte[1500], 1500);
      host.receive(packet);
      SnmpRequestResponsePdu pdu = SnmpV2MessageProcessor.getInstance().processIncomingMessage(session, packet);
      assertEquals(SnmpConstants.SNMP_REPORT, pdu.getPduType());
      assertEquals("1.3.6.1.6.3.15.1.1.4.0", pdu.getVarBind(0).getName());
    }
  }
}
