/*
 * Builds a SOAP request by having WriteUtil.writeFormEnvelope append an envelope for the parameter
 * bean into a buffer. It returns that StringBuffer rather than a String; reply parsing comes from
 * SoapType.
 */
package com.telsanex.common.frame.it.type;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.it.type.wsSoap.SoapType;
import com.telsanex.common.frame.it.type.wsSoap.hd.WriteUtil;

import org.apache.commons.beanutils.DynaBean;

public class PureSoapType extends SoapType {

    public PureSoapType() {
        super();
    }

    public Object parseParas(DynaBean paras) throws PosonException {
        StringBuffer sb =new StringBuffer("");
        WriteUtil.writeFormEnvelope(sb,paras);
        return sb;
    }
}
