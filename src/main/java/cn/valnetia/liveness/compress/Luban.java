/*
 * launch() reads the settings gathered on one Luban instance, queues compress() on a single shared
 * daemon thread and posts the outcome back through a main-looper Handler. The InputStreamProvider
 * made by load() is opened twice per compression, once for bounds and once for pixels, and
 * launch() closes it in its finally block. Because every instance shares the one worker, launches
 * run one after another in the order they were queued.
 */
package cn.valnetia.liveness.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image compressor: Luban.with(ctx).load(path).ignoreBy(kb).setTargetDir(dir).filter(p)
 * .setCompressListener(l).launch(). The work runs off the main thread; the listener is called on
 * the main thread. A file of at most ignoreBy KB, or one the filter refuses, comes back as it is;
 * any other is scaled down by a power of two until its longer side is at most 1600 px and written
 * as a JPEG (quality 60) into the target folder.
 */
public class Luban {
    /**
     * With power-of-two sampling the result can end well under this limit: 3300 px needs sample 4
     * and comes out at 825 px.
     */
    private static final int MAX_SIDE = 1600;
    private static final int QUALITY = 60;
    /**
     * One thread serves all instances, so a slow compression delays later ones; the daemon flag
     * keeps it from holding the process open.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "luban");
        t.setDaemon(true);
        return t;
    });

    private final Handler main = new Handler(Looper.getMainLooper());
    private InputStreamProvider source;
    /**
     * Size cutoff in KB: 100 means files of 102400 bytes or less skip compression.
     */
    private int ignoreKb = 100;
    private String targetDir;
    private CompressionPredicate filter;
    private OnCompressListener listener;

    private Luban(Context context) {
        // Default output folder, replaced by setTargetDir().
        targetDir = ImagePath.getImagePath(context);
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(final String path) {
        source = new InputStreamProvider() {
            private InputStream in;

            @Override
            public InputStream open() throws IOException {
                // Closing the earlier stream first lets compress() open the file twice without
                // leaking the first stream.
                close();
                in = new FileInputStream(path);
                return in;
            }

            @Override
            public void close() {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                    in = null;
                }
            }

            @Override
            public String getPath() {
                return path;
            }
        };
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        filter = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        // Copied to a local so the queued task uses the source set at launch time, even if load()
        // is called again before the task runs.
        final InputStreamProvider src = source;
        // onStart runs on the caller's thread before the task is queued, unlike onSuccess and
        // onError.
        if (listener != null) {
            listener.onStart();
        }
        WORKER.execute(() -> {
            try {
                File result = compress(src);
                // post() skips the callback entirely when no listener is set.
                post(() -> listener.onSuccess(result));
            } catch (Exception e) {
                post(() -> listener.onError(e));
            } finally {
                if (src != null) {
                    src.close();
                }
            }
        });
    }

    private void post(Runnable r) {
        if (listener != null) {
            main.post(r);
        }
    }

    private File compress(InputStreamProvider src) throws IOException {
        if (src == null || src.getPath() == null) {
            throw new IOException("no image to compress");
        }
        File file = new File(src.getPath());
        if (!file.isFile()) {
            throw new IOException("no such image: " + src.getPath());
        }
        // The filter is asked first; a refused path, or a file within the size cutoff, is returned
        // as the same File, not a copy.
        if ((filter != null && !filter.apply(src.getPath())) || file.length() <= ignoreKb * 1024L) {
            return file;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the dimensions; for a non-image they stay at -1, so the loop keeps
        // sample 1 and the pixel decode below returns null.
        BitmapFactory.decodeStream(src.open(), null, bounds);
        int sample = 1;
        // Doubles the sample until the longer side fits: 4000x3000 gives 4000, 2000, then 1000, so
        // sample is 4 and the bitmap is about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeStream(src.open(), null, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + src.getPath());
        }
        File dir = new File(targetDir);
        dir.mkdirs();
        // System.nanoTime() in the name keeps successive outputs in the same folder from
        // overwriting each other.
        File out = new File(dir, "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Recycled in finally so the bitmap's memory is freed even when opening or writing the
            // output fails.
            bitmap.recycle();
        }
        return out;
    }
}
