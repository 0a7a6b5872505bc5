/*
 * Holds the integer command numbers and flag bits exchanged with the shell app. ShellExample looks
 * commands up by field name through reflection, so those names are part of its command syntax.
 */
package com.aldenor.shell;

/**
 * The constants that the shell app hands to the SDK.
 */
public class Constants {
	/**
	 * A set of integer constants representing the commands of the SDK.
	 */
	public static class SDKCommand {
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

	/**
	 * A set of integer constants representing bitwise flags of the SDK.
	 */
	public static class SDKFlags {
		/**
		 * Single bits meant to be OR-ed, e.g. ForceEula | ExternalEula = 0x0005.
		 */
		public static final int ForceEula = 0x0001;
		public static final int AldenorApp = 0x0002;
		public static final int ExternalEula = 0x0004;
		public static final int NoDataService = 0x0008;
		public static final int NoSecondaryEula = 0x0010;
		/**
		 * NewSdkVersion is in TemporaryMask too, so applyFlags never stores it.
		 */
		public static final int NewSdkVersion = 0x0080;

		/**
		 * Equals NewSdkVersion (0x0080) | ClearAllFlags (0x0100).
		 */
		public static final int TemporaryMask = 0x0180;

		/**
		 * In applyFlags this bit drops all stored flags first and, being in TemporaryMask, is
		 * never stored itself.
		 */
		public static final int ClearAllFlags = 0x0100;

	}
}
