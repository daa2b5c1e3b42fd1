/*
 * Carries message data between Java and the native messaging store. Message and FetchResult extend
 * PointerHolder and have only native accessors and a release method, so their contents live on the
 * native side. FetchConstraint and Recipient are plain Java holders passed into those calls.
 * Status follows a message from Initial through sending to a server-confirmed outcome.
 */
package cz.dorvezo.libsoftphoneEx;

public final class SMS
{

	public enum Direction
	{
		unknown,
		incoming,
		outgoing
	}
	
	public enum Status
	{
		Initial, // initial message state, haven't sent it to the server yet
		Sending, // in the process of being sent from client
		SendingPartialSuccess, // in the process of being sent from client and some recipients received the message
		SendFailed, // confirmed by the server -- it wasn't delivered
		SendPartialSuccess, // confirmed by the server -- it was delivered to some, not to other recipients
		SendSuccessful // confirmed ok by the server -- delivered to all recipients
	};

	public enum OrderDirection
	{
		ascending,
		descending,
	}
	
	public final static class FetchConstraint
	{
		/**
		 * These defaults are what a bare new FetchConstraint() passes to Messaging.fetchMessages:
		 * start 0, limit -1, descending order, both dates 0, messageId 0 and recipients null.
		 */
		public long startAt = 0;
		public int limit = -1;
		public OrderDirection orderDirection = OrderDirection.descending;
		public long sentDateFrom = 0;
		public long sentDateTo = 0;
		public int messageId = 0;
		public String recipients;
		
		public FetchConstraint()
		{
		}

		/**
		 * Sets all seven fields at once, unlike the public constructor, which keeps the defaults
		 * above.
		 */
		private FetchConstraint(
				long startAt,
				int limit,
				OrderDirection orderDirection,
				long sentDateFrom,
				long sentDateTo,
				int messageId,
				String recipients)
		{
			this.startAt = startAt;
			this.limit = limit;
			this.orderDirection = orderDirection;
			this.sentDateFrom = sentDateFrom;
			this.sentDateTo = sentDateTo;
			this.messageId = messageId;
			this.recipients = recipients;
		}

	}
	
	public static final class Message extends cz.dorvezo.ali.PointerHolder
	{
		/**
		 * Messages come from create or from Messaging.fetchMessage, loadDraftMessage and
		 * FetchResult, and each one is backed by native data.
		 */
		public native static Message create();
		public native boolean isDirty();
		/**
		 * Every setter declares ReadOnlyException, so any edit may be refused for a message that
		 * cannot be changed.
		 */
		public native void setUnread() throws ReadOnlyException;
		public native int getMessageId();
		public native Direction getDirection();
		public native Status getStatus();
		public native String getAccountId();
		public native long getSentDate();
		public native String getText();
		public native String getRecipients();
		public native String getRecipientTitles();
		public native int getRecipientCount();
		/**
		 * Valid indexes follow getRecipientCount, and removeRecipient and setRecipient use the
		 * same index scheme.
		 */
		public native Recipient getRecipient(int index);
		public native int getUnreadCount();
		public native int getSuccessfulRecipientCount();
		public native boolean isRecipientSuccessful(String address);
		public native void setDirection(Direction direction) throws ReadOnlyException;
		public native void setAccountId(String accountId) throws ReadOnlyException;
		public native void setSentDate(long date) throws ReadOnlyException;
		public native void setText(String text) throws ReadOnlyException;
		public native void addRecipient(Recipient recipient) throws ReadOnlyException;
		public native void removeRecipient(int index) throws ReadOnlyException;
		public native void setRecipient(int index, Recipient recipient) throws ReadOnlyException;
		public native boolean setRecipientSuccessful(String address) throws ReadOnlyException;
		public native void release();
	}
	
	/**
	 * The public constructor sets only the address, so title stays null and contactId 0 until set.
	 */
	public final static class Recipient
	{
		public String address;
		public String title;
		public long contactId = 0;
		
		public Recipient(String address)
		{
			this.address = address;
		}
		
		private Recipient(String address, String title, long contactId)
		{
			this.address = address;
			this.title = title;
			this.contactId = contactId;
		}
	}
	
	public final static class FetchResult extends cz.dorvezo.ali.PointerHolder 
	{
		/**
		 * With the constructor private, Java code outside this class cannot make one; results come
		 * from Messaging.fetchMessages and fetchTopConversations.
		 */
		private FetchResult() {}
		public native int getFetchedCount();
		public native int getTotalCount();
		public native boolean isEmpty();
		public native Message getMessage(int index);
		public native Message removeMessage(int index);
		public native void release();
	}
}
