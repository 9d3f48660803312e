/*
 * Static helpers that read and write string and boolean values in a named private
 * SharedPreferences file, writing each change with commit before returning.
 */
package com.Calmenix.CrackedScreenHU.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.Calmenix.CrackedScreenHU.BreakItActivity;

public class PrefrenceUtility extends BreakItActivity {
    public static final String getPreference(Context baseActivity, String prefName , String key){
        SharedPreferences userPref = baseActivity.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key returns "NO", which BreakItService treats as the default threshold.
        return userPref.getString(key, "NO");

    }
    public static final void setPreference(Context base,String prefName ,String key ,String value){
        SharedPreferences userPref =base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public static final void setBoolPreference(Context base,String prefName ,String key ,boolean value){
        SharedPreferences userPref =base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }
    public static final boolean getBoolPreference(Context base,String prefName ,String key){
        SharedPreferences userPref =base.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        // A missing key reads as false.
        return userPref.getBoolean(key,false);
    }


}
