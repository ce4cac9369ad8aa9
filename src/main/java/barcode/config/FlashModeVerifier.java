package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x2;

// Accepts a number only if FlashMode knows it.
final class FlashModeVerifier implements x2 {


    private FlashModeVerifier() {
    }

    static final x2 INSTANCE = new FlashModeVerifier();


    @Override
    public final boolean a(int flashMode) {
        return FlashMode.fromNumber(flashMode) != 0;
    }
}
