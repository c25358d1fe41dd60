/*
 * Stores and reads string settings in one private SharedPreferences file named appData, with the
 * key names kept as public static fields.
 */
package com.is.weddingphotoframe.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
	
	public static String PREF_NOTI_ON = "setting_noti_on";
	public static String PREF_LAST_CLICK_TIME = "LAST_CLICK_TIME";
	
	public static String PREF_RECONNECT_ON = "setting_reconnect_on";
	public static String PREF_QUE_COUNT = "setting_que_count";
	
	public static String PREF_GCM_TOKEN = "GCM_TOKEN";
	public static String PREF_UDID = "UDID";
	
	/**
	 * A null context turns the save into a silent no-op.
	 */
	public static void saveValue(Context context, String key, String value) {
		if(context != null)	{
			// All keys share the private "appData" file; commit blocks until the value is
			// written.
			SharedPreferences.Editor editor = context.getSharedPreferences("appData", Context.MODE_PRIVATE).edit();
			editor.putString(key, value);
			editor.commit();
		}
	}
	
	/**
	 * Returns an empty string both for a null context and for a key never saved, so callers cannot
	 * tell either case apart from a stored empty value.
	 */
	public static String loadValue(Context context, String key) {
		String value = "";
		if(context != null)
			value = context.getSharedPreferences("appData", Context.MODE_PRIVATE).getString(key, "");
		
		return value;
	}
}
