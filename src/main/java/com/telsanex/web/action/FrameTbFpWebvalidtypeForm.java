/*
 * Struts form for the validation-type pages. Its plain properties delegate to a wrapped
 * FrameTbFpWebvalidtype, so request parameters such as validName are written straight into the
 * entity that the action saves. The attrId, attrSeq and validId properties are held in a
 * ValidAttInfo for the link row being added. The qattrId and qvalidId properties are held in a
 * QeuryValidAttInfo, whose qvalidId picks the validation type whose links are listed. The two name
 * and description fields act as list filters.
 */
package com.telsanex.web.action;

import com.telsanex.common.struts.BaseActionForm;
import com.telsanex.web.entity.FrameTbFpWebvalidtype;

import java.util.Date;

public class FrameTbFpWebvalidtypeForm extends BaseActionForm {
	private String queryValidName;
	private String queryValiddesc;
    /**
     * Holds the query key whose links are listed, kept apart from validInfo so the added row and
     * the listed type do not share fields.
     */
    QeuryValidAttInfo qvalidInfo;
	 ValidAttInfo validInfo;
	 /**
	  * Both helper objects are created here, so the delegating getters and setters below work
	  * before anything is bound.
	  */
	 public FrameTbFpWebvalidtypeForm(){
	  	validInfo=new ValidAttInfo();
	  qvalidInfo =new QeuryValidAttInfo();
     }

     
	/**
	 * Created eagerly so the delegating accessors work on a fresh form. doEdit replaces it with
	 * the loaded record.
	 */
	private FrameTbFpWebvalidtype frameTbFpWebvalidtype = new FrameTbFpWebvalidtype();

	public FrameTbFpWebvalidtype getFrameTbFpWebvalidtype() {
		return frameTbFpWebvalidtype;
	}

	public void setFrameTbFpWebvalidtype(
			FrameTbFpWebvalidtype frameTbFpWebvalidtype) {
		this.frameTbFpWebvalidtype = frameTbFpWebvalidtype;
	}

	/**
	 * This id belongs to the wrapped entity. doEdit uses it as a fallback key, and doDeleteParas
	 * uses it as the key of the link row to delete.
	 */
	public java.lang.Integer getId() {
		return frameTbFpWebvalidtype.getId();
	}

	public java.lang.String getLastModifyStaffId() {
		return frameTbFpWebvalidtype.getLastModifyStaffId();
	}

	public Date getLastModifyTime() {
		return frameTbFpWebvalidtype.getLastModifyTime();
	}

	public java.lang.String getValidClass() {
		return frameTbFpWebvalidtype.getValidClass();
	}

	public java.lang.String getValidDesc() {
		return frameTbFpWebvalidtype.getValidDesc();
	}

	public java.lang.String getValidName() {
		return frameTbFpWebvalidtype.getValidName();
	}

	public void setId(java.lang.Integer id) {
		frameTbFpWebvalidtype.setId(id);
	}

	public String getValidType(){
		return frameTbFpWebvalidtype.getValidType();
	}
	public void setValidType(String validType){
		frameTbFpWebvalidtype.setValidType(validType);
	}
	
	public void setLastModifyStaffId(java.lang.String lastModifyStaffId) {
		frameTbFpWebvalidtype.setLastModifyStaffId(lastModifyStaffId);
	}

	public void setLastModifyTime(Date lastModifyTime) {
		frameTbFpWebvalidtype.setLastModifyTime(lastModifyTime);
	}

	public void setValidClass(java.lang.String validClass) {
		frameTbFpWebvalidtype.setValidClass(validClass);
	}

	public void setValidDesc(java.lang.String validDesc) {
		frameTbFpWebvalidtype.setValidDesc(validDesc);
	}

	public void setValidName(java.lang.String validName) {
		frameTbFpWebvalidtype.setValidName(validName);
	}

	/**
	 * @return the queryValiddesc
	 */
	public String getQueryValiddesc() {
		return queryValiddesc;
	}

	/**
	 * @param queryValiddesc the queryValiddesc to set
	 */
	public void setQueryValiddesc(String queryValiddesc) {
		this.queryValiddesc = queryValiddesc;
	}

	/**
	 * @return the queryValidName
	 */
	public String getQueryValidName() {
		return queryValidName;
	}

	/**
	 * @param queryValidName the queryValidName to set
	 */
	public void setQueryValidName(String queryValidName) {
		this.queryValidName = queryValidName;
	}
	//for frameTbFpValidattr
	public Integer getAttrId() {
		return validInfo.getAttrId();
	}

	public Integer getAttrSeq(){
		return  validInfo.getAttrSeq();
	}

	/**
	 * This is the validId of the link being added. doSaveParas and doDeleteParas also use it to
	 * build the redirect back to the parameter page.
	 */
	public Integer getValidId(){
		return validInfo.getValidId();
	}
	/**
	 * @param attrId the attrId to set
	 */

	public void setAttrId(Integer attrId) {
		validInfo.setAttrId(attrId);
		  }

	/**
	 * @param attrSeq the attrSeq to set
	 */
	public void setAttrSeq(Integer attrSeq) {
		this.validInfo.setAttrSeq(attrSeq);
	}
	/**
	 * @param validId the validId to set
	 */
	public void setValidId(Integer validId) {
		validInfo.setValidId(validId);
	}
	/**
	 * @return the qvalidInfo
	 */
	public QeuryValidAttInfo getQvalidInfo() {
		return qvalidInfo;
	}
	/**
	 * @param qvalidInfo the qvalidInfo to set
	 */
	public void setQvalidInfo(QeuryValidAttInfo qvalidInfo) {
		this.qvalidInfo = qvalidInfo;
	}
	/**
	 * @return the validInfo
	 */
	public ValidAttInfo getValidInfo() {
		return validInfo;
	}
	/**
	 * @param validInfo the validInfo to set
	 */
	public void setValidInfo(ValidAttInfo validInfo) {
		this.validInfo = validInfo;
	}
	/**
	 * These two delegate to qvalidInfo and are separate from the attrId and validId pair above.
	 * initValidsParasPropertys reads qvalidId to pick which links to list.
	 */
	public Integer getQattrId(){
		return qvalidInfo.getQattrId();
	}
	public Integer getQvalidId(){
		return qvalidInfo.getQvalidId();
	}
	 public void setQattrId(Integer qattrId){
		 qvalidInfo.setQattrId(qattrId);
	 }
	 public void setQvalidId(Integer qvalidId){
		 qvalidInfo.setQvalidId(qvalidId);
	 }
	
	 
}
