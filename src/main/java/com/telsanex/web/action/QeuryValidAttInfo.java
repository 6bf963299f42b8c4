/*
 * Holds the query key for the link listing: qvalidId is read by the service, and qattrId rides
 * along.
 */
package com.telsanex.web.action;

class QeuryValidAttInfo {
  private Integer qvalidId;
  private Integer qattrId;
public Integer getQattrId() {
	return qattrId;
}
public void setQattrId(Integer qattrId) {
	this.qattrId = qattrId;
}
public Integer getQvalidId() {
	return qvalidId;
}
public void setQvalidId(Integer qvalidId) {
	this.qvalidId = qvalidId;
}
}
