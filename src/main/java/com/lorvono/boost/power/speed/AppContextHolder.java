package com.lorvono.boost.power.speed;

/**
 * The application context under the name that the icon and card code uses: its getContext() and
 * get() are AppContext's.
 */
public final class AppContextHolder extends AppContext {
}
