/*
 * Keeps SessionRecord in step with session callbacks from SettingsObserver2. A new session id is
 * persisted and starts a fresh record, while an id equal to the stored one (default -1) is
 * ignored. An end finishes the record only while it is active, and clears the flag first so
 * repeated ends finish it once.
 */
package com.lorvono.boost.power.speed;

final class SessionListener implements SettingsObserver2.SettingsChangeListener {
    final OptimizerApplication application;

    SessionListener(final OptimizerApplication application) {
        super();
        this.application = application;
    }


    @Override
    public final void onSessionIdChanged(int sessionId) {
        if (PreferenceStore.getInstance(AppContext.getContext(), "optimizer_session")
                .getInt("PREF_KEY_SESSION_ID", -1) != sessionId) {
            PreferenceStore.getInstance(AppContext.getContext(), "optimizer_session").putInt("PREF_KEY_SESSION_ID", sessionId);
            SessionRecord.setActive(false);
            SessionIdGenerator.reset();
            SessionRecord.setSessionId(SessionIdGenerator.nextId());
        }

    }

    @Override
    public final void onSessionEnded() {

        if (SessionRecord.isActive()) {
            SessionRecord.setActive(false);
            SessionRecord.finish();
        }
    }
}
