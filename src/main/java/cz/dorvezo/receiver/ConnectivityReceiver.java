package cz.dorvezo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cz.dorvezo.libsoftphone.Softphone;
import cz.dorvezo.service.SoftphoneApplication;

/** 
 * Lets the softphone re-evaluate its connection on connectivity broadcasts.
 * VPN broadcasts are only passed on for a new CONNECTED or DISCONNECTING state.
  */
public final class ConnectivityReceiver extends BroadcastReceiver {

	/**
	 * Static so the last VPN state survives between broadcasts, since each broadcast may reach a
	 * new receiver instance.
	 */
	private static String lastVPNState;

    @Override
    public void onReceive(Context context, Intent intent) {
		// Broadcasts are ignored entirely while the application is not running.
		if ( SoftphoneApplication.running()) {
			// Non-VPN broadcasts always fall through to manageConnection.
			if ( intent.getAction().equals("vpn.connectivity") ) {
				String vpnState = intent.getSerializableExtra("connection_state").toString();
				if ( vpnState.equals(lastVPNState) )
					return; // abort useless if duplicate
				else if ( ! (vpnState.equals("CONNECTED")||vpnState.equals("DISCONNECTING")) ) // only changes of interest
					return;
				// Only CONNECTED or DISCONNECTING is recorded. So in the sequence CONNECTED,
				// CONNECTING, CONNECTED, the second CONNECTED is dropped as a duplicate.
				lastVPNState = vpnState;
			}
			Softphone.manageConnection(context);
		}
	}
}
