/*
 * An enumeration entry carrying a value string. Two entries are equal only when their values match
 * and the base-class name check passes; a null only matches another null.
 */
package com.qualelio.services.protocol.snmp.mib;

class EnumPair
    extends SnmpBase
{
  public String value_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof EnumPair))
    {
      return (false);
    }
    EnumPair enumPair = (EnumPair) object;
    if (!equals(value_, enumPair.value_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  public EnumPair()
  {
    super();
    value_ = null;
  }
}
