/*
 * Starts one paging thread on a fixed query of the config content table and returns without
 * waiting for it, printing both thread names first.
 */
package com.telsanex.common.frame.test;

public  class TestSybaseJdbcPage extends BaseTestCace  {
	
	public  void testMulThreadJdbcPage(){
		TestSybaseJdbcPageTread test1=new TestSybaseJdbcPageTread();
		String sql="select contentValue from frame_tb_config_content";
		test1.setSql(sql);
		System.out.println("mainId="+Thread.currentThread().getName());
		System.out.println("test1Id="+test1.getName());
		test1.start();
		
	}
	
	public static void main(String[] args){
		TestSybaseJdbcPage t = new TestSybaseJdbcPage();
		t.testMulThreadJdbcPage();
	}

}
