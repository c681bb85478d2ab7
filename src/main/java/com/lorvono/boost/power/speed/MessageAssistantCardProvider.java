/*
 * Supplies message assistant danger cards, but isAvailable always returns false, so this card is
 * never reported as available.
 */
package com.lorvono.boost.power.speed;

public final class MessageAssistantCardProvider implements SecurityIssue {

	@Override
	public final String getName() {
		return "MessageAssistant";
	}

	@Override
	public final boolean isAvailable() {
		return false;
	}

	@Override
	public final DangerCard createCard() {
		return new MessageAssistantCard();
	}
}
