/*
 * Subclass of SQLHelp whose insertSql always returns null.
 */
package com.telsanex.common.tools.helper.cfg.move;

public class SybaseSql extends SQLHelp{
	
	public String insertSql(){
		return null;
	}
}
