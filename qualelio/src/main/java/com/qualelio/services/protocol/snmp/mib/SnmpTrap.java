/*
 * A named trap with its enterprise, description and variable list, the list starting empty.
 * Equality needs a matching enterprise, matching variables through the base Vector helper, and a
 * matching name; the description is not compared.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.util.Vector;

class SnmpTrap
    extends SnmpBase
{
  public String enterprise_;
  public String description_;
  public Vector variables_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof SnmpTrap))
    {
      return (false);
    }
    SnmpTrap snmpTrap = (SnmpTrap) object;
    if (!equals(enterprise_, snmpTrap.enterprise_))
    {
      return (false);
    }
    if (!equals(variables_, snmpTrap.variables_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  public SnmpTrap(String name)
  {
    super(name);
    enterprise_ = null;
    description_ = null;
    variables_ = new Vector();
  }
}
