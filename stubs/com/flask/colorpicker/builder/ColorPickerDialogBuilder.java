// Stand-in for the colour picker library's dialog builder: a dialog with a row of swatches round the hue circle.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final Context context;
    private String title;
    private int selected;
    private ColorPickerView.WHEEL_TYPE wheelType;
    private int count;
    private OnColorSelectedListener selectionListener;
    private String positiveText;
    private ColorPickerClickListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int colour) {
        selected = colour;
        return this;
    }

    /**
     * The type is stored but never read: this stub always draws a flat row of swatches, whereas
     * the library's builder draws a wheel of the chosen type.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        wheelType = type;
        return this;
    }

    /**
     * Here the count is the number of swatches, full-saturation hues spaced 360/count degrees
     * apart (6 gives 0, 60, 120 ... 300), not the number of dots on a wheel as in the library.
     */
    public ColorPickerDialogBuilder density(int count) {
        this.count = count;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        selectionListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final Integer[] colours = new Integer[count];
        final View[] swatches = new View[count];
        LinearLayout row = new LinearLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            colours[i] = Color.HSVToColor(new float[]{360f * i / count, 1f, 1f});
            final View swatch = new View(context);
            swatch.setBackgroundColor(colours[i]);
            final int colour = colours[i];
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = colour;
                    for (View other : swatches) {
                        other.setAlpha(other == swatch ? 1f : 0.4f);
                    }
                    selectionListener.onColorSelected(colour);
                }
            });
            swatches[i] = swatch;
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1f));
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        positiveListener.onClick(dialog, selected, colours);
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
