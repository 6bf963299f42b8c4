/*
 * Checks hot deployment end to end. The test seeds an app's rows in the database, compiles an
 * implementation class straight into the webapp's class path and runs the app. It then recompiles
 * with a new answer and shows the old class stays in use until the admin cache page reloads the
 * app's config. The finally block removes the compiled class.
 */
package com.telsanex.classLoader;

import static org.junit.Assert.assertTrue;

import com.telsanex.WebAppClient;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.util.dbUtil.SessionFactory;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.sql.Connection;

import javax.tools.ToolProvider;

import org.junit.Test;

/**
 * An app with HOT_DEPLOY 'Y' loads the classes of HOT_CLASSES from POSON_CLASS_PATH through HotClassLoader;
 * after its class file is replaced, a redeploy (the cache page reloading the app's config) gives the new class.
 */
public class HotDeployTest {

	/**
	 * The request the app is run with; its app key matches the APP_KEY of the seeded function row.
	 */
	private static final String APP = "<appRoot><AppInSet><control><controlType>t</controlType></control></AppInSet>"
			+ "<ControlInfo><appKey>hotDeploy</appKey></ControlInfo><ClientInfo><areaCode>gddx</areaCode></ClientInfo></appRoot>";

	/**
	 * Writes a one-class source that answers opcode 0 with the given text as opcontent, and
	 * compiles it with the test's own class path into dir, so the class lands at
	 * dir/hot/HotAnswerImp.class; answer is pasted into a Java string literal, so it must hold no
	 * quote or backslash.
	 */
	private static void compile(File dir, String answer) throws Exception {
		File src = new File(Files.createTempDirectory("hot").toFile(), "HotAnswerImp.java");
		FileWriter w = new FileWriter(src);
		w.write("package hot;\n"
				+ "import com.telsanex.common.frame.app.control.parser.AbstractParser;\n"
				+ "import com.telsanex.common.frame.beans.DynaBeanPoson;\n"
				+ "public class HotAnswerImp extends com.telsanex.common.frame.app.imp.BaseImp {\n"
				+ "	public DynaBeanPoson execute(AbstractParser parser) throws com.telsanex.common.PosonException {\n"
				+ "		DynaBeanPoson out = parser.getAppConfig().getOut().newEntityInstance();\n"
				+ "		out.setValueByName(\"opcode\", new String[] { \"0\" });\n"
				+ "		out.setValueByName(\"opcontent\", new String[] { \"" + answer + "\" });\n"
				+ "		return out;\n"
				+ "	}\n"
				+ "}\n");
		w.close();
		int r = ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-cp",
				System.getProperty("java.class.path"), "-d", dir.getPath(), src.getPath());
		assertTrue("compiled", r == 0);
	}

	@Test
	public void aRedeployedAppAnswersWithItsReplacedClass() throws Exception {
		// the class file goes where the webapp's hot classes go: under POSON_CLASS_PATH (its classes directory)
		File dir = new File(System.getProperty("POSON_CLASS_PATH"));
		try {
			Connection c = SessionFactory.currentSession().connection();
			// Registers app key hotDeploy with hot.HotAnswerImp as its default implementation and
			// as its one hot class, then binds the same class for ORG_ID 2.
			c.createStatement().execute("insert into FRAME_TB_FP_FUNCTION_INFO (FUNCTIONID, APP_KEY, FUNCTION_NAME, PARA_XML_PATH, "
					+ "DEFAULT_IMP, HOT_DEPLOY, HOT_CLASSES) values (990, 'hotDeploy', 'hot deploy', '/app/configUpdate.xml', "
					+ "'hot.HotAnswerImp', 'Y', 'hot.HotAnswerImp')");
			c.createStatement().execute("insert into FRAME_TB_APP_AREA_IMP (IMPID, FUNCTIONID, ORG_ID, IMPCLASS, "
					+ "APPIMP_MAXENTITIES, STATES) values (990, 990, 2, 'hot.HotAnswerImp', 20, 'SOA')");
			c.commit();
			SessionFactory.closeSession();

			compile(dir, "first answer");
			String out = AppExecutorHelper.getAppExcutor("hotDeploy").exe("hotDeploy", APP);
			assertTrue(out, out.contains(">first answer</opcontent>"));

			compile(dir, "second answer");
			out = AppExecutorHelper.getAppExcutor("hotDeploy").exe("hotDeploy", APP);
			// The recompiled class file is already on disk, yet the answer is unchanged: the app
			// keeps the class it loaded until it is redeployed.
			assertTrue(out, out.contains(">first answer</opcontent>"));

			String page = WebAppClient.admin().get("/admin/cache/Reload.do?cacheName=appConfig&key=app_hotDeploy");
			assertTrue(page, page.contains("已重新加载"));
			out = AppExecutorHelper.getAppExcutor("hotDeploy").exe("hotDeploy", APP);
			assertTrue(out, out.contains(">second answer</opcontent>"));
		} finally {
			new File(dir, "hot/HotAnswerImp.class").delete();
			new File(dir, "hot").delete();
		}
	}
}
