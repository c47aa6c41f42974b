package com.priravik.driver.feature.map;

import com.priravik.driver.app.DriverApplication;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The online maps' tile cache on disk (the app's cache folder "map_cache") and the names of the
 * online maps by id, for the screens that name the chosen map.
 */
public final class MapCacheHolder {
    public static final MapCacheHolder instance = new MapCacheHolder();
    public static final Cache cache = new Cache();

    /** Online map names by id, as the map list gave them. */
    public final Map<String, String> mapNames = new LinkedHashMap<>();

    private MapCacheHolder() {
    }

    /** The name of the online map of that id; the id itself when the list did not name it. */
    public String getMapName(String id) {
        String name = id == null ? null : mapNames.get(id);
        return name != null ? name : id;
    }

    /** Drops every cached tile. */
    public void clearCache() {
        cache.clear();
    }

    /** The tile cache folder. */
    public static final class Cache {
        private Cache() {
        }

        public File getDirectory() {
            return new File(DriverApplication.getAppContext().getCacheDir(), "map_cache");
        }

        /** Bytes the cached tiles take. */
        public long getSize() {
            return size(getDirectory());
        }

        void clear() {
            delete(getDirectory());
        }

        private static long size(File file) {
            File[] children = file.listFiles();
            if (children == null) {
                return file.isFile() ? file.length() : 0;
            }
            long total = 0;
            for (File child : children) {
                total += size(child);
            }
            return total;
        }

        private static void delete(File dir) {
            File[] children = dir.listFiles();
            if (children == null) {
                return;
            }
            for (File child : children) {
                delete(child);
                child.delete();
            }
        }
    }
}
