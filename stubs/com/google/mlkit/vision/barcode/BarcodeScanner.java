// Stand-in for ML Kit barcode scanning (com.google.mlkit:barcode-scanning, not served by the
// registries this build uses). Decodes QR codes from an image by handing it to ZXing.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import b.b.a.b.d.k;
import b.b.e.b.a.a_2;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private final BarcodeScannerOptions options;
    private volatile boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    /** Scans the image; the task holds the codes found (an empty list when none). */
    public k a(a_2 image) {
        k task = new k();
        try {
            if (closed) {
                throw new IllegalStateException("scanner is closed");
            }
            task.setResult(decode(image.getBitmap()));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    /** The codes in one bitmap (only QR codes are known to this stand-in). */
    public List<Barcode> decode(Bitmap bitmap) {
        List<Barcode> found = new ArrayList<>();
        if ((options.formats & Barcode.FORMAT_QR_CODE) == 0) {
            return found;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            Result r;
            try {
                r = new QRCodeReader().decode(image, hints);
            } catch (com.google.zxing.ReaderException missed) {
                // ZXing's finder search misses or misplaces a few clean, upright codes: read the
                // image as one whole code instead
                hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                r = new QRCodeReader().decode(image, hints);
            }
            found.add(new Barcode(r.getText(), bounds(r.getResultPoints())));
        } catch (NotFoundException e) {
            // no code in this image
        } catch (com.google.zxing.ReaderException e) {
            // a code was seen but could not be read
        }
        return found;
    }

    private static Rect bounds(ResultPoint[] points) {
        if (points == null || points.length == 0) {
            return new Rect();
        }
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (ResultPoint p : points) {
            l = Math.min(l, p.getX());
            t = Math.min(t, p.getY());
            r = Math.max(r, p.getX());
            b = Math.max(b, p.getY());
        }
        return new Rect((int) l, (int) t, (int) r, (int) b);
    }

    @Override
    public void close() {
        closed = true;
    }
}
