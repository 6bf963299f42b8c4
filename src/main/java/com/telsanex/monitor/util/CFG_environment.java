/*
 * Holds one shared constant, exp_prefix, a dotted name prefix.
 */
package com.telsanex.monitor.util;

public abstract class CFG_environment
{
	public final static String exp_prefix = "com.telsanex.task.exp";
}
