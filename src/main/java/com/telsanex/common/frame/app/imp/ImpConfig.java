/*
 * Holds the configuration of one application area: its ordered resources, the input and output
 * dynamic classes, the init map and a live count of users. Each resource pairs a name with a
 * service. setInits derives the two encodings that encodingLocal and encodingOut compare. When the
 * init map has no InterfaceEncoding, setAllResources must be called before setInits, or the
 * fallback to the first resource's service encoding is skipped. getFunctionByName resolves a name
 * to an index through getSeq and then reads allResources at that index.
 */
package com.telsanex.common.frame.app.imp;

import com.telsanex.common.PosonException;
import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.exception.ConfigException;
import com.telsanex.right.am.entity.FrameTbAppAreaImp;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class ImpConfig implements Serializable	{

    private static final long serialVersionUID = -7434223365353365504L;
	
	private ResourceInfo[] allResources;
	private DynaClass inClass;
	private DynaClass outClass;
	private Map inits;
	private String areaCode;
	private FrameTbAppAreaImp areaImp;
	private int maxEntity=20;
	private int online=0;
	private String state;

	
	private Class appImpClass;
	
	
	private String InterfaceEncoding;
	private String OutEncoding;
	
	/**
	 * The counter is not checked against maxEntity in this class.
	 */
	public void addOnline(){
		online ++;
	}
	public void removeOnline(){
		online --;
	}
	public int getOnline(){
		return this.online;
	}
	
	

	public int getMaxEntity() {
		return maxEntity;
	}

	public void setMaxEntity(int maxEntity) {
		this.maxEntity = maxEntity;
	}

	public FrameTbAppAreaImp getAreaImp() {
		return areaImp;
	}
	public void setAreaImp(FrameTbAppAreaImp areaImp) {
		this.areaImp = areaImp;
	}
	
	
	public String encodingLocal(String enString){
		// Conversion runs only when the two encodings differ ignoring case; both stay null until
		// setInits has run.
		if (!InterfaceEncoding.equalsIgnoreCase(OutEncoding))
		{
		
			try {
				// Encodes with the interface charset but decodes with the platform default
				// charset, unlike encodingOut, which decodes with OutEncoding.
				return new String(enString.getBytes(InterfaceEncoding));
			} catch (UnsupportedEncodingException e) {
				// An unknown charset name leaves the text unchanged.
				e.printStackTrace();
				return enString;
			}
		}
		else{
			return enString;
		}
		
	}
	
	public String encodingOut(String enString){
		if (!InterfaceEncoding.equalsIgnoreCase(OutEncoding))
		{
		
			try {
				return new String(enString.getBytes(InterfaceEncoding),OutEncoding);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				return enString;
			}
		}
		else{
			return enString;
		}
		
	}
	
	public ResourceInfo getFunctionByName(String name) throws PosonException{
		return allResources[getSeq(name)];
	}
	
	/**
	 * Linear scan returning the first matching index; a null name matches the first resource whose
	 * name is null, and no match throws ConfigException carrying the area code.
	 */
	public int getSeq(String name) throws PosonException{
		for (int i=0;i<allResources.length;i++){
			if(name==null){
				if(allResources[i].getName()==null){
					return i;
				}
			}else if(name.equals(allResources[i].getName())){
				return i;
			}
		}
		throw new ConfigException("Config00016", "没有找到 "+areaCode+"得功能项["+name+"]");
		
	}
	public ResourceInfo[] getAllResources() {
		return allResources;
	}
	public void setAllResources(ResourceInfo[] allResources) {
		this.allResources = allResources;
	}
	
	public DynaClass getInClass() {
		return inClass;
	}
	public void setInClass(DynaClass inClass) {
		this.inClass = inClass;
	}
	
	public Map getInits() {
		return inits;
	}
	public void setInits(Map inits) {
		this.inits = inits;
		
		// A missing OutEncoding becomes the empty string rather than null.
		Object o=inits.get("OutEncoding");
		Object oi=inits.get("InterfaceEncoding");
		if(o==null) this.OutEncoding="";
		else this.OutEncoding=(String)o;
		
		
		// Without an explicit InterfaceEncoding, the first resource's service output encoding is
		// used; with no resources it equals OutEncoding, which turns conversion off in both
		// encoding methods.
		if(oi==null){
			if(getAllResources()!=null&&getAllResources().length>0){
				this.InterfaceEncoding=getAllResources()[0].getAs().getOutEncoding();
			}
			else{
				this.InterfaceEncoding=this.OutEncoding;
			}
			
		}
		else{
			this.InterfaceEncoding=(String)oi;
		}

	}
	public DynaClass getOutClass() {
		return outClass;
	}
	public void setOutClass(DynaClass outClass) {
		this.outClass = outClass;
	}
	/**
	 * 功能:取得areaCode变量值
	 * <p>
	 * @return 返回areaCode的描述信息
	 */
		public String getAreaCode() {
		return areaCode;
	}
	/**
	 * 功能:设置areaCode变量值
	 * <p>
	 * @param areaCode 要设置areaCode的值
	 */
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	/**
	 * 功能:取得appImpClass变量值
	 * <p>
	 * @return 返回appImpClass的描述信息
	 */
		public Class getAppImpClass() {
		return appImpClass;
	}
	/**
	 * 功能:设置appImpClass变量值
	 * <p>
	 * @param appImpClass 要设置appImpClass的值
	 */
	public void setAppImpClass(Class appImpClass) {
		this.appImpClass = appImpClass;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
	

}
