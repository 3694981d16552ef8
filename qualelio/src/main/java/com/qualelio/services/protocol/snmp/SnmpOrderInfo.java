package com.qualelio.services.protocol.snmp;

import java.io.Serializable;

/**
 * This class is used to denote optional components of an SNMP order. These
 * components need not be specified because they all have reasonable defaults
 * that can be used if they are not specified. This class is immutable.
 *
 */

public class SnmpOrderInfo implements Serializable {

  /**
   * Returns how long we should continue to use a cached datagram socket
   * for a host.  We don't want to do dns lookups on hosts every time and
   * we don't want to open up sockets unnecessarily as well.
   *
   * @return long
   *
   */
  public long getCacheThreshhold() {
    // The time in milliseconds that a cached socket for a host stays in use before a new one is
    // created.
    return cacheThreshhold;
  }

  public int getRetries() {
    return retries;
  }

  public int getTimeout() {
    return timeout;
  }

  /**
   * Creates an instance of SnmpOrderInfo
   * @param timeout how many milliseconds to wait for reply.
   * @param retries the number of retries for a request
   * @param cacheThreshhold the number of milliseconds that a cached datagram socket is used before a new one is created.
   * @exception IllegalArgumentException if the timeout value is <= 0.
   */
  public SnmpOrderInfo(
                      int timeout,
                      int retries,
                      long cacheThreshhold) throws IllegalArgumentException {
    // Only the timeout is validated. Retries and the cache threshold are stored as given,
    // including zero or negative values.
    if (timeout <= 0) throw new IllegalArgumentException("Timeout must be > 0");
    this.timeout = timeout;
    this.retries = retries;
    this.cacheThreshhold = cacheThreshhold;
  }


  /**
   * The fields are set only in the constructor and have no setters, which keeps instances
   * immutable.
   */
  private int timeout;
  private int retries;
  private long cacheThreshhold;

}
