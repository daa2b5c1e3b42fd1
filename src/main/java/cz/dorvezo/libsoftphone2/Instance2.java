package cz.dorvezo.libsoftphone2;

import android.content.Context;

/**
 * Base of InstanceEx: the native engine's own start and the call and registration groups that
 * InstanceEx extends.
 */
public class Instance2 {
	/**
	 * Starts the native engine. The library that Settings.library names must be loaded first.
	 */
	public static native void init(Context context);

	public static class Calls {
	}

	public static class Registration {
	}
}
