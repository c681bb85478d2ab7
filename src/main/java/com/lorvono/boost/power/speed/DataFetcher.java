package com.lorvono.boost.power.speed;

/**
 * Fetches the data of one model; getId() keys the result in a cache.
 */
interface DataFetcher {
    Object loadData(int priority) throws Exception;

    void cleanup();

    String getId();

    void cancel();
}
