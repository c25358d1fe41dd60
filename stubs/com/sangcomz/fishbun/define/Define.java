// Stand-in for the FishBun picker's constants: the result key for the picked images.
package com.sangcomz.fishbun.define;

public class Define {
    public static String INTENT_PATH = "picked_images";
}
