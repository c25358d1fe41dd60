// Stand-in for the colour picker library's dialog builder: a dialog with a row of swatches round the hue circle.
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.b.a.c_2;
import com.b.a.d;

public class b {

    private final Context context;
    private String title;
    private int selected;
    private c_2.a wheelType;
    private int count;
    private d selectionListener;
    private String positiveText;
    private a positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        this.title = title;
        return this;
    }

    public b a(int colour) {
        selected = colour;
        return this;
    }

    public b a(c_2.a type) {
        wheelType = type;
        return this;
    }

    public b b(int count) {
        this.count = count;
        return this;
    }

    public b a(d listener) {
        selectionListener = listener;
        return this;
    }

    public b a(String text, a listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog a() {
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
                    selectionListener.a(colour);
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
                        positiveListener.a(dialog, selected, colours);
                    }
                })
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}
