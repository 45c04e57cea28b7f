/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorroro.shop;

public class DataBindingInfo {
}
