/*
 * Bridges Android and the Cocos2d-x JavaScript layer. It holds the running Cocos2dxActivity,
 * answers device queries such as app version, network type, memory, manifest meta-data and
 * channel, and sends results back into JavaScript. Callbacks such as nativeLogin and nativePay
 * build a JavaScript call string, escaping each string argument with nativeString. They wrap it in
 * a Message and post it to nativeHandler, which hands it to executeJs for evaluation on the GL
 * thread. setContext must run first, because most methods dereference context and getChannel
 * returns the value that setContext reads.
 */
package org.ixtanix.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GameNative {

    /**
     * Used for script dispatch, system services and package lookups; it stays null until
     * setContext runs.
     */
    public static Cocos2dxActivity context = null;

    /**
     * These are the Message.what codes that nativeHandler acts on; a message with any other code
     * is dropped.
     */
    public static final int NATIVE_STATE_LOGIN 	= 20;
    public static final int NATIVE_STATE_PAY	= 21;
    public static final int NATIVE_STATE_BEGIN	= 22;
    public static final int NATIVE_STATE_VIDEO	= 23;
    public static final int NATIVE_STATE_MSG	= 24;



    /**
     * These are the return codes of getConnectionType.
     */
    public static final int CONNECT_NONE = 0;
    public static final int CONNECT_WIFI = 1;
    public static final int CONNECT_MOBILE = 2;
    public static final int CONNECT_OTHER = 3;
    

    /// 当前包所属的渠道
    public static String CUR_CHANNEL;


    public static void setContext(Cocos2dxActivity ct){
        context = ct;
        // Falls back to "test" when the manifest has no usable DC_CHANNEL meta-data.
        CUR_CHANNEL = getManifestInfo("DC_CHANNEL","test");
    }


    public static String getChannel(){
        return CUR_CHANNEL;
    }

    /**
     * All five state codes take the same path: msg.obj must already be a complete JavaScript
     * string, and it is evaluated as is.
     */
    private static Handler nativeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case NATIVE_STATE_LOGIN:
                case NATIVE_STATE_PAY:
                case NATIVE_STATE_BEGIN:
                case NATIVE_STATE_VIDEO:
                case NATIVE_STATE_MSG:
                    executeJs((String)msg.obj);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Logs the script, then queues it with runOnGLThread so that
     * Cocos2dxJavascriptJavaBridge.evalString runs on the Cocos2d-x GL thread rather than on the
     * handler's thread.
     */
    private static void executeJs(final String js){
        Utils.log("executeJs "+js);
        context.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(js);
            }});
    }
    
    
    // get version
    public static int getVersionCode(){
        PackageInfo pInfo;
        // Stays -1 if the package lookup throws, so callers can tell a failure from a real version
        // code.
        int versionCode = -1;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.log("can not get version code");
        }
        return versionCode;
    }
    
    public static String getVersionName(){
        PackageInfo pInfo;
        // Stays an empty string if the package lookup throws.
        String versionName = "";
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Utils.log("can not get version name");
        }
        return versionName;
    }
     
    // get net type
    public static int getConnectionType(){
        // For example, a connected Wi-Fi network gives CONNECT_WIFI (1) and a connected network of
        // any other type, such as Ethernet, gives CONNECT_OTHER (3). No active network, or one
        // that is not yet connected, gives CONNECT_NONE (0).
        int connectionType = CONNECT_NONE;
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMan.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()){
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI){
                connectionType = CONNECT_WIFI;
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE){
                connectionType = CONNECT_MOBILE;
            }else{
                connectionType = CONNECT_OTHER;
            }
        } else {
            connectionType = CONNECT_NONE;
        }
        return connectionType;
    }
    /**
     * @Title: getNetWorkIsUsefull
     * @Description: check net connect
     */
    public static boolean getNetWorkIsUsefull(){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Unlike getConnectionType, this tests isAvailable rather than isConnected, so an active
        // network that is available but not yet connected still returns true; with no active
        // network it returns false.
        return manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static int getTotalMemory() {
        // MemoryInfo.totalMem exists only from API 16, so older devices get the value 1 instead of
        // a size.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
            return 1; // It´s not available
        }else {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.getMemoryInfo(mi);
            // The result is in KiB; for example, 4 GiB of device RAM is 4294967296 bytes and is
            // returned as 4194304.
            return (int)(mi.totalMem / 1024);
        }
    }
    public static int getAvailMemory() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // This method has no API check, since availMem predates totalMem.
        return (int)(mi.availMem / 1024); // mi.availMem in bytes, so divide by 1024 to get kiB or mi.availMem / 1048576L to get MiB
    }
    /**
     * Measures this process's Java heap rather than device RAM, and returns MiB where the two
     * methods above return KiB.
     */
    public static int getUsedMemorySize()    {
        long freeSize = 0L;
        long totalSize = 0L;
        long usedSize = -1L;
        try       {
            Runtime info = Runtime.getRuntime();
            freeSize = info.freeMemory();
            totalSize = info.totalMemory();
            usedSize = totalSize - freeSize;
        } catch (Exception e)   {
            e.printStackTrace();
        }
        // For example, a totalMemory of 64 MiB with 16 MiB free returns 48; if the Runtime calls
        // throw, -1 divided by 1048576 truncates to 0.
        return (int)(usedSize / 1048576L);
    }

    /**
     * read value from androidMainfest
     */
    public static String getManifestInfo(String tag, String def) {
        // Reads a string entry from the application's meta-data. Any exception, including the
        // NullPointerException thrown when the application has no meta-data bundle, falls through
        // to def.
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // Bundle.getString returns null for a value that is not a string, such as a
                // numeric entry, so such a key also yields def.
                String metaValue = appInfo.metaData.getString(tag);
                if (metaValue != null) {
                    // Surrounding whitespace is dropped, so " abc " returns "abc".
                    return metaValue.trim();
                }
            }
        } catch (Exception e) {
        }
        return def;
    }


    /**
     * Turns any string into a double-quoted JavaScript string literal that can be spliced into the
     * scripts built below. For example, it's "ok" becomes "it\'s \"ok\"". A null argument becomes
     * the text "null" in quotes through String.valueOf, not a JavaScript null.
     */
    public static String nativeString(String str){
    	String s = String.valueOf(str);
    	// The two extra characters leave room for the opening and closing quotes.
    	StringBuilder sb = new StringBuilder(s.length() + 2);
    	sb.append('"');
    	for (int i = 0; i < s.length(); i++) {
    		char c = s.charAt(i);
    		switch (c) {
    			case '"':  sb.append("\\\""); break;
    			case '\'': sb.append("\\'"); break;
    			case '\\': sb.append("\\\\"); break;
    			case '\n': sb.append("\\n"); break;
    			case '\r': sb.append("\\r"); break;
    			case '\t': sb.append("\\t"); break;
    			// U+2028 and U+2029 end a line inside a JavaScript string literal, so they are
    			// escaped as well.
    			case '\u2028': sb.append("\\u2028"); break;
    			case '\u2029': sb.append("\\u2029"); break;
    			default:
    				if (c < 0x20) {
    					sb.append(String.format("\\u%04x", (int) c));
    				} else {
    					sb.append(c);
    				}
    		}
    	}
    	sb.append('"');
    	return sb.toString();
    }

    public static void nativeLogin(int state,String uid,String tempdata){
    	// For example, state 1, uid abc and an empty tempdata build
    	// NativeFunc.onLoginCallback(1,"abc","");
    	String order = "NativeFunc.onLoginCallback("+state+","+nativeString(uid)+","+nativeString(tempdata)+");";
        Message msg = new Message();
        msg.what = NATIVE_STATE_LOGIN;
        msg.obj = order;
        nativeHandler.sendMessage(msg);
    }
    
    
    public static void nativePay(int state,String msg){
    	String order = "NativeFunc.onPayCallback("+state+","+nativeString(msg)+");";
        Message msg2 = new Message();
        msg2.what = NATIVE_STATE_PAY;
        msg2.obj = order;
        // Unlike the login and begin callbacks, this script is delivered 200 ms later.
        nativeHandler.sendMessageDelayed(msg2,200);
    }

    public static void nativeToBegin(){
    	String order = "NativeFunc.onBeginCallback();";
        Message msg = new Message();
        msg.what = NATIVE_STATE_BEGIN;
        msg.obj = order;
        nativeHandler.sendMessage(msg);
    }


    /**
     * Lets other code post its own message, which runs only if what is one of the five state codes
     * and obj is the script string.
     */
    public static void nativeCallback(Message msg){
        nativeHandler.sendMessage(msg);
    }
}
