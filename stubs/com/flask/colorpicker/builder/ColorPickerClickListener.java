// Stand-in for the colour picker library's positive-button listener: gets the selected colour and all swatches.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int colour, Integer[] allColours);
}
