package com.is.weddingphotoframe;

import java.util.ArrayList;

public class StickerList {

    /**
     * Names of the sticker drawables in res, without extension, in the order the panel shows them.
     */
    public static ArrayList<String> getNames() {
        ArrayList<String> names = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            names.add("sticker" + i);
        }
        return names;
    }
}
