/*
 * Holds one process-wide logger, a PrintStreamLog until setLog replaces it.
 */
package com.qualelio.util.log;

public class SysInfo {
  private SysInfo()
  {
  }
  private static ISysLog log = null;

  /* initialize a default logger */
  static
  {
    // Created at class load, so getLog returns a working logger before any setLog call.
    log = new PrintStreamLog();
  }

  public static synchronized void setLog(ISysLog log)
  {
    SysInfo.log = log;
  }

  public static ISysLog getLog()
  {
    return log;
  }
}
