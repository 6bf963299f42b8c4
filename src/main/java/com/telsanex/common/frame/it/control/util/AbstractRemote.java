/*
 * Abstract base type whose subclasses take one string and return one string through excute.
 */
package com.telsanex.common.frame.it.control.util;

public abstract class AbstractRemote
{
	public AbstractRemote()
	{
	}

	public abstract String excute(String paramString);
}
