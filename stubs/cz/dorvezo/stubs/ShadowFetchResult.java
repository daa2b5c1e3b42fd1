/*
 * Part of the engine stand-in (see ShadowInstanceEx): a page of fetched messages.
 */
package cz.dorvezo.stubs;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import cz.dorvezo.libsoftphoneEx.SMS;

@Implements(value = SMS.FetchResult.class, isInAndroidSdk = false)
public class ShadowFetchResult {
	private List<SMS.Message> messages;
	private int totalCount;

	/**
	 * Read-only copies of the matches from start on, limit of them (all for a negative limit);
	 * the total counts every match.
	 */
	static SMS.FetchResult page(List<SMS.Message> matches, long start, int limit) {
		SMS.FetchResult result = Shadow.newInstanceOf(SMS.FetchResult.class);
		ShadowFetchResult shadow = Shadow.extract(result);
		shadow.totalCount = matches.size();
		shadow.messages = new ArrayList<>();
		matches.stream().skip(start).limit(limit < 0 ? Long.MAX_VALUE : limit)
				.forEach(message -> shadow.messages.add(ShadowMessage.copy(message, true)));
		return result;
	}

	@Implementation
	protected int getFetchedCount() {
		return messages.size();
	}

	@Implementation
	protected int getTotalCount() {
		return totalCount;
	}

	@Implementation
	protected boolean isEmpty() {
		return messages.isEmpty();
	}

	@Implementation
	protected SMS.Message getMessage(int index) {
		return messages.get(index);
	}

	@Implementation
	protected SMS.Message removeMessage(int index) {
		return messages.remove(index);
	}
}
