/*
 * Reports a clipboard issue when the clipboard is not clean and the issue type is enabled, and
 * supplies the matching danger card.
 */
package com.lorvono.boost.power.speed;

public final class ClipboardIssue implements SecurityIssue {

    @Override
    public final String getName() {
        return "Clipboard";
    }

    @Override
    public final boolean isAvailable() {
        return !SecurityIssueHelper.isClipboardClean()
                && SecurityIssueHelper.isIssueEnabled("SECURITY_ISSUE_TYPE_CLIPBOARD");
    }

    @Override
    public final DangerCard createCard() {
        return new ClipboardDangerCard();
    }
}
