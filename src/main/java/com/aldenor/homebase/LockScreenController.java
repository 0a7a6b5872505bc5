/*
 * Runs the SDK's commands against the one settings file: the enabled switch, the flag bits, the
 * eula answer, the state broadcast and opening the lock screen. Every method reads or writes
 * SettingsStore directly, so calls share state only through that file and the static mode.
 */
package com.aldenor.homebase;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.aldenor.homebase.settings.SettingsStore;
import com.aldenor.shell.Constants;

/**
 * Carries out the SDK commands on the stored settings.
 */
public class LockScreenController {
	public static final String ACTION_STATE = "com.aldenor.homebase.STATE";

	/**
	 * The mode of the last start; SettingsStore.save stores it.
	 */
	public static int mode;

	public static void enable(Context context) {
		// apply writes to disk in the background, but a read through the same preferences right
		// after already sees the new value.
		SettingsStore.get(context).edit().putBoolean("enabled", true).apply();
	}

	public static void disable(Context context) {
		SettingsStore.get(context).edit().putBoolean("enabled", false).apply();
	}

	public static boolean isEnabled(Context context) {
		return SettingsStore.get(context).getBoolean("enabled", false);
	}

	/**
	 * ORs the flags into the stored ones, after clearing those when ClearAllFlags is set. The
	 * temporary bits are never stored.
	 */
	public static void applyFlags(Context context, int flags) {
		SharedPreferences settings = SettingsStore.get(context);
		// With 0x0005 stored and flags 0x0082, the stored bits stay and 0x0002 is added, giving
		// 0x0007; with flags 0x0108, the stored bits are dropped and 0x0008 is stored.
		int stored = (flags & Constants.SDKFlags.ClearAllFlags) != 0 ? 0 : settings.getInt("flags", 0);
		settings.edit().putInt("flags", stored | (flags & ~Constants.SDKFlags.TemporaryMask)).apply();
	}

	public static void setExternalEulaAnswer(Context context, Boolean answer) {
		SettingsStore.get(context).edit().putBoolean("eula", answer).apply();
	}

	/**
	 * Broadcasts the state line to this app's own package.
	 */
	public static void requestState(Context context) {
		// setPackage keeps the broadcast to receivers inside this app; the line travels in the
		// "state" extra.
		context.sendBroadcast(new Intent(ACTION_STATE).setPackage(context.getPackageName())
				.putExtra("state", new HomeBaseState(context, new ContextHolder(context)).toString()));
	}

	/**
	 * Opens the lock screen while the SDK is enabled.
	 */
	public static void invokeLockScreen(Context context) {
		if (isEnabled(context)) {
			// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start one.
			context.startActivity(new Intent(context, LockScreenActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/**
	 * @return The full name of the SDK class with the given simple name, or null when there is none
	 */
	public static String getControllerClassName(Context context, String name) {
		String className = "com.aldenor.homebase." + name;
		try {
			// forName also initialises the class; "LockScreenActivity" yields
			// "com.aldenor.homebase.LockScreenActivity", and an unknown name yields null.
			Class.forName(className);
			return className;
		} catch (ClassNotFoundException e) {
			return null;
		}
	}
}
