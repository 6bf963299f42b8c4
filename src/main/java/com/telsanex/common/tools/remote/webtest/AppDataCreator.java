package com.telsanex.common.tools.remote.webtest;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;

/**
 * 创建APP测试数据插件
 */
public interface AppDataCreator
{
    /**
     * 按app需求的提供的参数制造数据
     * @param appIn DynaBeanPoson
     * @param dynaClass DynaClass
     * @return DynaBeanPoson
     */
    public DynaBeanPoson createAppTestValue(DynaBeanPoson appIn,DynaClass dynaClass) throws
        PosonException;
}
