// Stand-in for poson.ecss.dbaccess.DBAccessAgent (the maker's database access agent, not to be had):
// runs a query on the framework's own database (dbframe) through the project's JdbcUtil.
package poson.ecss.dbaccess;

import java.sql.ResultSet;

import com.telsanex.common.PosonException;
import com.telsanex.common.util.jdbc.JdbcUtil;

public class DBAccessAgent {

	public ResultSet getResultSet(String sql) throws PosonException {
		return JdbcUtil.executeQuery(JdbcUtil.initDbUtil(null).getConn(), sql, null);
	}
}
