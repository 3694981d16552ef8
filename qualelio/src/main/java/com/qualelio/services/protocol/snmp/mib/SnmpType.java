/*
 * A named type alias for a syntax that registers itself in jMIBCC's type table when built with a
 * syntax. When a name is already registered, an unforced definition replaces a forced one; any
 * other clash keeps the entry already registered.
 */
package com.qualelio.services.protocol.snmp.mib;

class SnmpType
    extends SnmpBase
{
  public String syntax_;
  public boolean forced_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof SnmpType))
    {
      return (false);
    }
    SnmpType snmpType = (SnmpType) object;
    if (!equals(syntax_, snmpType.syntax_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  public SnmpType(String name,
                  String syntax,
                  boolean forced)
  {
    // this(name) runs first, so the name, file and output flag are set before the table lookup and
    // registration.
    this(name);
    syntax_ = syntax;
    forced_ = forced;
    SnmpType snmpType = (SnmpType) jMIBCC.getTypes().get(name);
    if (snmpType == null)
    {
      jMIBCC.getTypes().put(name,
                             this);
    }
    else
    {
      if (snmpType.forced_)
      {
        if (!forced_)
        {
          jMIBCC.getTypes().put(name,
                                 this);
        }
      }
    }
  }
  public SnmpType(String name)
  {
    super(name);
    syntax_ = null;
    forced_ = false;
  }
}
