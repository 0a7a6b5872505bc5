/*
 * Builds a one-line summary of the stored SDK settings, reading them afresh on each toString
 * through the holder's application context.
 */
package com.aldenor.homebase;

import android.content.Context;
import android.content.SharedPreferences;

import com.aldenor.homebase.settings.SettingsStore;

/**
 * The stored SDK state as one line of key=value pairs.
 */
public class HomeBaseState {
	private final Context context;

	public HomeBaseState(Context context, ContextHolder holder) {
		this.context = holder.get();
	}

	@Override
	public String toString() {
		SharedPreferences settings = SettingsStore.get(context);
		// The eula answer is left out until one was given.
		String eula = settings.contains("eula") ? " eula=" + settings.getBoolean("eula", false) : "";
		// With mode 0, the SDK enabled, flags 5 and no eula, uid or widgetId stored, this gives
		// "mode=0 enabled=true flags=0x5 uid=null widgetId=null".
		return "mode=" + SettingsStore.load(context)
				+ " enabled=" + LockScreenController.isEnabled(context)
				+ " flags=0x" + Integer.toHexString(settings.getInt("flags", 0)) + eula
				+ " uid=" + settings.getString("uid", null)
				+ " widgetId=" + settings.getString("widgetId", null);
	}
}
