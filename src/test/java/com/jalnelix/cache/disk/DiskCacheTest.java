package com.jalnelix.cache.disk;

import android.app.Application;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.jalnelix.cache.CacheConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

    /** Objects put in the disk cache come back by key, and are gone after remove. */
    @Test
    public void putGetRemove() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance();
        cache.init(context, CacheConfig.newBuilder().setName("test-cache").build());

        cache.put("feed/page-1", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(Arrays.asList("a", "b"), cache.get("feed/page-1"));

        cache.remove("feed/page-1");
        assertNull(cache.get("feed/page-1"));
    }

    /** An entry older than the max age is dropped when read. */
    @Test
    public void expiredEntryIsDropped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiskCache cache = DiskCache.getInstance();
        cache.init(context, CacheConfig.newBuilder().setName("test-cache-age").setMaxAge(1).build());

        cache.put("k", "v");
        assertEquals("v", cache.get("k"));
        Thread.sleep(1100);
        assertNull(cache.get("k"));
    }
}
