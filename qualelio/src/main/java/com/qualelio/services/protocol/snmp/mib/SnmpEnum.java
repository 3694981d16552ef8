/*
 * A named enumeration whose entries live in a Vector that starts empty. Equality goes through the
 * base Vector helper and then the name check.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.util.Vector;

class SnmpEnum
    extends SnmpBase
{
  public Vector pairs_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof SnmpEnum))
    {
      return (false);
    }
    SnmpEnum snmpEnum = (SnmpEnum) object;
    if (!equals(pairs_, snmpEnum.pairs_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  public SnmpEnum(String name)
  {
    super(name);
    pairs_ = new Vector();
  }
}
