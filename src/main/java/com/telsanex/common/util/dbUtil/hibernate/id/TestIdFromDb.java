/*
 * Test that builds one FrameTbSmPriview with fixed field values and saves it through the Hibernate
 * session of the DbUtil from JdbcUtil.initDbUtil, inside a transaction.
 */
package com.telsanex.common.util.dbUtil.hibernate.id;

import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import org.hibernate.Transaction;

public class TestIdFromDb extends BaseTestCace{
    
    public void testSaveFrameTbSmPriview()
    {
        FrameTbSmPriview ft = new FrameTbSmPriview();
        ft.setMenuRank(new Integer(-1));
        ft.setParentid(new Integer(-1));
        ft.setPriviewCode("ss");
        ft.setPriviewName("sssss");
        ft.setPriviewStatus("sss");
        ft.setPriviewUrl("test");
        DbUtil du = JdbcUtil.initDbUtil();
        Transaction tt = du.getSe().beginTransaction();
        du.getSe().save(ft);
        // Committing flushes the session, so the insert from save reaches the database here rather
        // than at the save call.
        tt.commit();
    }
    
}
