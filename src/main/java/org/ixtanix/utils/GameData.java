/*
 * Forwards game analytics to the Umeng SDK. setContext stores the context and initializes Umeng
 * and its game agent, and each other method reports one kind of event: sign-in and sign-out, level
 * progress, payments, item purchases and use, rewards, custom events, and resume or pause. Every
 * method first checks Cfg.isEnableUmeng, so with that flag off the class does nothing, and with
 * Cfg.isDebugUmeng on most calls also log their arguments through Utils.log. setContext must run
 * before onEvent, onEventValue, onResume and onPause, which pass the stored mContext to
 * MobclickAgent.
 */
package org.ixtanix.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;

public class GameData {
	
	/**
	 * Set only by setContext and null until then; it is shared by the custom event and lifecycle
	 * methods below.
	 */
	static Context mContext = null;
    
	
    public static void setContext(Context ct){
    	mContext = ct;
        if(Cfg.isEnableUmeng){
            UMConfigure.setLogEnabled(Cfg.isDebugUmeng);
            UMConfigure.init(ct, UMConfigure.DEVICE_TYPE_PHONE, "");
            MobclickAgent.setScenarioType(ct, MobclickAgent.EScenarioType.E_DUM_GAME);

            UMGameAgent.init(ct);
        }
    }
    
    
    public static void onLogin(String uid){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: onLogin "+uid);
            // The channel is read from GameNative, so it is null if GameNative.setContext has not
            // run yet, and "test" when the manifest has no DC_CHANNEL entry.
            String channel = GameNative.getChannel();
            UMGameAgent.onProfileSignIn(channel, uid);
        }
    }

    public static void onLogOut(String uid){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: onLogOut "+uid);
            UMGameAgent.onProfileSignOff();
        }
    }

    public static void setPlayerLevel(int level){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: setPlayerLevel "+level);
            UMGameAgent.setPlayerLevel(level);
        }
    }

    public static void startLevel(String levelName){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: startLevel "+levelName);
            UMGameAgent.startLevel(levelName);
        }
    }

    public static void failLevel(String levelName){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: failLevel "+levelName);
            UMGameAgent.failLevel(levelName);
        }
    }

    public static void finishLevel(String levelName){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: finishLevel "+levelName);
            UMGameAgent.finishLevel(levelName);
        }
    }

    public static void pay(int cash,String itemId,int number){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: pay "+cash+"|"+itemId+"|"+number);
            // The last two arguments are fixed for every call, so callers choose only the cash
            // amount, item id and count.
            UMGameAgent.pay(cash, itemId, number, 1, 2);
        }
    }

    /**
     * This overload reports an amount and a source code with no item, and its last argument is
     * also fixed.
     */
    public static void pay(int cash,int source){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: pay "+cash+"|"+source);
            UMGameAgent.pay(cash, source, 2);
        }
    }

    public static void buy(String itemId,int number,int price){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: buy "+itemId+"|"+number+"|"+price);
            UMGameAgent.buy(itemId, number, price);
        }
    }

    public static void use(String itemId,int number){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: use "+itemId+"|"+number);
            UMGameAgent.use(itemId, number, 0);
        }
    }

    public static void bonus(String itemId,int counts,int coinType){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: bonus "+itemId+"|"+counts+"|"+coinType);
            // The third argument is fixed at 1, while the item, count and coinType are passed
            // through unchanged.
            UMGameAgent.bonus(itemId, counts, 1, coinType);
        }
    }

    public static void bonus(int counts,int coinType){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: bonus "+counts+"|"+coinType);
            UMGameAgent.bonus(counts, coinType);
        }
    }

    public static void onEvent(String id,String data){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: onEvent "+id+"|"+data);
            // An empty data string sends only the event id, and any other value is attached as the
            // event's label. data must not be null, since isEmpty is called on it.
            if(data.isEmpty()){
                MobclickAgent.onEvent(mContext, id);
            }else{
                MobclickAgent.onEvent(mContext, id,data);
            }
        }
    }

    public static void onEventValue(String eventId,String data,int num){
        if(Cfg.isEnableUmeng){
            if(Cfg.isDebugUmeng) Utils.log("umeng: onEvent "+eventId+"|"+data+"|"+num);
            // Uses the same empty check as onEvent: empty data sends no attribute map, and
            // otherwise data goes into a one-entry map under the key "type". For example, data
            // "gold" with num 50 sends {type=gold} with the value 50.
            if(data.isEmpty()){
                MobclickAgent.onEventValue(mContext, eventId,null,num);
            }else{
                HashMap<String, String> map = new HashMap<String,String>();
                map.put("type",data);
        
                MobclickAgent.onEventValue(mContext, eventId,map,num);
            }
        }
    }

    /**
     * onResume and onPause forward to MobclickAgent's session calls with the stored mContext, so
     * setContext must have run first.
     */
    public static void onResume(){
        if (Cfg.isEnableUmeng) {
            MobclickAgent.onResume(mContext);
        }
    }
    public static void onPause(){
        if (Cfg.isEnableUmeng) {
            MobclickAgent.onPause(mContext);
        }
    }
}
