/*
 * Opens the private "homebase" preferences that hold every SDK key: enabled, flags, eula, uid,
 * widgetId and mode. save copies LockScreenController.mode as it stands at the call, so the mode
 * must be set before save runs.
 */
package com.aldenor.homebase.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenor.homebase.LockScreenController;

/**
 * The one SharedPreferences file holding all SDK settings.
 */
public class SettingsStore {
	public static SharedPreferences get(Context context) {
		return context.getSharedPreferences("homebase", Context.MODE_PRIVATE);
	}

	/**
	 * @return The stored mode, 0 when none was stored
	 */
	public static int load(Context context) {
		return get(context).getInt("mode", 0);
	}

	/**
	 * Stores the ids together with the current {@link LockScreenController#mode}.
	 */
	public static void save(Context context, String uid, String widgetId) {
		get(context).edit().putString("uid", uid).putString("widgetId", widgetId)
				.putInt("mode", LockScreenController.mode).apply();
	}
}
