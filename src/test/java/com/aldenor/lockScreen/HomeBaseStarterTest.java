/*
 * Exercises HomeBaseStarter's command dispatch under Robolectric, using the GetState string as the
 * visible record of mode, enabled flag, stored flags, an optional eula answer and the ids.
 * Commands are given either as Constants.SDKCommand values or as plain strings such as "start" and
 * "disable". Arguments arrive as a Map keyed by position, an Object[] or a bare value. Each test
 * expects to begin from mode=0 enabled=false flags=0x0 with no ids, and side effects are read from
 * the shadow application's started activities and broadcasts.
 */
package com.aldenor.lockScreen;

import android.app.Application;
import android.content.Intent;

import com.aldenor.homebase.LockScreenActivity;
import com.aldenor.homebase.LockScreenController;
import com.aldenor.shell.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeBaseStarterTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The cast holds because GetState answers with the state String.
	 */
	private String state() {
		return (String) HomeBaseStarter.execute(app, Constants.SDKCommand.GetState, null);
	}

	/**
	 * Packs arguments as mode, uid, widgetId, flags, the same positions 0 to 3 that the Map form
	 * uses.
	 */
	private void start(int mode, String uid, String widgetId, int flags) {
		HomeBaseStarter.execute(app, "start", new Object[]{mode, uid, widgetId, flags});
	}

	@Test
	public void startStoresModeIdsAndFlags() {
		Map<Integer, Object> params = new HashMap<>();
		params.put(0, 1);
		params.put(1, "user7");
		params.put(2, "widget3");
		params.put(3, 5);
		HomeBaseStarter.execute(app, Constants.SDKCommand.Start, params);
		assertEquals("mode=1 enabled=false flags=0x5 uid=user7 widgetId=widget3", state());
	}

	@Test
	public void startSavesIdsOnlyWhenBothAreGivenAndRestartsFromTheStoredMode() {
		// Only uid is given, so afterwards the state shows neither the ids nor mode 3.
		start(3, "user7", null, 0);
		assertEquals("mode=0 enabled=false flags=0x0 uid=null widgetId=null", state());
		start(2, "user7", "widget3", 0);
		// No ids here, so the stored mode stays 2, and a fresh starter's start() then sets
		// LockScreenController.mode to 2, not 4.
		start(4, null, null, 0);
		new HomeBaseStarter(app).start();
		assertEquals(2, LockScreenController.mode);
	}

	@Test
	public void flagsAddUpUntilClearedAndTemporaryBitsAreNeverStored() {
		start(0, null, null, Constants.SDKFlags.ForceEula | Constants.SDKFlags.NewSdkVersion);
		// Flags combine with earlier calls instead of replacing them, and the expected 0x5 holds
		// only the bits that are kept.
		start(0, null, null, Constants.SDKFlags.ExternalEula);
		assertEquals("mode=0 enabled=false flags=0x5 uid=null widgetId=null", state());
		// ClearAllFlags drops the stored bits, while AldenorApp from the same call is kept,
		// leaving 0x2.
		start(0, null, null, Constants.SDKFlags.ClearAllFlags | Constants.SDKFlags.AldenorApp);
		assertEquals("mode=0 enabled=false flags=0x2 uid=null widgetId=null", state());
	}

	@Test
	public void invokeLockScreenStartsTheActivityOnlyWhileEnabled() {
		HomeBaseStarter.execute(app, Constants.SDKCommand.InvokeLockScreen, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		HomeBaseStarter.execute(app, Constants.SDKCommand.Enable, null);
		HomeBaseStarter.execute(app, "invokeLockScreen", null);
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenActivity.class.getName(), intent.getComponent().getClassName());
		// NEW_TASK is required because the activity is started from an application context, not an
		// activity.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		HomeBaseStarter.execute(app, "disable", null);
		HomeBaseStarter.execute(app, Constants.SDKCommand.InvokeLockScreen, null);
		assertNull(shadowOf(app).getNextStartedActivity());
		// Disable returns enabled to false, and every other field stays at its default.
		assertEquals("mode=0 enabled=false flags=0x0 uid=null widgetId=null", state());
	}

	@Test
	public void requestStateBroadcastsTheStateToTheOwnPackage() {
		HomeBaseStarter.execute(app, "enable", null);
		HomeBaseStarter.execute(app, Constants.SDKCommand.RequestState, null);
		Intent intent = shadowOf(app).getBroadcastIntents().get(0);
		assertEquals("com.aldenor.homebase.STATE", intent.getAction());
		// The broadcast is limited to this app's own package.
		assertEquals(app.getPackageName(), intent.getPackage());
		assertEquals("mode=0 enabled=true flags=0x0 uid=null widgetId=null", intent.getStringExtra("state"));
	}

	@Test
	public void getControllerClassNameGivesSdkClassesOnly() {
		assertEquals("com.aldenor.homebase.LockScreenActivity",
				HomeBaseStarter.execute(app, Constants.SDKCommand.GetControllerClassName, "LockScreenActivity"));
		// An unknown name gives null instead of a class name.
		assertNull(HomeBaseStarter.execute(app, "getControllerClassName", new Object[]{"NoSuchController"}));
	}

	@Test
	public void eulaAnswerShowsInTheStateOnceGiven() {
		// The eula entry appears in the state only after an answer has been set.
		HomeBaseStarter.execute(app, Constants.SDKCommand.SetExternalEulaAnswer, true);
		assertEquals("mode=0 enabled=false flags=0x0 eula=true uid=null widgetId=null", state());
	}
}
