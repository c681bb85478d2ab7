/*
 * Makes the clipboard safe card available whenever the clipboard is clean, the reverse of
 * ClipboardIssue's first test.
 */
package com.lorvono.boost.power.speed;

public final class ClipboardSafeProvider implements SafeCardProvider {

    @Override
    public final String getName() {
        return "Clipboard";
    }

    @Override
    public final boolean isAvailable() {
        return SecurityIssueHelper.isClipboardClean();
    }

    @Override
    public final SafeCard createCard() {
        return new ClipboardSafeCard();
    }
}
