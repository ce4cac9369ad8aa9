/*
 * Checks that a signed QR request issued through Backend survives being drawn into a PNG and
 * decoded by the ML Kit barcode scanner, and that RequestRouter then verifies it with the relying
 * party's QR public key. start() runs before each test: it starts Backend, takes its relying-party
 * endpoints and sets the verify-failure text that the refusing test compares against.
 * scanFromGallery turns QR text into a file and back into text. dispatch passes text to
 * RequestRouter and waits for the one QrResult its callback delivers.
 */
package app.pki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.RelyingPartyEndpoints;

import b.b.a.b.d.g_2;
import b.b.e.b.a.a_2;

import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J19: a QR the relying party issued, picked from the gallery, is decoded and its signed request
 * fetched and verified against the customer's QR key; a tampered request is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScanRequestTest {
    private RelyingPartyEndpoints rp;

    @Before
    public void start() {
        Backend.start();
        rp = Backend.relyingParty();
        // tamperedRequestIsRefused expects exactly this text as the message of a failed
        // verification.
        Messages.getInstance().setVerifyFailedMessage("verify failed");
    }

    /** The QR text as the gallery path reads it: a PNG file decoded by the scanner. */
    private String scanFromGallery(String qrText) throws Exception {
        // The matrix is 300 by 300 like the bitmap, so each matrix cell becomes one pixel.
        // BitMatrix.get takes x first, then y.
        BitMatrix m = new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set cells become opaque black and the rest opaque white, so the scanner sees a
                // plain two-tone image.
                bmp.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File f = File.createTempFile("scan-qr", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The PNG format is lossless, so the quality argument has no effect and the pixels
            // survive exactly.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri is handed, with the application, to a_2.a, and its result goes to the
        // scanner client below.
        a_2 image = a_2.a(RuntimeEnvironment.getApplication(), Uri.fromFile(f));
        // A one-element array lets the listener lambda store the text. It stays null if no code is
        // found or if the listener has not run when this method returns.
        String[] text = new String[1];
        BarcodeScanning.getClient(new BarcodeScannerOptions.Builder().setBarcodeFormats(Barcode.FORMAT_QR_CODE).build())
                .a(image).a((g_2<List>) codes -> text[0] = codes.isEmpty() ? null : ((Barcode) codes.get(0)).e());
        return text[0];
    }

    private QrResult dispatch(String content) throws Exception {
        // The capacity of one fits the single result. poll returns null after 20 seconds with no
        // result, and the caller's first access to it then throws.
        BlockingQueue<QrResult> out = new ArrayBlockingQueue<>(1);
        RequestRouter.dispatchWithInput(content, null, rp.qrPublicKey(), out::add);
        return out.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void signedLoginRequestFromGalleryIsVerified() throws Exception {
        String qr = rp.issue(100, 1, "login-challenge", 1);
        String scanned = scanFromGallery(qr);
        // The scanner must return the issued text unchanged, or the signature check below would be
        // testing other data.
        assertEquals(qr, scanned);

        QrResult result = dispatch(scanned);
        // The result's message is the failure text, so a refused verification shows its reason.
        assertTrue(result.getMessage(), result.isValid());
        assertEquals(0, result.getCode());
        assertEquals("login-challenge", result.getPayload().getData());
        assertTrue(result.getPayload().getUrl().startsWith("https://rp.example/pki/callback/"));
    }

    @Test
    public void tamperedRequestIsRefused() throws Exception {
        String qr = rp.issue(101, 1, "contract", 1);
        // The tampered QR is dispatched directly, without the gallery step. It must fail with the
        // message set in start().
        rp.tamper(qr);
        QrResult result = dispatch(qr);
        assertFalse(result.isValid());
        assertEquals("verify failed", result.getMessage());
    }
}
