package com.common;

/**
 * Field id 0 stands for every bindable field at once; the bindings compare against it.
 */
public class BR {
  public static final int _all = 0;
}
