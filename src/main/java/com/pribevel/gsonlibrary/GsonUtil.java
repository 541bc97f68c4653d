package com.pribevel.gsonlibrary;

import com.google.gson.Gson;

/**
 * One Gson shared by every caller.
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
