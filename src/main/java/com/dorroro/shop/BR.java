/*
 * Defines binding property ids; the only one, _all, has value 0.
 */
package com.dorroro.shop;

public class BR {
  public static final int _all = 0;
}
