/*
 * Routes lock-screen commands from a host into LockScreenController. An instance's start() applies
 * stored settings once, and two static execute methods dispatch by integer code or by command
 * string. Every entry point first touches the shell interfaces, then acts; starting sets the
 * controller mode, saves uid and widget id only when both are given, then applies flags.
 */
package com.aldenor.lockScreen;

import android.content.Context;

import com.aldenor.homebase.ContextHolder;
import com.aldenor.homebase.HomeBaseState;
import com.aldenor.homebase.LockScreenController;
import com.aldenor.homebase.settings.SettingsStore;
import com.aldenor.shell.Constants;
import com.aldenor.shell.IActivityController;
import com.aldenor.shell.IReceiverController;
import com.aldenor.shell.IServiceController;
import com.aldenor.shell.IAldenorActivity;

import java.util.Map;

public class HomeBaseStarter {
    public HomeBaseStarter(Context context) {
        this.context = context;
    }

    private Context context;

    public void start() {
        loadInterfaces();
        // The loaded settings value becomes the mode; null uid and widget id skip saving, and
        // flags are 0.
        start(context, SettingsStore.load(context), null, null, 0);
        // Drops the reference after one use, so a second start() call passes a null context.
        context = null;
    }

    public static Object execute(Context context, int command, Object param) {
        loadInterfaces();

        switch (command) {
            case Constants.SDKCommand.Start:
                // Unchecked cast; keys 0 to 3 must hold mode, uid, widget id and flags.
                start(context, (Map<Integer, Object>)param);
                break;
            case Constants.SDKCommand.Enable:
                LockScreenController.enable(context);
                break;
            case Constants.SDKCommand.Disable:
                LockScreenController.disable(context);
                break;
            case Constants.SDKCommand.RequestState:
                LockScreenController.requestState(context);
                break;
            case Constants.SDKCommand.InvokeLockScreen:
                LockScreenController.invokeLockScreen(context);
                break;
            case Constants.SDKCommand.GetControllerClassName:
                return LockScreenController.getControllerClassName(context, (String)param);
            case Constants.SDKCommand.SetExternalEulaAnswer:
                LockScreenController.setExternalEulaAnswer(context, (Boolean)param);
                break;
            case Constants.SDKCommand.GetState:
                // Only this command and GetControllerClassName return a value; all other codes,
                // known or not, return null.
                return new HomeBaseState(context, new ContextHolder(context)).toString();
        }

        return null;
    }

    public static Object execute(Context context, String command, Object[] param) {
        loadInterfaces();

        // param needs at least four elements in the order Integer, String, String, Integer.
        if ("start".equals(command))
            start(context, (Integer)param[0], (String)param[1], (String)param[2], (Integer)param[3]);
        else if ("enable".equals(command))
            LockScreenController.enable(context);
        else if ("disable".equals(command))
            LockScreenController.disable(context);
        else if ("requestState".equals(command))
            LockScreenController.requestState(context);
        else if ("invokeLockScreen".equals(command))
            LockScreenController.invokeLockScreen(context);
        else if ("getControllerClassName".equals(command))
            return LockScreenController.getControllerClassName(context, (String)param[0]);

        return null;
    }

    /**
     * Each class literal is resolved through this class's loader; the isInterface results are
     * discarded.
     */
    private static void loadInterfaces() {
        // Make sure the shell interfaces are loaded
        IActivityController.class.isInterface();
        IReceiverController.class.isInterface();
        IServiceController.class.isInterface();
        IAldenorActivity.class.isInterface();
    }

    /**
     * Unboxing throws NullPointerException if mode or flags is null. The mode is set before
     * applyFlags runs.
     */
    private static void start(Context context, int mode, String uid, String widgetId, int flags) {
        LockScreenController.mode = mode;
        if (null != uid && null != widgetId)
            SettingsStore.save(context, uid, widgetId);
        LockScreenController.applyFlags(context, flags);
    }
    /**
     * Missing keys yield null: null ids skip saving, and a null mode or flags throws.
     */
    private static void start(Context context, Map<Integer, Object> params) {
        start(context,
                (Integer)params.get(0),
                (String)params.get(1),
                (String)params.get(2),
                (Integer)params.get(3));
    }
}
