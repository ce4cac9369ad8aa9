/*
 * Declares an empty package-private class that implements w2 and adds no members.
 */
package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w2;

final class FeatureTypeVerifier implements w2 {
}
