package com.telsanex.common.util.compare;

/**   
* <p>Title: FactoryBach </p>
* <p>Description: 比较类工厂</p>
*/
public class FactoryBach 
{
    /**
     * StringfirstCmp holds no fields, so this one instance can be shared.
     */
    public static final StringfirstCmp stringfirstCmp = new StringfirstCmp(); 
}
