/*
 * Records a named OID assignment: its parent name, its dotted value and the parser token kind that
 * produced it. isOid reports whether that kind is one of four object-defining tokens. equals
 * requires the kind, parent, dotted value and name all to match.
 */
package com.qualelio.services.protocol.snmp.mib;

class OidMapping
    extends SnmpBase
{
  public int type_;
  public String parent_;
  public String dotValue_;
  /*
     ---------------------------------- isOid ---------------------------------
   */
  public boolean isOid()
  {
    // OID-like mapping kinds are told apart by these token kinds only.
    return ((type_ == jMIBCCConstants.OBJECT) ||
            (type_ == jMIBCCConstants.OBJECT_TYPE) ||
            (type_ == jMIBCCConstants.MODULE_IDENTITY) ||
            (type_ == jMIBCCConstants.OBJECT_IDENTITY)
            );
  }
  /*
     --------------------------------- equals ---------------------------------
   */
  public boolean equals(Object object)
  {
    if (!(object instanceof OidMapping))
    {
      return (false);
    }
    OidMapping oidMapping = (OidMapping) object;
    // Mappings whose kinds differ are unequal even when name, parent and dotted value agree.
    if (type_ != oidMapping.type_)
    {
      return (false);
    }
    if (!equals(parent_, oidMapping.parent_))
    {
      return (false);
    }
    if (!equals(dotValue_, oidMapping.dotValue_))
    {
      return (false);
    }
    return (super.equals(object));
  }
  /**
   * The name goes to the base constructor, so the source file and output flag are captured from
   * jMIBCC before the other fields are set.
   */
  public OidMapping(String name,
                    String parent,
                    String dotValue,
                    int type)
  {
    super(name);
    parent_ = parent;
    dotValue_ = dotValue;
    type_ = type;
  }
}
