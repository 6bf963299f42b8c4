/*
 * Base class for interface types. It holds the executor the type works with and an encoding name,
 * with a flag that says whether the name is one of four accepted encodings. It also provides a
 * shallow copy through Object.clone.
 */
package com.telsanex.common.frame.it.type;

import com.telsanex.common.frame.it.exe.AbstractExcuter;

public abstract class AbstractInterFaceType implements InterFaceType, Cloneable {
    protected AbstractExcuter executer;

    public AbstractExcuter getExecuter() {
        return executer;
    }

    public void setExecuter(AbstractExcuter executer) {
        this.executer = executer;
    }

    private String exCoding;

    public String getExCoding() {
        return exCoding;
    }

    public void setExCoding(String exCoding) {
        // The match ignores case. For example, "utf-8" or "gbk" sets validCoding true, while
        // "UTF8" or null sets it false.
        validCoding = "UTF-8".equalsIgnoreCase(exCoding) || "GBK".equalsIgnoreCase(exCoding) || "GB2312".equalsIgnoreCase(exCoding) || "ISO-8859-1".equalsIgnoreCase(exCoding);
        this.exCoding = exCoding;
    }

    protected boolean validCoding;

    /**
     * Object.clone copies fields shallowly, so a clone shares the same executer instance as the
     * original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
