/*
 * Background thread that sends one batched SQL string through DbSimpleQuery.callApp as an "insert"
 * with isBatch "1", logging before and after.
 */
package com.telsanex.common.util2;

import org.apache.log4j.Logger;

class DbSimpleQuerySaveSqlThread extends Thread
{
  private Logger logger = Logger.getLogger(getClass());

  private String sqls = "";

  public DbSimpleQuerySaveSqlThread(String sqls) {
    this.sqls = sqls;
  }

  public void run()
  {
    this.logger.warn("进入保存sql...");
    // The result is discarded; failures show only in callApp's own log output.
    DbSimpleQuery.callApp("insert", "1", this.sqls, null, null);
    this.logger.warn("退出保存sql...");
  }
}
