/*
 * Holds a basic property and its values for writing, keeping the values only when the array is a
 * String[].
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.frame.beans.property.BasicHandler;

import java.io.Writer;

public class SingleWrite  extends ElementWrite
{

	private  BasicHandler bh;
	
	private String[] vals;
	public SingleWrite(BasicHandler bh,Object[] vals)
	{
		this.bh=bh;
		if(vals instanceof String[])
			this.vals =(String[])vals;
	}

	public void startWrite(Writer write)
	{
         
	}

	public void endWrite(Writer write)
	{

	}

}
