/*
 * Saves a role-privilege entity through a Hibernate session, commits, then loads it back by the
 * same composite key to read the stored modification time and staff. A second method shows how
 * String.split treats leading and trailing "~" separators. main runs only the database check.
 */
package com.telsanex.right.admin.test;

import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.right.admin.sm.entity.FrameTbSmRolepriv;
import com.telsanex.right.admin.sm.entity.FrameTbSmRoleprivPK;

import java.sql.Timestamp;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class TestMoon {
	/**
	 * 保存一条rolepriv记录后重新加载，查看存入的修改时间
	 */
	public void TestDbDate(){
		FrameTbSmRolepriv role = new FrameTbSmRolepriv();
		// Key (3, 2) must match the key passed to the load below.
		role.setId(new FrameTbSmRoleprivPK(new Integer(3),new Integer(2)));
		role.setModDate(new Timestamp(System.currentTimeMillis()));
		role.setModStaff("tester");
		Session session = SessionFactory.currentSession();
		Transaction tt = session.beginTransaction();
		session.save(role);
		// Committed before the load, so the row is written first.
		tt.commit();
		
		Object o = session.load(FrameTbSmRolepriv.class,new FrameTbSmRoleprivPK(new Integer(3),new Integer(2)));
		java.util.Date date = ((FrameTbSmRolepriv) o).getModDate(); 
		String modMan = ((FrameTbSmRolepriv) o).getModStaff();
	}
	
	/**
	 * Java中 split的使用情况，当传入一个String用“~”作划分时
	 *
	 */
	public void StringSplitTest(){
		String test1 = "1~";
		String test11 = "1~2~";
		String test111 = "~1~2~";
		String test2 = "1~";
		String test22 = "1~2~";
		String test222 = "~1~2~";
		int a=test11.lastIndexOf("~");
		// split drops trailing empty strings but keeps a leading one: "1~" gives [1], "1~2~" gives
		// [1, 2] and "~1~2~" gives ["", 1, 2]; the lastIndexOf above gives 3.
		String[] result1 = test1.split("~");
		String[] result11 = test11.split("~");
		String[] result111 = test111.split("~");
		String[] result2 = test2.split("~");
		String[] result22 = test22.split("~");
		String[] result222 = test222.split("~");
	
	
	
	}
	
	public static void main(String[] args){
		TestMoon test = new TestMoon();
		test.TestDbDate();
	
	}
}
