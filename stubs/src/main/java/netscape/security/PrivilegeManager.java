// Stand-in for the Netscape browser VM's security call. It runs only when BrowserHelper finds a
// Netscape VM, which never happens on a standard JVM, so it does nothing.
package netscape.security;

public class PrivilegeManager {
  public static void enablePrivilege(String privilege) {
  }
}
