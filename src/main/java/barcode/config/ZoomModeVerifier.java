package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2;

// Accepts a number only if ZoomMode knows it.
final class ZoomModeVerifier implements x2 {


    private ZoomModeVerifier() {
    }

    static final x2 INSTANCE = new ZoomModeVerifier();


    @Override
    public final boolean a(int zoomMode) {
        return ZoomMode.fromNumber(zoomMode) != 0;
    }
}
