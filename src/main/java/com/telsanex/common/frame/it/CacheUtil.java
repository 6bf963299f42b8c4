/*
 * Builds string cache keys from values held in nested commons-beanutils DynaBeans, where each
 * property read is expected to be an Object[]. getCacheKey takes a prefix and slash-separated
 * property paths, resolves each path with getValue and joins the results with '#'. getValue walks
 * a path recursively and joins array elements with '$'. hasBean walks a path the same way but only
 * reports whether a non-null value exists at its end.
 */
package com.telsanex.common.frame.it;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.log4j.Logger;

public class CacheUtil
{
    private static final Logger log = Logger.getLogger(CacheUtil.class);

    public static final String XPATH_SPLIT = "/";

    public static final String KEY_SPLIT = "#";

    public static final String VALUE_SPLIT = "$";

    public static final String KEY_INTF_PREX = "intf_";

    public static String getCacheKey(String prefix, DynaBean dynaBean,
            String[] xpaths)
    {
        // A null bean or a null path array gives null rather than a bare prefix.
        if (xpaths == null || dynaBean == null)
            return null;

        StringBuffer key = new StringBuffer(prefix);
        try
        {
            // Each path adds one segment, and a '#' follows every segment but the last even when
            // the path is null, so prefix "k" with paths {"a", null, "b"} gives "k" + value(a) +
            // "##" + value(b).
            for (int i = 0; i < xpaths.length; i++)
            {
                String xpath = xpaths[i];
                if (xpath != null)
                {
                    String[] paths = xpath.split(XPATH_SPLIT);
                    key.append(getValue(dynaBean, paths, 0));
                }
                if (i != (xpaths.length - 1))
                {
                    key.append(KEY_SPLIT);
                }
            }
        } catch (Exception e)
        {
            log.error(e.getMessage(), e);
            return null;
        }

        return key.toString();
    }

    /**
     * True when following paths from index start reaches a last-level array with at least one
     * non-null element; intermediate elements that are not DynaBeans are skipped, and a start past
     * the end gives false.
     */
    public static boolean hasBean(DynaBean dynaBean, String[] paths, int start)
    {
        if (start >= paths.length)
        {
            return false;
        }

        String path = paths[start];
        if (path != null)
        {
            try
            {
                Object[] objs = (Object[]) dynaBean.get(path);
                if (start == (paths.length - 1))
                {
                    for (int i = 0; objs != null && i < objs.length; i++)
                    {
                        if (objs[i] != null)
                        {
                            if (log.isDebugEnabled())
                                log.debug(path + ":" + objs[i]);

                            return true;
                        }
                    }
                } else
                {
                    for (int i = 0; objs != null && i < objs.length; i++)
                    {
                        Object curObj = objs[i];

                        if (curObj instanceof DynaBean)
                        {
                            if (hasBean((DynaBean) curObj, paths, start + 1))
                                return true;
                        }
                    }
                }
            } catch (Exception e)
            {
                log.error(e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * Resolves paths[start] and joins the array's elements with '$'. A non-bean element adds its
     * toString, or nothing when null. A DynaBean element recurses with start + 1, or at the last
     * segment is flattened: each property array joined by '$', properties joined by '#'. Example:
     * paths {"cust"} with cust = {"A", null, bean}, the bean having id = {1} and tags = {"x","y"},
     * gives "A$$1#x$y" when id is listed first. Exceptions reach the caller.
     */
    public static String getValue(DynaBean dynaBean, String[] paths, int start)
    {
        StringBuffer oneKey = new StringBuffer();

        // A start past the end, a null segment or a null array gives an empty string.
        if (start < paths.length)
        {
            String path = paths[start];
            if (path != null)
            {
                Object[] objs = (Object[]) dynaBean.get(path);

                if (objs != null)
                {
                    for (int k = 0; k < objs.length; k++)
                    {
                        Object obj = objs[k];

                        if (obj instanceof DynaBean)
                        {
                            if (paths.length == start + 1)
                            {
                                DynaBean dyna = (DynaBean) obj;

                                DynaProperty[] ps = dyna.getDynaClass()
                                        .getDynaProperties();

                                for (int l = 0; l < ps.length; l++)
                                {
                                    Object[] os = (Object[]) dyna.get(ps[l]
                                            .getName());

                                    if (os != null)
                                    {
                                        for (int m = 0; m < os.length; m++)
                                        {
                                            oneKey.append((os[m] == null ? ""
                                                    : os[m].toString()));

                                            if (m != (os.length - 1))
                                            {
                                                oneKey.append(VALUE_SPLIT);
                                            }
                                        }
                                    }

                                    if (l != (ps.length - 1))
                                    {
                                        oneKey.append(KEY_SPLIT);
                                    }
                                }
                            } else
                                oneKey.append(getValue((DynaBean) obj, paths,
                                        start + 1));
                        } else
                            oneKey
                                    .append((objs[k] == null ? "" : objs[k]
                                            .toString()));

                        if (k != (objs.length - 1))
                        {
                            oneKey.append(VALUE_SPLIT);
                        }
                    }
                }
            }
        }
        return oneKey.toString();
    }

}
