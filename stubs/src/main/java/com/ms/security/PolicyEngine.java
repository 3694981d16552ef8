// Stand-in for the Microsoft browser VM's security call. It runs only when BrowserHelper finds a
// Microsoft VM, which never happens on a standard JVM, so it does nothing.
package com.ms.security;

public class PolicyEngine {
  public static void assertPermission(PermissionID permission) {
  }
}
