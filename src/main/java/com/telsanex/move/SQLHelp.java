/*
 * Abstract base whose subclasses return an insert SQL string; main does nothing.
 */
package com.telsanex.move;

import java.sql.ResultSet;

public abstract class SQLHelp {
    public abstract String insertSql( );
    
    public static void main(String[] args) {
        ResultSet rs = null;
    }
}
