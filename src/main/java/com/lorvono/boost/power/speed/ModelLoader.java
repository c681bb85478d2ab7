package com.lorvono.boost.power.speed;

/**
 * Turns an image model into a fetcher of the data that a ResourceDecoder decodes.
 */
interface ModelLoader {
    DataFetcher buildLoadData(Object model, int width, int height);
}
