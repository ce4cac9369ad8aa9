/*
 * Holds one message of detector settings built on the t2 base. A single default instance is
 * created and passed to t2.a when the class loads, and the a(int, Object, Object) dispatch hands
 * out field data, new instances, DetectorOptionsBuilder objects and that default. Each
 * nested-config getter returns the stored object or, when the field is null, that type's default
 * instance. The has...Flag methods read single bits of the option field. getMode and getLevel
 * decode stored numbers through ZoomMode and FlashMode. setPoint copies the points list before
 * writing whenever points.b() is false.
 */
package barcode.config;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.b3;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q1;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.t2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.z2;

import java.util.List;

public final class DetectorOptions extends t2 implements g4 {


    /**
     * The one shared instance, created in the static block; dispatch code 6 returns it, and code 3
     * passes it to t2.a with the field array.
     */
    static final DetectorOptions DEFAULT_INSTANCE;

    static {
        DetectorOptions defaultInstance = new DetectorOptions();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs once at class load, before any other use of the class, handing t2.a both the class
        // and its default instance.
        t2.a(DetectorOptions.class, defaultInstance);
    }

    /**
     * Bit set read by the has...Flag methods, each of which masks exactly one bit between 0x10 and
     * 0x1000.
     */
    private int option;
    /**
     * Raw number that getMode decodes through ZoomMode.fromNumber.
     */
    private int scheme;
    /**
     * Raw number that getLevel decodes through FlashMode.fromNumber.
     */
    private int format;
    private FaceConfig faceConfig;
    private ImageConfig imageConfig;
    private w0 barcodeOptions;
    private TrackerConfig trackerConfig;
    private FrameConfig frameConfig;
    private EventConfig eventConfig;
    private CertificateStore extraConfig;
    private ScanConfig scanOptions;
    private ResultConfig resultConfig;
    private AuxiliaryConfig auxiliaryConfig;
    private double threshold;
    /**
     * Starts at 2. Dispatch code 1 returns it, and the fall-through branch of a() overwrites it
     * with 0 or 1.
     */
    private byte memoizedInit = 2;
    private q1 payload = q1.s;
    private String label = "";
    /**
     * Package-private so that setPoint can replace it with the list returned by t2.a(points).
     */
    b3 pointsList = t2.r();
    private z2 flags = t2.p();
    private String extra = "";
    private b3 idsList = t2.r();
    private boolean enabled = true;
    private q1 buffer = q1.s;

    private DetectorOptions() {
    }

    /**
     * item.getClass() throws NullPointerException for a null item before the list is touched. When
     * points.b() is false, the field is first replaced with t2.a(points), so the set writes to
     * that list and not to the one held before.
     */
    static void setPoint(DetectorOptions options, int index, DetectedResultItem item) {
        // null check
        item.getClass();
        b3 points = options.pointsList;
        if (!points.b()) {
            options.pointsList = t2.a(points);
        }
        options.pointsList.set(index, item);
    }

    /**
     * Like every config getter below, this returns the stored object, or the type's
     * getDefaultInstance() when the field was never assigned.
     */
    public final CertificateStore getExtraConfig() {
        CertificateStore config = this.extraConfig;
        if (config == null) {
            return CertificateStore.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final FrameConfig getFrameConfig() {
        FrameConfig config = this.frameConfig;
        if (config == null) {
            return FrameConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final TrackerConfig getTrackerConfig() {
        TrackerConfig config = this.trackerConfig;
        if (config == null) {
            return TrackerConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final int getPointCount() {
        return this.pointsList.size();
    }

    /**
     * Falls back to w0.u() instead of a getDefaultInstance call, since the nested type here is w0.
     */
    public final w0 getBarcodeConfig() {
        w0 config = this.barcodeOptions;
        if (config == null) {
            return w0.u();
        } else {
            return config;
        }
    }

    public final ScanConfig getScanConfig() {
        ScanConfig config = this.scanOptions;
        if (config == null) {
            return ScanConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final EventConfig getEventConfig() {
        EventConfig config = this.eventConfig;
        if (config == null) {
            return EventConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final FaceConfig getFaceConfig() {
        FaceConfig config = this.faceConfig;
        if (config == null) {
            return FaceConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final ResultConfig getResultConfig() {
        ResultConfig config = this.resultConfig;
        if (config == null) {
            return ResultConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    public final ImageConfig getImageConfig() {
        ImageConfig config = this.imageConfig;
        if (config == null) {
            return ImageConfig.getDefaultInstance();
        } else {
            return config;
        }
    }

    // Dispatch by method code: memoized init state, message info, new instance,
    // new builder, default instance; any other code stores the init state.
    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        // Example: method 4 gives index 3 and returns a fresh DetectorOptions. Method 2 gives
        // index 1, matches no case and falls through to the branch that stores the init state.
        int methodIndex = method - 1;

        if (methodIndex != 0) {
            if (methodIndex == 2) {

                // Places ZoomModeVerifier, FlashModeVerifier and DetectedResultItem.class (twice)
                // among the entries handed to t2.a along with the default instance.
                Object[] objects = new Object[]{"", "", ZoomModeVerifier.INSTANCE, "", "", "", FlashModeVerifier.INSTANCE, "", "", "", "", "", "", "", DetectedResultItem.class, "", "", DetectedResultItem.class, "", "", "", "", "", "", "", ""};


                return t2.a(DetectorOptions.DEFAULT_INSTANCE, "", objects);


            } else if (methodIndex != 3) {
                if (methodIndex != 4) {
                    if (methodIndex != 5) {
                        // The branch for every unmatched code: a null arg0 stores 0, and any other
                        // arg0 stores 1.
                        this.memoizedInit = (byte) (arg0 == null ? 0 : 1);
                        return null;
                    } else {
                        return DetectorOptions.DEFAULT_INSTANCE;
                    }
                } else {
                    // Passes null as the builder's constructor argument.
                    return new DetectorOptionsBuilder(null);
                }
            } else {
                return new DetectorOptions();
            }
        }
        return this.memoizedInit;
    }

    public final q1 getFormat() {
        return this.payload;
    }

    public final String getLabel() {
        return this.label;
    }

    public final List getPoints() {
        return this.pointsList;
    }

    /**
     * Each flag method tests one mask. For example, option 0x810 makes hasRegionFlag (0x800) and
     * hasTitleFlag (0x10) true and every other flag false.
     */
    public final boolean hasRegionFlag() {
        return (this.option & 0x800) != 0;
    }

    public final boolean hasTitleFlag() {
        return (this.option & 0x10) != 0;
    }


    public final boolean hasTimeoutFlag() {
        return (this.option & 0x1000) != 0;
    }

    public final boolean hasAudioFlag() {
        return (this.option & 0x20) != 0;
    }

    public final boolean hasOverlayFlag() {
        return (this.option & 0x400) != 0;
    }

    public final boolean hasHintFlag() {
        return (this.option & 0x40) != 0;
    }

    public final boolean hasShadowFlag() {
        return (this.option & 0x80) != 0;
    }

    public final boolean hasMaskFlag() {
        return (this.option & 0x200) != 0;
    }

    public final boolean hasBorderFlag() {
        return (this.option & 0x100) != 0;
    }

    public final int getMode() {
        // fromNumber gives 0 for a number ZoomMode does not know (the verifiers reject exactly 0),
        // so that case reports 1; any nonzero result passes through unchanged.
        int mode = ZoomMode.fromNumber(this.scheme);
        if (mode == 0) {
            mode = 1;
        }

        return mode;
    }

    public final int getLevel() {
        // Same rule as getMode: a FlashMode result of 0 becomes 1.
        int level = FlashMode.fromNumber(this.format);
        if (level == 0) {
            level = 1;
        }

        return level;
    }


}
