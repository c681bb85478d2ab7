/*
 * Declares an empty final class with no fields or methods.
 */
package com.lorvono.boost.power.speed;

public final class EmptyOverlayStub { }
