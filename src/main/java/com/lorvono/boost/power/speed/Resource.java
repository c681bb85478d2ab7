package com.lorvono.boost.power.speed;

/**
 * A decoded image with its size in bytes, for a memory cache.
 */
interface Resource {
    Object get();

    int getSize();

    void recycle();
}
