/*
 * A Hashtable subclass; its constructor ignores the argument and starts with an empty table.
 */
package com.telsanex.common.util.dbUtil.ecs;

import java.util.Hashtable;

public class IdCacheHashTable extends Hashtable{
    private static final long serialVersionUID = 1L;

    public IdCacheHashTable(Hashtable hash) {
        
        super();
    }

}
