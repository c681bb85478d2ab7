package com.lorvono.boost.power.speed;

/**
 * Content that a placement's rules may show; its content type is the name that the config's
 * priorities use.
 */
public interface ContentListener extends AdViewBase {
    /** Whether the content may show now. */
    boolean isAvailable();
}
