/*
 * Saves FrameTbSmOrgan rows through BaseDbhandlerTemplate and finds them with HQL. It then pages
 * the same twelve children through DefaultHibPage, LargeHibernatePage and DefaultAppPage, and
 * pages an in-memory H2 table in MySQL mode through MysqlDialect. With a page size of 5, twelve
 * rows split 5, 5 and 2, which is why page 3 always holds the last two. The @After step releases
 * the JDBC helpers and closes the thread's session after each test.
 */
package com.telsanex.common.util.dbUtil;

import static org.junit.Assert.assertEquals;

import com.telsanex.common.page.AbstractPage;
import com.telsanex.common.page.LargeHibernatePage;
import com.telsanex.common.page.app.BaseAppPage;
import com.telsanex.common.page.app.DefaultAppPage;
import com.telsanex.common.page.app.DefaultHibPage;
import com.telsanex.common.page.dialect.MysqlDialect;
import com.telsanex.common.page.dialect.PageDialect;
import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.dialect.MySQLDialect;
import org.junit.After;
import org.junit.Test;

/** The shipped hibernate.cfg.xml and frame-db.sql: save, find with HQL and page, through the project's own helpers. */
public class DatabaseTest {

	@After
	public void release() {
		JdbcUtil.ReleaseAllDbUtil();
		// Closing here keeps a session opened by one test from carrying its objects into the next.
		SessionFactory.closeSession();
	}

	@Test
	public void savesFindsWithHqlAndPagesWithHibernateAndOraclePage() throws Exception {
		BaseDbhandlerTemplate t = BaseDbhandlerTemplate.newInstance();
		// The parent hangs under organisation 2, which the later get expects to have the seeded
		// code gddx.
		FrameTbSmOrgan parent = organ("PG", "paging parent", new Integer(2));
		t.save(parent);
		for (int i = 1; i <= 12; i++)
			t.save(organ("PG" + i, "child " + i, parent.getId()));
		// The finds below then run on a new session, not on the one that still holds the saved
		// objects.
		SessionFactory.closeSession();

		List found = t.find("from FrameTbSmOrgan where OrgParentid=? order by Id", new Object[] { parent.getId() });
		assertEquals(12, found.size());
		assertEquals("PG1", ((FrameTbSmOrgan) found.get(0)).getOrgCode());
		assertEquals("gddx", ((FrameTbSmOrgan) t.get(FrameTbSmOrgan.class, parent.getOrgParentid())).getOrgCode());

		// Page 3 of size 5 over 12 rows ordered by Id covers rows 11 and 12, so it holds PG11 and
		// PG12.
		BaseAppPage hib = new DefaultHibPage(5, 3);
		hib.doquery("from FrameTbSmOrgan where OrgParentid=? order by Id", new Object[] { parent.getId() });
		assertEquals(12, hib.getTotalNumberOfElements());
		List codes = new ArrayList();
		for (int i = 0; i < ((List) hib.getThisPageElements()).size(); i++)
			codes.add(((FrameTbSmOrgan) ((List) hib.getThisPageElements()).get(i)).getOrgCode());
		assertEquals(Arrays.asList(new String[] { "PG11", "PG12" }), codes);
		// a distinct select counts its distinct rows, a group by its groups
		Object[] parentAndChildren = new Object[] { parent.getId(), parent.getId() };
		hib = new DefaultHibPage(5, 1);
		// The where clause matches the parent (Id) and its twelve children (OrgParentid). Their
		// OrgParentid values are 2 for the parent and the parent's id for the children, so the
		// distinct total is 2, not 13.
		hib.doquery("select distinct OrgParentid from FrameTbSmOrgan where OrgParentid=? or Id=?", parentAndChildren);
		assertEquals(2, hib.getTotalNumberOfElements());
		hib = new DefaultHibPage(5, 1);
		// The same rows fall into the same two groups, so the total counts groups, not rows.
		hib.doquery("select OrgParentid, count(*) from FrameTbSmOrgan where OrgParentid=? or Id=? group by OrgParentid", parentAndChildren);
		assertEquals(2, hib.getTotalNumberOfElements());
		// LargeHibernatePage: the criteria gives the page, the SQL the total
		BaseActionForm form = new BaseActionForm();
		form.setPageNumber(3);
		form.setPageSize(5);
		Criteria c = SessionFactory.currentSession().createCriteria(FrameTbSmOrgan.class).add(Restrictions.eq("OrgParentid", parent.getId()))
				.addOrder(Order.asc("Id"));
		// The criteria takes page 3 of size 5 from the form. The plain SQL, with the id
		// concatenated in, is what gives the total of 12.
		AbstractPage large = new LargeHibernatePage(c, form, "select ORG_ID from FRAME_TB_SM_ORGAN where ORG_PARENTID=" + parent.getId()) {
		};
		assertEquals(12, large.getTotalNumberOfElements());
		assertEquals("PG11", ((FrameTbSmOrgan) ((List) large.getThisPageElements()).get(0)).getOrgCode());

		// OraclePage binds rownum alone on the first page, both bounds on a later one
		String sql = "select ORG_CODE from FRAME_TB_SM_ORGAN where ORG_PARENTID=? order by ORG_ID";
		// Ordering by ORG_ID keeps save order, so PG10 follows PG9 rather than sorting as text
		// after PG1.
		assertEquals(Arrays.asList(new String[] { "PG1", "PG2", "PG3", "PG4", "PG5" }), jdbcPage(sql, parent.getId(), 1));
		assertEquals(Arrays.asList(new String[] { "PG6", "PG7", "PG8", "PG9", "PG10" }), jdbcPage(sql, parent.getId(), 2));
		assertEquals(Arrays.asList(new String[] { "PG11", "PG12" }), jdbcPage(sql, parent.getId(), 3));
	}

	@Test
	public void mysqlDialectPagesWithOffsetAndCount() throws Exception {
		// A named in-memory database that lives while this connection is open, so each run starts
		// with an empty T.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:paging;MODE=MySQL");
		conn.createStatement().execute("create table T (N int)");
		for (int i = 1; i <= 12; i++)
			conn.createStatement().execute("insert into T values (" + i + ")");
		// "limit ?" on the first page, "limit ?, ?" (offset, count) on a later one
		assertEquals(Arrays.asList(new Integer[] { 1, 2, 3, 4, 5 }), mysqlPage(conn, 1));
		assertEquals(Arrays.asList(new Integer[] { 6, 7, 8, 9, 10 }), mysqlPage(conn, 2));
		conn.close();
	}

	private static List mysqlPage(Connection conn, int pageNumber) throws Exception {
		PageDialect mysql = new MysqlDialect();
		mysql.setHibdialect(new MySQLDialect());
		// The single parameter 0 makes "N > ?" match all twelve rows, which the total check below
		// relies on.
		mysql.initQuery("select N from T where N > ? order by N", Arrays.asList(new Object[] { 0 }), conn);
		ResultSet rs = mysql.doQuery(pageNumber, 5);
		assertEquals(12, mysql.getTotalNum());
		List numbers = new ArrayList();
		while (rs.next())
			numbers.add(rs.getInt(1));
		return numbers;
	}

	private static List jdbcPage(String sql, Integer parentId, int pageNumber) throws Exception {
		// DefaultAppPage returns each row as a Map keyed by column name, so jdbcPage reads
		// ORG_CODE from it.
		BaseAppPage page = new DefaultAppPage(5, pageNumber);
		page.doquery(sql, new Object[] { parentId });
		assertEquals(12, page.getTotalNumberOfElements());
		List rows = (List) page.getThisPageElements();
		List codes = new ArrayList();
		for (int i = 0; i < rows.size(); i++)
			codes.add(((Map) rows.get(i)).get("ORG_CODE"));
		return codes;
	}

	private static FrameTbSmOrgan organ(String code, String name, Integer parentId) {
		FrameTbSmOrgan o = new FrameTbSmOrgan();
		o.setOrgCode(code);
		o.setOrgName(name);
		o.setOrgParentid(parentId);
		// SOA is the status the screens in this project also save for active records.
		o.setOrgStatus("SOA");
		return o;
	}
}
