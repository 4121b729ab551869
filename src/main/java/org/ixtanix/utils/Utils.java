/*
 * Small helpers for JSON conversion and gated logging, where parse and conversion errors are
 * logged and swallowed instead of thrown.
 */
package org.ixtanix.utils;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	
	
	public static String json2String(JSONObject jsonObj){
		return jsonObj.toString();
	}
	
	public static JSONObject string2Json(String str){
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(str);
		} catch (Exception e) {
			log("error json string");
			jsonObj = new JSONObject();
		}
		return jsonObj;
	}
	
	public static HashMap<String,String> json2Map(JSONObject obj){
		HashMap<String,String> map = new HashMap<String,String>();  
        for(Iterator<String> iter = obj.keys(); iter.hasNext();) {  
        	try {
	            String key = iter.next();  
	            // Each value is stored in its toString form, so the number 3 becomes "3" and a
	            // nested object becomes its JSON text.
	            String value = obj.get(key).toString();  
	            map.put(key, value);
			} catch (JSONException e) {log("error json to map");}

        }
        return map;
	}
	
	public static HashMap<String,String> json2Map(String jsonStr){
        return json2Map(string2Json(jsonStr));  
	}
	
	public static void log(String str){
		// Writes at error level under one fixed tag, and only while Cfg.isLogOpen is true.
		if(Cfg.isLogOpen) Log.e("--GameLog--", str);
	}

}
