/*
 * Builds a DynaBeanPoson from a flat request-parameter map by walking the properties of a
 * DynaClass. Each property is looked up under a key made of '#'-separated segments: the root key,
 * then for nested beans the alias and element index, then the property alias. setValue and
 * getDynaBeanValue call each other, so nested bean classes are filled at every depth. Missing
 * required values and bad array lengths raise RequestHandlerException.
 */
package com.telsanex.common.tools.remote.util;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.app.control.AppConfig;
import com.telsanex.common.frame.beans.DynaBeanPoson;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;
import com.telsanex.common.frame.exception.RequestHandlerException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.DynaBean;

public abstract class DynaBeanHelper
{
  public static final DynaBeanPoson paraInput(AppConfig apfg, Map paras)
    throws PosonException
  {
    return parserInput(apfg.getIn().findEntityDynaClass(), apfg.getAppKey(), paras);
  }

  public static final DynaBeanPoson parserInput(DynaClass defineClass, String rootKey, Map paras)
    throws PosonException
  {
    DynaBeanPoson in = defineClass.newInstancePoson();
    HashMap allP = defineClass.getAllPropertys();
    // Wraps rootKey as "#rootKey#" so that every property key starts with it. For example, root
    // "order" and alias "id" read paras["#order#id#"].
    String rootKey1 = new StringBuilder("#").append(rootKey).append("#").toString();
    for (Iterator it = allP.values().iterator(); it.hasNext(); ) {
      Object o = it.next();
      setValue(rootKey1, o, in, paras);
    }
    return in;
  }

  private static void setValue(String rootkey, Object o, DynaBean bean, Map paras)
    throws PosonException
  {
    if ((o instanceof NoBasicProperty)) {
      NoBasicProperty np = (NoBasicProperty)o;
      DynaClass c = np.getValueClass();
      String keyroot = new StringBuilder(String.valueOf(rootkey)).append(np.getAlias()).append("#").toString();
      // An array property needs its element count stored under its own key, for example
      // paras["#order#items#"] = "2". Its elements then read keys such as "#order#items#0#sku#"
      // and "#order#items#1#sku#".
      if (np.isArray()) {
        if (!paras.containsKey(keyroot))
          throw new RequestHandlerException("10700003", new StringBuilder("多维数据参数必须定义传入数组长度：parakey=").append(keyroot).toString());
        Object num = paras.get(keyroot);
        // The count may arrive as a String or as the first entry of a String[], and a non-numeric
        // count throws NumberFormatException.
        int arrayNum = Integer.parseInt(num instanceof String[] ? ((String[])num)[0] : (String)num);
        // The count must lie between 0 and the number of entries in paras, which bounds the array
        // allocated below.
        if ((arrayNum < 0) || (arrayNum > paras.size()))
          throw new RequestHandlerException("10700003", new StringBuilder("多维数据参数传入数组长度无效：parakey=").append(keyroot).toString());
        DynaBeanPoson[] value = getDynaBeanValue(paras, c, keyroot, arrayNum);
        np.setDynaBeanValues(bean, value);
      }
      else {
        // A single nested bean is read as element 0, so its keys carry the index, for example
        // "#order#addr#0#city#".
        int arrayNum = 1;
        DynaBean[] value = getDynaBeanValue(paras, c, keyroot, arrayNum);
        np.setValue(bean, value);
      }
      return;
    }
    // Any property that is not a NoBasicProperty is cast to BasicHandler.
    BasicHandler adp = (BasicHandler)o;
    String key = new StringBuilder(String.valueOf(rootkey)).append(adp.getAlias()).append("#").toString();
    Object value = paras.get(key);
    // A required property (isNull() false) must have its key present and a non-empty first value.
    // An optional property with no key is left unset.
    if ((value == null) && (!adp.isNull()))
      throw new RequestHandlerException("10700002", new StringBuilder("reqeust请求参数映射错误,缺少非空属性得映射项,输入参数[").append(key).append("]不能为空!").toString());
    if (value == null) return;
    String[] values = (String[])null;
    // Servlet-style maps hold String[], so a single String is wrapped and setStringValues gets an
    // array here.
    if (value.getClass().isArray())
      values = (String[])value;
    else {
      values = new String[] { (String)value };
    }
    if ((!adp.isNull()) && ((values.length == 0) || (values[0] == null) || (values[0].length() == 0))) {
      throw new RequestHandlerException("10700002", new StringBuilder("reqeust请求参数映射错误,缺少非空属性得映射项,输入参数[").append(key).append("]不能为空!").toString());
    }
    adp.setStringValues(bean, values);
  }

  /**
   * Creates arrayNum beans of class c and fills each one through setValue, using keyroot plus the
   * element index as the prefix. An arrayNum of 0 gives an empty array.
   */
  private static DynaBeanPoson[] getDynaBeanValue(Map paras, DynaClass c, String keyroot, int arrayNum)
    throws PosonException
  {
    DynaBeanPoson[] value = new DynaBeanPoson[arrayNum];
    for (int i = 0; i < arrayNum; i++) {
      value[i] = c.newInstancePoson();
      for (Iterator it = c.getAllPropertys().values().iterator(); it.hasNext(); ) {
        Object oc = it.next();
        setValue(new StringBuilder(String.valueOf(keyroot)).append(i).append("#").toString(), oc, value[i], paras);
      }
    }
    return value;
  }
}
