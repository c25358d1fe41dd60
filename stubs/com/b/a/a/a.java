// Stand-in for the colour picker library's positive-button listener: gets the selected colour and all swatches.
package com.b.a.a;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface d, int colour, Integer[] allColours);
}
