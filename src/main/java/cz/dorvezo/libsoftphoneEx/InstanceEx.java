/*
 * Exposes a native softphone engine to Java as static methods layered on Instance2, in nested
 * groups for calls, registration and messaging. Calls are named by String call ids that the native
 * side hands back. Messaging uses int message ids, and whole conversations are keyed by a
 * recipients string. Security state comes back as RTPSecurity snapshots, and events reach the
 * single ObserverEx passed to setObserver.
 */
package cz.dorvezo.libsoftphoneEx;

import android.content.Context;

import cz.dorvezo.libsoftphone.Network;
import cz.dorvezo.libsoftphone2.Instance2;

public class InstanceEx extends Instance2 {
	private static native void init();
	public static void init(Context context){	Instance2.init(context); }
	
	public static native void setObserver(ObserverEx observer);
	
	public static class Calls extends Instance2.Calls {
		/**
		 * Value object returned by getSecurity for one call; the native side fills keyExchange,
		 * state, the cipher texts and, for ZRTP, the zrtp member.
		 */
		public static class RTPSecurity {
			public enum State {
				Unencrypted,
				KeyExchange,
				Encrypted,
			};
			public enum KeyExchange {
				None,
				Zrtp,
				SdpSd,
			}
			
			public KeyExchange keyExchange;
			public State state;
			public String cipherSuiteDescrShort;
			public String cipherSuiteDescrLong;
			/**
			 * Each constant is one bit, so flags combine with OR; for example Rs1|PbxAccepted is
			 * 0x01|0x10 = 0x11. Test a flag with (cacheEntryFlags & Flags.Pbx) != 0.
			 */
			public static class Flags {
				public static final int
					Rs1 = 0x01,
					Rs2 = 0x02,
					Aux = 0x04,
					Pbx = 0x08,
					PbxAccepted = 0x10,
					LocalSasVerified = 0x20,
					RemoteSasVerified = 0x40;
			};
			/**
			 * ZRTP details for the call; sas holds the short authentication string that the two
			 * ends compare.
			 */
			public static class Zrtp {
				public String sas;
				public boolean mitm;
				public boolean pbxEnrollment; 
				public boolean cacheMismatch;
				public int cacheEntryFlags; /* bit set of RTPSecurity.Flags */
			};
			public Zrtp zrtp;
			
		};
		/**
		 * Transfer and forward each come as begin, cancel and finish natives keyed by call id;
		 * isTransferring and isForwarding report the same call's progress.
		 */
		public static native void beginTransfer(String call);
		public static native void cancelTransfer(String call);
		public static native void beginForward(String call);
		public static native void cancelForward(String call);
		public static native void finishForward(String call, String caller, String reasonHeader);
		public static native void finishTransfer(String call, String caller, String reasonHeader);
		/**
		 * A full walk pairs getGroupCount with getGroup by index, then getGroupSize with
		 * getCallFromGroup for the calls inside each group.
		 */
		public static native String getGroupIdForCall(String call);
		public static native String getGroup(int groupIndex);
		public static native String getCallFromGroup(String group, int callIndex);
		public static native int getGroupSize(String group);
		public static native int getGroupCount();
		public static native String getActiveGroup();
		/**
		 * splitCall and moveCall also return a boolean result instead of throwing.
		 */
		public static native boolean setActiveGroup(String group);
		public static native boolean splitCall(String call);
		public static native boolean moveCall(String call, String destinationGroup);
		public static native void clearZrtpCache();
		/**
		 * An incoming transfer offer is checked with isTransferOffered and read with
		 * getOfferedTransferInfo. It is then settled by acceptOfferedTransfer, which returns a
		 * String and takes the Network context to answer on, or by rejectOfferedTransfer.
		 */
		public static native boolean isTransferOffered(String call);
		public static native String acceptOfferedTransfer(String call, Network answerContext);
		public static native boolean rejectOfferedTransfer(String call);
		public static native boolean isTransferring(String call);
		public static native boolean isForwarding(String call);
		public static native CallEx.OfferedTransferInfo getOfferedTransferInfo(String call);
		public static native boolean attendedTransfer(String call, String callOnPbx);
		public static native int getNonTerminalCallCount();
		public static native RTPSecurity getSecurity(String call);
		/**
		 * Per-call ZRTP user-interface state: dismissal of the SAS and enrollment prompts, the SAS
		 * verified mark and a stored caller id, each addressed by the call id.
		 */
		public static native boolean isZrtpSasDismissed(String call);
		public static native boolean isZrtpEnrollmentDismissed(String call);
		public static native boolean toggleZrtpEnrollmentAccepted(String call);
		public static native boolean dismissZrtpSas(String call);
		public static native boolean setZrtpSasVerified(String call, boolean verified);
		public static native String getZrtpCallerId(String call);
		public static native boolean setZrtpCallerId(String call, String callerId);	
	}
	public static class Registration extends Instance2.Registration {
		/**
		 * Looks up the voicemail record for one of the user's own registered addresses.
		 */
		public static native Voicemail.Record getVoicemail(String myAddress);
	}
	/**
	 * Messages are addressed by int id and conversations by their recipients string; drafts are
	 * also stored per recipients string, one loaded or cleared at a time.
	 */
	public static class Messaging {
		public static native int getTotalCount();
		public static native int getConversationCount();
		public static native int getTotalUnreadCount();
		public static native boolean deleteAll();
		
		public static native boolean sendMessage(SMS.Message message);
		public static native boolean cancelSendMessage(int messageId);
		public static native SMS.Message fetchMessage(int messageId);
		/**
		 * Returns a FetchResult filtered by the constraint; fetchTopConversations pages instead
		 * with an offset and a fetchLimit.
		 */
		public static native SMS.FetchResult fetchMessages(SMS.FetchConstraint constraint);
		public static native SMS.FetchResult fetchTopConversations(int offset, int fetchLimit);
		public static native boolean deleteMessage(int messageId);
		public static native boolean deleteMessages(int[] messageIds);
		public static native boolean deleteConversation(String recipients);
		
		public static native void markConversationRead(String recipients);
		
		public static native boolean saveDraftMessage(String recipients, SMS.Message message);
		public static native SMS.Message loadDraftMessage(String recipients);
		public static native void clearDraftMessage(String recipients);
	}
}
