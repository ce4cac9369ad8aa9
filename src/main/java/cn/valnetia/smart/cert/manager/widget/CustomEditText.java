/*
 * Draws decorations at the right end of an EditText: an optional custom text, a
 * password-visibility icon in password mode, a clear icon and a thin divider. The widths that
 * hit-testing needs (totalIconWidth, clearIconWidth, iconGap) are written only as side effects of
 * the draw helpers. onTouchEvent reads them on ACTION_UP to decide whether a tap hit the text, the
 * clear icon or the visibility icon. onFocusChanged and onTextChanged keep animating true while
 * the field is focused and non-empty, and each transition starts a 200 ms show or hide animator.
 * onDraw scales the icons by the running animator's value.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Property;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import cn.valnetia.smart.cert.manager.R;

public class CustomEditText extends AppCompatEditText {
    private Bitmap clearIcon;
    private Bitmap visibleIcon;
    private Bitmap hiddenIcon;
    /**
     * Space in pixels on each side of an icon; 0 is replaced with 5 dp in initAttributes.
     */
    private int iconPadding = 0;
    /**
     * Right padding applied in onMeasure: four paddings plus two icon sizes. For example, iconSize
     * 32 px and iconPadding 10 px give 4*10 + 2*32 = 104 px.
     */
    private int totalPadding;
    /**
     * Pixels for textPaint; the XML default of 12 is raw pixels.
     */
    private int textSize = 12;
    private int textColor = Color.WHITE;
    private String customText = "";
    private int borderColor = Color.WHITE;
    private Paint borderPaint;
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    private int clearIconResId = 0;
    private int visibleIconResId = 0;
    private int hiddenIconResId = 0;
    /**
     * True while the field is focused and holds text; it selects the branch taken in
     * drawDecorations.
     */
    private boolean animating = false;
    /**
     * Edge length in pixels of each square icon; 0 is replaced with 24 dp.
     */
    private int iconSize = 0;
    private boolean readOnly = false;
    /**
     * Re-measured from customText on every onDraw and in setCustomText.
     */
    private int textWidth = 0;
    private Paint textPaint;
    /**
     * Set once in initAttributes; the visibility toggle changes the input type but not this flag.
     */
    private boolean passwordMode = false; // 是否为密码模式
    private boolean passwordVisible = false; // 密码可见状态
    /**
     * Receives the root view, not this field, when the custom-text zone is tapped.
     */
    private View.OnClickListener iconClickListener;
    private boolean showText = true;//是否显示文字
    private boolean drawBorder = false;//是否显示边框
    /**
     * drawDivider sets this to 5, so it is 0 until the first divider is drawn, and the clear icon
     * and its hit zone shift by 5 px after that.
     */
    private int iconGap = 0;//分割线的间距
    /**
     * drawVisibilityIcon writes this as iconSize + 2*iconPadding. It stays 0 when no visibility
     * icon is drawn, so the clear icon then sits right beside the custom text.
     */
    private int clearIconWidth = 0;//显隐图标占用的宽度
    /**
     * drawCustomText writes this as textWidth + 2*iconPadding; it stays 0 when no custom text is
     * drawn.
     */
    private int totalIconWidth = 0;//自定义文字占用的宽度

    static {
        // Property over the static borderProgress field; its getter ignores the instance argument.
        new Property<CustomEditText, Integer>(Integer.class, "borderProgress") {
            @Override
            public Integer get(CustomEditText editText) {
                return CustomEditText.getBorderProgress();
            }

            @Override
            public void set(CustomEditText editText, Integer progress) {
                editText.setBorderProgress(progress);
            }
        };
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CustomEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads styleable attributes by index, loads the three icon bitmaps and fixes passwordMode;
     * both constructors call it.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditText);
            // When an attribute is missing, the second argument becomes the resource id. When
            // attrs is null, loadBitmap applies the same fallbacks.
            clearIconResId = typedArray.getResourceId(0, 2131558459);
            visibleIconResId = typedArray.getResourceId(9, 2131558461);
            hiddenIconResId = typedArray.getResourceId(7, 2131558460);
            // Defaults are 16 dp for the icon and 5 dp for its padding, converted by dpToPx with
            // truncation.
            iconSize = typedArray.getDimensionPixelSize(11, dpToPx(context, 16f));
            iconPadding = typedArray.getDimensionPixelSize(10, dpToPx(context, 5f));

            typedArray.getString(6);
            borderColor = typedArray.getColor(5, Color.RED);
            // getDimensionPixelSize converts XML units to pixels, but the fallback 12 is already
            // in pixels.
            textSize = typedArray.getDimensionPixelSize(2, 12);
            textColor = typedArray.getColor(1, Color.RED);
            drawBorder = typedArray.getBoolean(3, false);
            readOnly = typedArray.getBoolean(8, false);
            // 处理自定义文字属性
            String textFromXml = typedArray.getString(4);
            // Any text attribute that is present, even an empty one, turns showText on. Without it
            // the custom text is not drawn and its touch zone stays disabled.
            if (textFromXml != null) {
                customText = textFromXml;
                showText = true;
                dpToPx(context, textSize);
            } else {
                customText = ""; // 明确设置为空字符串
                showText = false;
            }
            typedArray.recycle();
        }

        clearIcon = loadBitmap(context, clearIconResId, 2131558459);
        visibleIcon = loadBitmap(context, visibleIconResId, 2131558461);
        hiddenIcon = loadBitmap(context, hiddenIconResId, 2131558460);

        // A zero, as when attrs was null, falls back to 5 dp of padding and 24 dp icons.
        if (iconPadding == 0) {
            iconPadding = dpToPx(context, 5);
        }

        if (iconSize == 0) {
            iconSize = dpToPx(context, 24);
        }

        totalPadding = iconPadding * 4 + iconSize * 2;

        // Hide runs from 1 to 0 and show from 0 to 1. With no update listener attached, frames
        // come only from the invalidate() calls in drawDecorations while an animator runs.
        hideAnimator = ValueAnimator.ofFloat(1, 0).setDuration(200);
        showAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);

        // 检测是否为密码模式（inputType 为 textPassword）
        passwordMode = (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));

        // This runs after passwordMode is set from the XML input type. Setting TYPE_NULL first
        // would make a read-only password field lose its toggle. The raw type leaves the password
        // transformation in place.
        if (readOnly) {
            setRawInputType(InputType.TYPE_NULL); // 设置为不可输入模式
        }
    }

    // 优先加载指定的资源，未指定时加载默认资源
    private Bitmap loadBitmap(Context context, int id, int resId) {
        // A non-zero id takes priority; otherwise the fallback resId is decoded.
        if (id != 0) {
            return BitmapFactory.decodeResource(context.getResources(), id);
        }
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    protected static int getBorderProgress() {
        return borderProgress;
    }

    /**
     * Static, so one value is shared by every CustomEditText.
     */
    private static int borderProgress;

    @Override
    protected void onDraw(Canvas canvas) {
        // textPaint is rebuilt and customText re-measured on every draw, so colour, size and text
        // changes show on the next frame.
        super.onDraw(canvas);
        borderPaint.setStyle(Paint.Style.STROKE);
        // -1 is the int value of Color.WHITE, so a white border colour, also this field's default,
        // is drawn in red.
        if (borderColor != -1) {
            borderPaint.setColor(borderColor);
        } else {
            borderPaint.setColor(Color.RED);
        }

        if (isFocused()) {
            borderPaint.setStrokeWidth(8f);
        } else {
            borderPaint.setStrokeWidth(4f);
        }

        // 绘制自定义文字
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textWidth = (int) (textPaint.measureText(customText));
        drawDecorations(canvas);

    }


    @SuppressLint("ResourceAsColor")
    private void drawDecorations(Canvas canvas) {
        // With drawBorder set, the custom text is first drawn in a fixed resource colour. This
        // invalidate() keeps requesting frames for as long as drawBorder stays set.
        if (drawBorder) {
            textPaint.setColor(getResources().getColor(2131034275));
            drawCustomText(1.0f, canvas);
            invalidate();
        }
        // While an animator runs, items are scaled by its value and invalidate() asks for the next
        // frame. Once the show animator ends, items are drawn at full size. When not animating and
        // the hide animator has ended, no icons are drawn.
        if (animating) {
            if (showAnimator.isRunning()) {
                float animatedValue = (float) showAnimator.getAnimatedValue();
                if (showText) {
                    drawCustomText(animatedValue, canvas); // 显示自定义文字
                }
                // The custom text, then the visibility icon, are drawn before the clear icon so
                // that totalIconWidth and clearIconWidth are current when it is placed.
                if (passwordMode) {
                    drawVisibilityIcon(animatedValue, canvas, passwordVisible);
                    drawClearIcon(animatedValue, canvas);
                    drawDivider(animatedValue, canvas);
                } else if (showText) {
                    drawClearIcon(animatedValue, canvas);
                    drawDivider(animatedValue, canvas);
                } else {
                    drawClearIcon(animatedValue, canvas);
                }
                invalidate();
            } else {
                if (showText) {
                    if (drawBorder) {
                        // Restores textColor after the drawBorder pass above changed the paint
                        // colour.
                        textPaint.setColor(textColor);
                    }
                    // 始终绘制自定义文字（根据 showText 控制）
                    drawCustomText(1.0f, canvas);

                }
                if (passwordMode) {
                    // 如果是密码类型，显示密码显隐按钮
                    drawVisibilityIcon(1.0f, canvas, passwordVisible);
                    drawClearIcon(1.0f, canvas);
                    drawDivider(1.0f, canvas);
                } else if (showText) {
                    drawClearIcon(1.0f, canvas);
                    drawDivider(1.0f, canvas);
                } else {
                    drawClearIcon(1.0f, canvas);
                }

            }
        } else {
            // When not animating, icons appear only while the hide animation shrinks them from 1
            // to 0.
            if (hideAnimator.isRunning()) {
                float animatedValue = (float) hideAnimator.getAnimatedValue();
                if (showText) {
                    drawCustomText(animatedValue, canvas); // 显示自定义文字
                }
                if (passwordMode) {
                    drawVisibilityIcon(animatedValue, canvas, passwordVisible);
                    drawClearIcon(animatedValue, canvas);
                    drawDivider(animatedValue, canvas);
                } else if (showText) {
                    drawClearIcon(animatedValue, canvas);
                    drawDivider(animatedValue, canvas);
                } else {
                    drawClearIcon(animatedValue, canvas);
                }
                invalidate();
            }
        }

    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Focus arriving with text present starts the show animation. Any other case while
        // animating starts the hide animation, so losing focus hides the icons.
        if (focused && this.getText().length() > 0) {
            if (!animating) {
                animating = true;
                startShowAnimation();
            }
        } else if (animating) {
            animating = false;
            startHideAnimation();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // Typing the first character into a focused field shows the icons, and emptying the field
        // hides them.
        if (text.length() > 0 && this.isFocused()) {
            if (!animating) {
                animating = true;
                startShowAnimation();
            }
        } else if (animating) {
            animating = false;
            startHideAnimation();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is hit-tested; other events go to the normal EditText handling. All three
        // zones require focus and use the widths recorded at the last draw.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Clear-icon zone. Width 500, no custom text (totalIconWidth 0), clearIconWidth 52,
            // iconGap 5, iconSize 32 and iconPadding 10 give 411 < x < 433.
            boolean animateOpen1 = getWidth() - totalIconWidth - iconGap - clearIconWidth - iconSize < event.getX()
                    && event.getX() < getWidth() - totalIconWidth - clearIconWidth - iconGap - iconPadding && this.isFocused();
            // Custom-text zone, from width - textWidth to width - iconPadding; it needs showText.
            boolean animateOpen2 = getWidth() - textWidth < event.getX() && event.getX() < getWidth() - iconPadding && showText && this.isFocused();
            // Visibility zone. With width 500, totalIconWidth 0, iconSize 32 and iconPadding 10 it
            // spans 468 < x < 490; it needs passwordMode.
            boolean animateOpen3 = getWidth() - totalIconWidth - iconSize < event.getX() && event.getX() < getWidth() - totalIconWidth - iconPadding && passwordMode && this.isFocused();
            // The text zone is checked first, so a tap there is consumed even with no listener or
            // empty text.
            if (animateOpen2) {
                if (iconClickListener != null && !"".equals(getText().toString())) {
                    iconClickListener.onClick(this.getRootView());
                }
                return true;
            }
            // Clearing also drops any error. The empty text then reaches onTextChanged, which
            // starts the hide animation.
            if (animateOpen1 && !readOnly) {
                setError(null);
                setText("");
                return true;
            }
            if (animateOpen3) {
                // Switches between the password and visible-password variations of
                // TYPE_CLASS_TEXT. The cursor goes to the end, and invalidate() redraws the icon
                // for the new passwordVisible.
                if (passwordVisible) {
                    passwordVisible = false;
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setSelection(getText().length());
                    invalidate();
                } else {

                    passwordVisible = true;
                    // passwordMode is not re-read, so the toggle stays available.
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    setSelection(getText().length());
                    invalidate();
                }
                // A read-only field stays without input after either toggle.
                if (readOnly) {
                    setRawInputType(InputType.TYPE_NULL);
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After each measure the right padding is overwritten with totalPadding, so text stays
        // clear of the icons and any right padding from XML or setPadding is replaced.
        setPadding(getPaddingLeft(), getPaddingTop(), totalPadding, getPaddingBottom());
    }


    private void drawClearIcon(float animatedValue, Canvas canvas) {
        // Read-only fields never show the clear icon, and onTouchEvent also disables its zone for
        // them.
        if (!readOnly) {
            int clearLeft;
            int clearRight;
            // Canvas coordinates include getScrollX(), which keeps the icon at the visible right
            // edge when the text scrolls. The icon sits left of the custom text, the visibility
            // icon and the gap.
            clearRight = (int) (getWidth() + getScrollX() - totalIconWidth - clearIconWidth - iconGap - iconPadding);
            clearLeft = (int) (getWidth() + getScrollX() - totalIconWidth - clearIconWidth - iconGap - iconSize - iconPadding);
            // Only the height is scaled and centred while the width stays iconSize, so the bitmap
            // is squeezed during animation. For example, height 100, iconSize 32 and value 0.5
            // give top (100 - 16) / 2 = 42 and bottom 58.
            int top = (int) ((getHeight() - iconSize * animatedValue) / 2);
            int bottom = (int) (top + iconSize * animatedValue);
            Rect clearIconRect = new Rect(clearLeft, top, clearRight, bottom);
            // 直接绘制图片，不需要额外的 clipRect
            canvas.drawBitmap(clearIcon, null, clearIconRect, borderPaint);
        }
    }


    private void drawVisibilityIcon(float animatedValue, Canvas canvas, boolean isPasswordVisible) {
        // Recorded for drawClearIcon, drawDivider and the touch zones; every password-mode draw
        // refreshes it.
        clearIconWidth = iconSize + iconPadding * 2;
        int visibilityRight = (int) (getWidth() + getScrollX() - totalIconWidth - iconPadding);
        int visibilityLeft = (int) (getWidth() + getScrollX() - totalIconWidth - iconSize - iconPadding);
        int top = (int) ((getHeight() - iconSize * animatedValue) / 2);
        int bottom = (int) (top + iconSize * animatedValue);

        Rect visibilityRect = new Rect(visibilityLeft, top, visibilityRight, bottom);
        // 根据密码可见状态选择图标
        Bitmap icon = isPasswordVisible ? visibleIcon : hiddenIcon;
        canvas.drawBitmap(icon, null, visibilityRect, borderPaint);
    }


    /**
     * animatedValue is not used, so the text stays at full size during animations.
     */
    private void drawCustomText(float animatedValue, Canvas canvas) {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Recorded for the items to its left and for onTouchEvent.
        totalIconWidth = textWidth + iconPadding * 2;
        // This is the text's left edge, placed so the text ends iconPadding before the visible
        // right edge.
        int tvRight = (int) (getWidth() + getScrollX() - textWidth - iconPadding);
        // 从EditText内容区域的末尾开始，从后向前绘制
        int top = (int) (getHeight() - metrics.top - iconPadding) / 2;

        // metrics.top is negative, so height 100, top -30 and iconPadding 10 put the baseline at
        // (100 + 30 - 10) / 2 = 60.
        canvas.drawText(customText, tvRight, top, textPaint);
    }


    private void drawDivider(float animatedValue, Canvas canvas) {
        // Also sets the gap that drawClearIcon and the clear-icon touch zone use on later draws.
        iconGap = 5;
        int clearLeft;
        int clearRight;
        // clearRight - clearLeft is -1, and -1 / 2 is 0 in integer division, so dividerX equals
        // clearRight: 3 px left of the space reserved by totalIconWidth and clearIconWidth.
        clearRight = (int) (getWidth() + getScrollX() - totalIconWidth - clearIconWidth - 1 - 2);
        clearLeft = (int) (getWidth() + getScrollX() - totalIconWidth - clearIconWidth - 2);
        int dividerX = clearRight - ((clearRight - clearLeft) / 2);
        // The line is shorter than the icon. Height 100, iconSize 32 and value 1 give an inset of
        // (32 - 10) / 2 = 11, top (100 - 32 + 11) / 2 = 39 and bottom 39 + 32 - 11 = 60.
        int top = (int) ((getHeight() - iconSize * animatedValue + (iconSize - 10) / 2) / 2);
        int bottom = (int) (top + iconSize * animatedValue) - (iconSize - 10) / 2;
        Paint dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(ContextCompat.getColor(getContext(), 2131034425));
        // 绘制一条竖线作为分割线
        canvas.drawLine(dividerX, top, dividerX + 1, bottom, dividerPaint);
    }


    public int dpToPx(Context context, float dp) {
        // Multiplies by the display density and truncates: 5 dp at density 2.625 is 13.125, giving
        // 13 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    /**
     * The listener fires only from the custom-text zone, and only when the field has text.
     */
    public void setCustomListener(OnClickListener listener) {

        iconClickListener = listener;
    }

    public void setCustomColor(int color) {

        textColor = color;
        if (textPaint != null) {
            textPaint.setColor(color);
        }
    }

    /**
     * Turns showText on even for an empty string. Width is measured now only if a paint exists,
     * otherwise at the next onDraw, and no redraw is requested here.
     */
    public void setCustomText(String text) {
        customText = text;
        showText = true;
        if (textPaint != null) {
            textWidth = (int) (textPaint.measureText(text));
        }
    }

    protected void setBorderProgress(int progress) {
        borderProgress = progress;
        // postInvalidate can be called off the UI thread.
        postInvalidate();
    }


    private void startHideAnimation() {
        // Ending both animators first leaves only the hide animator running. invalidate() starts
        // the frame loop that drawDecorations continues.
        cancelAnimations();
        hideAnimator.start();
        invalidate();

    }

    private void startShowAnimation() {
        // Ending both animators first leaves only the show animator running. invalidate() starts
        // the frame loop that drawDecorations continues.
        cancelAnimations();
        showAnimator.start();
        invalidate();
    }

    private void cancelAnimations() {
        // end() jumps each animator to its final value, so neither reports isRunning afterwards.
        hideAnimator.end();
        showAnimator.end();
    }
}
