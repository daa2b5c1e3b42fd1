/*
 * Part of the engine stand-in (see ShadowInstanceEx): the fields of an SMS.Message.
 */
package cz.dorvezo.stubs;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import cz.dorvezo.libsoftphoneEx.ReadOnlyException;
import cz.dorvezo.libsoftphoneEx.SMS;

@Implements(value = SMS.Message.class, isInAndroidSdk = false)
public class ShadowMessage {
	int messageId;
	SMS.Direction direction = SMS.Direction.unknown;
	SMS.Status status = SMS.Status.Initial;
	String accountId;
	long sentDate;
	String text;
	List<SMS.Recipient> recipients = new ArrayList<>();
	Set<String> successful = new HashSet<>();
	/** 1 for an unread message; a top conversation's count of unread messages. */
	int unreadCount;
	boolean dirty;
	boolean readOnly;

	static ShadowMessage of(SMS.Message message) {
		return Shadow.extract(message);
	}

	/** A clean copy, as the engine hands out a stored message or draft. */
	static SMS.Message copy(SMS.Message source, boolean readOnly) {
		SMS.Message message = new SMS.Message();
		ShadowMessage from = of(source), to = of(message);
		to.messageId = from.messageId;
		to.direction = from.direction;
		to.status = from.status;
		to.accountId = from.accountId;
		to.sentDate = from.sentDate;
		to.text = from.text;
		for (SMS.Recipient recipient : from.recipients) {
			SMS.Recipient copied = new SMS.Recipient(recipient.address);
			copied.title = recipient.title;
			copied.contactId = recipient.contactId;
			to.recipients.add(copied);
		}
		to.successful.addAll(from.successful);
		to.unreadCount = from.unreadCount;
		to.readOnly = readOnly;
		return message;
	}

	private void change() throws ReadOnlyException {
		if (readOnly)
			throw new ReadOnlyException();
		dirty = true;
	}

	@Implementation
	protected static SMS.Message create() {
		return new SMS.Message();
	}

	@Implementation
	protected boolean isDirty() {
		return dirty;
	}

	@Implementation
	protected void setUnread() throws ReadOnlyException {
		change();
		unreadCount = 1;
	}

	@Implementation
	protected int getMessageId() {
		return messageId;
	}

	@Implementation
	protected SMS.Direction getDirection() {
		return direction;
	}

	@Implementation
	protected SMS.Status getStatus() {
		return status;
	}

	@Implementation
	protected String getAccountId() {
		return accountId;
	}

	@Implementation
	protected long getSentDate() {
		return sentDate;
	}

	@Implementation
	protected String getText() {
		return text;
	}

	/** The conversation's key. */
	@Implementation
	protected String getRecipients() {
		return recipients.stream().map(r -> r.address).collect(Collectors.joining(","));
	}

	@Implementation
	protected String getRecipientTitles() {
		return recipients.stream().map(r -> r.title == null || r.title.isEmpty() ? r.address : r.title)
				.collect(Collectors.joining(", "));
	}

	@Implementation
	protected int getRecipientCount() {
		return recipients.size();
	}

	@Implementation
	protected SMS.Recipient getRecipient(int index) {
		return recipients.get(index);
	}

	@Implementation
	protected int getUnreadCount() {
		return unreadCount;
	}

	@Implementation
	protected int getSuccessfulRecipientCount() {
		return successful.size();
	}

	@Implementation
	protected boolean isRecipientSuccessful(String address) {
		return successful.contains(address);
	}

	@Implementation
	protected void setDirection(SMS.Direction direction) throws ReadOnlyException {
		change();
		this.direction = direction;
	}

	@Implementation
	protected void setAccountId(String accountId) throws ReadOnlyException {
		change();
		this.accountId = accountId;
	}

	@Implementation
	protected void setSentDate(long date) throws ReadOnlyException {
		change();
		sentDate = date;
	}

	@Implementation
	protected void setText(String text) throws ReadOnlyException {
		change();
		this.text = text;
	}

	@Implementation
	protected void addRecipient(SMS.Recipient recipient) throws ReadOnlyException {
		change();
		recipients.add(recipient);
	}

	@Implementation
	protected void removeRecipient(int index) throws ReadOnlyException {
		change();
		successful.remove(recipients.remove(index).address);
	}

	@Implementation
	protected void setRecipient(int index, SMS.Recipient recipient) throws ReadOnlyException {
		change();
		successful.remove(recipients.set(index, recipient).address);
	}

	@Implementation
	protected boolean setRecipientSuccessful(String address) throws ReadOnlyException {
		change();
		return recipients.stream().anyMatch(r -> r.address.equals(address)) && successful.add(address);
	}
}
