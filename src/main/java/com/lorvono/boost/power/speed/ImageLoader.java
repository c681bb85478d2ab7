/*
 * Loads icons on one background thread and hands them to the main thread. into tags the view with
 * the requested model. The worker then builds a fetcher for that model and takes the decoded
 * resource from an LRU cache keyed by the fetcher's id, or decodes it and stores it. The main
 * thread sets the icon only if the view's tag still names the same model. Because the executor has
 * a single thread, loads run one at a time in the order they were requested.
 */
package com.lorvono.boost.power.speed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads app icons into image views off the main thread. The model is an installed package's name
 * or an APK file's path; decoded icons are kept in a memory cache by their fetcher's id.
 */
public final class ImageLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Capacity is counted in the units getSize returns, since sizeOf reports each resource's
     * getSize; 8 * 1024 * 1024 is 8388608.
     */
    private static final LruCache<String, Resource> cache = new LruCache<String, Resource>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Resource value) {
            return value.getSize();
        }
    };

    private ImageLoader() {
    }

    /**
     * The context is not used; every call gives a new, independent request.
     */
    public static Request with(Context context) {
        return new Request();
    }

    public static final class Request {
        private String model;
        private boolean centerCrop;

        public Request load(String model) {
            this.model = model;
            return this;
        }

        public Request centerCrop() {
            centerCrop = true;
            return this;
        }

        /** Shows the icon once decoded; a view since given another model keeps that one. */
        public void into(final ImageView view) {
            if (centerCrop) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            final String requested = model;
            // The tag is set before the work is queued. A later into on the same view overwrites
            // it, so the earlier result is dropped when it arrives.
            view.setTag(R.id.image_loader_model, requested);
            // A view that isn't laid out yet has a width or height of 0; max makes each at least
            // 1, so the fetcher and decoder get positive sizes.
            final int width = Math.max(view.getWidth(), 1);
            final int height = Math.max(view.getHeight(), 1);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    DataFetcher fetcher = StringModelLoader.getInstance().buildLoadData(requested, width, height);
                    Resource resource = cache.get(fetcher.getId());
                    try {
                        if (resource == null) {
                            resource = ApplicationIconDecoder.getInstance().decode(fetcher.loadData(0), width, height);
                            if (resource != null) {
                                cache.put(fetcher.getId(), resource);
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is only logged. On a cache miss the resource stays null, and
                        // the view is then given a null drawable, which clears its image.
                        Logger.debug("ImageLoader", "no icon for " + requested + ": " + e);
                    } finally {
                        // Runs whether or not decoding worked, including on a cache hit.
                        fetcher.cleanup();
                    }
                    final Drawable icon = resource == null ? null : (Drawable) resource.get();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // For example, a recycled row first asked for package a and then for
                            // package b keeps b's icon when a's result arrives late.
                            if (requested.equals(view.getTag(R.id.image_loader_model))) {
                                view.setImageDrawable(icon);
                            }
                        }
                    });
                }
            });
        }
    }
}
