/*
 * JUnit test that sends two access-log entries to the app keyed accessLog and checks the reply. It
 * takes the app's executor and input class through AppExecutorHelper, builds the input bean, fills
 * two nested accessLog entries, stores them as an array on the input, runs the app, and asserts
 * success with an empty opcode.
 */
package com.telsanex.common.user1;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.test.BaseTestCace;
import com.telsanex.common.tools.remote.cfg.AppExecutorHelper;
import com.telsanex.common.tools.remote.web.AppExcutor;
import com.telsanex.common.util.DateUtil;
import com.telsanex.common.util2.StringUtil;

import java.util.Date;

import junit.framework.AssertionFailedError;

public class TestTrack extends BaseTestCace
{

	public TestTrack(){};



	public void testSaveTrackLog()
	{
		String appKey ="accessLog";
		try
		{
			AppExcutor ae =AppExecutorHelper.getAppExcutor(appKey);
			DynaClass inClass =ae.getInDynaClass(appKey);
			DynaBeanPoson in =inClass.newInstancePoson();
			String accessLogName ="accessLog";


			// newPropertyValueInstance creates an entry of the nested type declared for the
			// accessLog property; each value is set as a one-element String array.
			DynaBeanPoson logOne =in.getDynaClassPoson().newPropertyValueInstance("accessLog");
			logOne.setValueByName("sessionId",new String[]{"HGcjJ3XCI59NSxnjjlguw6RUMH7Qy8fb8anV8xZD4jTikWcl1nsd!-686533831!1204165667390"});
			logOne.setValueByName("accessIp",new String[]{"203.0.113.28"});
			// startTime and endTime each take a separate new Date(), so they can differ by a few
			// milliseconds.
			logOne.setValueByName("startTime",new String[]{DateUtil.convertDateToView19String(new Date())});
			logOne.setValueByName("endTime",new String[]{DateUtil.convertDateToView19String(new Date())});
			logOne.setValueByName("userAttributeAreacode", new String[]{"020"});


			// The second entry omits userAttributeAreacode, so the app receives one entry with it
			// and one without.
			DynaBeanPoson logTwo =in.getDynaClassPoson().newPropertyValueInstance("accessLog");
			logTwo.setValueByName("sessionId",new String[]{"HGcjJ3XCI59NSxnjjlguw6RUMH7Qy8fb8anV8xZD4jTikWcl1nsd!-686533831!120416561111"});
			logTwo.setValueByName("accessIp",new String[]{"203.0.113.12"});
			logTwo.setValueByName("startTime",new String[]{DateUtil.convertDateToView19String(new Date())});
			logTwo.setValueByName("endTime",new String[]{DateUtil.convertDateToView19String(new Date())});

			in.setValueByName(accessLogName,new DynaBeanPoson[]{logOne,logTwo});



			DynaBeanPoson out =ae.exe(in, appKey);
			System.out.println(out.getMessageContent());

			System.out.println(out.findEntityInstance().getSingerStringValueByName("opcode"));
			assertTrue(out.isopOk());
			// Passing needs both isopOk and an empty opcode on the returned entity.
			assertTrue(StringUtil.isEmpty(out.findEntityInstance().getSingerStringValueByName("opcode")));
		}catch(PosonException e)
		{
			// Wrapping PosonException in AssertionFailedError makes JUnit report a test failure
			// carrying the message rather than an error.
			throw new AssertionFailedError("错误" + e.getMessage());
		}
	}

}
