/*
 * Exercises the DynaBeanConvert string conversions by hand, using inline XML that describes a
 * schema of nested COL elements (name, alias, type, and optional null, default and array
 * attributes), sometimes followed by a data section. Each method parses its input and prints the
 * results, so the output is checked by reading the console rather than by assertions. Only
 * testStrToDynaClass carries @Test, so JUnit runs just that one; main runs the largest sample, and
 * the other public methods must be called directly. testStrToDynaClass goes furthest: it builds a
 * schema through XMLConfiguration, fills an instance by hand, serializes it together with its
 * schema and parses it back.
 */
package com.telsanex.common.tools.remote.web.webservice;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.FrameDynaClass;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.config.ConfigHelper;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.common.frame.tool.DefaultConfigurationNodeHandler;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.user1.User;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaClass;
import org.apache.commons.configuration.XMLConfiguration;
import org.apache.commons.configuration.tree.DefaultConfigurationNode;
import org.dom4j.DocumentException;
import org.junit.Test;

/**
 * Has no fields, so each method builds its own input and the methods can run in any order.
 */
public class TestConvert {
	/**
	 * Parses a FRAME_ROOT document holding both a FRAME_DYNACLASS schema and a FRAME_DYNABEAN data
	 * section, prints it in two forms, then reads result fields by alias to decide whether to
	 * build a User; no JUnit annotation, so it runs only when called.
	 */
	public void testStrFrameDynaClass() throws PosonException,
			IllegalAccessException, InstantiationException, DocumentException,
			IOException {
		// Data elements are named after the schema column name and repeat its alias. Several
		// declared columns have no data element: cust_num_count, order_serial_number, the whole
		// PageInfo group, and loginLatnId, loginUid, loginBusiType and userIp in ClientInfo. The
		// parse therefore has to cope with absent values, some of which have a default attribute
		// in the schema.
		String str = "<FRAME_ROOT><FRAME_DYNACLASS><COL name=\"AppInSet\" alias=\"AppInSet\" type=\"dynaBean\" null=\"false\"><COL name=\"1010001\" alias=\"latn_id\" type=\"string\" default=\"\"></COL><COL name=\"1010002\" alias=\"number\" type=\"string\" default=\"\"></COL><COL name=\"1010003\" alias=\"op_type\" type=\"string\" default=\"1\"></COL><COL name=\"1010004\" alias=\"query_type\" type=\"string\" default=\"1\"></COL><COL name=\"1010005\" alias=\"month_cycle\" type=\"string\" default=\"1\"></COL><COL name=\"1010006\" alias=\"start_month\" type=\"string\" default=\"\"></COL><COL name=\"1010007\" alias=\"end_month\" type=\"string\" default=\"\"></COL><COL name=\"1010008\" alias=\"query_model\" type=\"string\" default=\"1\"></COL><COL name=\"1010009\" alias=\"cust_num_count\" type=\"string\" default=\"1\"></COL><COL name=\"1010010\" alias=\"order_serial_number\" type=\"string\" default=\"\"></COL></COL><COL name=\"ControlInfo\" alias=\"ControlInfo\" type=\"dynaBean\"><COL name=\"userName\" alias=\"userName\" type=\"string\"></COL><COL name=\"password\" alias=\"password\" type=\"string\"></COL><COL name=\"appKey\" alias=\"appKey\" type=\"string\"></COL></COL><COL name=\"PageInfo\" alias=\"PageInfo\" type=\"dynaBean\"><COL name=\"pageNumber\" alias=\"pageNumber\" type=\"string\"></COL><COL name=\"pageSize\" alias=\"pageSize\" type=\"string\"></COL></COL><COL name=\"ClientInfo\" alias=\"ClientInfo\" type=\"dynaBean\"><COL name=\"areaCode\" alias=\"areaCode\" type=\"string\"></COL><COL name=\"clientId\" alias=\"clientId\" type=\"string\"></COL><COL name=\"clientType\" alias=\"clientType\" type=\"string\"></COL><COL name=\"clientPassWordType\" alias=\"clientPassWordType\" type=\"string\"></COL><COL name=\"loginLatnId\" alias=\"loginLatnId\" type=\"string\"></COL><COL name=\"loginUid\" alias=\"loginUid\" type=\"string\"></COL><COL name=\"loginBusiType\" alias=\"loginBusiType\" type=\"string\"></COL><COL name=\"userIp\" alias=\"userIp\" type=\"string\"></COL><COL name=\"sessionId\" alias=\"sessionId\" type=\"string\"></COL></COL></FRAME_DYNACLASS><FRAME_DYNABEAN><AppInSet alias=\"AppInSet\"><1010001 alias=\"latn_id\">020</1010001><1010002 alias=\"number\">3020153027330000</1010002><1010003 alias=\"op_type\">3</1010003><1010004 alias=\"query_type\">2</1010004><1010005 alias=\"month_cycle\">1</1010005><1010006 alias=\"start_month\">200001</1010006><1010007 alias=\"end_month\">201109</1010007><1010008 alias=\"query_model\">3</1010008></AppInSet><ControlInfo alias=\"ControlInfo\"><userName alias=\"userName\">test</userName><password alias=\"password\">test</password><appKey alias=\"appKey\">integralQuery</appKey></ControlInfo><ClientInfo alias=\"ClientInfo\"><areaCode alias=\"areaCode\">020</areaCode><clientId alias=\"clientId\">13800000000</clientId><clientType alias=\"clientType\">CDMA</clientType><clientPassWordType alias=\"clientPassWordType\"></clientPassWordType><sessionId alias=\"sessionId\">11090219101900019</sessionId></ClientInfo></FRAME_DYNABEAN></FRAME_ROOT>";
		DynaBean dbp = DynaBeanConvert.strToDynBeanPoson(str);
		System.out.println(dbp);
		// Prints the bean serialized back to a string, so it can be compared with the input above
		// by eye.
		System.out.println(DynaBeanConvert.dynaBeanToStrAndRoot(dbp));
		DynaBeanPoson chkOut = (DynaBeanPoson) dbp;
		System.out.println(chkOut.isopOk());
		String latn_id = "020";
		String cust_num = "";
		User user = null;
		if (chkOut != null && chkOut.isopOk()) {
			// Values are looked up by alias, not by column name. None of the aliases resultcode,
			// reason or checkResult is declared in the schema of this sample.
			DynaBeanPoson outBean = chkOut.findEntityInstance();
			String resultcode = (String) outBean
					.getSingerValueByAliasName("resultcode");
			String reason = (String) outBean.getSingerValueByAliasName("reason");
			String checkResult = (String) outBean
					.getSingerValueByAliasName("checkResult");
			// Writing the constant first keeps the comparison null-safe: a null resultcode simply
			// skips the User creation.
			if ("0".equals(resultcode)) {
				user = new User();
				user.setCurrentBusiNum(cust_num);
				user.setCurrentBusiType("");
			}
		}
		System.out.println(user);
	}

	/**
	 * Feeds an empty string to strToDynBean, then round-trips a schema-only document through
	 * DynaClass and FrameDynaClass. Any exception propagates to the caller, because the method
	 * declares the checked types instead of catching them.
	 */
	public void testFrameDynaClass() throws PosonException,
			IllegalAccessException, InstantiationException, DocumentException,
			IOException {
		String emptyStr = "";
		// The result is discarded, so this line only shows whether an empty input is accepted or
		// throws.
		DynaBeanConvert.strToDynBean(emptyStr);
		// The schema is indented with tab characters between the elements, so the parser must
		// ignore whitespace-only text. AppInSet nests a second dynaBean level (passwordCheck),
		// several of whose columns have default values.
		String str = "<FRAME_DYNACLASS>	<COL name=\"AppInSet\" alias=\"AppInSet\" type=\"dynaBean\" null=\"false\">		<COL name=\"passwordCheck\" alias=\"passwordCheck\" type=\"dynaBean\">			<COL name=\"latnId\" alias=\"latnId\" type=\"string\"></COL>			<COL name=\"number\" alias=\"number\" type=\"string\"></COL>			<COL name=\"password\" alias=\"password\" type=\"string\"></COL>			<COL name=\"busiType\" alias=\"busiType\" type=\"string\"></COL>			<COL name=\"checkFlag\" alias=\"checkFlag\" type=\"string\"></COL>			<COL name=\"pwdType\" alias=\"pwdType\" type=\"string\"></COL>			<COL name=\"ExpireTime\" alias=\"ExpireTime\" type=\"string\"></COL>			<COL name=\"sessionId\" alias=\"sessionId\" type=\"string\"></COL>			<COL name=\"pageNo\" alias=\"pageNo\" type=\"string\"></COL>			<COL name=\"pageSize\" alias=\"pageSize\" type=\"string\"></COL>			<COL name=\"userIp\" alias=\"userIp\" type=\"string\"></COL>			<COL name=\"logFlag\" alias=\"logFlag\" type=\"string\" default=\"Y\"></COL>			<COL name=\"SendSms\" alias=\"SendSms\" type=\"string\" default=\"N\"></COL>			<COL name=\"loginMode\" alias=\"loginMode\" type=\"string\" default=\"001\"></COL>			<COL name=\"isSzSingleLogin\" alias=\"isSzSingleLogin\" type=\"string\" default=\"0\"></COL>			<COL name=\"isJustGetCustInfo\" alias=\"isJustGetCustInfo\" type=\"string\" default=\"0\"></COL>		</COL>	</COL>	<COL name=\"ControlInfo\" alias=\"ControlInfo\" type=\"dynaBean\">		<COL name=\"userName\" alias=\"userName\" type=\"string\"></COL>		<COL name=\"password\" alias=\"password\" type=\"string\"></COL>		<COL name=\"appKey\" alias=\"appKey\" type=\"string\"></COL>	</COL>	<COL name=\"PageInfo\" alias=\"PageInfo\" type=\"dynaBean\">		<COL name=\"pageNumber\" alias=\"pageNumber\" type=\"string\"></COL>		<COL name=\"pageSize\" alias=\"pageSize\" type=\"string\"></COL>	</COL>	<COL name=\"ClientInfo\" alias=\"ClientInfo\" type=\"dynaBean\">		<COL name=\"areaCode\" alias=\"areaCode\" type=\"string\"></COL>		<COL name=\"clientId\" alias=\"clientId\" type=\"string\"></COL>		<COL name=\"clientType\" alias=\"clientType\" type=\"string\"></COL>		<COL name=\"clientPassWordType\" alias=\"clientPassWordType\" type=\"string\"></COL>		<COL name=\"loginLatnId\" alias=\"loginLatnId\" type=\"string\"></COL>		<COL name=\"loginUid\" alias=\"loginUid\" type=\"string\"></COL>		<COL name=\"loginBusiType\" alias=\"loginBusiType\" type=\"string\"></COL>		<COL name=\"userIp\" alias=\"userIp\" type=\"string\"></COL>		<COL name=\"sessionId\" alias=\"sessionId\" type=\"string\"></COL>	</COL></FRAME_DYNACLASS>";
		DynaClass dc = DynaBeanConvert.strToDynaClass(str);
		FrameDynaClass fdc = DynaBeanConvert.dynaClassToFrame(dc);
		System.out.println(DynaBeanConvert.dynaClassToStrAndRoot(dc));
		System.out.println(DynaBeanConvert.dynaClassToStrAndRoot(fdc));

	}

	/**
	 * Loads a schema with Apache Commons Configuration, builds an instance with nested bean
	 * arrays, serializes it together with its schema and parses it back. Every checked failure is
	 * caught and only printed, so JUnit sees a failure only from unchecked exceptions such as
	 * ClassCastException.
	 */
	@Test
	public void testStrToDynaClass() {
		// resultcode and reason carry no type attribute, so they fall back to whatever default
		// type the parser assigns. active_info and book are arrays of beans, and book contains a
		// further bean array, notebook, giving three levels to round-trip.
		String str = "<InterFaceMapping>"

		+ "	<DynaClass>"

		+ "		<COL name=\"resultcode\" alias=\"resultcode\"></COL>"
				+ "		<COL name=\"reason\" alias=\"reason\"></COL>"

				+ "		<COL name=\"active_info\" alias=\"active_info\" type=\"dynaBean\""

				+ "			array=\"true\">"

				+ "			<COL name=\"retcode\" alias=\"retcode\" type=\"string\""

				+ "				array=\"false\">"

				+ "			</COL>"

				+ "			<COL name=\"retreason\" alias=\"retreason\" type=\"string\""

				+ "				array=\"false\">"

				+ "			</COL>"

				+ "			<COL name=\"isover\" alias=\"isover\" type=\"string\""

				+ "				array=\"false\">"

				+ "			</COL>"

				+ "		</COL>"

				+ "		<COL name=\"book\" alias=\"book\" type=\"dynaBean\""

				+ "			array=\"true\">"

				+ "			<COL name=\"name\" alias=\"name\" type=\"string\""

				+ "				array=\"false\">"

				+ "			</COL>"

				+ "			<COL name=\"notebook\" alias=\"notebook\" type=\"dynaBean\""

				+ "				array=\"true\">"

				+ "				<COL name=\"name\" alias=\"name\" type=\"string\""

				+ "					array=\"false\">"

				+ "				</COL>"
				+ "			</COL>" + "		</COL>" + "	</DynaClass>"
				+ "</InterFaceMapping>";

		try {

			XMLConfiguration xmlc = null;
			try {
				ByteArrayInputStream is = new ByteArrayInputStream(str.getBytes());
				xmlc = new XMLConfiguration();
				xmlc.setEncoding("UTF-8");
				xmlc.load(is);
				// Closing a ByteArrayInputStream has no effect, so skipping this line on the
				// exception path leaks nothing.
				is.close();
			} catch (Exception e) {
				e.printStackTrace();
				// Wraps any load failure with a fixed code; the message means "error reading the
				// parameter configuration file". The method declares no exceptions, so this
				// compiles only if ConfigException is unchecked or a subtype of one of the types
				// caught below.
				throw new ConfigException("Config00010", "读取参数配置文件出错", e);
			}
			DefaultConfigurationNode dynaClassNode = DefaultConfigurationNodeHandler
					.getSinglerChild(xmlc.getRoot(),
							"DynaClass");

			// 解析ParaProperty结构以及其子结构的参数配置
			DynaClass c = ConfigHelper
					.ParserParaPropertyDynaType(dynaClassNode);
			// Parses the same node a second time and wraps the result with createNewAppInClass
			// before printing, under a "frame:" prefix. This keeps c, used below, as the unwrapped
			// class.
			System.out.println("frame:"
					+ DynaBeanConvert.dynaClassToStrAndRoot(CommonStaticValue
							.createNewAppInClass(ConfigHelper
									.ParserParaPropertyDynaType(dynaClassNode))));

			System.out.println(DynaBeanConvert.dynaClassToStrAndRoot(c));
			// Scalar columns are set as one-element String arrays, so every value below follows
			// that shape. For example, resultcode holds {"resultcode"}.
			DynaBean db = (DynaBean) c.newInstance();
			db.set("resultcode", new String[] { "resultcode" });
			db.set("reason", new String[] { "reason" });

			// active_info is declared with type="dynaBean", so its property is cast to
			// DynaBeanHandler. getValueClass then gives the nested schema from which each element
			// bean is created.
			DynaBeanHandler p = (DynaBeanHandler) c.getDynaProperty("active_info");
			DynaBean activeInfo = (DynaBean) p.getValueClass().newInstance();
			activeInfo.set("retcode", new String[] { "retcode" });
			activeInfo.set("retreason", new String[] { "retreason" });
			activeInfo.set("isover", new String[] { "isover" });
			
			// Creates three element beans from the same nested class, each with distinct values
			// ("retcode", "retcode1", "retcode2"), so the serialized output shows all three
			// entries of the array and their order.
			DynaBean activeInfo1 = (DynaBean) p.getValueClass().newInstance();
			activeInfo1.set("retcode", new String[] { "retcode1" });
			activeInfo1.set("retreason", new String[] { "retreason1" });
			activeInfo1.set("isover", new String[] { "isover1" });

			DynaBean activeInfo2 = (DynaBean) p.getValueClass().newInstance();
			activeInfo2.set("retcode", new String[] { "retcode2" });
			activeInfo2.set("retreason", new String[] { "retreason2" });
			activeInfo2.set("isover", new String[] { "isover2" });
			// array="true" in the schema makes the property hold a DynaBean[]; here it has three
			// elements.
			db.set("active_info", new DynaBean[] { activeInfo, activeInfo1,
					activeInfo2 });
			
			
			// book gets a one-element array, which tests that a single-entry array still
			// round-trips as an array.
			DynaBeanHandler book = (DynaBeanHandler) c.getDynaProperty("book");
			DynaBean bookbean = (DynaBean) book.getValueClass().newInstance();
			bookbean.set("name", new String[] { "bookName" });
			db.set("book", new DynaBean[] { bookbean });
			
			
			// The notebook schema is reached through book's value class, because it is declared
			// inside book rather than at the top level.
			DynaBeanHandler notebook = (DynaBeanHandler) book.getValueClass().getDynaProperty("notebook");
			DynaBean notebookbean = (DynaBean) notebook.getValueClass().newInstance();
			String strr = "DOPOD-S505/&#23;&#26;p&#1;\u6a04H OPERA/8.65<??>wanglinhttp://203.0.113.3?&&<>./=";
			// The one-argument URLDecoder.decode uses the platform default charset. A malformed
			// percent escape would throw IllegalArgumentException, which none of the catch clauses
			// below handle.
			strr = URLDecoder.decode(strr);
			// The notebook name is an empty string, which checks how an empty value survives
			// serialization and parsing.
			notebookbean.set("name", new String[] { "" });
			bookbean.set("notebook", new DynaBean[] { notebookbean });

			
			String sttr = DynaBeanConvert.getStrAndDynaClassStr(db);
			System.out.println(sttr);
			DynaBean d = DynaBeanConvert.strToDynBeanPoson(sttr);
			System.out.println(d);

		} catch (PosonException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	

	}

	/**
	 * Asks a WebServiceExcuter for the input class registered under an empty name, creates an
	 * instance from it and prints it. Not annotated, so JUnit does not run it.
	 */
	public void testGetDynaClass() {

		WebServiceExcuter service = new WebServiceExcuter();
		try {
			// The cast assumes getInDynaClass returns a FrameDynaClass for this name; any other
			// type throws ClassCastException, which is not caught here.
			FrameDynaClass c = (FrameDynaClass) service.getInDynaClass("");
			DynaBeanPoson in = c.newInstancePoson();
			System.out.println(in);
			// The returned class is discarded; the line only shows whether getDynaClassPoson
			// completes without throwing.
			in.getDynaClassPoson();
			// Creates a value for the passwordCheck alias and drops it. It succeeds only if that
			// alias exists in the class returned for the empty name.
			in.getDynaClassPoson().newPropertyValueInstancebyAliasName(
					"passwordCheck");
			System.out.println(c);
			System.out.println(DynaBeanConvert.dynaClassToStrAndRoot(c));
		} catch (PosonException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses a response-style FRAME_ROOT document and prints the schema recovered from the parsed
	 * bean. It can be run without JUnit.
	 */
	public static void main(String[] args) {
		// Here the data tags carry a FRAME_ prefix (FRAME_AppOutSet for column AppOutSet), unlike
		// the bare names used in testStrFrameDynaClass. AppOutSet is nested inside a column of the
		// same name, and message appears at two levels. item is an array with two entries, each
		// holding a ProductinfoType array of one entry. The message data gives only code and
		// content, so errorCode, modInfo and causeInfo have no element, and errorCode is the only
		// one of these with a default ("0"). Many text values are wrapped in tab-indented
		// whitespace by the concatenation, so the output shows whether values are trimmed.
		String str = "<FRAME_ROOT>"
				+ "	<FRAME_DYNACLASS>"
				+ "		<COL name=\"AppOutSet\" alias=\"AppOutSet\" type=\"dynaBean\""
				+ "			null=\"false\">"
				+ "			<COL name=\"AppOutSet\" alias=\"AppOutSet\" type=\"dynaBean\""
				+ "				null=\"false\">"
				+ "				<COL name=\"resultCode\" alias=\"resultCode\""
				+ "					type=\"string\">"
				+ "				</COL>"
				+ "				<COL name=\"streamingNo\" alias=\"streamingNo\""
				+ "					type=\"string\">"
				+ "				</COL>"
				+ "				<COL name=\"item\" alias=\"item\" type=\"dynaBean\""
				+ "					array=\"true\">"
				+ "					<COL name=\"IDType\" alias=\"IDType\" type=\"string\"></COL>"
				+ "					<COL name=\"ID\" alias=\"ID\" type=\"string\"></COL>"
				+ "					<COL name=\"status\" alias=\"status\" type=\"string\"></COL>"
				+ "					<COL name=\"subscribeTime\" alias=\"subscribeTime\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"effectiveTime\" alias=\"effectiveTime\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"expireTime\" alias=\"expireTime\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"suspendTime\" alias=\"suspendTime\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"resumeTime\" alias=\"resumeTime\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"OA\" alias=\"OA\" type=\"string\"></COL>"
				+ "					<COL name=\"OAType\" alias=\"OAType\" type=\"string\"></COL>"
				+ "					<COL name=\"DA\" alias=\"DA\" type=\"string\"></COL>"
				+ "					<COL name=\"DAType\" alias=\"DAType\" type=\"string\"></COL>"
				+ "					<COL name=\"FA\" alias=\"FA\" type=\"string\"></COL>"
				+ "					<COL name=\"FAType\" alias=\"FAType\" type=\"string\"></COL>"
				+ "					<COL name=\"corpID\" alias=\"corpID\" type=\"string\"></COL>"
				+ "					<COL name=\"PName_CN\" alias=\"PName_CN\""
				+ "						type=\"string\">"
				+ "					</COL>"
				+ "					<COL name=\"Pdes_CN\" alias=\"Pdes_CN\" type=\"string\"></COL>"
				+ "					<COL name=\"ProductinfoType\" alias=\"ProductinfoType\""
				+ "						type=\"dynaBean\" array=\"true\">"
				+ "						<COL name=\"ProductID\" alias=\"ProductID\""
				+ "							type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"ProductName_CN\""
				+ "							alias=\"ProductName_CN\" type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"AccessNo\" alias=\"AccessNo\""
				+ "							type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"ChargingPolicy_CN\""
				+ "							alias=\"ChargingPolicy_CN\" type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"ServiceType\" alias=\"ServiceType\""
				+ "							type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"SPName_CN\" alias=\"SPName_CN\""
				+ "							type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"ProductDes_CN\" alias=\"ProductDes_CN\""
				+ "							type=\"string\">"
				+ "						</COL>"
				+ "						<COL name=\"SPCustomerCare\""
				+ "							alias=\"SPCustomerCare\" type=\"string\">"
				+ "						</COL>"
				+ "					</COL>"
				+ "				</COL>"
				+ "			</COL>"
				+ "			<COL name=\"message\" alias=\"message\" type=\"dynaBean\">"
				+ "				<COL name=\"code\" alias=\"code\" type=\"string\""
				+ "					default=\"0\">" + "				</COL>"
				+ "				<COL name=\"content\" alias=\"content\" type=\"string\""
				+ "					default=\"操作成功\">" + "				</COL>"
				+ "				<COL name=\"errorCode\" alias=\"errorCode\" type=\"string\""
				+ "					default=\"0\">" + "				</COL>"
				+ "				<COL name=\"modInfo\" alias=\"modInfo\" type=\"string\"></COL>"
				+ "				<COL name=\"causeInfo\" alias=\"causeInfo\" type=\"string\"></COL>"
				+ "			</COL>" + "		</COL>"
				+ "		<COL name=\"message\" alias=\"message\" type=\"dynaBean\">"
				+ "			<COL name=\"code\" alias=\"code\" type=\"string\" default=\"0\"></COL>"
				+ "			<COL name=\"content\" alias=\"content\" type=\"string\""
				+ "				default=\"操作成功\">" + "			</COL>"
				+ "			<COL name=\"errorCode\" alias=\"errorCode\" type=\"string\""
				+ "				default=\"0\">" + "			</COL>"
				+ "			<COL name=\"modInfo\" alias=\"modInfo\" type=\"string\"></COL>"
				+ "			<COL name=\"causeInfo\" alias=\"causeInfo\" type=\"string\"></COL>"
				+ "		</COL>" + "	</FRAME_DYNACLASS>" + "	<FRAME_DYNABEAN>" + "		<FRAME_AppOutSet alias=\"AppOutSet\">"
				+ "			<FRAME_AppOutSet alias=\"AppOutSet\">"
				+ "				<FRAME_resultCode alias=\"resultCode\">"
				+ "					0" + "				</FRAME_resultCode>"
				+ "				<FRAME_streamingNo alias=\"streamingNo\">"
				+ "					1109060947270150"
				+ "				</FRAME_streamingNo>"
				+ "				<FRAME_item alias=\"item\">"
				+ "					<FRAME_IDType alias=\"IDType\">0</FRAME_IDType>"
				+ "					<FRAME_ID alias=\"ID\">"
				+ "						120101001010000002671"
				+ "					</FRAME_ID>"
				+ "					<FRAME_status alias=\"status\">0</FRAME_status>"
				+ "					<FRAME_subscribeTime alias=\"subscribeTime\">"
				+ "						20110328092458"
				+ "					</FRAME_subscribeTime>"
				+ "					<FRAME_effectiveTime alias=\"effectiveTime\">"
				+ "						20110328092458"
				+ "					</FRAME_effectiveTime>"
				+ "					<FRAME_expireTime alias=\"expireTime\">"
				+ "						20200119103857"
				+ "					</FRAME_expireTime>"
				+ "					<FRAME_suspendTime alias=\"suspendTime\"></FRAME_suspendTime>"
				+ "					<FRAME_resumeTime alias=\"resumeTime\"></FRAME_resumeTime>"
				+ "					<FRAME_OA alias=\"OA\">13800000000</FRAME_OA>"
				+ "					<FRAME_OAType alias=\"OAType\">0</FRAME_OAType>"
				+ "					<FRAME_DA alias=\"DA\">13800000000</FRAME_DA>"
				+ "					<FRAME_DAType alias=\"DAType\">0</FRAME_DAType>"
				+ "					<FRAME_FA alias=\"FA\"></FRAME_FA>"
				+ "					<FRAME_FAType alias=\"FAType\">0</FRAME_FAType>"
				+ "					<FRAME_corpID alias=\"corpID\"></FRAME_corpID>"
				+ "					<FRAME_PName_CN alias=\"PName_CN\"></FRAME_PName_CN>"
				+ "					<FRAME_Pdes_CN alias=\"Pdes_CN\"></FRAME_Pdes_CN>"
				+ "					<FRAME_ProductinfoType alias=\"ProductinfoType\">"
				+ "						<FRAME_ProductID alias=\"ProductID\">"
				+ "							120101001010000002671"
				+ "						</FRAME_ProductID>"
				+ "						<FRAME_ProductName_CN alias=\"ProductName_CN\">"
				+ "							天气预报首两月免费"
				+ "						</FRAME_ProductName_CN>"
				+ "						<FRAME_AccessNo alias=\"AccessNo\">"
				+ "							10620121"
				+ "						</FRAME_AccessNo>"
				+ "						<FRAME_ChargingPolicy_CN"
				+ "							alias=\"ChargingPolicy_CN\">"
				+ "							首两月免费，2元/月"
				+ "						</FRAME_ChargingPolicy_CN>"
				+ "						<FRAME_ServiceType alias=\"ServiceType\">"
				+ "							01"
				+ "						</FRAME_ServiceType>"
				+ "						<FRAME_SPName_CN alias=\"SPName_CN\">"
				+ "							气象局"
				+ "						</FRAME_SPName_CN>"
				+ "						<FRAME_ProductDes_CN alias=\"ProductDes_CN\">"
				+ "							天气预报首两月免费，2元/月"
				+ "						</FRAME_ProductDes_CN>"
				+ "						<FRAME_SPCustomerCare alias=\"SPCustomerCare\">"
				+ "							02087664716"
				+ "						</FRAME_SPCustomerCare>"
				+ "					</FRAME_ProductinfoType>"
				+ "				</FRAME_item>"
				+ "				<FRAME_item alias=\"item\">"
				+ "					<FRAME_IDType alias=\"IDType\">0</FRAME_IDType>"
				+ "					<FRAME_ID alias=\"ID\">"
				+ "						135000000000000002130"
				+ "					</FRAME_ID>"
				+ "					<FRAME_status alias=\"status\">0</FRAME_status>"
				+ "					<FRAME_subscribeTime alias=\"subscribeTime\">"
				+ "						20100925185656"
				+ "					</FRAME_subscribeTime>"
				+ "					<FRAME_effectiveTime alias=\"effectiveTime\">"
				+ "						20100925185655"
				+ "					</FRAME_effectiveTime>"
				+ "					<FRAME_expireTime alias=\"expireTime\">"
				+ "						99991231235959"
				+ "					</FRAME_expireTime>"
				+ "					<FRAME_suspendTime alias=\"suspendTime\"></FRAME_suspendTime>"
				+ "					<FRAME_resumeTime alias=\"resumeTime\"></FRAME_resumeTime>"
				+ "					<FRAME_OA alias=\"OA\">13800000000</FRAME_OA>"
				+ "					<FRAME_OAType alias=\"OAType\">0</FRAME_OAType>"
				+ "					<FRAME_DA alias=\"DA\">13800000000</FRAME_DA>"
				+ "					<FRAME_DAType alias=\"DAType\">0</FRAME_DAType>"
				+ "					<FRAME_FA alias=\"FA\"></FRAME_FA>"
				+ "					<FRAME_FAType alias=\"FAType\">0</FRAME_FAType>"
				+ "					<FRAME_corpID alias=\"corpID\"></FRAME_corpID>"
				+ "					<FRAME_PName_CN alias=\"PName_CN\"></FRAME_PName_CN>"
				+ "					<FRAME_Pdes_CN alias=\"Pdes_CN\"></FRAME_Pdes_CN>"
				+ "					<FRAME_ProductinfoType alias=\"ProductinfoType\">"
				+ "						<FRAME_ProductID alias=\"ProductID\">"
				+ "							135000000000000002130"
				+ "						</FRAME_ProductID>"
				+ "						<FRAME_ProductName_CN alias=\"ProductName_CN\">"
				+ "							免费189邮箱"
				+ "						</FRAME_ProductName_CN>"
				+ "						<FRAME_AccessNo alias=\"AccessNo\">"
				+ "							10659189"
				+ "						</FRAME_AccessNo>"
				+ "						<FRAME_ChargingPolicy_CN"
				+ "							alias=\"ChargingPolicy_CN\">"
				+ "							免费"
				+ "						</FRAME_ChargingPolicy_CN>"
				+ "						<FRAME_ServiceType alias=\"ServiceType\">"
				+ "							26"
				+ "						</FRAME_ServiceType>"
				+ "						<FRAME_SPName_CN alias=\"SPName_CN\">"
				+ "							189邮箱"
				+ "						</FRAME_SPName_CN>"
				+ "						<FRAME_ProductDes_CN alias=\"ProductDes_CN\">"
				+ "							免费189邮箱"
				+ "						</FRAME_ProductDes_CN>"
				+ "						<FRAME_SPCustomerCare alias=\"SPCustomerCare\">"
				+ "							10000"
				+ "						</FRAME_SPCustomerCare>"
				+ "					</FRAME_ProductinfoType>"
				+ "				</FRAME_item>"
				+ "			</FRAME_AppOutSet>"
				+ "			<FRAME_message alias=\"message\">"
				+ "				<FRAME_code alias=\"code\">0</FRAME_code>"
				+ "				<FRAME_content alias=\"content\">操作成功</FRAME_content>"
				+ "			</FRAME_message>"
				+ "		</FRAME_AppOutSet>"
				+ "		<FRAME_message alias=\"message\">"
				+ "			<FRAME_code alias=\"code\">0</FRAME_code>"
				+ "			<FRAME_content alias=\"content\">操作成功</FRAME_content>"
				+ "		</FRAME_message>" + "	</FRAME_DYNABEAN>"
				+ "</FRAME_ROOT>";
		try {
			// The cast requires strToDynBeanPoson to return a DynaBeanPoson; otherwise a
			// ClassCastException escapes main, since it is not among the caught types.
			DynaBeanPoson returndbp = (DynaBeanPoson) DynaBeanConvert
					.strToDynBeanPoson(str);
			// Prints only the schema taken from the parsed bean, not its values, so the output
			// checks how the nested COL declarations were rebuilt.
			System.out.println("DynaBeanConvert.dynaClassToStrAndRoot:::"
					+ DynaBeanConvert.dynaClassToStrAndRoot(returndbp
							.getDynaClass()));

		} catch (PosonException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
