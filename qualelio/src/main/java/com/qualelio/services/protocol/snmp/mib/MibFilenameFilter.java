/*
 * Accepts file names ending in .mib, .smi or .my in any letter case. A name with no dot, or whose
 * last dot is its first character, is rejected, so ".mib" and "readme" fail while "IF.MIB" and
 * "a.b.my" pass.
 */
package com.qualelio.services.protocol.snmp.mib;

import java.io.File;
import java.io.FilenameFilter;

class MibFilenameFilter
    implements FilenameFilter
{
  public boolean accept(File file,
                        String name)
  {
    boolean accept = false;
    int lastDotIndex = name.lastIndexOf('.');
    if (lastDotIndex > 0)
    {
      String extension = name.substring(lastDotIndex);
      if (extension.equalsIgnoreCase(".mib") ||
          extension.equalsIgnoreCase(".smi") ||
          extension.equalsIgnoreCase(".my"))
      {
        accept = true;
      }
    }
    return(accept);
  }
}
