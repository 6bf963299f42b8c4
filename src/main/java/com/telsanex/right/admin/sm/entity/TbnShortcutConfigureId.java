/*
 * Composite key that pairs a String staff id with a primitive priview id. Both equals and hashCode
 * use exactly these two fields, so an instance used as a map key or set member must not have
 * either field changed after insertion.
 */
package com.telsanex.right.admin.sm.entity;

import java.io.Serializable;

public class TbnShortcutConfigureId  implements Serializable {


     private String staffId;
     private long priviewId;

    // Constructors

    /** default constructor */
    public TbnShortcutConfigureId() {
    }

    
    /** full constructor */
    public TbnShortcutConfigureId(String staffId, long priviewId) {
        this.staffId = staffId;
        this.priviewId = priviewId;
    }

   
    // Property accessors

    
    public String getStaffId() {
        return this.staffId;
    }
    
    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    
    public long getPriviewId() {
        return this.priviewId;
    }
    
    public void setPriviewId(long priviewId) {
        this.priviewId = priviewId;
    }


   
    /**
     * Staff ids match when both are null or equal by value, and priview ids are compared as
     * primitives; subclass instances also pass the instanceof test.
     */
    public boolean equals(Object other) {
         if ( (this == other ) ) return true;
		 if ( (other == null ) ) return false;
		 if ( !(other instanceof TbnShortcutConfigureId) ) return false;
		 TbnShortcutConfigureId castOther = ( TbnShortcutConfigureId ) other; 
         
		 return ( (this.getStaffId()==castOther.getStaffId()) || ( this.getStaffId()!=null && castOther.getStaffId()!=null && this.getStaffId().equals(castOther.getStaffId()) ) )
 && (this.getPriviewId()==castOther.getPriviewId());
   }
   
    /**
     * Uses the 17/37 combining scheme; the long priview id is cast to int, which keeps only its
     * low 32 bits. For a null staff id and priview 5, this gives 37*17+0 = 629, then 37*629+5 =
     * 23278.
     */
    public int hashCode() {
         int result = 17;
         
         result = 37 * result + ( getStaffId() == null ? 0 : this.getStaffId().hashCode() );
         result = 37 * result + (int) this.getPriviewId();
         return result;
   }   





}
