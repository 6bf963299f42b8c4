/*
 * Shared string constants: a date pattern, row and column delimiters for monitor records, and the
 * init-key names that the cfg loaders look up in each entry's settings.
 */
package com.telsanex.monitor;

public class MonitEnv{
	public final static String dateFormat="yyyyMMdd";
	public final static String rowStart="\n##";
	public final static String colStart="<";
	public final static String  colEnd=">";
	/**
	 * Joins a column end to the next column start, giving "><".
	 */
	public final static String  coles=colEnd+colStart;
	/**
	 * AppCfgBean copies this key's value into its name, and DbConfig also stores each bare entry's
	 * value under it.
	 */
	public final static String name="name";
	//APP
		public final static String Excuter="excutor";
		public final static String jndi_url="jndi.url";
		public final static String jndi_name="jndi.name";
		public final static String jndi_user="jndi.user";
		public final static String jndi_pwd="jndi.pwd";
		public final static String jndi_class="jndi.class";
		public final static String driver_url="driver.url";
		public final static String driver_class="driver.class";
	public final static String dbuser="dbuser";
	public final static String dbpassword="dbpassword";
	
	//db
	public final static String db_provider_class="hibernate.connection.provider_class";
	public final static String testSql="testSql";
	
	//it
	public final static String data="data";
}
