package cz.dorvezo.libsoftphone;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Softphone {

	/**
	 * The network the softphone is on, as of the last manageConnection.
	 */
	public static volatile Network network = Network.None;

	/**
	 * Re-evaluates the connection from the active network: None when nothing is connected,
	 * Cellular for mobile data and Wifi for any other connection.
	 */
	public static void manageConnection(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			network = Network.None;
		else if (info.getType() == ConnectivityManager.TYPE_MOBILE)
			network = Network.Cellular;
		else
			network = Network.Wifi;
	}
}
