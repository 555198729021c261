package unnamed;

public interface CacheKey extends com.bumptech.glide.load.Key {}
