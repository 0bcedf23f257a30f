package com.alleno.txutils.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import app.config.AppConfigManager;
import safe.SensitiveCrypto;

/**
 * 分享内容中敏感字段的加密
 */
public class AESCryptUtils {

    /**
     * With config caring.safe.sensitive-enabled on, every sensitive field (caring.safe.sensitive-fields)
     * inside the JSON object or array of objects is encrypted the way SensitiveCrypto does it, and
     * the JSON comes back with the same shape. Otherwise, or for text that is not JSON, the text is
     * returned unchanged.
     */
    public static String encryptIfEnabled(String json) {
        if (json == null || !AppConfigManager.getBooleanConfig("caring.safe.sensitive-enabled", false)) {
            return json;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonArray()) {
                JsonArray result = new JsonArray();
                for (JsonElement item : root.getAsJsonArray()) {
                    if (item.isJsonObject()) {
                        result.add(JsonParser.parseString(SensitiveCrypto.encryptJsonFields(item.toString())));
                    } else {
                        result.add(item);
                    }
                }
                return result.toString();
            }
            return SensitiveCrypto.encryptJsonFields(json);
        } catch (Exception e) {
            return json;
        }
    }
}
