/*
 * Fresco Supplier that builds new memory cache limits on each get call. It uses the raw Supplier
 * type, so get returns Object.
 */
package com.dorvetra.migu.xbly.home;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

class MemoryCacheParamsSupplier implements Supplier{
    final XbApplication application;

    MemoryCacheParamsSupplier(XbApplication application) {
        this.application = application;
    }

    @Override
    public Object get() {
        return createMemoryCacheParams();
    }

    // Cache sizes are 1/5 of the max heap
    public MemoryCacheParams createMemoryCacheParams() {
        // Example: a 256 MiB max heap gives 268435456 / 5 = 53687091 bytes each for the cache and
        // the eviction queue. Entry counts and the per-entry size are left at Integer.MAX_VALUE.
        final int MAX_MEMORY_SIZE = (int) Runtime.getRuntime().maxMemory();
        return new MemoryCacheParams(MAX_MEMORY_SIZE / 5,
                Integer.MAX_VALUE,
                MAX_MEMORY_SIZE / 5,
                Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }

}
