/*
 * Holds a role's permission keys in two lists, one of denied keys and one of granted keys, and
 * answers isAuthed from them. A denial wins over a grant, and a key in neither list is not
 * authorized.
 */
package com.telsanex.right.admin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public abstract class BaseWebUrlRole implements Role {

	protected String id;
	protected List unAuthedPreKeys=new ArrayList();
	protected List authedPreKeys=new ArrayList();
	
	
	public boolean isAuthed(Object purviewKey) {
		if(unAuthedPreKeys.contains(purviewKey)) return false;
		if(authedPreKeys.contains(purviewKey)) return true;
		return false;
	}

	public void setUnAutedPreKey(Collection preKey) {
		if(preKey==null) return;
		Iterator it=preKey.iterator();
		while(it.hasNext()){
			// Each element must be a String; any other type throws ClassCastException.
			String key=(String)it.next();
			// Duplicates are skipped, so each key appears at most once per list.
			if(unAuthedPreKeys.contains(key)){
				continue;
			}
			unAuthedPreKeys.add(key);
		}
		
	}

	public void setAuthedPreKey(Collection preKey) {
		if(preKey==null) return;
		Iterator it=preKey.iterator();
		while(it.hasNext()){
			String key=(String)it.next();
			if(authedPreKeys.contains(key)){
				continue;
			}
			authedPreKeys.add(key);
		}
		
	}
	
	
	public void setUnAutedPreKey(String preKey) {
		if(unAuthedPreKeys.contains(preKey)){
			return;
		}
		unAuthedPreKeys.add(preKey);
	}


	public void setAuthedPreKey(String preKey) {
		if(authedPreKeys.contains(preKey)){
			return;
		}
		authedPreKeys.add(preKey);
	}


	
	public List getAuthedPreKeys() {
		// Returns the live list, so a caller's changes affect isAuthed directly.
		return authedPreKeys;
	}


	public void setAuthedPreKeys(List authedPreKeys) {
		// Replaces the list itself; passing null makes later isAuthed and add calls throw
		// NullPointerException.
		this.authedPreKeys = authedPreKeys;
	}




	public List getUnAuthedPreKeys() {
		return unAuthedPreKeys;
	}


	public void setUnAuthedPreKeys(List unAuthedPreKeys) {
		this.unAuthedPreKeys = unAuthedPreKeys;
	}




	public String getId() {
		return id;
	}
}
