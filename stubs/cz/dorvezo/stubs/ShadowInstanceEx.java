/*
 * Stand-in for the softphone's native SIP engine (the library that Settings.library names), which
 * can't be had here. These Robolectric shadows answer the engine's native methods in memory:
 *   ShadowInstanceEx  - InstanceEx.setObserver keeps the observer; with no network there are no
 *                       events to report to it.
 *   ShadowMessaging   - InstanceEx.Messaging on an in-memory message store and drafts.
 *   ShadowMessage     - SMS.Message, a message's fields.
 *   ShadowFetchResult - SMS.FetchResult, a page of fetched messages.
 *   EngineResetter    - calls the @Resetter methods between tests.
 * Instance2.init and the natives of InstanceEx.Calls and InstanceEx.Registration (transfer,
 * forward, groups, offered transfers, ZRTP, voicemail) have no shadow: with no SIP network no call
 * and no voicemail exist, so Robolectric's answer for an unshadowed native, 0, false or null (and
 * nothing to do for init), is the engine's. robolectric.properties registers the shadows.
 */
package cz.dorvezo.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import cz.dorvezo.libsoftphoneEx.InstanceEx;
import cz.dorvezo.libsoftphoneEx.ObserverEx;

@Implements(value = InstanceEx.class, isInAndroidSdk = false)
public class ShadowInstanceEx {
	private static ObserverEx observer;

	@Implementation
	protected static void setObserver(ObserverEx observer) {
		ShadowInstanceEx.observer = observer;
	}

	@Resetter
	public static void reset() {
		observer = null;
	}
}
