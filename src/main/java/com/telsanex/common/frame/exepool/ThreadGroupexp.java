/*
 * Subclass of ThreadGroup whose constructors and list() simply delegate to ThreadGroup, which
 * prints the group tree to standard output.
 */
package com.telsanex.common.frame.exepool;

public class ThreadGroupexp extends ThreadGroup
{

    public ThreadGroupexp(String name)
    {
        super(name);        
    }

    public ThreadGroupexp(ThreadGroup parent, String name)
    {
        super(parent, name);        
    }
    public void list(){
        super.list();
    }

}
