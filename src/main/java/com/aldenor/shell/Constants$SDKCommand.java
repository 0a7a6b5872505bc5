package com.aldenor.shell;

/**
 * A set of integer constants representing the commands of the SDK.
 */
public class Constants$SDKCommand {
    /**
     * Values for the command argument of HomeBaseStarter.execute(Context, int, Object).
     */
    public static final int Start = 0; 
	public static final int Enable = 1;
	public static final int Disable = 2;
	public static final int RequestState = 3;
	public static final int InvokeLockScreen = 4;
    public static final int GetControllerClassName = 5;
    public static final int SetExternalEulaAnswer = 6;
    public static final int GetState = 7;
}
