/*
 * Converts engine data to and from JSON text. CheckPermission serializes the list from
 * IRtcEngine.checkPermission into a JSON array string. SetRtcConfigByJson fills an RtcConfig from
 * JSON holding a cid and a nested dispatch string with turn and proxy address arrays.
 */
package com.netease.wrapper;

import android.content.Context;
import android.util.Log;

import com.netease.nrtc.engine.rawapi.IRtcEngine;
import com.netease.nrtc.engine.rawapi.RtcConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtcConfigHelper {
    public static String CheckPermission(final Context context){
        List<String> per_info = IRtcEngine.checkPermission(context);
        int size = per_info.size();
        JSONArray permission_json = new JSONArray();
        // Copies the items in order; an empty list gives "[]".
        for (int index = 0; index < size; index++) {
            permission_json.put(per_info.get(index));
        }
        String permission_info = permission_json.toString();
        Log.d("permission_info:", permission_info);
        return permission_info;
    }
    public static void SetRtcConfigByJson(final RtcConfig config,final String json){
        Log.d("RtcConfig Help Json:", json);
        // Both lists are replaced before parsing, so a parse failure still leaves them empty
        // rather than null.
        config.turn = new ArrayList<>();
        config.proxy = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optLong gives 0 when cid is missing, and that 0 then flows into encryptToken as
            // well.
            config.channel = jsonObject.optLong("cid");
            Log.d("RtcConfig turn cid:", Long.toString(config.channel));
            // The token is the bytes of the channel id's decimal text, e.g. cid 42 gives the bytes
            // of "42".
            config.encryptToken = Long.toString(config.channel).getBytes();
            config.encrypt_type = 0;
            config.userType = 2;
            config.peerUserType = 2;

            // dispatch is JSON text nested as a string and is parsed a second time. If it is
            // missing or invalid, the parse throws and is caught, leaving the turn and proxy lists
            // empty while the channel fields above are already set.
            String dispatch = jsonObject.optString("dispatch");
            JSONObject dispatchObject = new JSONObject(dispatch);
            JSONArray turn_addrs = dispatchObject.optJSONArray("turnaddrs");
            JSONArray proxy_addrs = dispatchObject.optJSONArray("proxyaddrs");
            // Each outer item is an inner array that becomes one list, and an inner array with no
            // items adds nothing. For example, [["a","b"],[]] yields a single list of two
            // addresses.
            for (int i = 0; turn_addrs!=null && i < turn_addrs.length(); ++i) {
                JSONArray turn_sub_addrs = turn_addrs.optJSONArray(i);
                List<String> array_sub_turn = null;
                for (int j = 0; j < turn_sub_addrs.length(); ++j) {
                    String array_sub_turn_addr = turn_sub_addrs.optString(j);
                    Log.d("RtcConfig turn addr:", array_sub_turn_addr);
                    if(array_sub_turn==null){
                        array_sub_turn = new ArrayList<>();
                    }
                    array_sub_turn.add(array_sub_turn_addr);
                }
                if(array_sub_turn!=null) {
                    config.turn.add(array_sub_turn);
                }
            }
            // Proxy addresses are a flat array, appended one string per item in order.
            for (int i = 0; proxy_addrs!=null && i < proxy_addrs.length(); ++i) {
                String array_proxy_addr = proxy_addrs.optString(i);
                Log.d("RtcConfig proxy addr:", array_proxy_addr);
                config.proxy.add(array_proxy_addr);
            }

        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
