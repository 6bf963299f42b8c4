/*
 * Compares apps run through the EJB executors with the same apps run by the local executor, and
 * checks failover when the primary server breaks. The query and attribute helpers build input
 * beans from each executor's own input dyna class, run them, and compare results as text from
 * toStringWithNoNumberStart. The failover test injects a home proxy that throws on every call and
 * points the naming factory at a class that does not exist. It expects the error code, one new
 * notice row and a working second call. The factory setting is put back in finally so that later
 * lookups use the original one.
 */
package com.telsanex.common.tools.remote.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.exception.AppException;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.cfg.AppServerHelper;
import com.telsanex.common.util2.DbSimpleQuery;
import com.telsanex.interfaceEjb.core.AgentHome;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.UnmarshalException;
import java.sql.ResultSet;
import java.util.Properties;

import org.junit.Test;

/**
 * Apps through the session bean DefaultEjb: webInit.properties routes app DbSimpleQueryHis to the server "ejb"
 * (EjbExcutor) and app attribute to "ejbPrefix" (EjbExcutorPreFix), which look the bean's home up in WebLogic's
 * naming service (the stand-in, the bean runs in this JVM).
 */
public class EjbExcutorTest {
	/**
	 * App key that the configuration routes to EjbExcutor.
	 */
	static final String APP = "DbSimpleQueryHis";

	/**
	 * Builds a root bean with one query child, whose scalar fields are one-element String arrays,
	 * and one params child inside it. Each child bean is made from its parent's dyna class by
	 * alias, so the structure follows the executor's own configuration.
	 */
	static DynaBeanPoson query(AppExcutor ae, String sql, String param) throws Exception {
		DynaBeanPoson in = ae.getInDynaClass(APP).newInstancePoson();
		DynaBeanPoson query = in.getDynaClassPoson().newPropertyValueInstancebyAliasName("query");
		query.setValueByAliasName("queryType", new String[] { "select" });
		query.setValueByAliasName("isBatch", new String[] { "0" });
		query.setValueByAliasName("sql", new String[] { sql });
		DynaBeanPoson p = query.getDynaClassPoson().newPropertyValueInstancebyAliasName("params");
		p.setValueByAliasName("paramType", new String[] { "0" });
		p.setValueByAliasName("param", new String[] { param });
		query.setValueByAliasName("params", new DynaBeanPoson[] { p });
		in.setValueByAliasName("query", new DynaBeanPoson[] { query });
		return ae.exe(in, APP);
	}

	@Test
	public void appThroughTheEjbAnswersAsInProcess() throws Exception {
		AppExcutor ejb = AppExecutorHelper.getAppExcutor(APP);
		AppExcutor local = AppServerHelper.getAppServer("local").getExecutor();
		assertTrue(ejb instanceof EjbExcutor && local instanceof LocalExcutor);
		String sql = "select APP_KEY, FUNCTION_NAME from FRAME_TB_FP_FUNCTION_INFO where APP_KEY like ? order by APP_KEY";
		// The text form makes results from different executors directly comparable.
		String out = query(ejb, sql, "DbSimple%").toStringWithNoNumberStart();
		assertTrue(out, out.contains("DbSimpleQueryHis"));
		// Equal text shows the EJB path returns exactly what the in-process executor returns.
		assertEquals(query(local, sql, "DbSimple%").toStringWithNoNumberStart(), out);

		AppExcutor prefix = AppExecutorHelper.getAppExcutor("attribute");
		assertTrue(prefix instanceof EjbExcutorPreFix);
		// Inserts attribute 916 so the attribute app has a row to find; the delete in finally
		// removes it whether or not the checks pass.
		DbSimpleQuery.execute("insert", "0", "insert into FRAME_TB_CN_ATTRIBUTE (ATTR_ID, ATTR_CODE, ATTR_NAME, PARSE_CLASS)"
				+ " values (916, 'ejb16', 'EJB', 'x.Parser')", null, null);
		try {
			out = attribute(prefix, "916");
			assertTrue(out, out.contains("ejb16"));
			assertEquals(attribute(local, "916"), out);
		} finally {
			DbSimpleQuery.execute("delete", "0", "delete from FRAME_TB_CN_ATTRIBUTE where ATTR_ID = 916", null, null);
		}
	}

	/**
	 * Runs app attribute with one attrId and returns the answer's text form.
	 */
	static String attribute(AppExcutor ae, String attrId) throws Exception {
		DynaBeanPoson in = ae.getInDynaClass("attribute").newInstancePoson();
		in.setValueByAliasName("attrId", new String[] { attrId });
		return ae.exe(in, "attribute").toStringWithNoNumberStart();
	}

	/**
	 * The primary server breaks: the answer of its bean cannot be read (what WebLogic's client reports as an
	 * UnmarshalException with an OptionalDataException) and it cannot be looked up any more. The failed call switches
	 * the executor to the .BAK settings and leaves NotifyWeiHu's message in tb_send_busi_inform; the next call answers.
	 */
	@Test
	public void brokenServerSwitchesToTheBakServerAndNotifies() throws Exception {
		// The cast holds because APP is routed to EjbExcutor, as the first test checks.
		EjbExcutor ejb = (EjbExcutor) AppExecutorHelper.getAppExcutor(APP);
		Properties settings = ejb.getAppServer().getInits();
		String factory = settings.getProperty("Context.INITIAL_CONTEXT_FACTORY");
		String count = "select count(*) N from TB_SEND_BUSI_INFORM where SEND_FUN_TABLE = 'chgApp' and DEST_MSG = ?";
		// Counting the notices beforehand makes the later check relative, so earlier rows in the
		// table do not matter.
		int notices = notices(count);
		// Replaces the executor's home with the proxy that fails every call.
		ejb.setAgentHome(brokenHome());
		// A class name that does not exist makes any new lookup of the primary server fail too, so
		// the executor cannot recover there.
		settings.setProperty("Context.INITIAL_CONTEXT_FACTORY", "no.such.InitialContextFactory");
		try {
			try {
				query(ejb, "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY = ?", APP);
				fail("the broken server answered");
			} catch (AppException e) {
				assertEquals("19900003", e.getErrorCode());
			}
			// Exactly one new notice row for the one failed call.
			assertEquals(notices + 1, notices(count));
			// The second call succeeds while the primary's home and lookup are still broken, so it
			// is answered by the other settings.
			String out = query(ejb, "select APP_KEY from FRAME_TB_FP_FUNCTION_INFO where APP_KEY = ?", APP).toStringWithNoNumberStart();
			assertTrue(out, out.contains(APP));
		} finally {
			settings.setProperty("Context.INITIAL_CONTEXT_FACTORY", factory);
		}
	}

	/**
	 * Counts notice rows matching the bound destination, read from column N.
	 */
	private static int notices(String sql) throws Exception {
		ResultSet rs = DbSimpleQuery.getResultSet("select", "0", sql, new String[][] { { "0", "13800000000" } }, null);
		assertTrue(rs.next());
		return rs.getInt("N");
	}

	/**
	 * Writes a bare int with ObjectOutputStream and reads it back with readObject. Primitive data
	 * where an object is expected makes readObject throw OptionalDataException, which yields a
	 * real instance because its constructors are not public.
	 */
	private static AgentHome brokenHome() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeInt(1);
		out.close();
		OptionalDataException broken = null;
		try {
			new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (OptionalDataException e) {
			broken = e;
		}
		// The OptionalDataException becomes the cause of an UnmarshalException, the failure the
		// executor has to handle.
		final UnmarshalException answer = new UnmarshalException("error unmarshalling return", broken);
		// The dynamic proxy sends every AgentHome method, including toString, equals and hashCode,
		// to a handler that throws the same exception.
		return (AgentHome) Proxy.newProxyInstance(AgentHome.class.getClassLoader(), new Class[] { AgentHome.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
						throw answer;
					}
				});
	}
}
