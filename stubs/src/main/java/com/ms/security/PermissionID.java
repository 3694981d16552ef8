// Stand-in for the Microsoft browser VM's permission identifiers. They are used only when
// BrowserHelper finds a Microsoft VM, which never happens on a standard JVM.
package com.ms.security;

public class PermissionID {
  public static final PermissionID NETIO = new PermissionID();
  public static final PermissionID PROPERTY = new PermissionID();
}
