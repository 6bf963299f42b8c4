/*
 * Runs one interface call built from class names supplied at run time. The executer is created by
 * reflection and given a DefaultService that carries inits, area inits and a ParaMeterBean; the
 * bean's input class comes from paras and its output class is derived from outClass. The interface
 * type is created next, attached, and the executer runs. The interface type then parses the raw
 * result into a DynaBeanPoson. While this happens, process records the current stage, so either
 * catch branch can build a diagnostic report with the stage, the converted parameters, the raw
 * result and every input. JDBC resources are released in finally.
 */
package com.telsanex.interfaceEjb.ejb;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.BeanHepler;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.config.ConfigAllFormDb;
import com.telsanex.common.frame.config.ParaMeterBean;
import com.telsanex.common.frame.it.control.util.DefaultService;
import com.telsanex.common.frame.it.exe.AbstractExcuter;
import com.telsanex.common.frame.it.type.AbstractInterFaceType;
import com.telsanex.common.frame.tool.ReflectUtilPoson;
import com.telsanex.common.frame.util.CommonStaticValue;
import com.telsanex.common.log.AppLogger;
import com.telsanex.common.log.LoggerHelper;
import com.telsanex.common.util.jdbc.JdbcUtil;
import com.telsanex.common.util2.StringUtil;
import com.telsanex.interfaceEjb.core.ToolAbstractEjb;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBException;

public class ToolInterfaceEjb extends ToolAbstractEjb {

    private static final long serialVersionUID = 1L;

    /**
     * paras must be non-null because its dyna class is read during setup; a null paras fails there
     * and reaches the Throwable branch.
     */
    public DynaBeanPoson doInterface(DynaClass outClass, DynaBeanPoson paras, Hashtable inits,
                                     Hashtable areaInits,
                                     String asClass, String excuterClass, String paraTypeClass)
            throws EJBException, RemoteException {
        // Updated before each stage so the error report names the last stage reached.
        String process = "starting ...";
        // Declared outside the try so the report can show the raw return value even when
        // parseResult fails. It stays null if execute never returned.
        Object result = null;
        AbstractExcuter te = null;
        AbstractInterFaceType it = null;

        try {
            ConfigAllFormDb.initInvironment();

            AppLogger.getAppCommonLogger().info("debug modle...");
            AppLogger.getAppCommonLogger().info("AsExcuter=" + excuterClass + ",interfaceType=" + paraTypeClass);

            AppLogger.getAppCommonLogger().info("findding excuter class ...");
            process = "findding excuter class ...";
            // excuterClass must name an AbstractExcuter subclass; any other class fails the cast
            // and is reported through the Throwable branch.
            te = (AbstractExcuter) ReflectUtilPoson.newInstance(excuterClass);

            process = "findding asService class ...";
            //拼凑接口服务类
            DefaultService as = new DefaultService();
            as.setAreaInits(areaInits);
            as.setInits(inits);
            as.setExcuter(te);
            String areacode = as.getCAreaCode();
            // When the service has no area code, the ibsPro.TargetCode entry of the service's
            // inits map is used instead.
            if (StringUtil.isEmpty(areacode)) {
                areacode = (String) as.getInits().get("ibsPro.TargetCode");
            }

            ParaMeterBean pb = new ParaMeterBean();
            pb.setIn(paras.getDynaClassPoson());
            pb.setOut(outClass);
            // Must follow setOut(outClass): createNewAppOutClass reads pb.getOut() and its result
            // replaces it.
            pb.setOut(CommonStaticValue.createNewAppOutClass(pb.getOut()));
            as.setParaMeterBean(pb);
            // The service is attached before the interface type, so the executer holds both before
            // execute runs.
            te.setAs(as);


            AppLogger.getAppCommonLogger().info("findding interfaceType class ...");
            process = "findding interfaceType class ...";
            // it stays null until this point; the catch blocks rely on that to skip the parameter
            // dump when setup failed earlier.
            it = (AbstractInterFaceType) ReflectUtilPoson.newInstance(paraTypeClass);
            AppLogger.getAppCommonLogger().info("excuting interface");
            te.setInterfaceType(it);

            process = "excuting interface x ...";

            result = te.execute(inits, paras);
            process = "excuting successfully ,parsing interface result to DynaBeanPoson ...";
            AppLogger.getAppCommonLogger().info(" 接口返回数据格式 :" + result);
            AppLogger.getAppCommonLogger().info(" data is \n :" + BeanHepler.toString(result));
            AppLogger.getAppCommonLogger().info("excuting successfully ,parsing interface result to DynaBeanPoson ...");
            // Parsing uses the caller's outClass, not the derived class stored in the
            // ParaMeterBean.
            return it.parseResult(outClass, result);

        } catch (PosonException e) {
            AppLogger.getAppCommonLogger().error("error:", e);
            StringBuffer mes = new StringBuffer();
            mes.append("debug interface error: \n");
            mes.append("\n error occured when " + process);
            if (it != null) {
                // Converts paras again only for the report. A failure here is written into the
                // report so that it does not replace the original error.
                try {
                    mes.append("\n 系统转换的接口调用参数为 ");
                    mes.append("\n" + it.parseParas(paras));
                } catch (Exception e1) {
                    mes.append("\n 系统转换的接口调用参数时有错误 ");
                    mes.append("\n" + LoggerHelper.logError(e1));
                }
            }
            mes.append("\n Interface return result : \n" + result);
            mes.append("\n[Init InfoMes] OutClass =" + outClass);
            mes.append("\n" + "paras=" + (paras != null ? paras.toString() : "null"));
            mes.append("\n" + "inits=" + LoggerHelper.logMap(inits));
            mes.append("\n" + "areainits=" + LoggerHelper.logMap(areaInits));
            mes.append("\n" + "excuterClass=" + excuterClass);
            mes.append("\n" + "paraTypeClass=" + paraTypeClass);
            mes.append("\ndetail error mes:");
            mes.append(LoggerHelper.logError(e));
            // The whole report travels in the EJBException message, so callers see the full
            // diagnostics without server logs.
            throw new EJBException("调用接口发生错误：" + e.getErrorMessage() + "\n" + mes.toString());
        } catch (Throwable e) {
            AppLogger.getAppCommonLogger().error("error:", e);
            StringBuffer mes = new StringBuffer();
            mes.append("debug interface error: \n");
            mes.append("\n error occured when " + process);
            if (it != null) {
                try {
                    mes.append("\n 系统转换的接口调用参数为 ");
                    mes.append("\n" + it.parseParas(paras));
                } catch (Exception e1) {
                    mes.append("\n 系统转换的接口调用参数时有错误 ");
                    mes.append("\n" + LoggerHelper.logError(e1));
                }
            }
            mes.append("\n Interface return result : \n" + result);
            mes.append("\n[Init InfoMes] OutClass =" + outClass);
            mes.append("\n" + "paras=" + (paras != null ? paras.toString() : "null"));
            mes.append("\n" + "inits=" + LoggerHelper.logMap(inits));
            mes.append("\n" + "areainits=" + LoggerHelper.logMap(areaInits));
            mes.append("\n" + "excuterClass=" + excuterClass);
            mes.append("\n" + "paraTypeClass=" + paraTypeClass);
            mes.append("\ndetail error mes:");
            mes.append(LoggerHelper.logError(e));
            throw new EJBException("调用接口发生错误：" + e.getMessage() + "\n" + mes.toString());
        } finally {
            // Releases whatever JdbcUtil holds on every exit path, including the rethrows above.
            JdbcUtil.ReleaseAllDbUtil();
        }
    }

}
