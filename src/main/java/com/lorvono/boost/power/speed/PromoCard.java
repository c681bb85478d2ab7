/*
 * A settings row, titled with the security promotion's subtitle, that opens the promotion screen.
 */
package com.lorvono.boost.power.speed;

/**
 * Opens the security promotion.
 */
public final class PromoCard extends SettingRowItem {
    public PromoCard() {
        super(R.string.security_promote_subtitle, SecurityPromoteActivity.class);
    }
}
