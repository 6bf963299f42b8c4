/*
 * Builds DynaClass definitions for tests and fills DynaBeans of those classes with fixed values.
 * The classes combine random basic properties, nested DynaBean and JavaBean properties, and the
 * controlinfo block used by WTC tests. createRandonProperty supplies the random basic properties
 * to each builder. initIn walks a bean's class and recurses into nested beans, creating each one
 * from the property's value class.
 */
package com.telsanex.common.frame.test;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.AbstractDynaClassProperty;
import com.telsanex.common.frame.beans.property.DynaBeanHandler;
import com.telsanex.common.frame.beans.property.IntegerHandler;
import com.telsanex.common.frame.beans.property.JavaBeanHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.beans.property.StringHandler;
import com.telsanex.common.frame.it.exe.WtcControlBean;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.apache.commons.beanutils.DynaBean;

/**
 * @description 帮助类，为单元测试提供工具类
 */
public abstract class TestTool {
	
	//测试入参
	public static final DynaClass createDynaClass(){
		// Nested properties go to slots 0 to 2 and the five random ones to slots 3 to 7 of the
		// eight-slot array.
		AbstractDynaClassProperty[] basic=createRandonProperty(5);
		NoBasicProperty[] dynaP = new NoBasicProperty[3];
		dynaP[0]= new DynaBeanHandler("DynaBean1",Object[].class,DynaBean.class);
		dynaP[0].setValueClass(createDynaClass(4));
		dynaP[1]= new JavaBeanHandler("DynaBean2",Object[].class,TestJavaBean.class);
		dynaP[1].setValueClass(createJavaBeanDynaClass());
		dynaP[2]= new DynaBeanHandler("DynaBean3",Object[].class,DynaBean.class);
		// DynaBean3 uses a class that itself holds a nested array property, so initIn recurses two
		// levels below the top bean.
		dynaP[2].setValueClass(createDynaClassDy(3));
		AbstractDynaClassProperty[] allp = new AbstractDynaClassProperty[8];
		System.arraycopy(dynaP, 0, allp, 0, 3);
		System.arraycopy(basic, 0, allp, 3, 5);
		DynaClass input = DynaClass.newInstance("a111a",allp);
		
		return input;
	}
	
	//在测试入参中只放基本类型数据
	public static final DynaClass createDynaClassBasicProperties(int proNum){
		AbstractDynaClassProperty[] basic=createRandonProperty(proNum);
		DynaClass input = DynaClass.newInstance("TestClass",basic);
		
		return input;
	}
	
	public static final DynaClass createDynaClassForwtcTest(int proNum){
		AbstractDynaClassProperty[] basic=createRandonProperty(proNum);
		/**
		 *   <xs:element minOccurs="1" maxOccurs="1" name="syscode" type="xs:string"/>
        <xs:element minOccurs="1" maxOccurs="1" name="staffid" type="xs:string"/>
        <xs:element minOccurs="1" maxOccurs="1" name="password" type="xs:string"/>
        <xs:element minOccurs="1" maxOccurs="1" name="posttype" type="xs:string"/>
        <xs:element minOccurs="1" maxOccurs="1" name="operation" type="xs:string"/>
		 * 
		 */
		AbstractDynaClassProperty[] wtcControl=new AbstractDynaClassProperty[5];
		// The five string fields of controlinfo; the class built from them becomes the value class
		// of a JavaBean property mapped to WtcControlBean.
		wtcControl[0]=createStringPropertyByName("syscode");
		wtcControl[1]=createStringPropertyByName("staffid");
		wtcControl[2]=createStringPropertyByName("password");
		wtcControl[3]=createStringPropertyByName("posttype");
		wtcControl[4]=createStringPropertyByName("operation");
		JavaBeanHandler javaBeanControl=new JavaBeanHandler("controlinfo",Object[].class,WtcControlBean.class);
		javaBeanControl.setAlias("controlinfo");
		javaBeanControl.setValueClass(	DynaClass.newInstance("controlinfo",wtcControl));
		// controlinfo takes slot 0 and the random properties follow, so the array is one longer
		// than proNum.
		AbstractDynaClassProperty[] allp = new AbstractDynaClassProperty[basic.length+1];
		allp[0]=javaBeanControl;
		System.arraycopy(basic, 0, allp, 1, proNum);
		DynaClass input = DynaClass.newInstance("TestForwtc",allp);
		return input;
	}
	
	
	public static final DynaClass createJavaBeanDynaClass(){
		AbstractDynaClassProperty[] aaa= new AbstractDynaClassProperty[3];
		aaa[0]=new StringHandler("stringTest1",Object[].class,String.class);
		aaa[1]=new StringHandler("stringTest2",Object[].class,String.class);
		aaa[2]=new IntegerHandler("inttest1",Object[].class,Integer.class);
		return DynaClass.newInstance("dynaBean",aaa);
	}
	
	/**
	 * 初始化给定dynabean中数值，为测试提供支持
	 * @param in　待初始化的DynaBean
	 * @throws IllegalAccessException
	 * @throws InstantiationException
	 * @throws PosonException
	 */
	public static final void initIn(DynaBean in) throws IllegalAccessException, InstantiationException, PosonException{
		DynaClass classc = (DynaClass) in.getDynaClass();
		HashMap allP = classc.getAllPropertys();
		// The loop counts to the map size and advances one iterator, visiting each property once
		// in HashMap order; every value must be an AbstractDynaClassProperty or the cast throws.
		Iterator it = allP.values().iterator() ;
		for (int index=0;index<allP.size();index++){
			Object o=it.next();
			Object[]Value = (Object[]) null;
			AbstractDynaClassProperty ifh= (AbstractDynaClassProperty) o;
			if (o instanceof IntegerHandler ) {
				if (ifh.isArray()){
					// Array integers get three values and scalars one; strings follow the same
					// pattern below.
					Value = new Integer[]{new Integer(12),new Integer(34),new Integer(899)};
				}
				else{
					Value = new Integer[]{new Integer(12)};
				}
				
			}else if (o instanceof StringHandler){
				if (ifh.isArray()){
					Value = new String[]{"aaa啊啊aaaa","bbbbbb","ccccccc"};
				}
				else{
					Value = new String[]{"aaaaaa"};
				}
			}
			else if (o instanceof NoBasicProperty){
				NoBasicProperty nbp = (NoBasicProperty) o;
				if (nbp.isArray()){
					// Nested properties get three new beans when marked as array, else one, each
					// created from the value class and filled by a recursive call.
					Value = new DynaBean[3];
				}
				else{
					Value = new DynaBean[1];
				}
				for(int i=0;i<Value.length;i++){
					Value[i] = nbp.getValueClass().newInstance();
					initIn((DynaBean)Value[i]);
				}
			}
			// Properties of any other kind reach setValue with a null array.
			ifh.setValue(in,Value);
		}
		
	}
	
	
	//这里建立以属性名，生成默认字符型属性
	public static final AbstractDynaClassProperty createStringPropertyByName(String name){
		return new StringHandler(name,Object[].class,String.class);
	}
	
	//创建使用随机数的属性
	public static final AbstractDynaClassProperty randonProperty(String name){
		// The seed is the current millisecond, so properties built within the same millisecond
		// draw the same number and get the same type. An odd result picks IntegerHandler,
		// negatives included, since -3 % 2 is -1.
		Random randon = new Random(System.currentTimeMillis());
		int ran = randon.nextInt();
		AbstractDynaClassProperty aa=null;
		if (ran%2!=0){
			aa=new IntegerHandler(name,Object[].class,String.class);
		}
		else{
			aa=new StringHandler(name,Object[].class,String.class);
		}
		// Any int modulo 1 is zero, so every property built here is marked as an array.
		if (ran%1==0){
			aa.setArray(true);
		}
		// Each alias is the name plus Alias, e.g. basicName0Alias.
		aa.setAlias(aa.getName()+"Alias");
		return aa;
		
	}
	//创建使用随机数的属性数组
	public static final AbstractDynaClassProperty[] createRandonProperty(int length){
		AbstractDynaClassProperty[] aa = new AbstractDynaClassProperty[length];
		for (int i=0;i<length;i++){
			// Names run from basicName0 to basicName(length-1), so they never collide within one
			// array.
			aa[i]=randonProperty("basicName"+i);
		
		}
		return aa;
	}
	
	//创建dynaclass的方法，参数时dynabean中动态property的个数,这些都是正确的类型
	public static final DynaClass createDynaClass(int pLenth){
		DynaClass dyna =DynaClass.newInstance("DynaClassTest1",createRandonProperty(pLenth));
		return dyna;
	}
	
	public static final DynaClass createDynaClassDy(int pLenth){
		DynaClass dyna =DynaClass.newInstance("DynaClassTest1",createRandonProperty(pLenth));
		HashMap u=new HashMap();
		// The properties are merged through a HashMap keyed by name, so the resulting array
		// follows hash order, not creation order.
		u.putAll(dyna.getAllPropertys());
		DynaBeanHandler p1 = new DynaBeanHandler("dynaBeanTest",Object[].class,DynaBean.class);
		p1.setValueClass(DynaClass.newInstance("DynaClassTest1",createRandonProperty(5)));
		u.put("dynaBeanTest",p1);
		AbstractDynaClassProperty[] aaa = new AbstractDynaClassProperty[u.size()];
		u.values().toArray(aaa);
		// Setting the flag after toArray still takes effect because the array holds the same p1
		// reference.
		p1.setArray(true);
		return DynaClass.newInstance("compositProperty",aaa);
	}
	public static void main(String[] args){
		DynaClass dc= createJavaBeanDynaClass();
		try {
			DynaBeanPoson dp=dc.newInstancePoson();
			AbstractDynaClassProperty[] aps=(AbstractDynaClassProperty[])dc.getDynaProperties();
			for (int i=0;i<aps.length;i++){
				if (aps[i] instanceof IntegerHandler){
					aps[i].setArray(false);
					// Each value carries the property's index, e.g. "9992" for an integer property
					// at index 2; the array flag is switched off first since a single value is
					// passed.
					aps[i].setValue(dp,new Object[]{"999"+i});
				}else if (aps[i] instanceof StringHandler){
					aps[i].setArray(false);
					aps[i].setValue(dp,new Object[]{"000"+i});
				}
				
			}
				System.out.println(dp.toString());
		}
		catch(PosonException e){
			e.printStackTrace();
		}
	}
		
	}
