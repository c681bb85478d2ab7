package com.lorvono.boost.power.speed;

/**
 * The safe card of the real-time protection that the security promotion offers: shown while it is on.
 */
public final class SecurityPromoteSafeProvider implements SafeCardProvider {
    @Override
    public String getName() {
        return "SecurityPromote";
    }

    @Override
    public boolean isAvailable() {
        return ScanRecord.isRealTimeProtectionEnabled(AppContext.getContext());
    }

    @Override
    public SafeCard createCard() {
        return new RealTimeProtectionSafeCard();
    }
}
