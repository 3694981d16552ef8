/*
 * A named sequence whose members are kept in a Vector that starts empty. Two sequences are equal
 * when the base Vector helper and the name check both accept.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.util.Vector;

class SnmpSequence
    extends SnmpBase
{
  public Vector vector_;
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof SnmpSequence))
    {
      return (false);
    }
    SnmpSequence snmpSequence = (SnmpSequence) object;
    if (!equals(vector_, snmpSequence.vector_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  public SnmpSequence(String name)
  {
    super(name);
    vector_ = new Vector();
  }
}
