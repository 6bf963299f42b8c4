/*
 * Plain holder for the fields of one link row: attribute id, validation type id and sequence, as
 * bound from the request.
 */
package com.telsanex.web.action;

class ValidAttInfo {
 private Integer attrId;
 private Integer validId;
 private Integer attrSeq;
public Integer getAttrId() {
	return attrId;
}
public void setAttrId(Integer attrId) {
	this.attrId = attrId;
}
public Integer getAttrSeq() {
	return attrSeq;
}
public void setAttrSeq(Integer attrSeq) {
	this.attrSeq = attrSeq;
}
public Integer getValidId() {
	return validId;
}
public void setValidId(Integer validId) {
	this.validId = validId;
}
}
