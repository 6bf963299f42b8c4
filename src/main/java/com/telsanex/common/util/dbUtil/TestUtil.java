/*
 * Worker thread that opens a session from the package's SessionFactory and runs a SELECT ... FOR
 * UPDATE over Tb_TaskInfo. It pauses five seconds for each row while printing it, then commits,
 * pauses again and closes the thread's session in the finally block. The synchronized state flag
 * turns true once the first row has been read, so another thread can poll isState to learn that
 * the rows are locked.
 */
package com.telsanex.common.util.dbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.hibernate.Session;

class TestUtil  extends Thread{
    boolean state=false;

    protected synchronized boolean isState() {
        return state;
    }

    protected synchronized void setState(boolean state) {
        this.state = state;
    }

    protected int getIdvalue() {
        return idvalue;
    }

    protected void setIdvalue(int idvalue) {
        this.idvalue = idvalue;
    }

    private int idvalue;
    
    @Override
    public void run() {
        
        Session se  = SessionFactory.currentSession();
        System.out.println(this.getName());
        Connection conn=se.connection();
            String sql= "select startdate,taskstatus,enable_stat from Tb_TaskInfo for update";
            String sqlupdate="UPDATE Tb_TaskInfo SET startdate='222',nextruntime='333',taskstatus='R' WHERE taskid=? ";
            PreparedStatement ps =null;
            PreparedStatement psu = null;
            ResultSet rs = null;
            try {
                ps =conn.prepareStatement(sql);
                rs=ps.executeQuery();
                System.out.println(this.getName()+" 2 ");               
                while(rs.next())
                {
                    this.setState(true);
                    sleep(5000);
                System.out.println(getIdvalue()+"--"+rs.getString(1)+",1="+rs.getString(2));
                }
                this.setState(true);
                // Committing ends the transaction that holds the FOR UPDATE locks, so the rows
                // stay locked for about five seconds per row until this point.
                conn.commit();
                sleep(5000);
                
                System.out.println(this.getName()+" 4 ");
            } catch (Exception e) {
                e.printStackTrace();
            }finally
            {
                SessionFactory.closeSession();
            }
        super.run();
    }

}
