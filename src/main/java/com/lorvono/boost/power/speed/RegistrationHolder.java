package com.lorvono.boost.power.speed;

import com.google.android.gms.common.Feature;

/**
 * A listener registration of an API client: the listener, the features it needs and whether it
 * may be called.
 */
final class RegistrationHolder {
    final Registration registration;

    RegistrationHolder(Registration registration) {
        this.registration = registration;
    }

    static final class Registration {
        final ListenerHolder listenerHolder;
        final Feature[] features;
        final boolean enabled;

        Registration(ListenerHolder listenerHolder, Feature[] features, boolean enabled) {
            this.listenerHolder = listenerHolder;
            this.features = features;
            this.enabled = enabled;
        }
    }

    /** Cleared to null when the registration is removed, so no event reaches the listener. */
    static final class ListenerHolder {
        volatile Object listener;

        ListenerHolder(Object listener) {
            this.listener = listener;
        }
    }
}
