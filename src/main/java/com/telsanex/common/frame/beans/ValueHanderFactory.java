/*
 * Provides a static factory method that returns null for any name, and a main method with an empty
 * body.
 */
package com.telsanex.common.frame.beans;

import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;

public class ValueHanderFactory {
	public static final AbstractDynaClassProperty propertyIntance(String name) {

		return null;
	}

	public static void main(String[] args) {
	}
}
