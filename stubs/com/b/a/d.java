// Stand-in for the colour picker library's selection listener: told each colour tapped in the dialog.
package com.b.a;

public interface d {
    void a(int colour);
}
