/*
 * Part of the engine stand-in (see ShadowInstanceEx): InstanceEx.Messaging on an in-memory store.
 * No server confirms delivery here, so a sent message stays Sending unless it is cancelled.
 */
package cz.dorvezo.stubs;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import cz.dorvezo.libsoftphoneEx.InstanceEx;
import cz.dorvezo.libsoftphoneEx.SMS;

@Implements(value = InstanceEx.Messaging.class, isInAndroidSdk = false)
public class ShadowMessaging {
	private static final Map<Integer, SMS.Message> messages = new LinkedHashMap<>();
	private static final Map<String, SMS.Message> drafts = new HashMap<>();
	private static int lastMessageId;

	private static final Comparator<SMS.Message> OLDEST_FIRST = Comparator
			.comparingLong((SMS.Message m) -> ShadowMessage.of(m).sentDate)
			.thenComparingInt(m -> ShadowMessage.of(m).messageId);

	@Resetter
	public static void reset() {
		messages.clear();
		drafts.clear();
		lastMessageId = 0;
	}

	private static boolean inConversation(SMS.Message message, String recipients) {
		return recipients.equals(message.getRecipients());
	}

	@Implementation
	protected static int getTotalCount() {
		return messages.size();
	}

	@Implementation
	protected static int getConversationCount() {
		return (int) messages.values().stream().map(SMS.Message::getRecipients).distinct().count();
	}

	@Implementation
	protected static int getTotalUnreadCount() {
		return (int) messages.values().stream().filter(m -> m.getUnreadCount() > 0).count();
	}

	@Implementation
	protected static boolean deleteAll() {
		messages.clear();
		return true;
	}

	@Implementation
	protected static boolean sendMessage(SMS.Message message) {
		ShadowMessage shadow = ShadowMessage.of(message);
		if (shadow.recipients.isEmpty())
			return false;
		shadow.messageId = ++lastMessageId;
		shadow.direction = SMS.Direction.outgoing;
		shadow.status = SMS.Status.Sending;
		if (shadow.sentDate == 0)
			shadow.sentDate = System.currentTimeMillis();
		shadow.dirty = false;
		shadow.readOnly = true;
		messages.put(shadow.messageId, message);
		return true;
	}

	@Implementation
	protected static boolean cancelSendMessage(int messageId) {
		SMS.Message message = messages.get(messageId);
		if (message == null || message.getStatus() != SMS.Status.Sending)
			return false;
		ShadowMessage.of(message).status = SMS.Status.SendFailed;
		return true;
	}

	@Implementation
	protected static SMS.Message fetchMessage(int messageId) {
		SMS.Message message = messages.get(messageId);
		return message == null ? null : ShadowMessage.copy(message, true);
	}

	@Implementation
	protected static SMS.FetchResult fetchMessages(SMS.FetchConstraint constraint) {
		List<SMS.Message> matches = new ArrayList<>();
		for (SMS.Message message : messages.values()) {
			long sentDate = message.getSentDate();
			if ((constraint.recipients == null || inConversation(message, constraint.recipients))
					&& (constraint.messageId == 0 || constraint.messageId == message.getMessageId())
					&& (constraint.sentDateFrom == 0 || sentDate >= constraint.sentDateFrom)
					&& (constraint.sentDateTo == 0 || sentDate <= constraint.sentDateTo))
				matches.add(message);
		}
		matches.sort(constraint.orderDirection == SMS.OrderDirection.ascending ? OLDEST_FIRST : OLDEST_FIRST.reversed());
		return ShadowFetchResult.page(matches, constraint.startAt, constraint.limit);
	}

	@Implementation
	protected static SMS.FetchResult fetchTopConversations(int offset, int fetchLimit) {
		Map<String, SMS.Message> newest = new HashMap<>();
		Map<String, Integer> unread = new HashMap<>();
		for (SMS.Message message : messages.values()) {
			String recipients = message.getRecipients();
			newest.merge(recipients, message, (a, b) -> OLDEST_FIRST.compare(a, b) >= 0 ? a : b);
			unread.merge(recipients, message.getUnreadCount(), Integer::sum);
		}
		List<SMS.Message> conversations = new ArrayList<>(newest.values());
		conversations.sort(OLDEST_FIRST.reversed());
		SMS.FetchResult result = ShadowFetchResult.page(conversations, offset, fetchLimit);
		for (int i = 0; i < result.getFetchedCount(); i++) {
			SMS.Message message = result.getMessage(i);
			ShadowMessage.of(message).unreadCount = unread.get(message.getRecipients());
		}
		return result;
	}

	@Implementation
	protected static boolean deleteMessage(int messageId) {
		return messages.remove(messageId) != null;
	}

	/** True when every id was deleted. */
	@Implementation
	protected static boolean deleteMessages(int[] messageIds) {
		boolean all = true;
		for (int messageId : messageIds)
			all &= deleteMessage(messageId);
		return all;
	}

	@Implementation
	protected static boolean deleteConversation(String recipients) {
		return messages.values().removeIf(m -> inConversation(m, recipients));
	}

	@Implementation
	protected static void markConversationRead(String recipients) {
		messages.values().stream().filter(m -> inConversation(m, recipients))
				.forEach(m -> ShadowMessage.of(m).unreadCount = 0);
	}

	@Implementation
	protected static boolean saveDraftMessage(String recipients, SMS.Message message) {
		drafts.put(recipients, ShadowMessage.copy(message, false));
		return true;
	}

	@Implementation
	protected static SMS.Message loadDraftMessage(String recipients) {
		SMS.Message draft = drafts.get(recipients);
		return draft == null ? null : ShadowMessage.copy(draft, false);
	}

	@Implementation
	protected static void clearDraftMessage(String recipients) {
		drafts.remove(recipients);
	}
}
