/*
 * Writes one notification row to tb_send_busi_inform saying the system has switched to a backup
 * app, tagged with the sysId system property and addressed to the given number. Every failure is
 * logged and swallowed, so callers are never interrupted.
 */
package com.telsanex.common.tools.remote.web;

import com.telsanex.common.util.dbUtil.ecs.CreateIdentityId16;
import com.telsanex.common.util2.DbSimpleQuery;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * ecs_ctrl版本专用
 * 	在改变估计后，通知维护人员
 */
public class NotifyWeiHu {
    static Logger logger = Logger.getLogger(NotifyWeiHu.class);

    public static void notify(String number) {
        try {
            //短信内容
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String op_date = sdf2.format(new Date());
            // An unset sysId becomes an empty string in the message text.
            String sysId = System.getProperty("sysId") == null ? "" : System.getProperty("sysId");
            StringBuffer sb = new StringBuffer();
            // The row key comes from CreateIdentityId16 and is placed straight into the SQL text.
            // The first ? (dest_msg) is bound to number and the second (opr_date) to the formatted
            // timestamp, in that order.
            String id = String.valueOf(CreateIdentityId16.getInstance().createId());
            sb.append("insert into tb_send_busi_inform(tb_id,send_fun_table,send_fun_id,");
            sb.append("dest_email,dest_msg,state,send_type,send_state,send_email_from,send_email_subject,");
            sb.append("send_email_content,send_msg_content,send_time,opr_date,staff_id) ");
            sb.append(" values(" + id + ",'chgApp','1','',");
            sb.append(" ?,");
            sb.append(" 'SOA','2','SOA','', '', '',");
            sb.append(" '系统启用了备份app,系统标识:" + sysId + "',");
            sb.append(" 0,?,");
            sb.append(" 'system')");
            logger.info(" sb = " + sb.toString());
            //封装参数
            DbSimpleQuery.execute("insert", "0", sb.toString(), new String[][]{{"0", number}, {"0", op_date}}, "");

        } catch (Throwable t) {
            // Throwable is caught, so even Errors from id creation or the database do not reach
            // the caller.
            logger.error("通知维护人员时出错：", t);
            t.printStackTrace();
        }
    }

}
