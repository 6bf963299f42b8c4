/*
 * JCS element event handler that prints each event's type code and the event itself to standard
 * output.
 */
package com.telsanex.common.cache1;

import org.apache.jcs.engine.control.event.behavior.IElementEvent;
import org.apache.jcs.engine.control.event.behavior.IElementEventHandler;

public class UpdateHandler implements IElementEventHandler{
    public void handleElementEvent(IElementEvent e)
    {
        System.out.println(e.getElementEvent());
        System.out.println(e);
    }
}
