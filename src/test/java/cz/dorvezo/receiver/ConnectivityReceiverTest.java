/*
 * Checks how connectivity and VPN broadcasts reach Softphone.network. activate sets Robolectric's
 * active network. broadcast sends an intent and idles the main looper so any receiver handles it
 * before the network is read. CONNECTIVITY_ACTION re-evaluates the network each time. A
 * "vpn.connectivity" broadcast re-evaluates it only for a new CONNECTED or for DISCONNECTING.
 * Under a plain Application neither kind changes the network.
 */
package cz.dorvezo.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import cz.dorvezo.libsoftphone.Network;
import cz.dorvezo.libsoftphone.Softphone;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A null type clears the active network, which manageConnection reads as None.
	 */
	private void activate(Integer type) {
		ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(type == null ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private Network broadcast(Intent intent) {
		app.sendBroadcast(intent);
		// Without idling the main looper, the broadcast would not be delivered before
		// Softphone.network is read.
		shadowOf(Looper.getMainLooper()).idle();
		return Softphone.network;
	}

	private Network connectivityChange() {
		return broadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private Network vpn(String state) {
		return broadcast(new Intent("vpn.connectivity").putExtra("connection_state", state));
	}

	@Test
	public void connectivityChangeFollowsTheActiveNetwork() {
		activate(ConnectivityManager.TYPE_WIFI);
		assertEquals(Network.Wifi, connectivityChange());
		activate(ConnectivityManager.TYPE_MOBILE);
		assertEquals(Network.Cellular, connectivityChange());
		activate(null);
		assertEquals(Network.None, connectivityChange());
	}

	@Test
	public void vpnPassesOnlyNewConnectedOrDisconnecting() {
		activate(ConnectivityManager.TYPE_WIFI);
		assertEquals(Network.Wifi, vpn("CONNECTED"));
		activate(ConnectivityManager.TYPE_MOBILE);
		// A CONNECTED equal to the last one, and a CONNECTING, leave the network at Wifi even
		// though mobile is active. DISCONNECTING re-evaluates it to Cellular.
		assertEquals("repeated CONNECTED", Network.Wifi, vpn("CONNECTED"));
		assertEquals("CONNECTING", Network.Wifi, vpn("CONNECTING"));
		assertEquals(Network.Cellular, vpn("DISCONNECTING"));
	}

	@Test
	@Config(application = Application.class)
	public void nothingPassesWhileTheAppIsNotRunning() {
		Softphone.network = Network.None;
		activate(ConnectivityManager.TYPE_WIFI);
		assertEquals(Network.None, connectivityChange());
		assertEquals(Network.None, vpn("DISCONNECTING"));
	}
}
