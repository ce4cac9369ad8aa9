/*
 * Lays out text with explicit line breaks. setAdaptiveText stores the raw text, and wrapText reads
 * it back and measures it with the view's own Paint against the width inside the horizontal
 * padding. The text is then replaced by a copy with a newline wherever the next character would
 * overflow.
 */
package cn.valnetia.smart.cert.manager.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class SdAdaptiveTextView extends AppCompatTextView {

    public SdAdaptiveTextView(Context context) {
        super(context);
    }

    public SdAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SdAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Keeps the existing line breaks and wraps only the lines wider than the area. It needs the
     * view to have a width already: before layout getWidth() returns 0, and each character then
     * goes on its own line.
     */
    private String wrapText(TextView textView) {
        String text = textView.getText().toString();
        Paint paint = textView.getPaint();
        // 控件可用宽度
        float areaWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        // 将原始文本按行拆分
        text = text.replaceAll("\r", "");
        String[] originalLines = text.split("\n");

        StringBuilder newText = new StringBuilder();
        float lineWidth;

        for (String originalLine : originalLines) {
            // 文本内容的总宽度
            if (paint.measureText(originalLine) <= areaWidth) {
                // 如果整行宽度在控件可用宽度之内，就不处理了
                newText.append(originalLine);
            } else {
                // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                lineWidth = 0;
                for (int i = 0; i != originalLine.length(); ++i)  {
                    char ch = originalLine.charAt(i);
                    float charWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += charWidth;
                    // 每行至少放一个字符
                    if (lineWidth <= areaWidth || lineWidth == charWidth)
                    {
                        newText.append(ch);
                    } else {
                        newText.append("\n");
                        lineWidth = 0; i --;
                    }
                }
            }
            newText.append("\n");
        }
        // Removes the newline appended after the last line.
        if (newText.length() > 0) {
            newText.setLength(newText.length() - 1);
        }

        return newText.toString();
    }

    public void setAdaptiveText(String text) {
        // The text is set first so that wrapText can read it back through getText.
        this.setText(text);
        this.setText(wrapText(this));

    }
}
