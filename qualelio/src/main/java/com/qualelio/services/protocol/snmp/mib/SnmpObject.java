/*
 * Holds one MIB object definition's attributes as parsed strings and resolves its declared syntax
 * down to a built-in name. getSyntax defaults a missing syntax to INTEGER. Otherwise
 * getSyntax(String) and getRealSyntax call each other through jMIBCC's type table until they reach
 * a built-in type, a built-in syntax or Table.
 */
package com.qualelio.services.protocol.snmp.mib;

import com.qualelio.util.log.SysInfo;

class SnmpObject
    extends SnmpBase
{
  public String description_;
  public String abstractType_;
  public String syntax_;
  public String valueMin_;
  public String valueMax_;
  public boolean size_;
  public String status_;
  public String access_;
  /*
     -------------------------------- getSyntax -------------------------------
   */

  public String getSyntax()
      throws ParseException
  {
    String syntax = null;
    // The default is written back into syntax_, so the warning appears only on the first call.
    if (syntax_ == null)
    {
      syntax_ = "INTEGER";
      syntax = syntax_;
      SysInfo.getLog().warning(name_ + " in " + fromFile_ +
                               " has no syntax specified; defaulting to INTEGER.");
    }
    else
    {
      syntax = getSyntax(syntax_);
    }
    return (syntax);
  }
  public String getSyntax(String syntax)
      throws ParseException
  {
    if (syntax != null)
    {
      // Names that are already built-in, or the literal Table, come back unchanged; anything else
      // is looked up as a defined type.
      if (!((jMIBCC.getBuiltinTypes().get(syntax) != null) ||
            (jMIBCC.getBuiltinSyntaxes().get(syntax) != null) ||
            syntax.equals("Table")))
      {
        syntax = getRealSyntax(syntax);
      }
    }
    return (syntax);
  }
  public String getRealSyntax(String syntax)
      throws ParseException
  {
    SnmpType type = (SnmpType) jMIBCC.getTypes().get(syntax);
    if (type == null)
    {
      // In lenient mode the unresolved name is returned instead of failing.
      if (!jMIBCC.isLenient())
      {
        throw new ParseException("unknown syntax of '" + syntax + "' for '" +
                                 name_ + "' in " +
                                 fromFile_);
      }
      else
      {
        return (syntax);
      }
    }

    // A type whose syntax names something else is followed further. If type A has syntax B and B
    // is built-in, getRealSyntax("A") returns B. A type whose syntax equals its own name ends the
    // chain with that name.
    if (!type.name_.equals(type.syntax_))
    {
      return (getSyntax(type.syntax_));
    }
    return (type.name_);
  }
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    // Description, status and abstract type are left out of the comparison.
    if (!(object instanceof SnmpObject))
    {
      return (false);
    }
    SnmpObject snmpObject = (SnmpObject) object;
    if (!equals(access_, snmpObject.access_))
    {
      return (false);
    }
    if (!equals(syntax_, snmpObject.syntax_))
    {
      return (false);
    }
    if (!equals(valueMin_, snmpObject.valueMin_))
    {
      return (false);
    }
    if (!equals(valueMax_, snmpObject.valueMax_))
    {
      return (false);
    }
    if (size_ != snmpObject.size_)
    {
      return (false);
    }
    return (super.equals(object));
  }
  public SnmpObject(String name)
  {
    super(name);
    status_ = null;
    description_ = null;
    abstractType_ = null;
    syntax_ = null;
    valueMin_ = null;
    valueMax_ = null;
    size_ = false;
    access_ = null;
  }
}
