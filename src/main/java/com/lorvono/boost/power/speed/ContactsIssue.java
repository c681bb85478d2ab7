package com.lorvono.boost.power.speed;

/**
 * The contacts issue: while the call assistant is on without access to the contacts, it cannot
 * tell a known caller from spam; its card (the call assistant's) asks for the access again.
 */
public final class ContactsIssue implements SecurityIssue {
    @Override
    public String getName() {
        return "Contacts";
    }

    @Override
    public boolean isAvailable() {
        return ChargingProtectionHelper.isCallAssistantEnabled(AppContext.getContext())
                && PermissionHelper.checkSelfPermission(AppContext.getContext(), "android.permission.READ_CONTACTS") != 0;
    }

    @Override
    public DangerCard createCard() {
        return new CallAssistantCard();
    }
}
