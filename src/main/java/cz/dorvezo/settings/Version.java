package cz.dorvezo.settings;

/**
 * Internal build number. It is separate from appVersionCode, which is read from the installed
 * package.
 */
public class Version 
{
	// === Internal build version code. ===
	public static final int version = 16756; 
	}
