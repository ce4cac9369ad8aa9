/*
 * A fixed-length PIN field that hides the typed text and draws its own frame: either a box split
 * into cells or a row of underlines, plus one filled dot per entered character. Size changes
 * compute the cell geometry that all drawing uses. Text changes update the dot count and the
 * cursor cell and drive the compare listener. Attributes read in the constructor set the length,
 * colors and style. Once the text reaches passwordLength, the listener gets onFirstInput after 200
 * ms if no compare password is set, and otherwise gets onMatch or onMismatch at once.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import cn.valnetia.smart.cert.manager.R;

@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText {


    private int dotRadius = 10;
    private int inputLength = 0;
    /**
     * This is also the LengthFilter limit set in the constructor, so input stops at this many
     * characters.
     */
    private int passwordLength = 6;
    private Paint dotPaint;
    private Paint underlinePaint;
    private int dotColor = Color.BLACK;
    private int underlineColor = Color.parseColor("#bbcccccc");
    private int borderColor = Color.parseColor("#bbcccccc");
    private Paint borderPaint;
    private Context context;
    private int viewHeight;
    private int viewWidth;
    private int cellWidth;
    private float halfCellWidth;
    private int lineLength;
    private float lastDotX;
    private float centerY;
    private int dividerWidth = 2;
    private Paint dividerPaint;
    private int fillColor = Color.TRANSPARENT;
    private int selectedBorderColor = Color.parseColor("#00000000");
    private RectF boxRect = new RectF();
    private RectF cellRect = new RectF();
    /**
     * 0 draws the box style and 1 the underline style. Any other value draws only the dots.
     */
    private int inputStyle = 0;
    private int cornerRadius = 0;

    private ComparePasswordListener compareListener;
    private String comparePassword = null;
    private Handler handler;
    /**
     * The cell index that gets the highlight box, taken from the end of the last edit.
     */
    private int cursorPosition = 0;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Attributes are read first because the paints and the length filter created next use the
        // colors and passwordLength read here.
        readAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordLength)});
        // Posts the delayed onFirstInput. It is bound to the constructing thread's looper.
        handler = new Handler();
    }

    private void drawDots(Canvas canvas) {
        // Dot i is centred in cell i: with halfCellWidth 50, the dots sit at x 50, 150, 250 and so
        // on.
        for (int i = 0; i < inputLength; i++) {
            canvas.drawCircle(halfCellWidth + i * 2 * halfCellWidth, centerY, dotRadius, dotPaint);
        }
    }

    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        underlinePaint = createPaint(2, Paint.Style.FILL, underlineColor);
        borderPaint = createPaint(3, Paint.Style.STROKE, borderColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, borderColor);
    }


    /**
     * Because of the trim, leading and trailing spaces are not part of the value that is compared
     * or passed to the listener.
     */
    public String getPasswordString() {
        return getText().toString().trim();
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Removing pending posts keeps a delayed onFirstInput from running after the view has
            // left the window.
            cancelPendingCallbacks();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDetachedFromWindow();
    }

    /**
     * super.onDraw is never called, so neither the typed characters nor a native background are
     * drawn; only the frame and the dots appear.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 0：方框样式，1：下划线样式
        switch (inputStyle) {
            case 1:
                drawUnderlines(canvas);
                break;
            case 0:
                drawBox(canvas);
                highlightCell(canvas, cursorPosition);
                break;
        }
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed caret is always moved to the end, so typing and deleting always happen at
        // the end of the PIN.
        if (selStart == selEnd)
            setSelection(getText().length());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        // For w 600 and length 6: cellWidth is 100 and halfCellWidth is 50, with integer division
        // dropping any leftover pixels. lineLength is 600 / 8 = 75, and centerY is h / 2.
        this.cellWidth = w / passwordLength;
        this.halfCellWidth = w / passwordLength / 2;
        this.centerY = h / 2;
        this.lineLength = w / (passwordLength + 2);
        boxRect.set(0, 0, w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // After the third character is typed (start 2, lengthAfter 1), the highlight moves to cell
        // 3.
        cursorPosition = start + lengthAfter;
        inputLength = text.toString().length();
        // Only the exact full length triggers the check, so shorter text and clearing do nothing
        // here.
        if (inputLength == passwordLength && compareListener != null) {
            if (TextUtils.isEmpty(comparePassword)) {
                // The first-entry callback is posted 200 ms later and can be cancelled by
                // cancelPendingCallbacks. Match and mismatch are reported immediately.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        compareListener.onFirstInput(getPasswordString());
                    }
                }, 200);
            } else if (TextUtils.equals(comparePassword, getPasswordString())) {
                compareListener.onMatch(getPasswordString());
            } else {
                compareListener.onMismatch(comparePassword, getPasswordString());
            }
        }
        invalidate();
    }

    /**
     * This overload stores the listener, while the String overload stores the value to compare
     * against.
     */
    public void setComparePassword(ComparePasswordListener compareListener) {
        this.compareListener = compareListener;
    }

    private void readAttributes(AttributeSet attrs) {
        // 索引为 R.styleable.PasswordEditText 中各属性的位置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PasswordEditText);
        passwordLength = typedArray.getInt(6, passwordLength);
        dotColor = typedArray.getColor(2, dotColor);
        underlineColor = typedArray.getColor(0, underlineColor);
        dotRadius = typedArray.getDimensionPixelOffset(1, dotRadius);
        dividerWidth = typedArray.getDimensionPixelSize(4, dividerWidth);
        fillColor = typedArray.getColor(3, fillColor);
        inputStyle = typedArray.getInt(7, inputStyle);
        cornerRadius = typedArray.getDimensionPixelOffset(8, cornerRadius);
        selectedBorderColor = typedArray.getColor(5, selectedBorderColor);
        typedArray.recycle();
    }

    /**
     * A null or empty value turns comparing off, so the next full entry goes to onFirstInput.
     */
    public void setComparePassword(String password) {
        this.comparePassword = password;
    }

    public void cancelPendingCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    private void drawBox(Canvas canvas) {
        // The border and dividers use borderColor. Dividers sit on each inner cell edge, so length
        // 6 with cellWidth 100 gives five lines at x 100 to 500.
        canvas.drawRoundRect(boxRect, cornerRadius, cornerRadius, borderPaint);
        for (int i = 0; i < passwordLength - 1; i++) {
            int lineX = cellWidth * (i + 1);
            canvas.drawLine(lineX, 0, cellWidth * (i + 1), viewHeight, dividerPaint);
        }
    }

    private Paint createPaint(int width, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void highlightCell(Canvas canvas, int index) {
        // A full PIN puts the cursor one past the last cell (index 6 for length 6), so no cell is
        // highlighted.
        if (index > passwordLength - 1) return;
        cellRect.set(index * cellWidth, 0, (index + 1) * cellWidth, viewHeight);
        canvas.drawRoundRect(cellRect, cornerRadius, cornerRadius, createPaint(3, Paint.Style.STROKE, selectedBorderColor));
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < passwordLength; i++) {
            // Each underline is lineLength wide and centred under its dot. With x 50 and
            // lineLength 75, integer halving gives 37, so the line runs from 13 to 87 along the
            // bottom edge.
            lastDotX = halfCellWidth + i * 2 * halfCellWidth;
            canvas.drawLine(lastDotX - lineLength / 2, viewHeight, lastDotX + lineLength / 2, viewHeight, underlinePaint);
        }
    }

    /**
     * Clearing goes through onTextChanged, which resets the dot count and the cursor cell to zero.
     */
    public void clear() {
        setText("");
    }

    /**
     * onFirstInput and onMatch get the trimmed entry. onMismatch gets the stored compare password
     * first and then the entry.
     */
    public interface ComparePasswordListener {
        void onFirstInput(String input);

        void onMismatch(String ori, String comp);

        void onMatch(String input);
    }
}
