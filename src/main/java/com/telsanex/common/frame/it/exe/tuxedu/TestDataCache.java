/*
 * Keeps two in-memory indexes of canned reply texts read with plain JDBC from the
 * FRAME_TEST_ENTITY_INFO table. One index is keyed by the trimmed interface key, the other by the
 * request text with its ReqCode element removed. Both lookups load the table lazily on first use
 * with double-checked locking on the volatile init flag, and testDate1 is the single lock guarding
 * both maps. A failed load leaves init false, so the next lookup retries, and clear forces a
 * reload.
 */
package com.telsanex.common.frame.it.exe.tuxedu;

import com.telsanex.common.frame.it.exe.tuxedu.entity.FrameTestEntityInfo;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.ResultSet;
import java.util.HashMap;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;

/**
 * 测试数据缓存：从 FRAME_TEST_ENTITY_INFO 表读取测试数据，按接口key和请求报文缓存返回报文
 */
public class TestDataCache implements Serializable {
    public static Logger log = Logger.getLogger(TestDataCache.class);

    /**
     * Returned when no row matches the key; it is also what a lookup returns while the table
     * cannot be loaded, because the maps stay empty then.
     */
    public static String empty = " <outputdatas xmlns=\"XML\"><resultcode>-1</resultcode> <reason>没有在数据库中找到相应的测试数据</reason> </outputdatas>";
    public static String emptyKey = " <outputdatas xmlns=\"XML\"><resultcode>-1</resultcode> <reason>接口key或者参数为空</reason> </outputdatas>";
    /**
     * Trimmed ITKEY to entity; only written while holding the testDate1 lock.
     */
    private static final HashMap testDate = new HashMap();
    /**
     * Request text without its ReqCode element, mapped to the entity; this map is also the monitor
     * for both maps and for init.
     */
    private static final HashMap testDate1 = new HashMap();

    private static volatile boolean init;

    static {
        init = false;
    }

    //按接口key从缓存中取返回报文
    public static String getRSbyItkey(String itkey) {
        // The second check under the lock stops two threads that both saw false from loading the
        // table twice.
        if (!init) {
            synchronized (testDate1) {
                if (!init) {
                    init();
                }
            }
        }
        // Null is checked only after loading, so even a null key triggers the first load.
        if (itkey == null) {
            return emptyKey;
        }
        Object o;
        synchronized (testDate1) {
            o = testDate.get(itkey.trim());
        }

        if (o == null) {
            return empty;
        }
        FrameTestEntityInfo fte = (FrameTestEntityInfo) o;
        return fte.getReturnData();
    }

    //按去掉ReqCode后的请求报文从缓存中取返回报文
    public static String getRSbyInputData(String inputData) {
        if (!init) {
            synchronized (testDate1) {
                if (!init) {
                    init();
                }
            }
        }
        if (inputData == null) {
            return emptyKey;
        }
        String reqKey = extactReqCode(inputData.trim());
        Object o;
        synchronized (testDate1) {
            o = testDate1.get(reqKey);
        }

        if (o == null) {
            return empty;
        }

        FrameTestEntityInfo fte = (FrameTestEntityInfo) o;
        return fte.getReturnData();
    }


    public static void init() {
        synchronized (testDate1) {
            try {
                DbUtil du = JdbcUtil.initDbUtil();
                ResultSet rs = JdbcUtil.executeQuery(du.getConn(), "select * from FRAME_TEST_ENTITY_INFO", null);

                while (rs.next()) {
                    FrameTestEntityInfo fte = new FrameTestEntityInfo();
                    fte.setId(new Integer(rs.getInt("ENTITY_ID")));
                    fte.setBak1(rs.getString("BAK1"));
                    // CLOB columns are read into strings; a null INPUT_DATA leaves the field
                    // unset, which keeps the row out of the request index.
                    Clob c = rs.getClob("INPUT_DATA");
                    if (c != null) {
                        fte.setInputData(StringUtil.getClob(c));
                    }
                    fte.setItkey(rs.getString("ITKEY"));
                    fte.setRemark(rs.getString("REMARK"));

                    Clob ci = rs.getClob("RETURN_DATA");
                    if (ci != null) {
                        fte.setReturnData(StringUtil.getClob(ci));
                    }

                    // Rows with a null key are left out of this index; for a duplicate key the
                    // later row overwrites the earlier one.
                    if (fte.getItkey() != null) {
                        Hibernate.initialize(fte);
                        testDate.put(fte.getItkey().trim(), fte);
                    }
                    if (fte.getInputData() != null) {
                        testDate1.put(extactReqCode(fte.getInputData().trim()), fte);
                    }
                }
                // If an exception is thrown, rows already put stay in the maps while init stays
                // false, so the retry puts them again over the top.
                init = true;
            } catch (Throwable e) {
                e.printStackTrace();
                init = false;
            }
        }
    }

    /**
     * Cuts the first <ReqCode>…</ReqCode> element out, tags included, so requests that differ only
     * in that code share one key. Both tags must be found past index 0, otherwise the trimmed text
     * comes back unchanged. Example: "<a><ReqCode>7</ReqCode></a>" gives f=3, l=13 and length 27.
     * The new array holds 27+3-13-10=7 chars: "<a>", then the 4 chars from index 23, "</a>",
     * giving "<a></a>".
     */
    public static String extactReqCode(String paras) {
        if (paras == null) {
            return null;
        }
        String data = paras.trim();
        int f = data.indexOf("<ReqCode>");
        int l = data.indexOf("</ReqCode>");
        if ((f > 0) && (l > 0)) {
            char[] cs = data.toCharArray();
            char[] news = new char[cs.length + f - l - 10];
            System.arraycopy(cs, 0, news, 0, f);
            System.arraycopy(cs, l + 10, news, f, news.length - f);
            String newst = new String(news);
            if (log.isDebugEnabled()) {
                log.debug("--------"
                        + "\n"
                        + newst);
            }
            return newst;
        } else {
            return data;
        }
    }

    //清空缓存
    public static void clear() {
        // Resetting init makes the next lookup reload from the table.
        synchronized (testDate1) {
            try {
                testDate.clear();
                testDate1.clear();
                init = false;
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Prints the reply cached for one sample interface key, loading the table first.
     */
    public static void main(String[] args) {
        String asKey = "PwdCheckFunc114";

        System.out.println(TestDataCache.getRSbyItkey(asKey));
    }
}
