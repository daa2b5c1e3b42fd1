/*
 * Part of the engine stand-in (see ShadowInstanceEx): Robolectric calls the @Resetter methods only
 * through a ShadowProvider, so this one resets the stand-in's state after each test. The shadows
 * themselves are registered in robolectric.properties.
 */
package cz.dorvezo.stubs;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import org.robolectric.internal.ClassTracker;
import org.robolectric.internal.ShadowProvider;

public class EngineResetter implements ShadowProvider {
	@Override
	public void reset(ClassTracker classTracker) {
		ShadowInstanceEx.reset();
		ShadowMessaging.reset();
	}

	@Override
	public String[] getProvidedPackageNames() {
		return new String[0];
	}

	@Override
	public Collection<Map.Entry<String, String>> getShadows() {
		return Collections.emptyList();
	}
}
