/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.telsanex.common;

public class ODELog {
}
