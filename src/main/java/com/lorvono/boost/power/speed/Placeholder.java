/*
 * Final class with no members and no behaviour.
 */
package com.lorvono.boost.power.speed;

public final class Placeholder {}
