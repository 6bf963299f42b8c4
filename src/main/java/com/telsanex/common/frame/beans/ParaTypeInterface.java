/*
 * Declares an empty interface with no methods, so implementing it adds no behaviour.
 */
package com.telsanex.common.frame.beans;

public interface ParaTypeInterface {
}
