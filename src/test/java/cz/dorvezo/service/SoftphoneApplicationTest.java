/*
 * Robolectric builds the application from the manifest, so SoftphoneApplication.onCreate has
 * already run before the test: whitelabel settings allow four accounts, the installed version code
 * is 1, and running is true.
 */
package cz.dorvezo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cz.dorvezo.settings.Settings;

@RunWith(RobolectricTestRunner.class)
public class SoftphoneApplicationTest {

	@Test
	public void startAppliesWhitelabelSettingsAndStartsTheEngine() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof SoftphoneApplication);
		assertTrue(Settings.whitelabel);
		assertEquals(4, Settings.accountManagement.getMaxAccountCount());
		assertEquals(1, Settings.appVersionCode);
		assertTrue(SoftphoneApplication.running());
	}
}
