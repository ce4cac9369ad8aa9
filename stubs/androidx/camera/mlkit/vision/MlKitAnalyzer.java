// Stand-in for CameraX's MlKitAnalyzer (androidx.camera:camera-mlkit-vision, not served by the
// registries this build uses): runs each scanner on a frame and hands the codes found to the
// consumer on the executor.
package androidx.camera.mlkit.vision;

import android.graphics.Bitmap;

import androidx.camera.core.ImageAnalysis;
import androidx.core.util.Consumer;

import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class MlKitAnalyzer implements ImageAnalysis.Analyzer {
    private final List<BarcodeScanner> detectors;
    private final Executor executor;
    private final Consumer<Result> consumer;

    /**
     * targetCoordinateSystem is ignored in this stub, unlike CameraX, whose analyzer maps the
     * found codes' coordinates into that system.
     */
    public MlKitAnalyzer(List<BarcodeScanner> detectors, int targetCoordinateSystem, Executor executor,
                         Consumer<Result> consumer) {
        this.detectors = detectors;
        this.executor = executor;
        this.consumer = consumer;
    }

    @Override
    public void analyze(Bitmap frame) {
        Map<BarcodeScanner, List<Barcode>> values = new HashMap<>();
        for (BarcodeScanner detector : detectors) {
            values.put(detector, detector.decode(frame));
        }
        executor.execute(() -> consumer.accept(new Result(values)));
    }

    public static final class Result {
        private final Map<BarcodeScanner, List<Barcode>> values;

        Result(Map<BarcodeScanner, List<Barcode>> values) {
            this.values = values;
        }

        public List<Barcode> getValue(BarcodeScanner detector) {
            return values.get(detector);
        }
    }
}
