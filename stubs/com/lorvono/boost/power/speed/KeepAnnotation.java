package com.lorvono.boost.power.speed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here; the app's files name
 * it in this package: it marks classes that a shrinker keeps.
 */
@Retention(RetentionPolicy.CLASS)
public @interface KeepAnnotation {
}
