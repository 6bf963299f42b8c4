package com.telsanex.common.cache1;

/**单线程共享缓存对象管理类
 */
public abstract class SingleObjManager extends BaseObjManager{

}
