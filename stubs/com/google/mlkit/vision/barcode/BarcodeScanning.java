// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning, not served by the
// registries this build uses).
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options);
    }
}
