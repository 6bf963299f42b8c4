package com.telsanex.common.frame.it.type.ws;

import com.telsanex.common.frame.it.type.AbstractInterFaceType;

/**
 * <p>Description: web service 接口消息类型的基类 </p>
 */
public abstract class WebSericeAbstract extends AbstractInterFaceType {
}
