/*
 * Logs each parameter key at debug level and then writes the value with the matching typed setter
 * on the RtcParameters passed in. The two support checks delegate to static RtcParameters queries
 * and use no instance state.
 */
package com.netease.wrapper;

import android.util.Log;

import com.netease.nrtc.engine.rawapi.RtcParameters;

public class RtcParamHelper {
    public RtcParamHelper(){

    }
    public void setInt(final RtcParameters params,final String key,final int value){
        // The key is logged before the write, so it appears in the log even if the setter then
        // throws.
        Log.d("setInt key :", key);
        params.setInteger(key, value);
    }
    public void setFloat(final RtcParameters params, final String key, final float value){
        Log.d("setFloat key :", key);
        params.setFloat(key, value);
    }
    public void setString(final RtcParameters params,final String key,final String value){
        Log.d("setString key :", key);
        params.setString(key,value);
    }
    public void setBoolean(final RtcParameters params,final String key,final boolean value){
        Log.d("setBoolean key :", key);
        params.setBoolean(key,value);
    }
    public void setObject(final RtcParameters params,final String key, final Object value){
        Log.d("setObject key :", key);
        params.setObject(key,value);
    }
    /**
     * Static query on RtcParameters; the helper instance adds nothing beyond delegation.
     */
    public boolean runTimeSupported(final String key){
       return RtcParameters.runtimeSupported(key);
    }
    public boolean writeSupported(final String key){
        return RtcParameters.writeSupported(key);
    }
}
