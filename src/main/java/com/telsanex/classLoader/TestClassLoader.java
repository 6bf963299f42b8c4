/*
 * JUnit tests that exercise HotClassLoader and PosonClassLoader, mostly by printing which loader
 * defined each class. The hot-loader tests set POSON_CLASS_PATH first, because listed classes are
 * read from that directory by LoaderHepler. Unlisted classes come from the parent loader, which
 * lets objects of shared types be cast and passed across both loaders. ssssss is a standalone
 * digit check.
 */
package com.telsanex.classLoader;

import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.app.control.ClientInfo;
import com.telsanex.common.frame.app.control.parser.TestParser;
import com.telsanex.common.frame.app.imp.BaseImp;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.tool.CommonDynaBeanHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import junit.framework.TestCase;

public class TestClassLoader extends TestCase{
	public void testTestBean(){
		
		try {
			System.out.println(Class.forName("com.telsanex.classLoader.TestClass").getClassLoader());
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		// Must be set before any listed class is requested, since LoaderHepler reads the property
		// on each lookup.
		System.setProperty("POSON_CLASS_PATH","E:/Project/ecsApp/WebRoot/WEB-INF/classes/");
		String [] needs=new String[]{
				"com.telsanex.common.util.StringUtils"
				,"com.telsanex.classLoader.TestClass"
				,"com.telsanex.app.dovalid.DoValidImp"
		}; 
		 HotClassLoader hc = new HotClassLoader( Thread.currentThread().getContextClassLoader(),needs );
		Thread.currentThread().setContextClassLoader(hc);
		System.out.println(Thread.currentThread().getContextClassLoader());
		try {
			
				Class  test = Class.forName("com.telsanex.classLoader.TestClass",true, hc);
				System.out.println(test.getClassLoader());
			
				Object otest = test.newInstance();
				
				// TestBean is not on the list, so hc delegates to the parent and returns the same
				// Class this test was compiled against, which lets the cast below succeed.
				Class TestBean1 = Class.forName("com.telsanex.classLoader.TestBean",true,hc);
				System.out.println(TestBean1.getClassLoader());
			
				TestBean tb = (TestBean) TestBean1.newInstance();
				tb.setDate(new Date());
				tb.setDd(5);
				tb.setSss("ssss");
				// The hot-loaded TestClass resolves its TestBean parameter through hc, which again
				// delegates to the parent, so print is found with TestBean1.
				Method mtest = test.getMethod("print", new Class[] { TestBean1 });
				mtest.invoke(otest, tb);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	
	public void testAppImpLoader(){
		System.setProperty("POSON_CLASS_PATH","E:/Project/ecsApp/WebRoot/WEB-INF/classes/");
		String [] needs=new String[]{
				"com.telsanex.common.util.StringUtils"
				,"com.telsanex.classLoader.TestClass"
				,"com.telsanex.app.dovalid.DoValidImp"
		}; 
		 HotClassLoader hc = new HotClassLoader( Thread.currentThread().getContextClassLoader(),needs );
		Thread.currentThread().setContextClassLoader(hc);
		try {
			
				Class  test = Class.forName("com.telsanex.app.dovalid.DoValidImp",true, hc);
				System.out.println(test.getClassLoader());
			
				// Only DoValidImp is hot-loaded; BaseImp comes from the parent, so the cast uses
				// the shared type.
				BaseImp otest = (BaseImp) test.newInstance();
				TestParser parser = new TestParser();
				parser.parser(null);
				ClientInfo c= new ClientInfo("020","","","");
				parser.setClientInfo(c);
				parser.setAppKey("dovalid");
				AppConfig _cfg = parser.getAppConfig();
				 
				 
				 // Builds the input from the app config: a child bean for dovalidInfo is filled
				 // with string arrays and attached as a one-element array.
				 DynaBeanPoson _in =_cfg.getIn().newEntityInstance();
				  DynaBeanPoson _in1 = _in.getDynaClassPoson().newPropertyValueInstance("dovalidInfo");
				  _in1.setValueByName("1004001", new String[]{"3887852"});
				  _in1.setValueByName("1004002", new String[]{"123456"});
				  _in1.setValueByName("1004003", new String[]{"1"});
				  _in1.setValueByName("objectType", new String[]{"DH"});
				  _in.setValueByName("dovalidInfo", new DynaBeanPoson[]{_in1});
				 
				 parser.setInBean(_in);
				 
				 
				 CommonDynaBeanHandler.setDefaultValueIfNotNull(_in);
				 
				 DynaBeanPoson out =  otest.execute(parser);
				 
				 System.out.println(out.findEntityInstance());
				 // Runs the same hot-loaded instance again with the same parser; the result is
				 // discarded.
				 otest.execute(parser);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		
	}
	public void testClassLoader(){
		try{
			
			System.out.println(Object.class.getClassLoader());
			PosonClassLoader p1 = new PosonClassLoader();
			Class c1_1 = p1.loadClass("com.telsanex.classLoader.TestClass");
			System.out.println(c1_1.getClassLoader());
			
			PosonClassLoader p2 = new PosonClassLoader();
			
			
			Class c1_2 = p2.loadClass("com.telsanex.classLoader.TestClass");
			 
		
			ClassLoader old = Thread.currentThread().getContextClassLoader();
			
			Thread.currentThread().setContextClassLoader(p1);
			System.out.println(TestClass.class.getClassLoader());
			Object o1 = c1_1.newInstance();
			
			System.out.println(o1 instanceof TestClass);
			
			Thread.currentThread().setContextClassLoader(old);
			// isAssignableFrom is true for the same Class object; the next line compares against
			// p2's class.
			System.out.println( o1.getClass().isAssignableFrom(c1_1));
			System.out.println( o1.getClass().isAssignableFrom(c1_2));
		}catch(Throwable e){e.printStackTrace();}
	
		
	}
	
	public void testclassloeader1(){
		final PosonClassLoader p1 = new PosonClassLoader();
	
		Thread ss = new Thread(){
			public void run(){
				try{
					Class c1_1 = Thread.currentThread().getContextClassLoader().loadClass("com.telsanex.classLoader.TestClass");
					System.out.println(c1_1.getClassLoader());
					
					System.out.println(TestClass.class.getClassLoader());
					
					Object o = c1_1.newInstance();
					assertTrue(o instanceof TestClass);
					
				}catch(Throwable e){
					e.printStackTrace();
				}
				
			}
		};
		// run looks the class up through p1; any Throwable, including a failed assertTrue, is
		// caught and printed inside the thread.
		ss.setContextClassLoader(p1);
		ss.start();
		
	}
	public void testsss(){
	}
	/**
	 * True only for a 16-character all-digit string that passes the digit arithmetic and whose
	 * last 13 digits, read as a number, exceed the current epoch milliseconds. Digits 3-8 and
	 * digits 9-15 each give product times sum with zeros skipped, and the second value must divide
	 * evenly by the first. For 0001111111111123: 1×6=6 and 6×10=60, 60%6=0, then 1111111111123 is
	 * compared with System.currentTimeMillis().
	 */
	public static boolean ssssss( String ss){
		
		if(ss!=null && ss.length()==16){
			int[]cals= new int[ss.length()];
			for(int i=0;i<cals.length;i++){
				// A non-digit character makes parseInt throw NumberFormatException.
				cals[i]=Integer.parseInt(String.valueOf( ss.charAt(i)));
			}
			
			int pre = 1;
			int preh =0;
			for(int i=3;i<9;i++){
				
					if(cals[i]!=0){
						pre*=cals[i];
						preh+=cals[i];
					}
			}
			// If digits 3-8 are all zero, pre becomes 1×0=0 and the modulo below throws
			// ArithmeticException.
			pre*=preh;
			
			int last = 1;
			int lasth=0;
			for(int i=9;i<16;i++){
				
					if(cals[i]!=0){
						last*=cals[i];
						lasth+=cals[i];
					}
			}
			last*=lasth;
			boolean tmp =last%pre ==0;
			
			if(tmp){
				tmp=Long.parseLong(ss.substring(3))>System.currentTimeMillis();//判断是否大于当前毫秒
			}
			return tmp;
		}return false;
	}
}
