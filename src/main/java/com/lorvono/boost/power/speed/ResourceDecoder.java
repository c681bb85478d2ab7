package com.lorvono.boost.power.speed;

import java.io.IOException;

/**
 * Decodes fetched data into a Resource of at most the given size, or null.
 */
interface ResourceDecoder {
    Resource decode(Object data, int width, int height) throws IOException;

    String getId();
}
