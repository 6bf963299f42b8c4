/*
 * Checks that two currentSession calls on one thread give equal sessions, loads the
 * FrameTbSmPriview row with id 393 through each of them, evicts both copies, then deletes that row
 * in a transaction committed on the first session.
 */
package com.telsanex.common.util.dbUtil;

import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.right.admin.sm.entity.FrameTbSmPriview;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class TestPosonUtil extends BaseTestCace{
    
    public void testDb()
    {
        Session se = SessionFactory.currentSession();
        Session se1 = SessionFactory.currentSession();
        assertEquals(se,se1);
        System.out.println(se);
        System.out.println(se1);
        FrameTbSmPriview ss = (FrameTbSmPriview) se.load(FrameTbSmPriview.class,new Integer(393));
        System.out.println(se==se1);
        System.out.println(se);
        System.out.println(se1);
        FrameTbSmPriview ss1 = (FrameTbSmPriview) se1.load(FrameTbSmPriview.class,new Integer(393));
        System.out.println(se==se1);
        System.out.println(se);
        System.out.println(se1);
        System.out.println(ss==ss1);
        System.out.println(ss);
        System.out.println(ss1);
        // Evicting detaches both loaded instances, so the delete that follows is given a detached
        // object.
        se1.evict(ss1);
        se.evict(ss);
        Transaction tt = se.beginTransaction();
        se.delete(ss);
        tt.commit();
    }
    
    
    public void testdbinit()
    {
        Session se =SessionFactory.currentSession();
        System.out.println(se);
    }
    
}
