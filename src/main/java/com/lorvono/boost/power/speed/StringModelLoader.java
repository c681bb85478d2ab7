/*
 * Passes a string model through unchanged: buildLoadData returns a fetcher whose loadData hands
 * back the same string, for a decoder such as ApplicationIconDecoder to interpret.
 */
package com.lorvono.boost.power.speed;

class StringModelLoader implements ModelLoader {
    private static StringModelLoader instance;

    static StringModelLoader getInstance() {
        if (instance == null) {
            synchronized (StringModelLoader.class) {
                if (instance == null) {
                    instance = new StringModelLoader();
                }
            }
        }
        return instance;
    }

    private StringModelLoader() {
    }

    @Override
    public final DataFetcher buildLoadData(Object obj, int width, int height) {
        final String string = (String) obj;

        return new DataFetcher() {
            private String cachedKey;

            @Override
            public final void cancel() {
            }

            @Override
            public final void cleanup() {
            }

            @Override
            public final String getId() {
                // Builds the key once per fetcher by prefixing the string, so "abc" becomes
                // "PassThroughStringabc".
                if (this.cachedKey == null) {
                    this.cachedKey = "PassThroughString" + string;
                }
                return this.cachedKey;
            }

            @Override
            public final Object loadData(int i) throws Exception {
                return string;
            }
        };
    }

}
