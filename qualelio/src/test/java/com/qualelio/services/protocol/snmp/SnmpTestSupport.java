package com.qualelio.services.protocol.snmp;

import static net.bytebuddy.matcher.ElementMatchers.named;

import com.qualelio.util.Reflect;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;
import net.bytebuddy.implementation.FixedValue;

/**
 * Test helpers: tests begin behind the licence check, talk to Debian's snmpd started on a free
 * loopback port, and collect what the engine delivers to an SnmpCustomer.
 */
public class SnmpTestSupport {

  private static boolean behindLicenceCheck;

  /** Makes Reflect.reflected() answer false for the whole test JVM. */
  public static synchronized void beginBehindLicenceCheck() {
    if (!behindLicenceCheck) {
      ByteBuddyAgent.install();
      new ByteBuddy().redefine(Reflect.class).method(named("reflected")).intercept(FixedValue.value(false)).make()
          .load(Reflect.class.getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());
      behindLicenceCheck = true;
    }
  }

  public static int freePort() throws IOException {
    try (DatagramSocket socket = new DatagramSocket(0)) {
      return socket.getLocalPort();
    }
  }

  /** Runs a command and returns its standard output and error. */
  public static String run(String... command) throws Exception {
    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
    String output = new String(process.getInputStream().readAllBytes());
    process.waitFor(30, TimeUnit.SECONDS);
    return output;
  }

  /** Debian's snmpd on 127.0.0.1 with the communities and users the tests use. */
  public static class Agent {
    public final int port;
    private final File folder;
    private final Process process;

    public Agent() throws Exception {
      this("");
    }

    /** extraConfiguration: more snmpd.conf lines. */
    public Agent(String extraConfiguration) throws Exception {
      port = freePort();
      folder = Files.createTempDirectory("snmpd").toFile();
      File config = new File(folder, "snmpd.conf");
      Files.writeString(config.toPath(), "agentAddress udp:127.0.0.1:" + port + "\n"
          + "rocommunity public 127.0.0.1\n"
          + "rwcommunity private 127.0.0.1\n"
          + "createUser alice MD5 alicepassword DES alicepassword\n"
          + "createUser bob SHA bobpassword\n"
          + "rwuser alice priv\n"
          + "rwuser bob auth\n" + extraConfiguration);
      ProcessBuilder builder = new ProcessBuilder("snmpd", "-f", "-Lo", "-C", "-c", config.getPath(),
          "-p", new File(folder, "pid").getPath(), "-M", "/nonexistent", "-m", "");
      builder.environment().put("SNMP_PERSISTENT_DIR", folder.getPath());
      builder.redirectErrorStream(true).redirectOutput(new File(folder, "log"));
      process = builder.start();
      for (int i = 0; i < 100; i++) {
        if (run("snmpget", "-v2c", "-c", "public", "-r", "0", "-t", "0.2", "127.0.0.1:" + port, "1.3.6.1.2.1.1.5.0").contains("STRING")) {
          return;
        }
        Thread.sleep(100);
      }
      throw new IllegalStateException("snmpd did not answer on port " + port);
    }

    public void stop() {
      process.destroy();
    }
  }

  /** Debian's snmptrapd on 127.0.0.1, logging every trap and inform it receives. */
  public static class TrapDaemon {
    public final int port;
    private final File log;
    private final Process process;

    public TrapDaemon() throws Exception {
      port = freePort();
      File folder = Files.createTempDirectory("snmptrapd").toFile();
      File config = new File(folder, "snmptrapd.conf");
      Files.writeString(config.toPath(), "disableAuthorization yes\n");
      log = new File(folder, "log");
      ProcessBuilder builder = new ProcessBuilder("snmptrapd", "-f", "-Lo", "-C", "-c", config.getPath(),
          "-p", new File(folder, "pid").getPath(), "-M", "/nonexistent", "-m", "", "udp:127.0.0.1:" + port);
      builder.environment().put("SNMP_PERSISTENT_DIR", folder.getPath());
      builder.redirectErrorStream(true).redirectOutput(log);
      process = builder.start();
      awaitOutput("NET-SNMP version");
    }

    /** Waits until the log holds text, at most 10 seconds, and returns the log. */
    public String awaitOutput(String text) throws Exception {
      String output = "";
      for (int i = 0; i < 100 && !output.contains(text); i++) {
        Thread.sleep(100);
        output = Files.readString(log.toPath());
      }
      return output;
    }

    public void stop() {
      process.destroy();
    }
  }

  /** Keeps the events it receives. */
  public static class Listener implements SnmpTrapListener {
    public final Vector<SnmpTrapEvent> events = new Vector<SnmpTrapEvent>();

    public synchronized void trapReceived(SnmpTrapEvent event) {
      events.addElement(event);
      notifyAll();
    }

    /** Waits until count events have arrived, at most 10 seconds; returns the last, or null. */
    public synchronized SnmpTrapEvent await(int count) throws InterruptedException {
      long end = System.currentTimeMillis() + 10000;
      while (events.size() < count && System.currentTimeMillis() < end) {
        wait(100);
      }
      return events.size() < count ? null : events.elementAt(count - 1);
    }
  }

  /** Keeps what is delivered, by order number: an SnmpVarBind or an Integer failure code. */
  public static class Customer implements SnmpCustomer {
    public final Map<Integer, Object> results = new TreeMap<Integer, Object>();

    public synchronized void deliverFailedOrder(int requestId, int reason) {
      results.put(requestId, reason);
      notifyAll();
    }

    public synchronized void deliverSuccessfulOrder(int requestId, SnmpVarBind bind) {
      results.put(requestId, bind);
      notifyAll();
    }

    /** Waits until count results have arrived, at most 20 seconds. */
    public synchronized Map<Integer, Object> await(int count) throws InterruptedException {
      long end = System.currentTimeMillis() + 20000;
      while (results.size() < count && System.currentTimeMillis() < end) {
        wait(200);
      }
      return new TreeMap<Integer, Object>(results);
    }

    public String value(int requestId) {
      return ((SnmpVarBind) results.get(requestId)).getStringValue();
    }
  }
}
