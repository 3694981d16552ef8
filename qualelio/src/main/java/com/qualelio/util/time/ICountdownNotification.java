package com.qualelio.util.time;

/**
 * Told by a Countdown when the time given for an object has elapsed.
 */
public interface ICountdownNotification
{
  /**
   * Runs on the Countdown thread; a RuntimeException thrown here is logged and dropped.
   */
  public void countdownTrigger(Object containedObject);
}
