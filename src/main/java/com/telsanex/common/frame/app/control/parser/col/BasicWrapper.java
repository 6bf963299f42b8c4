/*
 * Writes a leaf property as one COL element per string value. Each element carries the property's
 * name and alias as attributes and the escaped value as its text.
 */
package com.telsanex.common.frame.app.control.parser.col;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Map;

public class BasicWrapper extends BXMLWrapper {
    

    private static final long serialVersionUID = 1L;

    public BasicWrapper(AbstractDynaClassProperty ap) {
        super(ap);
    }

    public void write(StringBuffer sb, Map context,
                      DynaBeanPoson bean) throws PosonException {
        BasicHandler bh=(BasicHandler)ap;
       
        String colName = "COL";
        // A null array writes nothing. A null or empty entry still writes the element's start and
        // end tags, with no text between them.
        String[] vs = bh.getStringValues(bean);
        if (vs != null) {
            for (int ss = 0; ss < vs.length; ss++) {
                WriteUtil.appendNodeStart(
                    sb, colName,new String[][]{{"name",bh.getName()},{"alias",bh.getAlias()}});
                    appendText(sb, vs[ss]);
                WriteUtil.appendNodeEnd(sb, colName);
            }
            return;
        }
    }

    /**
     * Element text needs only these three escapes, so quotes pass through unchanged; a null text
     * appends nothing.
     */
    private static void appendText(StringBuffer sb, String text) {
        if (text == null) {
            return;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                default: sb.append(c);
            }
        }
    }
}
