/*
 * Base for Tuxedo message types that overwrite control-info fields with per-area settings before a
 * call. initControlInfo finds the property named by the WTCControl name definition. For each basic
 * property of the first control bean, it replaces the value with the area setting
 * ibs.channel.<property name> when that setting is not empty.
 */
package com.telsanex.common.frame.it.type.tuxedu;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.NameSpaceDefine;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.util2.StringUtil;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

/**
 * <p>Description: tuxedo(wtc) 接口消息类型的基类 </p>
 */
public abstract class TuxeduAbstract extends AbstractInterFaceType {

	/**
	 * 控制信息(controlinfo)中有地市配置 ibs.channel.属性名 的, 以配置值为准
	 */
	protected void initControlInfo(DynaBean paras) throws PosonException {
		// Nothing changes when there is no executer, when the control property is missing or is
		// not a nested bean property, or when no control bean is present.
		if (getExecuter() == null)
			return;
		AbstractDynaClassProperty dp = ((DynaClass) paras.getDynaClass()).findProperty(NameSpaceDefine.getNameDefine("WTCControl"));
		if (!(dp instanceof NoBasicProperty))
			return;
		NoBasicProperty control = (NoBasicProperty) dp;
		DynaBean[] wtc = control.getDynaBeanValues(paras);
		if (wtc == null || wtc.length == 0 || wtc[0] == null)
			return;
		DynaProperty[] dps = control.getValueClass().getDynaProperties();
		for (int i = 0; i < dps.length; i++) {
			if (!(dps[i] instanceof BasicHandler))
				continue;
			String v = getExecuter().getAreaCfg("ibs.channel." + dps[i].getName());
			if (!StringUtil.isEmpty(v))
				((BasicHandler) dps[i]).setStringValues(wtc[0], new String[] { v });
		}
	}
}
