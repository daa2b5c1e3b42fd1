package cz.dorvezo.libsoftphoneEx;

public class Voicemail {
	/**
	 * The voicemail that InstanceEx.Registration.getVoicemail reports for an account.
	 */
	public static class Record {
	}
}
