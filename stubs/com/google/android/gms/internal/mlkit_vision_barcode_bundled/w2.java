// Stand-in for ML Kit barcode scanning's bundled internals (not served by the registries this
// build uses): the shrunk interface that barcode/config's FeatureTypeVerifier and ModeVerifier
// implement. They call no member of it, so it has none.
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

public interface w2 {
}
