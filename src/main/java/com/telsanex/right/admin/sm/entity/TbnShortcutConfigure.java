/*
 * Shortcut configuration record whose whole content is one composite id of staff id and priview
 * id, kept in a single field that setId replaces as a whole.
 */
package com.telsanex.right.admin.sm.entity;

import java.io.Serializable;

public class TbnShortcutConfigure  implements Serializable {


     /**
      * Stores the reference it is given, so later changes to that key object show up here too.
      */
     private TbnShortcutConfigureId id;

    // Constructors

    /** default constructor */
    public TbnShortcutConfigure() {
    }

    /** full constructor */
    public TbnShortcutConfigure(TbnShortcutConfigureId id) {
        this.id = id;
    }

   
    // Property accessors

   
    public TbnShortcutConfigureId getId() {
        return this.id;
    }
    
    public void setId(TbnShortcutConfigureId id) {
        this.id = id;
    }
}
