package com.qualelio.util.ds;

/**
 * generic pair.
 *
 */
public class Pair
{
  /**
   * this pair's first object
   */
  public Object first;
  
  /**
   * this pair's second object
   */
  public Object second;
  
  /**
   * constructor
   * @param first the pair's first object
   * @param second the pair's second object
   */
  public Pair(Object first, Object second)
  {
    // Both fields are public and unchecked; null is accepted for either.
    this.first = first;
    this.second = second;
  }
}
