// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning, not served by the
// registries this build uses). The shrunk name under which the app reads a found code's text.
package com.google.mlkit.vision.barcode.d;

public abstract class a_2 {
    /** The code's text, as logged. */
    public abstract String c();

    /** The code's text, as parsed. */
    public abstract String e();
}
