/*
 * Holds only string constants naming the database setups, so callers pick a setup by field instead
 * of a literal; dbAnalyLog is the one whose value differs from its field name.
 */
package com.telsanex.common.util.dbUtil;

/**   
* @Title BaseHibDbFactory.java
* @Description data base settup name==Hibernate config xml文件名称。
*/
public class BaseHibDbFactory {
	public static final String dbframe = "dbframe";
	public static final String dboldEcs = "dboldEcs";
	public static final String dbTMAS = "dbTMAS";
	public static final String dbframe2 = "dbframe2";
	public static final String eHome = "eHome";
	public static final String dbHis = "dbHis";
	public static final String dbEventHis = "dbEventHis";
	public static final String dbAnalyLog = "analyLog";
	
}
