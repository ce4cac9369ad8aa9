// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning, not served by the
// registries this build uses). A code found in an image, decoded by ZXing.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode extends com.google.mlkit.vision.barcode.d.a_2 {
    public static final int FORMAT_QR_CODE = 256;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;

    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public int getValueType() {
        String v = rawValue == null ? "" : rawValue.toLowerCase();
        return v.startsWith("http://") || v.startsWith("https://") ? TYPE_URL : TYPE_TEXT;
    }

    /** The link of a URL code, null for other types. */
    public UrlBookmark getUrl() {
        return getValueType() == TYPE_URL ? new UrlBookmark(rawValue) : null;
    }

    @Override
    public String c() {
        return rawValue;
    }

    @Override
    public String e() {
        return rawValue;
    }

    public static class UrlBookmark {
        private final String url;

        UrlBookmark(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
