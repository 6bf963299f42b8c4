/*
 * Concrete subclass with no members of its own, so it behaves exactly as AbstractASFactory.
 */
package com.telsanex.common.frame.it.control.factory;

public class DefaultAsFactory extends AbstractASFactory {

}
