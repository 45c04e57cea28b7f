/*
 * Contract that exposes four string values, name, token, id and thumb, and has no behaviour of its
 * own.
 */
package com.evronia;

public interface Sign {

	String name();

	String token();

	String id();

	String thumb();
}
