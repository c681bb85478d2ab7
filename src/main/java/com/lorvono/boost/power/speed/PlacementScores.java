/*
 * Empty final class with no members or behavior.
 */
package com.lorvono.boost.power.speed;

public final class PlacementScores {}
