package imagecache;

import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

/** The process-wide image loader (Picasso with a memory cache), made once by init. */
public class ImageCache {

    private static final ImageCache instance = new ImageCache();

    private Picasso picasso;

    public static ImageCache getInstance() {
        return instance;
    }

    public synchronized boolean isInitialized() {
        return picasso != null;
    }

    /** Builds the loader; later calls keep the first one. */
    public synchronized void init(ImageCacheConfig config) {
        if (picasso == null) {
            picasso = new Picasso.Builder(config.context).memoryCache(new LruCache(config.memoryCacheSize)).build();
        }
    }

    public synchronized Picasso getPicasso() {
        return picasso;
    }
}
