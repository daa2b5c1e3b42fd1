/*
 * Checks the InstanceEx messaging API and the engine's call and voicemail queries under
 * Robolectric. Helpers build a message from text, date, unread flag and recipients, send it, and
 * read back a fetch result's ids in order. Each test then drives Messaging and checks counts,
 * ordering, paging, drafts, deletion and the read-only rule. The message store is static, so each
 * test relies on EngineResetter emptying it and restarting ids between tests.
 */
package cz.dorvezo.libsoftphoneEx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cz.dorvezo.libsoftphone.Network;
import cz.dorvezo.libsoftphoneEx.InstanceEx.Messaging;

@RunWith(RobolectricTestRunner.class)
public class InstanceExTest {

	/**
	 * Builds an unsent message through its setters. setUnread is called only when unread is true,
	 * and an empty addresses array leaves the message with no recipients, which sendMessage
	 * refuses.
	 */
	private static SMS.Message message(String text, long sentDate, boolean unread, String... addresses) throws ReadOnlyException {
		SMS.Message message = SMS.Message.create();
		message.setText(text);
		message.setSentDate(sentDate);
		if (unread)
			message.setUnread();
		for (String address : addresses)
			message.addRecipient(new SMS.Recipient(address));
		return message;
	}

	/**
	 * Fails the test at once if the send is refused, so callers always get the id the send
	 * assigned.
	 */
	private static int send(String text, long sentDate, boolean unread, String... addresses) throws ReadOnlyException {
		SMS.Message message = message(text, sentDate, unread, addresses);
		assertTrue(Messaging.sendMessage(message));
		return message.getMessageId();
	}

	/**
	 * Keeps the fetched order, so an array assert checks both which messages came back and their
	 * order.
	 */
	private static int[] ids(SMS.FetchResult result) {
		int[] ids = new int[result.getFetchedCount()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = result.getMessage(i).getMessageId();
		return ids;
	}

	@Test
	public void sendAndFetchByIdAndByConstraint() throws Exception {
		SMS.Message message = message("hi", 0, false, "100", "200");
		// Only the second recipient gets a title, so the titles below fall back to the address for
		// the first ("100, Bob"), while getRecipients joins the bare addresses with a comma
		// ("100,200").
		message.getRecipient(1).title = "Bob";
		assertTrue(message.isDirty());
		assertTrue(Messaging.sendMessage(message));
		assertEquals(SMS.Status.Sending, message.getStatus());
		// The message was built with date 0, so sending stamps it with the current time.
		assertTrue(message.getSentDate() > 0);

		SMS.Message fetched = Messaging.fetchMessage(message.getMessageId());
		assertEquals("hi", fetched.getText());
		assertEquals(SMS.Direction.outgoing, fetched.getDirection());
		assertEquals("100,200", fetched.getRecipients());
		assertEquals("100, Bob", fetched.getRecipientTitles());
		// The first cancel turns a Sending message to SendFailed. The second finds it no longer
		// Sending and returns false.
		assertTrue(Messaging.cancelSendMessage(message.getMessageId()));
		assertEquals(SMS.Status.SendFailed, Messaging.fetchMessage(message.getMessageId()).getStatus());
		assertFalse(Messaging.cancelSendMessage(message.getMessageId()));
		assertNull(Messaging.fetchMessage(99));

		int first = send("a", 1000, false, "300");
		int second = send("b", 2000, false, "300");
		int third = send("c", 3000, false, "300");
		SMS.FetchConstraint constraint = new SMS.FetchConstraint();
		constraint.recipients = "300";
		// With only recipients set, the result comes newest first: 3000, 2000, 1000.
		assertArrayEquals(new int[] {third, second, first}, ids(Messaging.fetchMessages(constraint)));
		constraint.orderDirection = SMS.OrderDirection.ascending;
		// Ascending from 1500 matches second (2000) and third (3000). startAt 1 skips second and
		// limit 1 stops after third. The total still counts both matches, not only the page.
		constraint.sentDateFrom = 1500;
		constraint.startAt = 1;
		constraint.limit = 1;
		SMS.FetchResult page = Messaging.fetchMessages(constraint);
		assertArrayEquals(new int[] {third}, ids(page));
		assertEquals(2, page.getTotalCount());
		assertEquals(third, page.removeMessage(0).getMessageId());
		assertTrue(page.isEmpty());
		constraint = new SMS.FetchConstraint();
		// A fresh constraint with only an id finds just that message.
		constraint.messageId = first;
		assertArrayEquals(new int[] {first}, ids(Messaging.fetchMessages(constraint)));
	}

	@Test
	public void conversationsCountUnreadUntilMarkedRead() throws Exception {
		// Conversation 100 has two unread messages and 200 has one read message. There are two
		// conversations, and the unread total counts messages: 2.
		send("a", 1000, true, "100");
		int newestOf100 = send("b", 3000, true, "100");
		int newestOf200 = send("c", 2000, false, "200");
		assertEquals(2, Messaging.getConversationCount());
		assertEquals(2, Messaging.getTotalUnreadCount());

		// Offset 0 with limit -1 returns every conversation, each as its newest message, newest
		// first: 100's (3000) before 200's (2000). Each carries its conversation's unread count, 2
		// and 0.
		SMS.FetchResult top = Messaging.fetchTopConversations(0, -1);
		assertArrayEquals(new int[] {newestOf100, newestOf200}, ids(top));
		assertEquals(2, top.getMessage(0).getUnreadCount());
		assertEquals(0, top.getMessage(1).getUnreadCount());
		// Offset 1 skips conversation 100, leaving 200's message.
		assertArrayEquals(new int[] {newestOf200}, ids(Messaging.fetchTopConversations(1, 1)));

		// Marking the conversation read clears every one of its messages, so the total unread
		// count drops from 2 to 0.
		Messaging.markConversationRead("100");
		assertEquals(0, Messaging.getTotalUnreadCount());
		assertEquals(0, Messaging.fetchTopConversations(0, 1).getMessage(0).getUnreadCount());
	}

	@Test
	public void draftsKeepOnePerRecipients() throws Exception {
		assertNull(Messaging.loadDraftMessage("100"));
		assertTrue(Messaging.saveDraftMessage("100", message("first", 0, false, "100")));
		// A second save under the same recipients replaces the first draft.
		assertTrue(Messaging.saveDraftMessage("100", message("second", 0, false, "100")));
		SMS.Message draft = Messaging.loadDraftMessage("100");
		assertEquals("second", draft.getText());
		// A loaded draft is not read-only, but it is a copy: editing it leaves the stored draft at
		// "second".
		draft.setText("edited");
		assertEquals("second", Messaging.loadDraftMessage("100").getText());
		Messaging.clearDraftMessage("100");
		assertNull(Messaging.loadDraftMessage("100"));
	}

	@Test
	public void deletesOneManyAConversationOrAll() throws Exception {
		int a = send("a", 1000, false, "100");
		int b = send("b", 2000, false, "100");
		int c = send("c", 3000, false, "200");
		int d = send("d", 4000, false, "200");
		send("e", 5000, false, "300");
		send("f", 6000, false, "300");
		assertEquals(6, Messaging.getTotalCount());
		// Deleting a second time finds nothing and returns false.
		assertTrue(Messaging.deleteMessage(a));
		assertFalse(Messaging.deleteMessage(a));
		// b is deleted but a is already gone, so the call reports false. Four remain: c, d, e and
		// f.
		assertFalse(Messaging.deleteMessages(new int[] {b, a}));
		assertEquals(4, Messaging.getTotalCount());
		assertTrue(Messaging.deleteMessages(new int[] {c, d}));
		// Removes e and f, the last messages, so the total drops to 0.
		assertTrue(Messaging.deleteConversation("300"));
		assertEquals(0, Messaging.getTotalCount());
		send("g", 7000, false, "400");
		assertTrue(Messaging.deleteAll());
		assertEquals(0, Messaging.getTotalCount());
	}

	@Test
	public void messageWithoutRecipientsIsNotSentAndSentOneIsReadOnly() throws Exception {
		// A message with no recipients is refused and nothing is stored.
		assertFalse(Messaging.sendMessage(message("nobody", 0, false)));
		assertEquals(0, Messaging.getTotalCount());

		SMS.Message sent = message("hi", 0, false, "100");
		Messaging.sendMessage(sent);
		// After sending, the message is read-only. Copies fetched from the store are read-only
		// too, and the refused change leaves the copy not dirty.
		assertThrows(ReadOnlyException.class, () -> sent.setText("changed"));
		SMS.Message fetched = Messaging.fetchMessage(sent.getMessageId());
		assertThrows(ReadOnlyException.class, () -> fetched.addRecipient(new SMS.Recipient("200")));
		assertFalse(fetched.isDirty());
	}

	@Test
	public void callsAndVoicemailAreJoinedToTheEngineWithNoCallsToActOn() {
		InstanceEx.setObserver(new ObserverEx() {});
		assertEquals(0, InstanceEx.Calls.getGroupCount());
		assertFalse(InstanceEx.Calls.isTransferOffered("1"));
		assertNull(InstanceEx.Calls.acceptOfferedTransfer("1", Network.Wifi));
		assertNull(InstanceEx.Registration.getVoicemail("100"));
	}
}
