package lib.so.linker;

import android.content.Context;

import java.io.File;

/**
 * Loads a native library by its short name: first through System.loadLibrary, then, if the system
 * search path does not hold it, from the app's own native library folder. Each step is reported to
 * the logger given to withLogger.
 */
public class LibraryLinker {

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;

    private LibraryLinker(Logger logger) {
        this.logger = logger;
    }

    public static LibraryLinker withLogger(Logger logger) {
        return new LibraryLinker(logger);
    }

    /**
     * Throws UnsatisfiedLinkError when the library is found in neither place.
     */
    public void loadLibrary(Context context, String library) {
        log("loading " + library);
        try {
            System.loadLibrary(library);
            log(library + " loaded from the system library path");
            return;
        } catch (UnsatisfiedLinkError e) {
            log("System.loadLibrary(" + library + ") failed: " + e.getMessage());
            String dir = context.getApplicationInfo().nativeLibraryDir;
            File file = dir == null ? null : new File(dir, System.mapLibraryName(library));
            if (file == null || !file.isFile()) {
                throw e;
            }
            System.load(file.getAbsolutePath());
            log(library + " loaded from " + file.getAbsolutePath());
        }
    }

    private void log(String message) {
        if (logger != null) {
            logger.log(message);
        }
    }
}
