/*
 * Copies whole tables from a source database to a target database through two Proxool connection
 * pools. main reads limits from system properties into the shared static fields, loads table names
 * from a file, and for each name gets fresh connections, calls move and then returns them to their
 * pools. move counts the rows, skips tables above the row limit, reads the rest in chunks of the
 * batch size and inserts each chunk as one JDBC batch followed by a commit. When a batch fails,
 * the chunk is rolled back and retried row by row, and rows that still fail are logged and
 * skipped.
 */
package com.telsanex.common.tools.helper.cfg.move;

import com.telsanex.common.PosonException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.hibernate.connection.ProxoolConnectionProvider;
import org.logicalcobwebs.proxool.configuration.XMLConfigurator;

public class Domove {
	

	/**
	 * A table with more rows than this is only warned about and not copied; main may replace the
	 * value from the rowMax property.
	 */
	static public int max=1000000;
	/**
	 * Number of rows read into memory and sent per insert batch; main may replace it from
	 * rowbatch.
	 */
	static public int batch=100;
	/**
	 * In the binding that move uses, a string of at least this length is bound as a single space;
	 * main may replace it from stringmax.
	 */
	static public int stringmax=1000;
	
	/**
	 * Copied tables, rows that could not be bound or inserted, and failed tables each go to their
	 * own named logger, so each kind can be sent to a separate appender.
	 */
	static Logger logOK= Logger.getLogger("com.telsanex.logOK");
	static Logger lognotOkdata= Logger.getLogger("com.telsanex.lognotOkdata");
	static Logger logNotOK= Logger.getLogger("com.telsanex.logNotOK");
	
	static Logger log= Logger.getLogger(Domove.class);

	/**
	 * Nothing thrown inside escapes: any error is logged to log and to logNotOK, and the finally
	 * block closes the result set and both statements. The connections are not closed here; main
	 * owns them.
	 */
	public static void move(String tableName, Connection src, Connection target)
	{
		

		String queryCount=SQLHelp.sybasecountSql(tableName);
		String querySql="";

		Statement st_src=null;
		ResultSet rs_src=null;
		
		PreparedStatement ps_target=null;
		
		try
		{	
			log.info("tableName = "+tableName+" starting");
			
			st_src=src.createStatement();
			rs_src = st_src.executeQuery(queryCount);
			rs_src.next();
			// The count alone decides whether the table is copied; with max at 1000000, a table of
			// 1000001 rows only gets the warning.
			int count = rs_src.getInt(1);	
			rs_src.close();
			if(count<=max()){
				querySql=SQLHelp.sybaseQuerySql(tableName);
				log.info(querySql);
				rs_src=st_src.executeQuery(querySql);
				ResultSetMetaData rm=rs_src.getMetaData();
				// The column list is taken from the select's metadata, so the target table must
				// have columns with the same names.
				String insertSql=SQLHelp.oracleInsertSql(tableName,rs_src);
				log.info("insertSql="+insertSql);
				
				ps_target=target.prepareStatement(insertSql);
				int batch=batch();
				int covertNum=0;

				// Each call pulls up to batch rows into memory; an empty array means the source
				// rows are used up.
				Object[][] paras=SQLHelp.rowsvalue(rs_src,batch);
				
				while(paras!=null &&paras.length>0){
					
					for(int i=0;
					i<paras.length;
					i++){
						// A row that fails to bind is logged and left out of the batch, so the
						// other rows in the chunk can still be inserted.
						try{
							SQLHelp.binding(ps_target,rm,paras[i]);
							ps_target.addBatch()
;						}
						catch(Throwable e)
						{
							lognotOkdata.error(SQLHelp.log(tableName,rs_src),e);
						}

						
						
					
					}
					try{
						ps_target.executeBatch();
						target.commit();
						covertNum+=paras.length;
						
					}
					catch(Throwable e){
						// batch failed: retry the rows one by one
						try {
							// The rollback undoes whatever part of the batch the driver applied,
							// and clearBatch drops the queued rows, so each row can then be
							// retried alone with its own commit.
							target.rollback();
						} catch (SQLException e1) {
							log.error("", e1);
						}
						ps_target.clearBatch();
						for(int i=0;
						i<paras.length;
						i++){
							
							try{
							   SQLHelp.binding(ps_target,rm,paras[i]);
								ps_target.executeUpdate();
								target.commit();
								covertNum+=1;
								
								
							}
							catch(Throwable e2simple){
								lognotOkdata.error("\n"+insertSql+"\n");
								lognotOkdata.error(SQLHelp.log(tableName, paras[i], rm),e2simple);
							}
					
							
							

						
						
					
						}
	
					}
					// Continues from where the cursor stopped; the loop ends once rowsvalue
					// returns an empty array.
					paras=SQLHelp.rowsvalue(rs_src,batch);
					
				}
				logOK.info("table "+tableName+" OK,num="+covertNum);
;				
			}
			else
			{
				
				log.warn("tableName = "+tableName+" row >"+max());
				
			}
			
		
			
		}
		catch(Throwable e)
		{
			log.error("",e);
			if(e instanceof PosonException)
				logNotOK.error("table "+tableName+" faile"+((PosonException)e).getErrorMessage());
			else
				logNotOK.error("table "+tableName+" faile"+e.getMessage());
		}
		finally
		{
			if(rs_src!=null)
			{
				try {
					rs_src.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
			}
			if(st_src!=null)
			{
				try {
					st_src.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		
			if(ps_target!=null)
			{
				try {
					ps_target.close();
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		
			
		}

	}
	
	/**
	 * These accessors read the static fields at call time, so values that main sets are the ones
	 * move and SQLHelp see.
	 */
	static public int max()
	{
		return max;
	}
	
	static public int batch()
	{
		return batch;
	}
	
	static public int stringmax()
	{
		return stringmax;
	}
	
	/**
	 * Reads the system properties logConfig, tableList, rowMax, rowbatch and stringmax,
	 * then copies every listed table from the source pool to the target pool.
	 */
	public static void main(String[] arg) throws PosonException
	{
		String logConfig=System.getProperty("logConfig");
		
		PropertyConfigurator.configure(logConfig);

		String tablesf=System.getProperty("tableList");
		// Each setting defaults to the field's current value.
		String max=System.getProperty("rowMax",String.valueOf(Domove.max));
		
		String batch=System.getProperty("rowbatch",String.valueOf(Domove.batch));
		
		String stringmax=System.getProperty("stringmax",String.valueOf(Domove.stringmax));
		
		log.info("tableList="+tablesf);
		// A value that does not parse as an int is ignored without any message, and the field
		// keeps its default.
		try{
		int maxValue=Integer.parseInt(max);
		
		Domove.max=maxValue;
	}catch(Throwable e){
		
	}
	log.info("Domove.max="+Domove.max);
	try{
		int batchValue=Integer.parseInt(batch);
		
		Domove.batch=batchValue;
	}catch(Throwable e){
		
	}
	log.info("Domove.batch="+Domove.batch);
	try{
		int stringmaxValue=Integer.parseInt(stringmax);
		
		Domove.stringmax=stringmaxValue;
	}catch(Throwable e){
		
	}
	log.info("Domove.stringmax="+Domove.stringmax);
		List tables=ConfigHelper.readFile(tablesf);
		
		
		XMLConfigurator  xconf=new XMLConfigurator();
		
		Connection src=null;
		Connection target=null;
		
		// Pool settings come from ProxoolConf_src.xml and ProxoolConf_target.xml, and the aliases
		// name the two pools.
		ProxoolConnectionProvider src_=new ProxoolConnectionProvider();
		Properties p=new Properties();
		p.put("hibernate.proxool.xml","ProxoolConf_src.xml");
		p.put("hibernate.proxool.pool_alias","ProxoolConf_src");
		src_.configure(p);
		
		ProxoolConnectionProvider target_=new ProxoolConnectionProvider();
		Properties p1=new Properties();
		p1.put("hibernate.proxool.xml","ProxoolConf_target.xml");
		p1.put("hibernate.proxool.pool_alias","ProxoolConf_target");
		
		target_.configure(p1);
		
			
			
		if(tables!=null){
		for(int i=0;i<tables.size();i++)
		{
			String tableName=(String)tables.get(i);
			// Tries until both connections are obtained, sleeping ten seconds after every attempt,
			// including the one that succeeds.
			while(src==null||target==null)
				{
				try{
					if(src==null)
					  src=src_.getConnection();
				}
				catch(Throwable e)
				{
					log.error("",e);
				}
				try{
					if(target==null)
						target=target_.getConnection();
				}
				catch(Throwable e)
				{
					log.error("",e);
				}
				try{
					Thread.currentThread();
					Thread.sleep(10000);
				}
				catch(Throwable e)
				{
					log.error("",e);
				}
				
			}
			try{
			if(tableName!=null){
				move(tableName, src, target);
			}
			}
			catch(Throwable e)
			{
				log.error("", e);
			}finally{
				// Both connections go back to their pools after every table and are set to null,
				// so the next table fetches new ones.
				try{
				src_.closeConnection(src);
				src=null;
				}
				catch(Throwable e)
				{
					log.error("", e);
				}
				try{
					target_.closeConnection(target);
					target=null;
					}
				catch(Throwable e)
				{
					log.error("", e);
				}
			}
		
		}
		
		
	}
	}
}
