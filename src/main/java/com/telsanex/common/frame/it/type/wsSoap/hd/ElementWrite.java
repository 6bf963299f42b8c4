package com.telsanex.common.frame.it.type.wsSoap.hd;

import java.util.Map;

public abstract  class ElementWrite  implements SoapWrite{

	/**namespace map*/
	protected  Map nsmap;
	/**
	 * @return the nsmap
	 */
	public Map getNsmap() {
		return nsmap;
	}
	/**
	 * @param nsmap the nsmap to set
	 */
	public void setNsmap(Map nsmap) {
		this.nsmap = nsmap;
	}
	
	
	/**
	 * Returns the namespace mapped to proName, or null when there is no map or no entry.
	 */
	protected  String getnsMapName(String proName){
		if(nsmap!=null){
								return (String) nsmap.get(proName);
		}
		return null;
	}

}
