/*
 * Copies function definitions and interface configs from the "dbframe" database to "dbframe2", and
 * returns delete statements for the copied rows. Each entity is read through the source session,
 * evicted from it, and saved through the target session. The single-id methods open and close both
 * connections themselves and report errors in the returned text. The DbUtil-taking methods copy
 * every row whose id is above the target's maximum, commit once per row, and leave the connections
 * to the caller. `moveAreaImp` and `saveParas` carry the child rows, area implementations and
 * their parameters.
 */
package com.telsanex.common.tools.helper.cfg;

import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.util.jdbc.DbUtil;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;
import com.telsanex.right.am.entity.FrameTbAppImpPara;
import com.telsanex.right.am.entity.FrameTbFpFunctionInfo;
import com.telsanex.right.it.entity.FrameTbInterfaceConfig;
import com.telsanex.right.it.entity.FrameTbInterfaceInitPara;

import java.sql.SQLException;
import java.util.List;
import java.util.regex.Matcher;

import org.hibernate.Hibernate;
import org.hibernate.Query;
import org.hibernate.Transaction;

public class Tozhengshiji {
	/**
	 * 将应用上传从1机上面query出来，持久到2机上面
	 * 
	 */
	public static String move1to2_app(String FunctionId) {
		StringBuffer sb=new StringBuffer();
		DbUtil du1 = null;
		DbUtil du2 = null;
		try {
			du1 = JdbcUtil.initDbUtil("dbframe");
			du2 = JdbcUtil.initDbUtil("dbframe2");

			// The target is checked first; if the function already exists there, nothing is
			// copied. A non-numeric id throws NumberFormatException, which the Throwable catch
			// reports.
			FrameTbFpFunctionInfo fi2 = (FrameTbFpFunctionInfo) du2.getSe().get(FrameTbFpFunctionInfo.class, Integer.valueOf(FunctionId));
			if (fi2 != null){
				return "FunctionId[" + FunctionId + "]," + "[fName="+fi2.getFunctionName()+"] 已经在目标机器上面存" + "在";
			}
			FrameTbFpFunctionInfo fi = (FrameTbFpFunctionInfo) du1.getSe().get(
					FrameTbFpFunctionInfo.class, Integer.valueOf(FunctionId));
			if (fi == null){
				return "FunctionId[" + FunctionId + "] " + "不存在" ;
			}
			String del = "delete from frame_Tb_fp_Function_Info where FunctionId=#id# \n";
			// Both queries run on the source session; qImpparas is reused for each area row
			// through setParameter.
			Query qAreaImp = du1.getSe().createQuery("from FrameTbAppAreaImp where FunctionId=?");
			Query qImpparas = du1.getSe().createQuery("from FrameTbAppImpPara where ImpId=?");
			Transaction tt = du2.getSe().beginTransaction();
			// Child rows are listed before the parent is evicted and saved.
			List fs_1_areas = qAreaImp.setParameter(0, fi.getId()).list();
			// Evicting detaches the object from the source session, so the target session saves it
			// as its own.
			du1.getSe().evict(fi);
			du2.getSe().save(fi);
			sb.append(moveAreaImp(du1, du2, qImpparas, fs_1_areas));
			// The function delete comes after the child deletes returned by moveAreaImp.
			sb.append(del.replaceAll("#id#", String.valueOf(fi.getId())));
			// If any save throws, commit is never reached and the error text is returned instead.
			tt.commit();
		} catch (Throwable e) {
			sb.append("FunctionId[" + FunctionId + "] "+"copy过程中出现错误:\n");
			sb.append(LoggerHelper.logError(e));
		} finally {
			// Each close has its own try, so a failure closing du1 still lets du2 close.
			try {
				JdbcUtil.closedDbUtil(du1);
			} catch (SQLException e) {
				sb.append(LoggerHelper.logError(e));
			}
			try {
				JdbcUtil.closedDbUtil(du2);
			} catch (SQLException e) {
				sb.append(LoggerHelper.logError(e));
			}
		}
		return sb.toString();
	}

	/**
	 * 将接口上传从1机上面query出来，持久到2机上面
	 * 
	 */
	public static final String move1to2_it(String itKey) {
		StringBuffer sb = new StringBuffer();
		DbUtil du1 = null;
		DbUtil du2 = null;
		try {
			du1 = JdbcUtil.initDbUtil("dbframe");
			du2 = JdbcUtil.initDbUtil("dbframe2");

			FrameTbInterfaceConfig fi2 = (FrameTbInterfaceConfig) du2.getSe().get(FrameTbInterfaceConfig.class, Integer.valueOf(itKey));
			if (fi2 != null){
				return "接口Id[" + itKey + "]," + "[fName="+fi2.getInterfaceName()+"] 已经在目标机器上面存" + "在";
			}
			FrameTbInterfaceConfig ft = (FrameTbInterfaceConfig) du1.getSe().get( 
					FrameTbInterfaceConfig.class, new Integer(itKey));
			if (ft == null){
				return "接口Id[" + itKey + "] " + "不存在";
			}
			Query qAreaImp_it_paras = du1.getSe().createQuery("from FrameTbInterfaceInitPara where AsId=?");
			String del_it = "delete from frame_tb_Interface_config where asId=#id# \n";
			// The parameter delete is appended before the config delete, so children come first in
			// the script.
			String del_it_paras = "  delete from frame_tb_Interface_init_para where asId=#id# go \n";
			Transaction tt = du2.getSe().beginTransaction();
				List fs_1_areas_it = qAreaImp_it_paras.setParameter(0, ft.getId()).list();
				du1.getSe().evict(ft);
				du2.getSe().save(ft);
				for (int k = 0; k < fs_1_areas_it.size(); k++) {
					FrameTbInterfaceInitPara ftp = (FrameTbInterfaceInitPara) fs_1_areas_it.get(k);
					du1.getSe().evict(ftp);
					du2.getSe().save(ftp);
				}
				sb.append(del_it_paras.replaceAll("#id#", String.valueOf(ft.getId())));
				sb.append(del_it.replaceAll("#id#", String.valueOf(ft.getId())));
			tt.commit();
		} catch (Throwable e) {
			sb.append(LoggerHelper.logError(e));
		} finally {
			try {
				JdbcUtil.closedDbUtil(du1);
			} catch (Throwable e) {
				sb.append(LoggerHelper.logError(e));
			}
			try {
				JdbcUtil.closedDbUtil(du2);
			} catch (Throwable e) {
				sb.append(LoggerHelper.logError(e));
			}
		}
		return sb.toString();
	}
	/**
	 * 将应用上传从1机上面query出来，持久到2机上面
	 * 
	 */
	public static String move1to2_app(DbUtil du1, DbUtil du2) {
		StringBuffer sb=new StringBuffer();
		// max(Id) is null on an empty target, which is treated as 0, so every source row is
		// copied. With a target maximum of 120, source rows 121 and up are copied.
		Integer maxFid_2 = (Integer) du2.getSe().createQuery(
		"select max(Id) from FrameTbFpFunctionInfo").uniqueResult();
        List fs_1 = du1.getSe().createQuery(
				"from FrameTbFpFunctionInfo where Id > ?").setParameter(0, maxFid_2 == null ? new Integer(0) : maxFid_2).list();
		Query qAreaImp = du1.getSe().createQuery("from FrameTbAppAreaImp where FunctionId=?");
		Query qImpparas = du1.getSe().createQuery("from FrameTbAppImpPara where ImpId=?");
		String del = "delete from frame_Tb_fp_Function_Info where FunctionId=#id#";
		for (int i = 0; i < fs_1.size(); i++) {
			// One transaction per function. A failure leaves earlier functions committed and
			// propagates to the caller.
			Transaction tt = du2.getSe().beginTransaction();
			FrameTbFpFunctionInfo fi = (FrameTbFpFunctionInfo) fs_1.get(i);
			List fs_1_areas = qAreaImp.setParameter(0, fi.getId()).list();
			du1.getSe().evict(fi);
			du2.getSe().save(fi);
			sb.append(moveAreaImp(du1, du2, qImpparas, fs_1_areas));
			sb.append(del.replaceAll("#id#", String.valueOf(fi.getId())));
			tt.commit();
		}
		return sb.toString();
	}
	/**
	 * 将接口上传从1机上面query出来，持久到2机上面
	 * 
	 */
	public static final String move1to2_it(DbUtil du1, DbUtil du2) {
		StringBuffer sb = new StringBuffer();
		Integer maxIt_2 = (Integer) du2.getSe().createQuery(
				"select max(Id) from FrameTbInterfaceConfig").uniqueResult();
		List fs_1_it = du1.getSe().createQuery(
		"from FrameTbInterfaceConfig where Id > ?")
				.setParameter(0, maxIt_2 == null ? new Integer(0) : maxIt_2).list();
		Query qAreaImp_it_paras = du1.getSe().createQuery("from FrameTbInterfaceInitPara where AsId=?");
		String del_it = "delete from frame_tb_Interface_config where asId=#id#";
		String del_it_paras = "  delete from frame_tb_Interface_init_para where asId=#id# go \n";
		for (int i = 0; i < fs_1_it.size(); i++) {
			Transaction tt = du2.getSe().beginTransaction();
				FrameTbInterfaceConfig ft = (FrameTbInterfaceConfig) fs_1_it
						.get(i);
				List fs_1_areas_it = qAreaImp_it_paras
						.setParameter(0, ft.getId()).list();
				du1.getSe().evict(ft);
				du2.getSe().save(ft);
				for (int k = 0; k < fs_1_areas_it.size(); k++) {
					FrameTbInterfaceInitPara ftp = (FrameTbInterfaceInitPara) fs_1_areas_it
							.get(k);
					du1.getSe().evict(ftp);
					du2.getSe().save(ftp);
				}
				sb.append(del_it_paras.replaceAll("#id#", String.valueOf(ft.getId())));
				sb.append(del_it.replaceAll("#id#", String.valueOf(ft.getId())));
			tt.commit();
		}
		return sb.toString();
	}

	private static String moveAreaImp(DbUtil du1, DbUtil du2, Query qImpparas,
			List fs_1_areas) {
		// Null or empty input returns "" and saves nothing.
		if (fs_1_areas == null || fs_1_areas.size() == 0)
			return "";
		String del = "  delete from frame_tb_app_Area_imp where ImpId=#id# go \n";
		String del1 = "    delete from frame_tb_app_imp_para where ImpId=#id# go \n";
		StringBuffer sb = new StringBuffer();
		for (int k = 0; k < fs_1_areas.size(); k++) {
			FrameTbAppAreaImp ftai = (FrameTbAppAreaImp) fs_1_areas.get(k);
			// Parameters are queried before the area row is evicted.
			List fs_1_aparas = qImpparas.setParameter(0,
					ftai.getId()).list();
			du1.getSe().evict(ftai);
			du2.getSe().save(ftai);
			// The delete lines use the area row's id after saving.
			sb.append(del.replaceAll("#id#", String.valueOf(ftai.getId())));
			sb.append(del1.replaceAll("#id#", String.valueOf(ftai.getId())));
			saveParas(du1, du2, ftai, fs_1_aparas);
		}
		return sb.toString();
	}

	private static void saveParas(DbUtil du1, DbUtil du2,
			FrameTbAppAreaImp ftai, List fs_1_aparas) {
		if (fs_1_aparas == null || fs_1_aparas.size() == 0)
			return;
		for (int k1 = 0; k1 < fs_1_aparas.size(); k1++) {
			FrameTbAppImpPara ftp = (FrameTbAppImpPara) fs_1_aparas.get(k1);
			du1.getSe().evict(ftp);
			// Each parameter is repointed at the area row's id after that row is saved, so it
			// references the id the row has in the target.
			ftp.setImpId(ftai.getId());
			du2.getSe().save(ftp);
		}
	}
	/**
	 * Prints an update statement for every area implementation in dbframe. Each statement sets
	 * impClass and mapping_xml_path and is keyed by FunctionId.
	 */
	public static void replaceFrom17TO5(){
		DbUtil du1 = JdbcUtil.initDbUtil("dbframe");
		StringBuffer sb = new StringBuffer();
		String tmp = "update frame_tb_app_Area_imp set impClass='##' ,mapping_xml_path='##' where FunctionId=## go\n";
		List rss1=du1.getSe().createCriteria(FrameTbAppAreaImp.class).list();
		for(int i=0;i<rss1.size();i++){
			FrameTbAppAreaImp imp=(FrameTbAppAreaImp)rss1.get(i);
			// Loads the entity fully before eviction, so its getters still work once it is
			// detached.
			Hibernate.initialize(imp);
			du1.getSe().evict(imp);
			sb.append(
					tmp.replaceFirst("##", Matcher.quoteReplacement(StringUtil.handleNULL(imp.getImpClass())))
					.replaceFirst("##", Matcher.quoteReplacement(StringUtil.handleNULL(imp.getMappingXmlPath())))
					.replaceFirst("##", String.valueOf(imp.getFunctionId()))
					);
		}
		System.out.println(sb.toString());
	}
	/**
	 * Opens the dboldEcs and dbframe configurations, prints their connections, and commits an
	 * empty transaction on each as a connectivity check.
	 */
	public static void testconncection(){
		DbUtil du1 = JdbcUtil.initDbUtil("dboldEcs");
		System.out.println(du1.getSe().connection());
		Transaction tt = du1.getSe().beginTransaction();
		tt.commit();
		DbUtil du2 = JdbcUtil.initDbUtil("dbframe");
		tt = du2.getSe().beginTransaction();
		tt.commit();
		System.out.println(du2.getSe().connection());
	}

	public static void main(String[] args) {
		// Running the class performs only the connection check.
		testconncection();
	}

}
