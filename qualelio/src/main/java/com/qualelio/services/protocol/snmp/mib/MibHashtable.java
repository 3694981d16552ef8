/*
 * A Hashtable whose put with an SnmpBase value logs a warning when the key already holds a
 * non-equal definition, unless jMIBCC is lenient. Either way the new value replaces the old one.
 * Only calls whose value is typed SnmpBase reach this overload.
 */
package com.qualelio.services.protocol.snmp.mib;

import com.qualelio.util.log.SysInfo;

import java.util.Hashtable;

class MibHashtable
    extends Hashtable
{
  public Object put(Object key,
                    SnmpBase base)
  {
    if (!jMIBCC.isLenient())
    {
      SnmpBase oldBase = (SnmpBase) get(key);
      if ((oldBase != null) && !oldBase.equals(base))
      {
        SysInfo.getLog().warning(
            "Redefinition of " + base.name_ + " in " + base.fromFile_ +
            " previously found in " +
            oldBase.fromFile_);
      }
    }
    return (super.put(key,
                      base));
  }
}
