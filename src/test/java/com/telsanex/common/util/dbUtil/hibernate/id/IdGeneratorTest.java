package com.telsanex.common.util.dbUtil.hibernate.id;

import static org.junit.Assert.assertTrue;

import com.telsanex.common.util.IDGetter;
import com.telsanex.common.util.dbUtil.BaseDbhandlerTemplate;
import com.telsanex.common.util.dbUtil.SessionFactory;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.right.admin.sm.entity.FrameTbSmOrgan;
import com.telsanex.right.admin.sm.entity.FrameTbSmRole;
import com.telsanex.right.it.entity.FrameTbInterfaceMonitor;

import java.sql.ResultSet;

import org.junit.After;
import org.junit.Test;

/** The id generators the mappings use: IdGeneratorDB (sys_id_serial) and Oracle sequences. */
public class IdGeneratorTest {

	@After
	public void release() {
		JdbcUtil.ReleaseAllDbUtil();
		SessionFactory.closeSession();
	}

	@Test
	public void idGeneratorDBContinuesAfterTheHighestIdAndReservesABlock() throws Exception {
		int max = queryInt("select max(ORG_ID) from FRAME_TB_SM_ORGAN");
		FrameTbSmOrgan o = new FrameTbSmOrgan();
		o.setOrgCode("IDG");
		o.setOrgParentid(new Integer(2));
		BaseDbhandlerTemplate.newInstance().save(o);
		// above the highest id (a block this JVM already holds, e.g. from the organisation screen, continues)
		assertTrue(o.getId().intValue() > max);
		assertTrue(queryInt("select NEXTINTNO from SYS_ID_SERIAL where TABLENAME='FRAME_TB_SM_ORGAN'") > o.getId().intValue());
	}

	@Test
	public void sequenceIdsAreSharedWithRawSql() throws Exception {
		FrameTbSmRole role = new FrameTbSmRole();
		role.setRoleTypecode("idgen");
		BaseDbhandlerTemplate.newInstance().save(role);
		assertTrue(role.getId().intValue() >= 1000);
		DbUtil du = JdbcUtil.initDbUtil();
		assertTrue(IDGetter.getKeyIDbySequence(du.getConn(), "TB_SM_ROLE") > role.getId().intValue());

		// the monitor table gets rows from its mapping and from Monitor2's insert, which names no id
		FrameTbInterfaceMonitor m = new FrameTbInterfaceMonitor();
		m.setName("idgen");
		BaseDbhandlerTemplate.newInstance().save(m);
		du = JdbcUtil.initDbUtil();
		JdbcUtil.executeUpdateCommit(du.getConn(), "insert into FRAME_TB_INTERFACE_MONITOR (careaCode,logtime,itkey,itname,rs_code,rs_text,RESULT_CODE)"
				+ " values (?,sysdate,?,?,?,?,?)", new Object[] { "020", "idgen", "idgen", "0", "ok", "000" });
		assertTrue(queryInt("select ID from FRAME_TB_INTERFACE_MONITOR where ITKEY='idgen'") > m.getId().intValue());
	}

	private static int queryInt(String sql) throws Exception {
		DbUtil du = JdbcUtil.initDbUtil();
		ResultSet rs = JdbcUtil.executeQuery(du.getConn(), sql, null);
		rs.next();
		int i = rs.getInt(1);
		JdbcUtil.closedDbUtil(du);
		return i;
	}
}
