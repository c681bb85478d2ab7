/*
 * Score map dispatched with each upgrade; its one entry is ExternalPrivateMessage at 1000.
 */
package com.lorvono.boost.power.speed;

import java.util.HashMap;

final class UpgradeScores extends HashMap<String, Integer> {
    UpgradeScores() {
        put("ExternalPrivateMessage", 1000);
    }
}
