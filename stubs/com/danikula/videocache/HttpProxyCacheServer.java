// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, not served).
// Instead of a local HTTP proxy it caches whole files: getProxyUrl answers the cached file's path
// when the url is in the cache, and otherwise the url itself while a background download fills
// the cache. The cache keeps within maxCacheSize by deleting the least recently used files.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final long maxCacheSize;
    private final FileNameGenerator fileNameGenerator;
    private final ExecutorService downloader = Executors.newSingleThreadExecutor();
    private final Set<String> inFlight = Collections.synchronizedSet(new HashSet<>());

    private HttpProxyCacheServer(Builder builder) {
        this.cacheRoot = builder.cacheRoot;
        this.maxCacheSize = builder.maxCacheSize;
        this.fileNameGenerator = builder.fileNameGenerator;
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheRoot, fileNameGenerator.generate(url));
        if (cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return cached.getAbsolutePath();
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            if (inFlight.add(url)) {
                downloader.execute(() -> {
                    try {
                        download(url, cached);
                        trim();
                    } catch (IOException ignored) {
                        // Not cached this time; the url is still played directly.
                    } finally {
                        inFlight.remove(url);
                    }
                });
            }
        }
        return url;
    }

    /** Whether the whole file of this url is in the cache. */
    public boolean isCached(String url) {
        return new File(cacheRoot, fileNameGenerator.generate(url)).exists();
    }

    private void download(String url, File target) throws IOException {
        if (!cacheRoot.exists() && !cacheRoot.mkdirs()) {
            throw new IOException("cannot create " + cacheRoot);
        }
        File part = new File(target.getPath() + ".download");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            connection.disconnect();
        }
        if (!part.renameTo(target)) {
            part.delete();
            throw new IOException("cannot store " + target);
        }
    }

    private void trim() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (File f : files) {
            if (total <= maxCacheSize) {
                break;
            }
            long size = f.length();
            if (f.delete()) {
                total -= size;
            }
        }
    }

    public static final class Builder {
        private final File cacheRoot;
        private long maxCacheSize = 512L * 1024 * 1024;
        private FileNameGenerator fileNameGenerator = ProxyCacheUtils::computeMD5;

        public Builder(Context context) {
            this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder maxCacheSize(long maxSize) {
            this.maxCacheSize = maxSize;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            this.fileNameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
