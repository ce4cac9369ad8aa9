package host;

import android.graphics.Paint;
import android.os.Build;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowPaint;

import java.util.Objects;

/**
 * Host part: Robolectric's legacy Paint loses the text size and typeface when copied and cannot
 * compare two paints for text measurement (a native call it leaves answering false), so a TextView
 * refuses all precomputed text (the SMS countdown's). Copies and compares the text settings.
 */
@Implements(Paint.class)
public class TextMetricsPaint extends ShadowPaint {
    @RealObject
    private Paint real;

    @Override
    @Implementation
    protected void __constructor__(Paint other) {
        super.__constructor__(other);
        real.setTextSize(other.getTextSize());
        real.setTypeface(other.getTypeface());
    }

    @Implementation(minSdk = Build.VERSION_CODES.Q)
    protected boolean equalsForTextMeasurement(Paint o) {
        return real.getTextSize() == o.getTextSize() && real.getTextScaleX() == o.getTextScaleX()
                && real.getTextSkewX() == o.getTextSkewX() && real.getLetterSpacing() == o.getLetterSpacing()
                && real.getFlags() == o.getFlags() && Objects.equals(real.getTypeface(), o.getTypeface())
                && Objects.equals(real.getTextLocales(), o.getTextLocales());
    }
}
