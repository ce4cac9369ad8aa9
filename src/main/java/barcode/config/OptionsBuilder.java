/*
 * Builder for Options: its only constructor seeds the m2 base with Options.DEFAULT_INSTANCE and
 * ignores the marker.
 */
package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m2;

public final class OptionsBuilder extends m2<Options, OptionsBuilder> implements g4 {

    OptionsBuilder(BuilderMarker marker) {
        super(Options.DEFAULT_INSTANCE);
    }

}
