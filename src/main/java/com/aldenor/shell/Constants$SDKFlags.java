package com.aldenor.shell;

/**
 * A set of integer constants representing bitwise flags of the SDK.
 */
public class Constants$SDKFlags {
	/**
	 * Single bits meant to be OR-ed, e.g. ForceEula | ExternalEula = 0x0005.
	 */
	public static final int ForceEula = 0x0001;
    public static final int AldenorApp = 0x0002;
    public static final int ExternalEula = 0x0004;
    public static final int NoDataService = 0x0008;
    public static final int NoSecondaryEula = 0x0010;
    public static final int NewSdkVersion = 0x0080;

    /**
     * Equals NewSdkVersion (0x0080) | ClearAllFlags (0x0100).
     */
    public static final int TemporaryMask = 0x0180;

    public static final int ClearAllFlags = 0x0100;

}
