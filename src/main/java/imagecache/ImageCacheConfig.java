package imagecache;

import android.content.Context;

/** What the image cache is built with: a context and the memory cache size in bytes. */
public class ImageCacheConfig {

    public final Context context;
    public final int memoryCacheSize;

    public ImageCacheConfig(Context context, int memoryCacheSize) {
        this.context = context;
        this.memoryCacheSize = memoryCacheSize;
    }

    /** An eighth of the heap for decoded images. */
    public static ImageCacheConfig createDefault(Context context) {
        return new ImageCacheConfig(context, (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
    }
}
