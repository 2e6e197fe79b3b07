/*
 * Builds Glide RequestOptions for the backgrounds: one set that bypasses both memory and disk
 * cache, and one that fixes only the decode format.
 */
package app.options;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide options for the background images.
 */
public final class LoadOptions {
    // No cache: image.jpg keeps its name across crops, so a cached copy would show the old one.
    public static RequestOptions baseOptions() {
        return new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    }

    public static RequestOptions withFormat(DecodeFormat format) {
        // Starts from fresh options, so none of the cache settings from baseOptions are included.
        return RequestOptions.formatOf(format);
    }
}
