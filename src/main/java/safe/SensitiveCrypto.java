/*
 * Encrypts values of sensitive fields with an embedded RSA public key and marks the ciphertext
 * with a ### prefix. isSensitiveField decides from remote config which field names count.
 * encryptJsonFields walks a JSON object tree through encryptObject and encryptArray, and encrypts
 * values under those names via encryptSensitive and encryptRsa. getCipherPart and getPlainPart
 * split values of the form plain###cipher into their halves.
 */
package safe;


import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.EncryptUtils;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import app.config.AppConfigManager;

public class SensitiveCrypto {

    /**
     * 使用RSA算法加密字符串
     */
    public static String encryptRsa(String data) {
        // With the 4096-bit key size passed below and PKCS#1 v1.5 padding, one RSA block holds at
        // most 512 − 11 = 501 bytes of this UTF-8 input.
        byte[] byteData = data.getBytes(StandardCharsets.UTF_8);
        // RSA公钥
        final byte[] publicKey = EncodeUtils.base64Decode("MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAq/MeZw80rN3e9VZ8PFmHl8rmCrLGiM3a1lWB15G1RQtNmlCokgF4fisuXjjfsB1JC4m/8fd73KvBVm9HG+C+tcMWYM1JSxg7xHyny/VyibT3H+2GdUSS4BD2N21nTyYQVXAUZJfVZdtJ4ddzekXzn7EySlCMIm1Xs6Tk0NdowNnSWFvgPds5fYBfoL1uLRhoiystCAHku7A0BiLC5OUIgUtvW7xgpVSIA8PYf5Zj+hq0C+o73N8g7BV/yHlRcVkSqQCB/NWuvjmwvw/NHz7Zyb0NNLLlH9wHuKXp9L6BOsNH7vvU/qQFCXBN/LvnEDmtozfD8LSgHg/uBukppzYwhQGN4cZDmVak/gNpVdirTXrK9BzoUS9a/oj3vv/QIIOxIDvTSiGNL0eqX/QeNI7SIwRdLj81fyGX1IBE5ynxpiPfKbKSN6T0zpwFOUwPN5LVchf6egMfqxSaNNIQFbDI5vtMoigHf+8SoeTbdms14apF0CeaeilSVpqTLx6nicbOHJP5b7OWiEHYQmA/hMrsCdXj4apX9GjCLkuF0S0aAx4t7KgYNn88L78xqcO5zfC9mjtUjXx9MpgtEHXARxtIqXNj09vqJaiJJNsjMkI3EKbxjlyDp8+H3AG0JzYjR+pdvLVbzarVgCw9uRRK7VSfJ3VnOix9IcsWSmQi3W9LFEcCAwEAAQ=="
                .getBytes(StandardCharsets.UTF_8));
        byte[] encodedData = EncryptUtils.encryptRSA(byteData, publicKey, 4096, "RSA/ECB/PKCS1Padding");
        // The ciphertext comes back as Base64 text.
        return EncodeUtils.base64Encode2String(encodedData);
    }

    //加密：在密文内容加前缀
    public static String encryptSensitive(String value) {
        // A value already starting with ### comes back unchanged, so encrypting twice does not
        // nest. Otherwise abc becomes ### followed by Base64 ciphertext.
        if (!TextUtils.isEmpty(value) && value.startsWith("###")) {
            return value;
        }
        return "###" + encryptRsa(value);
    }

    //加密的内容
    public static String getCipherPart(String value) {
        if (!TextUtils.isEmpty(value)) {
            // split drops trailing empty pieces. So a###b gives ###b, ###b also gives ###b,
            // a###b###c gives ###b, and a### or text without ### comes back unchanged.
            String[] values = value.split("###");
            if (values.length > 1) {
                return "###" + values[1];
            }
            return value;
        }
        return "";
    }

    //加密前的内容
    public static String getPlainPart(String value) {
        if (!TextUtils.isEmpty(value)) {
            // a###b gives a and ###b gives an empty string. Text without ###, or ending in ###,
            // comes back whole.
            String[] values = value.split("###");
            if (values.length > 1) {
                return values[0];
            }
            return value;
        }
        return "";
    }

    /**
     * 检查指定字段是否以处理
     */
    public static boolean isSensitiveField(String field) {
        if (TextUtils.isEmpty(field)) {
            return false;
        }

        boolean enable = AppConfigManager.getBooleanConfig("caring.safe.sensitive-enabled", false);
        if (!enable) {
            return false;
        }

        // Config is read on every call. Names match exactly and case-sensitively after splitting
        // on commas, with no trimming, so the list phone, idCard matches phone but not idCard.
        String str = AppConfigManager.getStringConfig("caring.safe.sensitive-fields", "");
        if (!TextUtils.isEmpty(str)) {
            String[] array = str.split(",");
            if (array != null && array.length > 0) {
                for (String f : array) {
                    if (TextUtils.equals(f, field)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 深度遍历JSON，加密指定字段值
     * @param jsonString JSON 文本
     */
    public static String encryptJsonFields(String jsonString) {
        try {
            // Only a top-level object is processed. Arrays, primitives and unparseable text come
            // back as given; a parse error is only printed.
            JsonElement root = JsonParser.parseString(jsonString);
            if (root.isJsonObject()) {
                JsonObject jsonObject = root.getAsJsonObject();
                encryptObject(jsonObject);
                return jsonObject.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Builds a new array in element order, recursing into objects and arrays and copying every
     * other element, nulls included. Primitives in an array have no field name, so they are never
     * encrypted; {"phone":["x"]} stays plain.
     */
    private static JsonArray encryptArray(JsonArray jsonArray) {
        JsonArray jsonArrayResult = new JsonArray();
        for (JsonElement jsonElement : jsonArray) {
            if (jsonElement.isJsonObject()) {
                jsonArrayResult.add(encryptObject(jsonElement.getAsJsonObject()));
            } else if (jsonElement.isJsonArray()) {
                jsonArrayResult.add(encryptArray(jsonElement.getAsJsonArray()));
            } else {
                jsonArrayResult.add(jsonElement);
            }
        }
        return jsonArrayResult;
    }

    private static JsonObject encryptObject(JsonObject jsonObject) {
        // The TreeMap orders keys by natural String order, so {b, a} is rebuilt as {a, b}.
        TreeMap<String, JsonElement> treeMap = new TreeMap<>();

        // Null members are dropped, so {"a":null,"b":1} becomes {"b":1}.
        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            String filedName = entry.getKey();
            JsonElement value = entry.getValue();
            if (value.isJsonObject()) {
                JsonObject valueObject = encryptObject(value.getAsJsonObject());
                treeMap.put(entry.getKey(), valueObject);
            } else if (value.isJsonArray()) {
                JsonArray valueArray = encryptArray(value.getAsJsonArray());
                treeMap.put(entry.getKey(), valueArray);
            } else if (value.isJsonNull()) {
                // ignore null value
            } else if (value.isJsonPrimitive() && isSensitiveField(filedName)) {
                // Numbers and booleans under a sensitive name are encrypted through their string
                // form and come back as strings.
                String valueStr = value.getAsString();
                String encodedStr = encryptSensitive(valueStr);
                treeMap.put(entry.getKey(), new JsonPrimitive(encodedStr));
            } else {
                treeMap.put(entry.getKey(), value);
            }
        }

        // The object is changed in place, then cleared and refilled from the sorted map. The same
        // instance is returned, so callers holding it see the result.
        jsonObject.entrySet().clear();
        for (Map.Entry<String, JsonElement> newEntry : treeMap.entrySet()) {
            jsonObject.add(newEntry.getKey(), newEntry.getValue());
        }
        return jsonObject;
    }
}
