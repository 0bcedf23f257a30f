/*
 * Lazily caches the DefaultProvider singleton in an AtomicReference and hands it out through a
 * process-wide holder instance.
 */
package app.provider;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 默认Provider持有者
 */
public final class ProviderHolder {
    /**
     * 默认Provider缓存器
     */
    private final AtomicReference<DefaultProvider> cachedProvider = new AtomicReference<>();

    public static ProviderHolder getInstance() {
        return instance;
    }

    private static final ProviderHolder instance = new ProviderHolder();

    ProviderHolder() {}

    /**
     * 获取默认Provider
     * @return  默认Provider的实例
     */
    public DefaultProvider getProvider() {
        if (cachedProvider.get() == null) {
            // compareAndSet stores the value only while the reference is still null, so concurrent
            // first calls cannot overwrite each other; the value is read again afterwards.
            cachedProvider.compareAndSet(null, DefaultProvider.getInstance());
        }
        return cachedProvider.get();
    }
}
