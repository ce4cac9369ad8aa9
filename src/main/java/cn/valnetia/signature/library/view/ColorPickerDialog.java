package cn.valnetia.signature.library.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.GridLayout;
import android.view.View;

/**
 * A dialog of colour swatches, {@link #setLineCount} to a row. Tapping one reports its colour and
 * closes the dialog. Configure, then {@link #build} once and {@link #show} as often as needed.
 */
public class ColorPickerDialog {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int SWATCH_DP = 36;
    private static final int MARGIN_DP = 6;

    private final Context context;
    private final int[] colors;
    private String title;
    private int lineCount = 4;
    private OnColorChangedListener listener;
    private AlertDialog dialog;

    public ColorPickerDialog(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    public ColorPickerDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialog setLineCount(int lineCount) {
        this.lineCount = lineCount;
        return this;
    }

    public ColorPickerDialog setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (SWATCH_DP * density), margin = (int) (MARGIN_DP * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(lineCount);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int color : colors) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
            swatch.setOnClickListener(v -> {
                if (listener != null) listener.onColorChanged(color);
                dialog.dismiss();
            });
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setView(grid).create();
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void cancel() {
        dialog.cancel();
    }
}
