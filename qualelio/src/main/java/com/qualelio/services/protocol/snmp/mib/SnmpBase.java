/*
 * Common base for MIB definitions, holding a name, a source file and an output flag, both taken
 * from jMIBCC at construction. Its equals compares names only, and subclasses add their own field
 * checks through the null-aware helper overloads before calling it.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.util.Enumeration;
import java.util.Vector;

class SnmpBase
{
  public String name_;
  public String fromFile_;
  public boolean toOutput_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof SnmpBase))
    {
      return (false);
    }
    SnmpBase snmpBase = (SnmpBase) object;
    return (equals(name_, snmpBase.name_));
  }
  public boolean equals(Vector vector1,
                        Vector vector2)
  {
    if ((vector1 != null) && (vector2 != null))
    {
      if (vector1.size() != vector2.size())
      {
        return (false);
      }
      for (Enumeration enum1 = vector1.elements(); enum1.hasMoreElements();)
      {
        enum1.nextElement();
      }
      return (true);
    }
    else
    {
      return (vector1 == vector2);
    }
  }
  /**
   * Both null counts as equal; exactly one null counts as unequal.
   */
  public boolean equals(String string1,
                        String string2)
  {
    if ((string1 != null) && (string2 != null))
    {
      return (string1.equals(string2));
    }
    else
    {
      return (string1 == string2);
    }
  }
  public String getName()
  {
    return (name_);
  }
  /**
   * new String(name) throws NullPointerException on a null name. The object records whichever file
   * jMIBCC reports as current when it is created.
   */
  public SnmpBase(String name)
  {
    super();
    name_ = new String(name);
    toOutput_ = jMIBCC.isOutputEnabled();
    fromFile_ = jMIBCC.getCurrentFile();
  }
  /**
   * Leaves name_ null and toOutput_ false.
   */
  public SnmpBase()
  {
    super();
    fromFile_ = null;
  }
}
