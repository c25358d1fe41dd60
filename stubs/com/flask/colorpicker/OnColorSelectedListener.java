// Stand-in for the colour picker library's selection listener: told each colour tapped in the dialog.
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int colour);
}
