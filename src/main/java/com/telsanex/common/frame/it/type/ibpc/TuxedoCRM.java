package com.telsanex.common.frame.it.type.ibpc;

/**
 * 功能说明：CRM 的非SOAP协议报文组装, 与 TuxedoESB 相同(密码等敏感信息在日志中同样屏蔽)
 */
public class TuxedoCRM extends TuxedoESB {
}
