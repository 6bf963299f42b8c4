/*
 * Declares an empty public class with no fields or methods.
 */
package com.telsanex.move;

public class Domove {

}
