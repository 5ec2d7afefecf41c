/*
 * Turns a string-keyed map into the compact JSON object text that org.json's JSONObject produces.
 */
package com.syrorix.util;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Writes a map as the text of a JSON object.
 */
public class HashmapToJson {

    public String toJson(HashMap<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
