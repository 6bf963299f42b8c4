/*
 * Holds a structured property and its values for writing, keeping the values only when they are
 * given as a DynaBeanPoson array.
 */
package com.telsanex.common.frame.it.type.wsSoap.hd;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

import java.io.Writer;

public class MulWrite extends ElementWrite
{

    private DynaBeanPoson[] vals;

    private NoBasicProperty nb;

    public MulWrite(NoBasicProperty nb, Object vals)
    {
        if (vals instanceof DynaBeanPoson[])
            this.vals = (DynaBeanPoson[]) vals;
        this.nb = nb;

    }

    public void startWrite(Writer write)
    {

    }

    public void endWrite(Writer write)
    {

    }

}
