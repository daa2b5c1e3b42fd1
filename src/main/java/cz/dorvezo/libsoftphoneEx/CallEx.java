package cz.dorvezo.libsoftphoneEx;

public class CallEx {
	/**
	 * What InstanceEx.Calls.getOfferedTransferInfo reports of a transfer offered to a call.
	 */
	public static class OfferedTransferInfo {
	}
}
