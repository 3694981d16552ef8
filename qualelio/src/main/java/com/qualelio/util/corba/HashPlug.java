/*
 * Wraps a CORBA object for use as a hash key: equality and hash code both come from the ORB's
 * stringified reference rather than object identity.
 */
package com.qualelio.util.corba;

import org.omg.CORBA.ORB;

public class HashPlug
{
  private String        objectRef;
  private org.omg.CORBA.Object corbaObject;
  private static final String revision = "$Revision: 1.2 $";

  public boolean equals(Object o)
  {
    if (o instanceof HashPlug)
      {
	return objectRef.equals(((HashPlug)o).objectRef);
      }
    return false;
  }
  public int hashCode()
  {
    return objectRef.hashCode();
  }
  public HashPlug(ORB orb, org.omg.CORBA.Object corbaObject)
  {
    this.corbaObject = corbaObject;
    // Computed once at construction; equals and hashCode both read this string.
    this.objectRef = orb.object_to_string(corbaObject);
  }
}
