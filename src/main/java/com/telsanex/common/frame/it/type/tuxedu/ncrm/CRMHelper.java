/*
 * Classifies a compound property by the kinds of properties in its value class.
 */
package com.telsanex.common.frame.it.type.tuxedu.ncrm;

import com.telsanex.common.frame.beans.DynaClass;
import com.telsanex.common.frame.beans.property.BasicHandler;
import com.telsanex.common.frame.beans.property.NoBasicProperty;

import org.apache.commons.beanutils.DynaProperty;

public abstract class CRMHelper {

	public static final int TYPE_OF_SINGLE=1;
	public static final int TYPE_OF_COMPLEX=2;
	public static final int TYPE_OF_MIX=3;
	public static final String attKey = "crm_property_Wrapper_type";
	/**
	 * Returns 0 when no child is basic or compound, 1 when only basic children appear, 2 when only
	 * compound ones appear, and 3 as soon as both kinds are seen. For example, children [basic,
	 * compound] give 1 and then 3, and the loop stops there.
	 */
	public static final int checkPropertyType(NoBasicProperty np){
		int type=0;
		DynaClass dclass=np.getValueClass();
		DynaProperty dps[]=dclass.getDynaProperties();

		for(int i=0;i<dps.length;i++){
			if(dps[i] instanceof BasicHandler){
				type=type==TYPE_OF_COMPLEX?TYPE_OF_MIX:TYPE_OF_SINGLE;
			}else if(dps[i] instanceof NoBasicProperty){
				type=type==TYPE_OF_SINGLE?TYPE_OF_MIX:TYPE_OF_COMPLEX;
			}
			if(type==TYPE_OF_MIX){
				break;
			}
		}
		return type;
	}

	public static void main(String[] args) {
		int i=0;
		System.out.println(i++);
		System.out.println(i++);

	}

}
