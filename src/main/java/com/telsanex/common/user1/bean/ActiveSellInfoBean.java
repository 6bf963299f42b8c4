/*
 * Serializable holder for one marketing push message: region, title, source, push type and target,
 * link, content, the customer and number being marketed to, a state name, and a flag for whether a
 * client has read it. Every String field starts as the empty string, so a new bean returns "" from
 * each getter until a setter runs; setters store whatever they are given, null included.
 */
package com.telsanex.common.user1.bean;

import java.io.Serializable;

public class ActiveSellInfoBean implements Serializable {
	/**
	 * Fixed version id: if it changes, instances serialized before the change fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private String id = "";//主键
	private String latn_id= "";//地市
	private String title= "";//标题
	private String info_source= "";//信息来源
	private String push_type= "";//推送类型
	private String info_url= "";//链接
	private String content= "";//内容
	private String push_cust= "";//推送客户
	private String push_pos= "";//推送位置
	private String sell_obj= "";//营销客户ID
	private String sell_number= "";//营销客户号码
	private String sell_nbr_type= "";//号码类型
	private String state_name= "";//状态
	/**
	 * Starts false and changes only through setHadRead; the getter is named isHadRead, following
	 * the boolean-property form used by bean tools.
	 */
	private boolean hadRead=false;//是否被客户端读取过
	
	public boolean isHadRead() {
		return hadRead;
	}
	public void setHadRead(boolean hadRead) {
		this.hadRead = hadRead;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getInfo_source() {
		return info_source;
	}
	public void setInfo_source(String info_source) {
		this.info_source = info_source;
	}
	public String getInfo_url() {
		return info_url;
	}
	public void setInfo_url(String info_url) {
		this.info_url = info_url;
	}
	public String getLatn_id() {
		return latn_id;
	}
	public void setLatn_id(String latn_id) {
		this.latn_id = latn_id;
	}
	public String getPush_cust() {
		return push_cust;
	}
	public void setPush_cust(String push_cust) {
		this.push_cust = push_cust;
	}
	public String getPush_pos() {
		return push_pos;
	}
	public void setPush_pos(String push_pos) {
		this.push_pos = push_pos;
	}
	public String getPush_type() {
		return push_type;
	}
	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getState_name() {
		return state_name;
	}
	public void setState_name(String state_name) {
		this.state_name = state_name;
	}
	public String getSell_nbr_type() {
		return sell_nbr_type;
	}
	public void setSell_nbr_type(String sell_nbr_type) {
		this.sell_nbr_type = sell_nbr_type;
	}
	public String getSell_number() {
		return sell_number;
	}
	public void setSell_number(String sell_number) {
		this.sell_number = sell_number;
	}
	public String getSell_obj() {
		return sell_obj;
	}
	public void setSell_obj(String sell_obj) {
		this.sell_obj = sell_obj;
	}
	
}
