package com.evradex.business.common.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads text files from the app's assets.
 */
public class GetJson {

    private GetJson() {
    }

    /**
     * The whole text of the asset fileName (UTF-8); what could be read, or empty, when it is
     * missing or unreadable.
     */
    public static String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open(fileName), StandardCharsets.UTF_8))) {
            char[] buffer = new char[8192];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, count);
            }
        } catch (IOException e) {
            Log.e("GetJson", "cannot read asset " + fileName, e);
        }
        return stringBuilder.toString();
    }
}
