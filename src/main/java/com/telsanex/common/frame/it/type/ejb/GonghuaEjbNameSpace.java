/*
 * Element names shared by the request builder and the reply parser of this business-call format.
 */
package com.telsanex.common.frame.it.type.ejb;

/**
 * 公话接口的名字空间.
 */

public class GonghuaEjbNameSpace {
    //条码业务总入口数组：BarCodeBusinessEntry
    public static final String BUSINESS_TYPE    = "BusinessType";

    public static final String BUSINESS_ID      = "BusinessID";

    public static final String SEND_DATA        = "SendData";

    //返回结果总出口数组：BarCodeBusinessReturn
    public static final String RETURN_DATA      = "ReturnData";

    /**
     * Holds the same text as RETURN_DATA, so both constants name the ReturnData element.
     */
    public static final String RESULT_TYPE      = "ReturnData";
    
    public static final String RESULT_INFO      = "ResultInfo";
}
