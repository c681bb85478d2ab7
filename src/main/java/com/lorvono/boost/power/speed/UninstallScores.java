/*
 * Score map dispatched with each uninstall; its one entry is ResidualJunk at 100.
 */
package com.lorvono.boost.power.speed;

import java.util.HashMap;

final class UninstallScores extends HashMap<String, Integer> {
    UninstallScores() {
        put("ResidualJunk", 100);
    }
}
