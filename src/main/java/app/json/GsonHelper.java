/*
 * Parses JSON text into a ResponseModel, returned as Object, with a fresh Gson instance on every
 * call; text that does not parse lets Gson's exception escape.
 */
package app.json;

import com.google.gson.Gson;
import com.ixrera.beautiful.flowergardenlivewallpaperhd.custom.ResponseModel;

/**
 * Turns the cached promotion response into a ResponseModel; null stays null.
 */
public final class GsonHelper {
    public Object fromJson(String json) {
        return json == null ? null : new Gson().fromJson(json, ResponseModel.class);
    }
}
