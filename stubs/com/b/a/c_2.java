// Stand-in for the colour picker library's wheel view: only its wheel-type enum is used.
package com.b.a;

public class c_2 {
    public enum a {
        CIRCLE
    }
}
