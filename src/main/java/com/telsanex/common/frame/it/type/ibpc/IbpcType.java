/*
 * Holds element-name constants for two request header groups, ibsPro and esb; several names appear
 * in both groups with identical text.
 */
package com.telsanex.common.frame.it.type.ibpc;

/**
 * Implemented by CrmImp2, IBPCCrm and SoapIbPcProxyTypeGb_2312. The eight ibsPro names match the
 * BaseInfo elements those classes write.
 */
public interface IbpcType {
	//ibsPro start
	public static final String ibsPro_SysType = "SysType";

	/**
	 * Each value equals its element name, so ibsPro_ReqCode and esb_ReqCode hold the same string.
	 */
	public static final String ibsPro_ReqCode     = "ReqCode";
	public static final String ibsPro_SourceCode     = "SourceCode";
	public static final String ibsPro_TargetCode     = "TargetCode";
	public static final String ibsPro_ProdCode     = "ProdCode";
	public static final String ibsPro_ActCode     = "ActCode";
	public static final String ibsPro_TaskCode     = "TaskCode";
	public static final String ibsPro_Sync     = "Sync";
	//ibsPro end
	
	//esb start
	public static final String esb_ReqCode     = "ReqCode";
	public static final String esb_SysCode     = "SysCode";
	public static final String esb_SysPwd     = "SysPwd";
	public static final String esb_SourceCode     = "SourceCode";
	public static final String esb_TargetCode     = "TargetCode";
	public static final String esb_FuncCode     = "FuncCode";
	public static final String esb_Sync     = "Sync";
	public static final String esb_Version     = "Version";
	public static final String esb_bak1     = "bak1";
	public static final String esb_bak2     = "bak2";
	//esb end
	
}
