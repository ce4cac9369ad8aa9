// Stand-in for CameraX's ImageCapture types (androidx.camera:camera-core, not served by the
// registries this build uses): where a picture goes and how its saving is reported.
package androidx.camera.core;

import java.io.File;

public final class ImageCapture {
    public static final int ERROR_FILE_IO = 1;
    public static final int ERROR_CAMERA_CLOSED = 3;

    private ImageCapture() {
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults results);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        private final File file;

        private OutputFileOptions(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final File file;

        public OutputFileResults(File file) {
            this.file = file;
        }
    }
}
