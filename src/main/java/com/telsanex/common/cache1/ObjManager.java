package com.telsanex.common.cache1;

import com.telsanex.common.PosonException;

/**接口
 * 用作缓存对象注册,提供对象的加载及存储方法
 */
public interface ObjManager {
	/**根据标识从真实存储介质(主要为缓存,若未命中时) 加载缓存对象.
     */
    public Object loadVObj(String id) throws PosonException;
    /**
     * 将新建的对象或更改后的对象存储到数据库或缓存介质中
     */
    public String storeVObj(Object vObj) throws PosonException ;
}
