/*
 * Turns Base64 text back into a UTF-8 string; for example "aGk=" becomes "hi".
 */
package com.selnenor.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class notification {

    public String pushnotifacation(String encoded){
        // Malformed input throws IllegalArgumentException.
        byte[] valueDecoded = Base64.decode(encoded, Base64.DEFAULT);
        return new String(valueDecoded, StandardCharsets.UTF_8);
    }
}
