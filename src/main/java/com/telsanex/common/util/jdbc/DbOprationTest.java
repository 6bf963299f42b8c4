/*
 * Writes one interface-error-log record that carries a very long detail text through Hibernate, as
 * a JUnit 3 test. A single test method takes the session handed out by
 * SessionFactoryProxy.currentSession, builds a large string constant, fills a
 * FrameTbInterfaceErrorLog entity with it and a few short fields, then saves it inside a
 * transaction it begins and commits itself. The session is the only state shared between the
 * steps, and the order matters: the entity must be fully populated and the transaction open before
 * save, and commit must come last so the insert reaches the database. The test makes no
 * assertions, so it passes whenever saving and committing throw no exception.
 */
package com.telsanex.common.util.jdbc;

import com.telsanex.common.util.DateUtil;
import com.telsanex.hib.cfg.SessionFactoryProxy;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLog;

import junit.framework.TestCase;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * 测试向接口异常日志表写入超长文本（大字段）
 */
public class DbOprationTest extends TestCase{
	
	/**
	 * JUnit 3 runs this through TestCase because it is public, returns void, takes no arguments
	 * and its name starts with "test". With no assert calls, success only means the save and
	 * commit completed; any exception from the session, the entity setters or the commit escapes
	 * the method and is reported by the runner as a test error. Each run inserts a new row unless
	 * the entity's mapping or the database rejects it, so repeated runs may depend on how the
	 * identifier set below is handled.
	 */
	public void testOracleClob(){
		// The same session object is used for beginTransaction, save and commit further down.
		// Taking it once here keeps all three calls on one unit of work; fetching a different
		// session for the save than for the transaction would leave the insert outside the
		// committed transaction.
		Session se = SessionFactoryProxy.currentSession();
		
		// Every piece of this expression is a string literal joined with +, so the compiler folds
		// it into a single constant. A class-file string constant is limited to 65535 bytes in
		// modified UTF-8, and each Chinese character here costs three bytes, so enlarging the text
		// much further can make the class fail to compile; building it at run time, for example
		// with a StringBuilder, avoids that limit. The content is a five-step log: environment
		// settings, the parsed input bean, the request XML sent, the raw response XML, and the
		// response parsed back into a bean. Its job in the test is to be far longer than a normal
		// short text column, so the save exercises the large-text path of the error-detail
		// property. The embedded XML is stored as opaque text and is never parsed here, so its
		// well-formedness does not affect the outcome.
		String ss = "接口异常日志产生详细步骤：第一步： 进入接口执行环境... inits= areaInits=null map staticAreaParas= code=DEPT_ID,value=4013,name=操作部门标识 code=GW_ID," +
				"value=653317,name=操作工位标识 code=GH_ID,value=WSYYT,name=操作工号标识 code=ibsPro.TargetCode,value=0751,name=ibss接口目标地区编码" +
				"韶关 code=ibs.channel.posttype,value=152813,name=韶关PostType" +
				" code=ibs.channel.password,value=CHANGE_ME,name=韶关ib密码" +
				" code=ibs.channel.staffid,value=NET009,name=韶关ib工号" +
				"第二步： 开始解析dynaBean 成接口参数 ...  DynaBean参数：com.telsanex.common.frame.beans.DynaBeanPoson@7ea5e49 detail :" +
				"<Root>" +
				  "<controlinfo alias=\"CustInfoQuery\">" +
				    "<syscode alias=\"syscode\">ECSS</syscode>" +
				    "<staffid alias=\"staffid\">100</staffid>" +
				    "<password alias=\"password\">CHANGE_ME</password>" +
				    "<posttype alias=\"posttype\">756</posttype>" +
				   "<operation alias=\"operation\">FUNC015</operation>" +
				  "</controlinfo>" +
				  "<101 alias=\"101\">" +
				   "<1015001 alias=\"1015001\">4</1015001>" +
				   "<1015002 alias=\"1015002\">3751007229480000</1015002>" +
				  "</101>" +
				  "<102 alias=\"102\">" +
				   "<1015011 alias=\"1015011\">201</1015011>" +
				  "</102>" +
				  "<102 alias=\"102\">" +
				   "<1015011 alias=\"1015011\">202</1015011>" +
				  "</102>" +
				  "<102 alias=\"102\">" +
				  "<1015011 alias=\"1015011\">203</1015011>" +
				  "</102>" +
				  "<102 alias=\"102\">" +
				   "<1015011 alias=\"1015011\">204</1015011>" +
				  "</102>" +
				 "<102 alias=\"102\">" +
				   "<1015011 alias=\"1015011\">207</1015011>" +
				 "</102>" +
				  "<102 alias=\"102\">" +
				   "<1015011 alias=\"1015011\">210</1015011>" +
				  "</102>" +
				"</Root>" +
				"第三步： 开始执行接口调用 ...  接口调用使用参数为：" +
				"<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?>" +
				 "<Business>" +
				  "<BaseInfo>" +
				  "<ActCode></ActCode>" +
				  "<ProdCode></ProdCode>" +
				   "<Sync>1</Sync>" +
				  "<SysType>WEBIBSS</SysType>" +
				   "<SourceCode>002</SourceCode>" +
				   "<TaskCode>IN2CHANNEL</TaskCode>" +
				   "<ReqCode>NET0807011146360291</ReqCode>" +
				   "<TargetCode>0751</TargetCode>" +
				  "</BaseInfo>" +
				 "<SendData>" +
				  "<inputdatas>" +
				   "<controlinfo>" +
				  "<syscode>ECSS</syscode>" +
				  "<staffid>NET009</staffid>" +
				  "<password>CHANGE_ME</password>" +
				  "<posttype>152813</posttype>" +
				  "<operation>FUNC015</operation>" +
				   "</controlinfo>" +
				    "<params sets=\"2\">" +
				     "<param rows=\"1\" cols=\"2\" set_id=\"101\">" +
				      "<row rownum=\"1\">" +
				       "<col colnum=\"1\" param_id=\"1015001\" param_name=\"1015001\">4</col>" +
				      "<col colnum=\"2\" param_id=\"1015002\" param_name=\"1015002\">3751007229480000</col>" +
				      "</row>" +
				      "</param>" +
				      "<param rows=\"6\" cols=\"1\" set_id=\"102\">" +
				     "<row rownum=\"1\">" +
				      "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">201</col>" +
				      "</row>" +
				      "<row rownum=\"2\">" +
				      "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">202</col>" +
				      "</row>" +
				      "<row rownum=\"3\">" +
				     "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">203</col>" +
				     "</row>" +
				     "<row rownum=\"4\">" +
				    "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">204</col>" +
				    "</row>" +
				   "<row rownum=\"5\">" +
				    "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">207</col>" +
				   "</row>" +
				  "<row rownum=\"6\">" +
				    "<col colnum=\"1\" param_id=\"1015011\" param_name=\"1015011\">210</col>" +
				    "</row>" +
				     "</param>" +
				   "</params>" +
				  "</inputdatas>" +
				 "</SendData>" +
				"</Business>" +
				"第四步： 开始解析接口返回参数为DynaBean ...  接口返回参数为：<?xml version=\"1.0\" encoding=\"gb2312\" standalone=\"yes\" ?><outputdatas xmlns=\"XML\">" +
				"  <results sets=\"4\">" +
				"    <result cols=\"20\" rows=\"1\" set_id=\"201\">" +
				"      <row rownum=\"1\">" +
				"        <col colnum=\"1\" param_id=\"2015001\" param_name=\"客户标识\">722948</col>" +
				"        <col colnum=\"2\" param_id=\"2015002\" param_name=\"客户编码\">3751007229480000</col>" +
				"        <col colnum=\"3\" param_id=\"2015003\" param_name=\"客户名称\">张三</col>" +
				"        <col colnum=\"4\" param_id=\"2015004\" param_name=\"服务等级\">A</col>" +
				"        <col colnum=\"5\" param_id=\"2015005\" param_name=\"地址标识\">89793</col>" +
				"        <col colnum=\"6\" param_id=\"2015006\" param_name=\"行业大类\">01</col>" +
				"        <col colnum=\"7\" param_id=\"2015007\" param_name=\"行业小类\"></col>" +
				"        <col colnum=\"8\" param_id=\"2015008\" param_name=\"客户性质\">02</col>" +
				"        <col colnum=\"9\" param_id=\"2015009\" param_name=\"重要等级\"></col>" +
				"        <col colnum=\"10\" param_id=\"2015010\" param_name=\"消费等级\">C36</col>" +
				"        <col colnum=\"11\" param_id=\"2015011\" param_name=\"周期消费等级\"></col>" +
				"        <col colnum=\"12\" param_id=\"2015012\" param_name=\"客户忠诚度\">0</col>" +
				"        <col colnum=\"13\" param_id=\"2015013\" param_name=\"信用度\">100</col>" +
				"        <col colnum=\"14\" param_id=\"2015014\" param_name=\"满意度\">0</col>" +
				"        <col colnum=\"15\" param_id=\"2015015\" param_name=\"客户备注\">NET009</col>" +
				"        <col colnum=\"16\" param_id=\"2015016\" param_name=\"客户类型\"3</col>" +
				"        <col colnum=\"17\" param_id=\"2015017\" param_name=\"行业中类\"></col>" +
				"        <col colnum=\"18\" param_id=\"2015018\" param_name=\"客户密码\">CHANGE_ME</col>" +
				"        <col colnum=\"19\" param_id=\"2015019\" param_name=\"密码等级\">1</col>" +
				"        <col colnum=\"20\" param_id=\"2015020\" param_name=\"客户密码状态\">1</col>" +
				"      </row>" +
				"    </result>" +
				"    <result cols=\"4\" rows=\"1\" set_id=\"202\">" +
				"      <row rownum=\"1\">" +
				"        <col colnum=\"1\" param_id=\"2015031\" param_name=\"证件类型\">01</col>" +
				"        <col colnum=\"2\" param_id=\"2015032\" param_name=\"证件号码\">000000190001010000</col>" +
				"        <col colnum=\"3\" param_id=\"2015033\" param_name=\"证件校验号码\"></col>" +
				"        <col colnum=\"4\" param_id=\"2015034\" param_name=\"证件地址\"></col>" +
				"      </row>" +
				"    </result>" +
				"  <result cols=\"18\" rows=\"16\" set_id=\"207\">" +
				"    <row rownum=\"1\">" +
				"      <col colnum=\"1\" param_id=\"2015141\" param_name=\"客户标识\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\" param_name=\"客户名称\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\" param_name=\"客户编号\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\" param_name=\"服务标识\">5506854</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\" param_name=\"服务编码\">SG000000000005506854</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\" param_name=\"业务接入号\">5550101</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\" param_name=\"服务状态\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\" param_name=\"产品标识\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\" param_name=\"停开机方向中文名称\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\" param_name=\"停开机方向\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\" param_name=\"停机原因标识\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\" param_name=\"停机原因中文\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\" param_name=\"旧接入号码\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\" param_name=\"付款类型\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\" param_name=\"局向\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\" param_name=\"创建日期\">20061130115053</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\" param_name=\"竣工日期\">20061130115053</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\" param_name=\"装机地址标识\">0</col>" +
				"    </row>" +
				"    <row rownum=\"2\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">5535060</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000005535060</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550102</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20061214182215</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20061214182215</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"3\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">5535453</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000005535453</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550103</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">2006121419436</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20061214194136</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"4\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">5535842</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000005535842</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550104</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20061214203407</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20061214203407</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"5\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">5536168</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000005536168</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550105</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20061214214005</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20061214214005</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"6\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6213205</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006213205</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550106</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">3203</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20070713174318</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20070713174318</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">2514008</col>" +
				"    </row>" +
				"    <row rownum=\"7\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6485596</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006485596</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550107</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0N</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">28</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">0</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20071206162650</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20071206162650</col>" +
				"      <col colnum=\"18\" param_id\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"8\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6485598</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006485598</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550108</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20071206164533</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20071206164533</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"9\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6485611</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006485611</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550109</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20071207145939</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20071207145939</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"10\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6485624</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006485624</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550110</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">468</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">002</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20071214114455</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20071214114455</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"11\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">717261</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007172610000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">12445</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">751FW000000012445</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550111</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">25</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">4409</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20050602000000</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20070907095929</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"12\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">62832</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">751FW000000062832</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550112</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">28</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">91001</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20040806000000</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20080423143327</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"13\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">291597</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">751FW000000291597</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">7515550113</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">222</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">4004</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20050304000000</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20060220000000</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\"></col>" +
				"    </row>" +
				"    <row rownum=\"14\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">299175</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">751FW000000299175</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">A550114</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">47</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">4411</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20050328000000</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20070907094416</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">100070546</col>" +
				"    </row>" +
				"    <row rownum=\"15\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">6096002</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">SG000000000006096002</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">07515550115</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0N</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">1004</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">0</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\"></col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">0</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20070531115405</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20070531115405</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">0</col>" +
				"    </row>" +
				"    <row rownum=\"16\">" +
				"      <col colnum=\"1\" param_id=\"2015141\">722948</col>" +
				"      <col colnum=\"2\" param_id=\"2015142\">张三</col>" +
				"      <col colnum=\"3\" param_id=\"2015143\">3751007229480000</col>" +
				"      <col colnum=\"4\" param_id=\"2015144\">722778</col>" +
				"      <col colnum=\"5\" param_id=\"2015145\">751FW000000722778</col>" +
				"      <col colnum=\"6\" param_id=\"2015146\">5550116</col>" +
				"      <col colnum=\"7\" param_id=\"2015147\">B0A</col>" +
				"      <col colnum=\"8\" param_id=\"2015148\">1</col>" +
				"      <col colnum=\"9\" param_id=\"2015149\"></col>" +
				"      <col colnum=\"10\" param_id=\"2015150\"></col>" +
				"      <col colnum=\"11\" param_id=\"2015151\">9223372036854775807</col>" +
				"      <col colnum=\"12\" param_id=\"2015152\"></col>" +
				"      <col colnum=\"13\" param_id=\"2015153\">5550100</col>" +
				"      <col colnum=\"14\" param_id=\"2015154\">001</col>" +
				"      <col colnum=\"15\" param_id=\"2015155\">4411</col>" +
				"      <col colnum=\"16\" param_id=\"2015156\">20050323000000</col>" +
				"      <col colnum=\"17\" param_id=\"2015157\">20070907094734</col>" +
				"      <col colnum=\"18\" param_id=\"2015158\">100070546</col>" +
				"    </row>" +
				"  </result>" +
				"  <result cols=\"4\" rows=\"1\" set_id=\"204\">" +
				"    <row rownum=\"1\">" +
				"      <col colnum=\"1\" param_id=\"2015051\" param_name=\"地址标识\">89793</col>" +
				"      <col colnum=\"2\" param_id=\"2015052\" param_name=\"地址详细信息\">示例市示例区示例路1号</col>" +
				"      <col colnum=\"3\" param_id=\"2015053\" param_name=\"联系电话\">5550100</col>" +
				"      <col colnum=\"4\" param_id=\"2015054\" param_name=\"电子邮件\"></col> " +
				"</row>" +
				"  </result>" +
				"</results><resultcode>0</resultcode><reason>OK</reason></outputdatas>" +
				"第五步： 解析接口返回参数成Dynabean 成功 ...  DynaBean 为：com.telsanex.common.frame.beans." +
				"DynaBeanPoson@762417 detail :<Root><AppOutSet alias=\"AppOutSet\"><resultcode alias=\"resultcode\">0</resultcode>" +
				"<reason alias=\"reason\">OK</reason><201 alias=\"201\"><2015001 alias=\"2015001\">722948</2015001>" +
				"<2015002 alias=\"2015002\">3751007229480000</2015002><2015003 alias=\"2015003\">张三</2015003>" +
				"<2015004 alias=\"2015004\">A</2015004><2015005 alias=\"2015005\">89793</2015005>" +
				"<2015006 alias=\"2015006\">01</2015006><2015007 alias=\"2015007\"></2015007><2015008 " +
				"alias=\"2015008\">02</2015008><2015009 alias=\"2015009\"></2015009><2015010 alias=\"2015010\">" +
				"C36</2015010><2015011 alias=\"2015011\"></2015011><2015012 alias=\"2015012\">0</2015012>" +
				"<2015013 alias=\"2015013\">100</2015013><2015014 alias=\"2015014\">0</2015014><2015015 alias=\"2015015\">" +
				"NET009</2015015><2015016 alias=\"2015016\">03</2015016><2015017 alias=\"2015017\"></2015017>" +
				"<2015018 alias=\"2015018\">CHANGE_ME</2015018><2015019 alias=\"2015019\">1</2015019></201>" +
				"<202 alias=\"202\"><2015031 alias=\"2015031\">01</2015031><2015032 alias=\"2015032\">000000190001010000</" +
				"2015032><2015033 alias=\"2015033\"></2015033><2015034 alias=\"2015034\"></2015034></202>" +
				"<204 alias=\"204\"><2015051 alias=\"2015051\">89793</2015051><2015052 alias=\"2015052\">示例市示例区" +
				"示例路1号</2015052><2015053 alias=\"2015053\">5550100</2015053><2015054 alias=\"2015054\">" +
				"</2015054></204><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">" +
				"张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">5506854" +
				"</2015144><2015145 alias=\"2015145\">SG000000000005506854</2015145><2015146 alias=\"2015146\">" +
				"5550101</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148>" +
				"<2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">" +
				"9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153>" +
				"<2015154 alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">91001</2015155><2015156 alias=\"2015156\">" +
				"20061130115053</2015156><2015157 alias=\"2015157\">20061130115053</2015157><2015158 " +
				"alias=\"2015158\">0</2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141>" +
				"<2015142 alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143>" +
				"<2015144 alias=\"2015144\">5535060</2015144><2015145 alias=\"2015145\">SG000000000005535060</2015145>" +
				"<2015146 alias=\"2015146\">5550102</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 " +
				"alias=\"2015148\">468</2015148><2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150>" +
				"<2015151 alias=\"2015151\">9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152>" +
				"<2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">" +
				"91001</2015155><2015156 alias=\"2015156\">20061214182215</2015156><2015157 alias=\"2015157\">" +
				"20061214182215</2015157><2015158 alias=\"2015158\">0</2015158></207><207 alias=\"207\">" +
				"<2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142>" +
				"<2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">5535453</2015144>" +
				"<2015145 alias=\"2015145\">SG000000000005535453</2015145><2015146 alias=\"2015146\">5550103</2015146>" +
				"<2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148><2015149 " +
				"alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">" +
				"9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\">" +
				"</2015153><2015154 alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">91001</2015155>" +
				"<2015156 alias=\"2015156\">20061214194136</2015156><2015157 alias=\"2015157\">20061214194136</2015157>" +
				"<2015158 alias=\"2015158\">0</2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141>" +
				"<2015142 alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143>" +
				"<2015144 alias=\"2015144\">5535842</2015144><2015145 alias=\"2015145\">SG000000000005535842" +
				"</2015145><2015146 alias=\"2015146\">5550104</2015146><2015147 alias=\"2015147\">B0A</2015147>" +
				"<2015148 alias=\"2015148\">468</2015148><2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\">" +
				"</2015150><2015151 alias=\"2015151\">0</2015151><2015152 alias=\"2015152\"></2015152><2015153 " +
				"alias=\"2015153\"></2015153><2015154 alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">" +
				"91001</2015155><2015156 alias=\"2015156\">20061214203407</2015156><2015157 alias=\"2015157\">" +
				"20061214203407</2015157><2015158 alias=\"2015158\">0</2015158></207><207 alias=\"207\">" +
				"<2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142>" +
				"<2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">5536168</2015144>" +
				"<2015145 alias=\"2015145\">SG000000000005536168</2015145><2015146 alias=\"2015146\">5550105" +
				"</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148>" +
				"<2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=" +
				"\"2015151\">9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\">" +
				"</2015153><2015154 alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">91001</2015155>" +
				"<2015156 alias=\"2015156\">20061214214005</2015156><2015157 alias=\"2015157\">20061214214005" +
				"</2015157><2015158 alias=\"2015158\">0</2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">" +
				"722948</2015141><2015142 alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000" +
				"</2015143><2015144 alias=\"2015144\">6213205</2015144><2015145 alias=\"2015145\">SG000000000006213205" +
				"</2015145><2015146 alias=\"2015146\">5550106</2015146><2015147 alias=\"2015147\">B0A</2015147>" +
				"<2015148 alias=\"2015148\">3203</2015148><2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\">" +
				"</2015150><2015151 alias=\"2015151\">9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152>" +
				"<2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">001</2015154><2015155 alias=\"2015155\">" +
				"91001</2015155><2015156 alias=\"2015156\">20070713174318</2015156><2015157 alias=\"2015157\">" +
				"20070713174318</2015157><2015158 alias=\"2015158\">2514008</2015158></207><207 alias=\"207\">" +
				"<2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142><2015143 " +
				"alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">6485596</2015144><2015145 " +
				"alias=\"2015145\">SG000000000006485596</2015145><2015146 alias=\"2015146\">5550107</2015146><2015147 " +
				"alias=\"2015147\">B0N</2015147><2015148 alias=\"2015148\">28</2015148><2015149 alias=\"2015149\">" +
				"</2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">0</2015151><2015152 " +
				"alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">001</" +
				"2015154><2015155 alias=\"2015155\">0</2015155><2015156 alias=\"2015156\">20071206162650</2015156>" +
				"<2015157 alias=\"2015157\">20071206162650</2015157><2015158 alias=\"2015158\">0</2015158></207>" +
				"<207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142>" +
				"<2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">6485598</2015144>" +
				"<2015145 alias=\"2015145\">SG000000000006485598</2015145><2015146 alias=\"2015146\">5550108</2015146>" +
				"<2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148><2015149 alias=\"2015149\">" +
				"</2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">9223372036854775807</2015151>" +
				"<2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">" +
				"002</2015154><2015155 alias=\"2015155\">91001</2015155><2015156 alias=\"2015156\">20071206164533</2015156>" +
				"<2015157 alias=\"2015157\">20071206164533</2015157><2015158 alias=\"2015158\">0</2015158></207>" +
				"<207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142>" +
				"<2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">6485611</2015144>" +
				"<2015145 alias=\"2015145\">SG000000000006485611</2015145><2015146 alias=\"2015146\">5550109</2015146>" +
				"<2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148><2015149 alias=\"2015149\">" +
				"</2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">9223372036854775807</2015151>" +
				"<2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">002" +
				"</2015154><2015155 alias=\"2015155\">91001</2015155><2015156 alias=\"2015156\">20071207145939</2015156>" +
				"<2015157 alias=\"2015157\">20071207145939</2015157><2015158 alias=\"2015158\">0</2015158></207>" +
				"<207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三" +
				"</2015142><2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">6485624" +
				"</2015144><2015145 alias=\"2015145\">SG000000000006485624</2015145><2015146 alias=\"2015146\">" +
				"5550110</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">468</2015148>" +
				"<2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">" +
				"0</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 " +
				"alias=\"2015154\">002</2015154><2015155 alias=\"2015155\">91001</2015155><2015156 alias=\"2015156\">" +
				"20071214114455</2015156><2015157 alias=\"2015157\">20071214114455</2015157><2015158 alias=\"2015158\">0</2015158>" +
				"</207><207 alias=\"207\"><2015141 alias=\"2015141\">717261</2015141><2015142 alias=\"2015142\">张三</2015142>" +
				"<2015143 alias=\"2015143\">3751007172610000</2015143><2015144 alias=\"2015144\">12445</2015144>" +
				"<2015145 alias=\"2015145\">751FW000000012445</2015145><2015146 alias=\"2015146\">5550111</2015146>" +
				"<2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">25</2015148><2015149 alias=\"2015149\">" +
				"</2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">0</2015151><2015152 " +
				"alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">001" +
				"</2015154><2015155 alias=\"2015155\">4409</2015155><2015156 alias=\"2015156\">20050602000000" +
				"</2015156><2015157 alias=\"2015157\">20070907095929</2015157><2015158 alias=\"2015158\">0" +
				"</2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 " +
				"alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143><2015144 " +
				"alias=\"2015144\">62832</2015144><2015145 alias=\"2015145\">751FW000000062832</2015145><2015146 " +
				"alias=\"2015146\">5550112</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">" +
				"28</2015148><2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 " +
				"alias=\"2015151\">0</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\">" +
				"</2015153><2015154 alias=\"2015154\">001</2015154><2015155 alias=\"2015155\">91001</2015155>" +
				"<2015156 alias=\"2015156\">20040806000000</2015156><2015157 alias=\"2015157\">20080423143327" +
				"</2015157><2015158 alias=\"2015158\">0</2015158></207><207 alias=\"207\"><2015141 " +
				"alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">张三</2015142><2015143 " +
				"alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">291597</2015144><2015145 " +
				"alias=\"2015145\">751FW000000291597</2015145><2015146 alias=\"2015146\">7515550113</2015146><2015147 " +
				"alias=\"2015147\">B0A</2015147><2015148 alias=\"2015148\">222</2015148><2015149 alias=\"2015149\"" +
				"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">9223372036854775807" +
				"</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 " +
				"alias=\"2015154\">001</2015154><2015155 alias=\"2015155\">4004</2015155><2015156 alias=\"2015156\">" +
				"20050304000000</2015156><2015157 alias=\"2015157\">20060220000000</2015157><2015158 " +
				"alias=\"2015158\"></2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141>" +
				"<2015142 alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143>" +
				"<2015144 alias=\"2015144\">299175</2015144><2015145 alias=\"2015145\">751FW000000299175</2015145>" +
				"<2015146 alias=\"2015146\">A550114</2015146><2015147 alias=\"2015147\">B0A</2015147><2015148 " +
				"alias=\"2015148\">47</2015148><2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\">" +
				"</2015150><2015151 alias=\"2015151\">9223372036854775807</2015151><2015152 alias=\"2015152\"></2015152>" +
				"<2015153 alias=\"2015153\"></2015153><2015154 alias=\"2015154\">001</2015154><2015155 " +
				"alias=\"2015155\">4411</2015155><2015156 alias=\"2015156\">20050328000000</2015156><2015157 " +
				"alias=\"2015157\">20070907094416</2015157><2015158 alias=\"2015158\">100070546</2015158>" +
				"</207><207 alias=\"207\"><2015141 alias=\"2015141\">722948</2015141><2015142 alias=\"2015142\">" +
				"张三</2015142><2015143 alias=\"2015143\">3751007229480000</2015143><2015144 alias=\"2015144\">" +
				"6096002</2015144><2015145 alias=\"2015145\">SG000000000006096002</2015145><2015146 alias=\"2015146\">" +
				"07515550115</2015146><2015147 alias=\"2015147\">B0N</2015147><2015148 alias=\"2015148\">1004</2015148>" +
				"<2015149 alias=\"2015149\"></2015149><2015150 alias=\"2015150\"></2015150><2015151 alias=\"2015151\">" +
				"0</2015151><2015152 alias=\"2015152\"></2015152><2015153 alias=\"2015153\"></2015153><2015154 " +
				"alias=\"2015154\">001</2015154><2015155 alias=\"2015155\">0</2015155><2015156 alias=\"2015156\">" +
				"20070531115405</2015156><2015157 alias=\"2015157\">20070531115405</2015157><2015158 " +
				"alias=\"2015158\">0</2015158></207><207 alias=\"207\"><2015141 alias=\"2015141\">722948" +
				"</2015141><2015142 alias=\"2015142\">张三</2015142><2015143 alias=\"2015143\">3751007229480000" +
				"</2015143><2015144 alias=\"2015144\">722778</2015144><2015145 alias=\"2015145\">751FW000000722778" +
				"</2015145><2015146 alias=\"2015146\">5550116</2015146><2015147 alias=\"2015147\">B0A</2015147>" +
				"<2015148 alias=\"2015148\">1</2015148><2015149 alias=\"2015149\"></2015149><2015150 " +
				"alias=\"2015150\"></2015150><2015151 alias=\"2015151\">9223372036854775807</2015151><2015152 " +
				"alias=\"2015152\"></2015152><2015153 alias=\"2015153\">5550100</2015153><2015154 alias=\"2015154\">" +
				"001</2015154><2015155 alias=\"2015155\">4411</2015155><2015156 alias=\"2015156\">20050323000000" +
				"</2015156><2015157 alias=\"2015157\">20070907094734</2015157><2015158 alias=\"2015158\">100070546" +
				"</2015158></207></AppOutSet><message alias=\"message\"><code alias=\"code\">0</code><content " +
				"alias=\"content\">操作成功</content></message></Root>";
		
		
		// A fresh, transient entity; nothing links it to the session until save is called, so the
		// setters below only change the Java object.
		FrameTbInterfaceErrorLog fe = new FrameTbInterfaceErrorLog();
		// The three-character code "020" is stored as the area code; this test only needs it to be
		// non-empty and short enough for its column.
		fe.setCareaCode("020");
		// The error code is a short fixed value, keeping every field except the detail text small
		// so that a failure points at the long-text column.
		fe.setErrcode("001");
		// The long constant goes into the detail-text property, the one field this test is about.
		// How it is bound, as a large object or as an ordinary string, is decided by the entity's
		// Hibernate mapping and the dialect, so a change to the mapping can make this line's data
		// fail or be truncated while the rest of the method stays the same.
		fe.setErrorDailText(ss);
		// The identifier is set explicitly to -1 through the boxed Integer constructor. Whether
		// save keeps this value or replaces it with a generated one depends on the identifier
		// generator in the entity's mapping; if the value is kept, a second run may collide with
		// the row from an earlier run.
		fe.setId(new Integer(-1));
		// The key "test" marks the row as coming from this test, which helps find and remove it by
		// hand afterwards since the method deletes nothing.
		fe.setItKey("test");
		// The log time is whatever DateUtil.currentTime returns at this moment, so its type must
		// match the setter's parameter type; the row therefore records when the test ran, not any
		// time found inside the detail text.
		fe.setLogTime(DateUtil.currentTime());
		// A short display name; like the other small fields it only has to satisfy the column's
		// length and not-null rules.
		fe.setName("测试名称");
		// The transaction is opened after the entity is filled and before save, so the insert
		// belongs to this transaction and is made durable only by the commit below.
		Transaction tt = se.beginTransaction();
		// save makes the entity persistent in this session and returns its identifier, which is
		// ignored here. Depending on the identifier strategy, the SQL insert may run now or only
		// when the session is flushed, so a failure caused by the long text can surface either
		// here or at commit.
		se.save(fe);
		// Committing flushes pending changes under Hibernate's default flush mode, which is when a
		// delayed insert of the large text is actually executed. If the commit throws, the
		// exception ends the test as an error.
		tt.commit();
	}
}
