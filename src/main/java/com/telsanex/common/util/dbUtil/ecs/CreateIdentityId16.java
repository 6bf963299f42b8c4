package com.telsanex.common.util.dbUtil.ecs;

import com.telsanex.common.util2.CommonUtil;

import java.text.DecimalFormat;

/**
 * Creates ids from the current system id, the current time in milliseconds
 * and a two-digit rolling counter.
 * Usage: CreateIdentityId16.getInstance().createId();
 */
public class CreateIdentityId16 { 
     /* generator  */  
    private static CreateIdentityId16 creator  = new CreateIdentityId16();
     
     
     /* format id */  
     private DecimalFormat df = new DecimalFormat("00");
     
     
     /* a number used to add  */  
     private int num = 0;
       
     public static CreateIdentityId16 getInstance(){
           return creator;
     } 
     
     
     /**
      * Prepends prefix to the result of createId.
      */
     public   String crateId(String prefix){
           return prefix + createId();
     } 
  
     
     /**
      * Id is the current sys id, epoch milliseconds, then a two-digit counter: counter 7 gives
      * suffix "07". At most 100 distinct ids per millisecond for one sys id.
      */
     public  synchronized String createId() {
           String id = getNum();
           String ret = CommonUtil.getCurrentSysId()+System.currentTimeMillis() + id;
           return ret;
     }
     
     
     private synchronized String getNum(){
           String numStr = "";
           // Wraps before formatting, so the suffix stays in 00..99.
           if(num ==100){
                 num = 0;
           }
           numStr = df.format(num ++);
           return numStr;
     }
     
}
