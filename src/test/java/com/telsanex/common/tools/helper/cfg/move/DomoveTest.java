/*
 * Runs Domove's main end to end and reads the copied rows back from an H2 database in Oracle mode.
 * The database's schema comes from the classpath script domove/target.sql. The two target tables
 * are emptied first, and the log config, table list and rowMax are passed as system properties
 * before main is called. The checks need the listed staff rows to be copied and the log table to
 * stay empty.
 */
package com.telsanex.common.tools.helper.cfg.move;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** Domove as the README runs it: the sample Proxool settings, the sample list, rowMax 1000. */
public class DomoveTest {

	/**
	 * Opens a new connection to the file database under target/domove on each call; the INIT
	 * script runs on every connection.
	 */
	private static Connection target() throws Exception {
		return DriverManager.getConnection(
				"jdbc:h2:./target/domove/target;MODE=Oracle;INIT=RUNSCRIPT FROM 'classpath:domove/target.sql'", "sa", "");
	}

	@Test
	public void copiesTheListedTablesAndSkipsOneOverRowMax() throws Exception {
		Connection c = target();
		try {
			// Clearing both tables makes the row and count checks reflect this run only.
			c.createStatement().execute("delete from DOMOVE_STAFF");
			c.createStatement().execute("delete from DOMOVE_LOG");
		} finally {
			c.close();
		}
		// These properties stay set for the rest of the JVM once main has read them.
		System.setProperty("logConfig", "src/main/resources/domove/log4j.properties");
		System.setProperty("tableList", "src/main/resources/domove/tables.txt");
		System.setProperty("rowMax", "1000");

		Domove.main(new String[0]);

		c = target();
		try {
			Statement st = c.createStatement();
			ResultSet rs = st.executeQuery("select STAFF_ID, STAFF_NAME, LATN_ID, MOD_DATE from DOMOVE_STAFF order by STAFF_ID");
			StringBuffer rows = new StringBuffer();
			while (rs.next())
				rows.append(rs.getInt(1)).append(',').append(rs.getString(2)).append(',').append(rs.getString(3))
						.append(',').append(rs.getDate(4)).append(';');
			// Rows are joined as id,name,LATN_ID,date; the third staff row has no MOD_DATE and
			// prints as null.
			assertEquals("1,admin,0000,2008-01-01;2,zhang,020,2008-02-01;3,li,0755,null;", rows.toString());
			rs = st.executeQuery("select count(*) from DOMOVE_LOG");
			rs.next();
			// A count of zero shows that a table with more rows than rowMax (1000) is skipped
			// whole, not copied in part.
			assertEquals("DOMOVE_LOG has 1500 rows > rowMax: not copied", 0, rs.getInt(1));
		} finally {
			c.close();
		}
	}
}
