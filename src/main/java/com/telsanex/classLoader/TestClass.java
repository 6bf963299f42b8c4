/*
 * Prints the loader that defined Resource, once through an instance and once through the class
 * literal, then the three TestBean fields; TestClassLoader calls print reflectively on a
 * hot-loaded copy.
 */
package com.telsanex.classLoader;

public class TestClass {

	
	public void print(TestBean tb){
		
		Resource s =new Resource();
		System.out.println(new StringBuilder("Resource=")
		.append(s.getClass().getClassLoader()).toString());
		System.out.println(new StringBuilder("Resource=")
		.append(Resource.class.getClassLoader()).toString());
		
		System.out.println(new StringBuilder("sss=").append(tb.getSss()).toString());
		System.out.println(new StringBuilder("dd=").append( tb.getDd()).toString());
		System.out.println(new StringBuilder("date=").append( tb.getDate()).toString());
	}
}
