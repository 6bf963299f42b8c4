/*
 * Struts form whose property getters and setters all pass straight through to one wrapped
 * FrameTbInterfaceErrorLog. Request parameters therefore bind directly into that entity. The error
 * log service reads logTime and itKey from it as search filters, and the detail action swaps in
 * the entity loaded from the database.
 */
package com.telsanex.right.it.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.right.it.entity.FrameTbInterfaceErrorLog;

import java.util.Date;

public class FrameTbInterfaceErrorLogForm extends BaseActionForm{
private static final long serialVersionUID = 1L;

		/**
		 * Created up front so the pass-through accessors have an object to work on before any
		 * entity is set. If it were replaced with null, they would throw NullPointerException.
		 */
		FrameTbInterfaceErrorLog frameTbInterfaceErrorLog= new FrameTbInterfaceErrorLog();

	public FrameTbInterfaceErrorLog getFrameTbInterfaceErrorLog() {
		return frameTbInterfaceErrorLog;
	}
	
	/**
	 * Replacing the entity changes the object that every property accessor below reads and writes.
	 */
	public void setFrameTbInterfaceErrorLog(
			FrameTbInterfaceErrorLog frameTbInterfaceErrorLog) {
		this.frameTbInterfaceErrorLog = frameTbInterfaceErrorLog;
	}


public String getCareaCode(){
  return frameTbInterfaceErrorLog.getCareaCode() ;
}

public String getErrcode(){
  return frameTbInterfaceErrorLog.getErrcode() ;
}

public String getErrorDailText(){
  return frameTbInterfaceErrorLog.getErrorDailText() ;
}

/**
 * The detail action uses this as the primary key for its lookup.
 */
public Integer getId(){
  return frameTbInterfaceErrorLog.getId() ;
}

public String getItKey(){
  return frameTbInterfaceErrorLog.getItKey() ;
}

/**
 * When this is non-null, the service turns it into an Errcode prefix filter.
 */
public Date getLogTime(){
  return frameTbInterfaceErrorLog.getLogTime() ;
}

public String getName(){
  return frameTbInterfaceErrorLog.getName() ;
}

public void setCareaCode(String careaCode){
  frameTbInterfaceErrorLog.setCareaCode(careaCode) ;
}

public void setErrcode(String errcode){
  frameTbInterfaceErrorLog.setErrcode(errcode) ;
}

public void setErrorDailText(String errorDailText){
  frameTbInterfaceErrorLog.setErrorDailText(errorDailText) ;
}

public void setId(Integer id){
  frameTbInterfaceErrorLog.setId(id) ;
}

public void setItKey(String itKey){
  frameTbInterfaceErrorLog.setItKey(itKey) ;
}

public void setLogTime(Date logTime){
  frameTbInterfaceErrorLog.setLogTime(logTime) ;
}

public void setName(String name){
  frameTbInterfaceErrorLog.setName(name) ;
}

}
