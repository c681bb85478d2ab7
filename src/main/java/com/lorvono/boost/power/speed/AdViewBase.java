package com.lorvono.boost.power.speed;

/**
 * Content shown in a placement; its type names it in analytics.
 */
public interface AdViewBase {
    String getContentType();
}
