/*
 * Makes the real-time protection safe card available whenever the scan record reports protection
 * enabled, the reverse of RealTimeProtectionIssue's first test.
 */
package com.lorvono.boost.power.speed;

public final class RealTimeProtectionSafeProvider implements SafeCardProvider {

    @Override
    public final String getName() {
        return "RealTimeProtection";
    }

    @Override
    public final boolean isAvailable() {
        return ScanRecord.isRealTimeProtectionEnabled(AppContext.getContext());
    }

    @Override
    public final SafeCard createCard() {
        return new RealTimeProtectionSafeCard();
    }
}
