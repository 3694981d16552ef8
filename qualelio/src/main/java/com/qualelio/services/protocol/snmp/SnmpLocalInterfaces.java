package com.qualelio.services.protocol.snmp;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;
import com.qualelio.services.protocol.snmp.mib.SimpleMIBService;
import com.qualelio.services.protocol.snmp.mib.SnmpMIBService;
import com.qualelio.util.BrowserHelper;
import com.qualelio.util.Reflect;

import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.SocketException;

import netscape.security.PrivilegeManager;

/**
 * SnmpLocalInterfaces provides access to several concrete
 * classes that may be instantiated within a client program.
 *
 *
 */

public class SnmpLocalInterfaces {

    /**
     * returns the SnmpAuthoritativeSessionFactoryLocalImpl implementation singleton
     * @return SnmpAuthoritativeSessionFactory
     */

    public static synchronized SnmpAuthoritativeSessionFactory getAuthoritativeSessionFactory() {
        // Lazily creates the factory on first call; the method is synchronized so concurrent first
        // calls still share one instance.
        if (authoritativeSessionFactory == null) {
            authoritativeSessionFactory = new SnmpAuthoritativeSessionFactoryLocalImpl();
        }
        return authoritativeSessionFactory;
    }

    /**
     * returns the SimpleMIBService implementation singleton
     * @return SnmpMIBService
     */

    public static synchronized SnmpMIBService getMIBService() {
        // The MIB service is created once and shared by every caller.
        if (mibService == null) {
            mibService = new SimpleMIBService();
        }
        return mibService;
    }

    /**
     * returns the SnmpTrapProfileFactoryLocalImpl implementation singleton
     * @return SnmpTrapProfileFactory
     */

    public static synchronized SnmpTrapProfileFactory getTrapProfileFactory() {
        // The trap profile factory is created once and shared by every caller.
        if (trapProfileFactory == null) {
            trapProfileFactory = new SnmpTrapProfileFactoryLocalImpl();
        }
        return trapProfileFactory;
    }

    /**
     * returns the one-and-only SnmpServiceConfiguration object
     * @return SnmpServiceConfiguration
     */

    public static synchronized SnmpServiceConfiguration getServiceConfiguration(SnmpService serviceLocal) throws IllegalArgumentException {
        // The expiry check comes before the null check, so an expired state is reported even when
        // serviceLocal is null.
        if (isLicenseExpired()) throw new IllegalArgumentException("Your license to use jSNMP has expired.");
        // The argument is only checked for null. This returns null until getService() has created
        // the configuration.
        if (serviceLocal == null) throw new IllegalArgumentException("SnmpLocalInterfaces.getServiceConfiguration() requires a valid SnmpService as a parameter.");
        return serviceConfiguration;
    }

    /**
     * returns the SnmpServiceLocalImpl implementation singleton
     * @return SnmpService
     */

    public static synchronized SnmpService getService() throws SocketException {

      // Expiry is checked before any browser privilege request or object creation, so nothing is
      // built once expired.
      if (isLicenseExpired()) {
        throw new SocketException("Your license to use jSNMP has expired.");
      }


      // if the code is running in a browser we have to ask for permission to execute
      // netio stuff.

      if (BrowserHelper.getBrowser() == BrowserHelper.NETSCAPE) {
        // Netscape needs this privilege enabled before any socket is opened by the service.
        PrivilegeManager.enablePrivilege("UniversalConnect");
      } else if (BrowserHelper.getBrowser() == BrowserHelper.MICROSOFT) {
        // Microsoft asserts network I/O permission instead. Other values request nothing.
        PolicyEngine.assertPermission(PermissionID.NETIO);
      }

        // The configuration is created together with the service, so that
        // getServiceConfiguration() and applySocketBufferSize() see a non-null configuration after
        // this.
        if (serviceLocal == null) {
            // create the service configuration
            serviceConfiguration = new SnmpServiceConfiguration();

            serviceLocal = new SnmpServiceLocalImpl();
        }

        return serviceLocal;
    }

    /**
     * given a datagramsocket this method will return the size of the receive buffer.
     * However, the buffer size is either the size of the default buffer or the actual socket
     * buffer size.
     */

    static int receiveBufferSizeOf(DatagramSocket socket) {

      // returns the actual socket receive buffer size...

      Class cl = socket.getClass();

      // This default is kept when the reflective lookup or call fails, or returns something other
      // than an Integer.
      int socketBufferSize = 8192;

      try {
        // The method is looked up by reflection, so a socket class without it leaves the default
        // size in place.
        Method getReceiveBufferSize = cl.getMethod("getReceiveBufferSize", null);
        if (getReceiveBufferSize != null) {
          Object o = getReceiveBufferSize.invoke(socket, null);
          if (o != null && o instanceof Integer) {
            socketBufferSize = ((Integer)o).intValue();
            // A reported size below the configured minimum is raised to that minimum, so the
            // result is never below it when the call succeeds.
            if (socketBufferSize < SnmpServiceConfiguration.minSocketBufferSize) socketBufferSize = SnmpServiceConfiguration.minSocketBufferSize;
          }
        }
      } catch (Exception e) {
      }


      return socketBufferSize;

    }

    /**
     * Applies the configured buffer size to both the send and receive sides of the socket. It
     * relies on serviceConfiguration already having been created by getService().
     */
    static void applySocketBufferSize(DatagramSocket socket) {

      int socketBufferSize = ((SnmpServiceConfiguration)serviceConfiguration).getSocketBufferSize();


      // applies the size of the socket buffer to the given socket
      if (socketBufferSize >= SnmpServiceConfiguration.minSocketBufferSize) {
          try {
          Class cl = socket.getClass();

          // Both methods are looked up before either is invoked, so a missing setter means neither
          // size is set.
          Method setSendBufferSize = cl.getMethod("setSendBufferSize", new Class[] {java.lang.Integer.TYPE});
          Method setReceiveBufferSize = cl.getMethod("setReceiveBufferSize", new Class[] {java.lang.Integer.TYPE});

          setSendBufferSize.invoke(socket, new Object[] {new Integer(socketBufferSize)});
          setReceiveBufferSize.invoke(socket, new Object[] {new Integer(socketBufferSize)});

          } catch (Exception e) {
          }
      }

    }

    private static SnmpAuthoritativeSessionFactory authoritativeSessionFactory = null;
    private static SnmpMIBService mibService = null;
    private static SnmpTrapProfileFactory trapProfileFactory = null;
        private static SnmpServiceConfiguration serviceConfiguration = null;
    private static SnmpServiceLocalImpl serviceLocal = null;

    /**
     * Only static access is provided.
     */
    private SnmpLocalInterfaces() {
    }

    /**
     * checks to see the license is still good.
     */

    private static boolean isLicenseExpired() {
      return Reflect.reflected();
    }

    private static final String revision = "$Revision: 1.4 $";

}
