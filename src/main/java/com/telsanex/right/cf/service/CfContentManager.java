/*
 * Cache manager for read-only objects: loading by id only logs the request at debug level and
 * yields null, and any attempt to store an object throws CacheException 11100005.
 */
package com.telsanex.right.cf.service;

import com.telsanex.common.PosonException;
import com.telsanex.common.cache1.SingleObjManager;
import com.telsanex.common.et.CacheException;

import org.apache.log4j.Logger;

public class CfContentManager extends SingleObjManager {

    
    public static final Logger log=Logger.getLogger(CfTypeManager.class);

    public Object loadVObj(final String id) throws PosonException {
        if(log.isDebugEnabled()){
            log.debug("load obj from db [id="+this.getObjdes()+id+"]");
        }
        return null;
    }


    public String storeVObj(Object vObj) throws PosonException {
        throw new CacheException("11100005", "代码中发现 编辑不可修改的缓存信息");
    }

}
