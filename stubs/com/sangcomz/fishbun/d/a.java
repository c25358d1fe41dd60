// Stand-in for the FishBun picker's constants: the result key for the picked images.
package com.sangcomz.fishbun.d;

public class a {
    public static String n = "picked_images";
}
