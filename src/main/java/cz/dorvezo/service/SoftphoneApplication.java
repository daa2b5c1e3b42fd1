/*
 * Starts the softphone when the process starts. Whitelabel settings are applied before the shared
 * ones, and the library that Settings.library names is loaded before the native engine starts;
 * running is set only after all of that.
 */
package cz.dorvezo.service;

import android.app.Application;

import cz.dorvezo.libsoftphoneEx.InstanceEx;
import cz.dorvezo.settings.Settings;
import cz.dorvezo.settings.WhitelableSpecificSettings;

public class SoftphoneApplication extends Application {

	private static volatile boolean running;

	/**
	 * True from the engine's start until the application terminates.
	 */
	public static boolean running() {
		return running;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		WhitelableSpecificSettings.initSettings();
		Settings.initSettings(this);
		// InstanceEx.init is a native method, so without this library loaded the call fails with
		// UnsatisfiedLinkError.
		System.loadLibrary(Settings.library);
		InstanceEx.init(this);
		running = true;
	}

	@Override
	public void onTerminate() {
		running = false;
		super.onTerminate();
	}
}
