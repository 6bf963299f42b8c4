/*
 * Moves data between servlet requests and DynaBeans for a service. paraInput walks the properties
 * of the service's input DynaClass. It reads parameters keyed "#serviceName#alias#", and nested
 * beans add an index segment such as "#svc#items#0#name#". setValue and getDynaBeanValue recurse
 * into each other for nested levels. setOutValue exposes bean-valued output properties as request
 * attributes.
 */
package com.telsanex.web.handler;

import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.it.control.util.AbstractService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.DynaBean;

public class DefaultHandler extends RequestHandler{
	/**
	 * Prints 0 twice, since both c1 and c2 are prefixes of p, as nested parameter keys are.
	 */
	public static void main(String[] args){
		String p = "name1#0#name2#0#property";
		String c1 = "name1#";
		String c2 = "name1#0#name2#";		
		System.out.println(p.indexOf(c1));
		System.out.println(p.indexOf(c2));
	}

	/**
	 * Only JavaBeanHandler and DynaBeanHandler properties are published, each as a List under its
	 * alias; other property kinds are skipped.
	 */
	public void setOutValue(DynaBean out, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		DynaClass outClass = (DynaClass)out.getDynaClass();
		HashMap allP = outClass.getAllPropertys();
		Iterator it = allP.values().iterator();
		while(it.hasNext()){
			Object o = it.next();
			if(o instanceof JavaBeanHandler){
				JavaBeanHandler handler = (JavaBeanHandler)o;
				DynaBean[] values = handler.getDynaBeanValues(out);
				request.setAttribute(handler.getAlias(), java.util.Arrays.asList(values));
			}else if(o instanceof DynaBeanHandler){
				DynaBeanHandler handler = (DynaBeanHandler)o;
				DynaBean[] values =(DynaBean[])handler.getValues(out);
				request.setAttribute(handler.getAlias(), java.util.Arrays.asList(values));
			}
		}
	}

	public DynaBean paraInput(AbstractService service,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		DynaClass inclass = service.getParaMeterBean().getIn();
		DynaBean in = inclass.newInstance();
		HashMap allP = inclass.getAllPropertys();
		Map paras = request.getParameterMap();
		printpara(paras);
		// For a service named "svc", every top-level key starts with "#svc#".
		String rootKey = "#"+service.getServiceName()+"#";
		Iterator it = allP.values().iterator();
		while(it.hasNext()){
			Object o = it.next();
			setValue(rootKey,o,in,paras);
		}
		return in;
	}
	/**
	 * Echoes every request parameter value to standard output; it relies on the String[] values
	 * that getParameterMap returns.
	 */
	private void printpara(Map paras) {
		Iterator it = paras.keySet().iterator();
		while(it.hasNext()){
			String key = (String)it.next();
			String[] value = (String[])paras.get(key);
			for(int i=0; i<value.length; i++){
				System.out.println("key="+key+",value["+i+"]="+value[i]);
			}
		}
	}
	/**
	 * Fills one property of the bean from request parameters keyed as rootkey + alias + "#".
	 */
	private void setValue(String rootkey, Object o, DynaBean bean, Map paras) throws Exception {
		if(o instanceof NoBasicProperty){
			NoBasicProperty np = (NoBasicProperty)o;
			DynaClass c = np.getValueClass();
			String keyroot = rootkey+np.getAlias()+"#";
			keyroot.substring(1,2);
			if(np.isArray()){
				if(paras.containsKey(keyroot)){
					// The parameter at keyroot itself holds the element count. For example,
					// "#svc#items#" = "2" means elements are read from "#svc#items#0#..." and
					// "#svc#items#1#...". A non-numeric count makes parseInt throw.
					int arrayNum = Integer.parseInt(((String[])paras.get(keyroot))[0]);
					// The count may not be negative or exceed the number of parameters nested
					// under keyroot.
					if(arrayNum < 0 || arrayNum > countKeysUnder(paras, keyroot)){
						throw new Exception("传入数组长度不合法：parakey="+keyroot+",length="+arrayNum);
					}
					DynaBean[] value = getDynaBeanValue(paras, c, keyroot, arrayNum);
					np.setDynaBeanValues(bean, value);
				}
				else{
					throw new Exception("多维数据参数必须定义传入数组长度：parakey="+keyroot);
				}
			}else{
				// A non-array nested bean is read as a single element at index 0, so its fields
				// come from keys like "#svc#alias#0#field#".
				int arrayNum = 1;
				DynaBean[] value = getDynaBeanValue(paras, c, keyroot, arrayNum);
				np.setValue(bean, value);				
			}
		} 
		else{
			BasicHandler adp = (BasicHandler)o;
			String key = rootkey+adp.getAlias()+"#";
			Object value = paras.get(key);
			// Required properties (isNull false) fail when absent or when their first value is
			// empty. An optional absent property leaves the bean untouched.
			if(value == null && !adp.isNull()){
				throw new Exception("输入参数["+key+"]不能为空!");
			}
			String[] values= (String[])value;
			if(!adp.isNull())
				if(values.length==0||values[0]==null||values[0].length()==0){
					throw new Exception("输入参数1["+key+"]不能为空!");
				}
			if(values != null)
				adp.setStringValues(bean, values);
		}
	}
	/**
	 * Counts the request parameters nested below keyroot.
	 */
	private int countKeysUnder(Map paras, String keyroot) {
		// Counts keys that start with keyroot, excluding keyroot itself. For example, "#s#a#",
		// "#s#a#0#x#" and "#s#a#1#x#" give 2.
		int n = 0;
		Iterator it = paras.keySet().iterator();
		while(it.hasNext()){
			Object k = it.next();
			if(k instanceof String && ((String)k).startsWith(keyroot) && !keyroot.equals(k)){
				n++;
			}
		}
		return n;
	}
	/**
	 * Builds arrayNum beans of class c, reading element i from keys prefixed with keyroot + i + "#".
	 */
	private DynaBean[] getDynaBeanValue(Map paras, DynaClass c, String keyroot,
			int arrayNum) throws Exception {
		// Each element gets a fresh instance of c. Each of its properties is filled through
		// setValue under keyroot + i + "#", which recurses for deeper nesting.
		DynaBean[] value = new DynaBean[arrayNum];
		for (int i = 0; i < arrayNum; i++) {
			value[i] = c.newInstance();
			Iterator it = c.getAllPropertys().values().iterator();
			while(it.hasNext()){
				Object oc = it.next();
				setValue(keyroot+i+"#", oc, value[i], paras);
			}
		}
		return value;
	}


}
