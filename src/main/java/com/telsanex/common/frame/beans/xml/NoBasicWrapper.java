/*
 * Serialises a nested-bean property to XML text. write emits one element per bean value, named by
 * the property and carrying its alias as an attribute. writeBody fills each element by getting a
 * wrapper from WrapperFactory for every property of the value class, with this as parent, so
 * nested beans are written recursively.
 */
package com.telsanex.common.frame.beans.xml;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public class NoBasicWrapper extends BXMLWrapper{

	public NoBasicWrapper(AbstractDynaClassProperty ap) {
		super(ap);
	}

	public void write(StringBuffer sb, Map context, DynaBeanPoson bean) throws PosonException  {
		NoBasicProperty nb = (NoBasicProperty)ap;
		DynaBean[] vs = nb.getDynaBeanValues(bean);
		// A null array writes nothing; an array of three beans writes three sibling elements.
		if (vs == null) {
			return;
		}
		for (int s = 0; s < vs.length; s++) {
			WriteUtil.appendNodeStart(sb, nb.getName(), new String[][] {{"alias" , nb.getAlias()}});
			writeBody(sb, context, (DynaBeanPoson)vs[s]);
			WriteUtil.appendNodeEnd(sb, nb.getName());
		}
	}
	
	protected void writeBody(StringBuffer sb,Map context, DynaBeanPoson bean) throws PosonException {
		NoBasicProperty nb = (NoBasicProperty)ap;
		AbstractDynaClassProperty[] dps = (AbstractDynaClassProperty[]) nb.getValueClass().getDynaProperties();
		if (dps == null) {
			return;
		}
		for (int i = 0;i < dps.length; i++) {
			BXMLWrapper c = WrapperFactory.createCRMWrapper(this,dps[i]);
			c.write(sb,context,bean);
		}
	}
}
