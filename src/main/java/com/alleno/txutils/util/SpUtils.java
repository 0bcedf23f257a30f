/*
 * Reads and writes typed key-value pairs in the MMKV instance from StorageProvider, choosing the
 * MMKV call by the value's runtime type. migrateLegacyData copies entries from an older MMKV store
 * into it through write. The Context parameters of get and put are not used.
 */
package com.alleno.txutils.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.alleno.txutils.helper.StorageProvider;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class SpUtils {

    @NonNull
    public static <T> T get(Context context, @NonNull String key, @NonNull T defaultVal) {
        return read(key, defaultVal);
    }

    @Nullable
    public static <T> T read(@NonNull String key, @NonNull T defaultVal) {
        MMKV mmkv = StorageProvider.INSTANCE.getMmkv();
        Object res = null;

        // The default value alone picks the decoder. For any type other than String, Integer,
        // Boolean, Float or Long, res stays null and null is returned.
        if (defaultVal instanceof String) {
            res = mmkv.decodeString(key, (String) defaultVal);
        } else if (defaultVal instanceof Integer) {
            res = mmkv.decodeInt(key, (Integer) defaultVal);
        } else if (defaultVal instanceof Boolean) {
            res = mmkv.decodeBool(key, (Boolean) defaultVal);
        } else if (defaultVal instanceof Float) {
            res = mmkv.decodeFloat(key, (Float) defaultVal);
        } else if (defaultVal instanceof Long) {
            res = mmkv.decodeLong(key, (Long) defaultVal);
        }
        LogUtils.wTag("sp-get", key, res, "新数据");
        return (T) res;
    }

    public static void migrateLegacyData() {
        try {
            MMKV oldMmkv = MMKV.mmkvWithID("share_data_v1", MMKV.MULTI_PROCESS_MODE);
            // 先取出所有key
            HashMap<String, Object> data = new HashMap<>();
            String[] allKeys = oldMmkv.allKeys();
            if (allKeys != null) {
                for (String key : allKeys) {
                    Object val = null;
                    // Only these three keys are read as long or boolean; every other key is read
                    // as a string and skipped if that read gives null. decodeLong and decodeBool
                    // return primitives, so those three keys are always copied.
                    if (TextUtils.equals("app_time_record", key)) {
                        val = oldMmkv.decodeLong(key);
                    } else if (TextUtils.equals("sp1", key) || TextUtils.equals("CONTACT_LOADING_STATUS", key)) {
                        val = oldMmkv.decodeBool(key);
                    }
                    if (val == null) val = oldMmkv.decodeString(key);
                    if (val != null) data.put(key, val);
                }
            }
            // The old store is cleared before the copied values are written, so a second run finds
            // no keys and copies nothing.
            oldMmkv.clear();
            LogUtils.wTag("sp-migrate", data);
            data.forEach(SpUtils::write);
            data.clear();
        } catch (Exception ignore) {
        }
    }

    public static void put(Context context, @NonNull String key, @Nullable Object val) {
        write(key, val);
    }

    public static void write(@NonNull String key, @Nullable Object val) {
        LogUtils.wTag("sp-put", key, val);
        MMKV mmkv = StorageProvider.INSTANCE.getMmkv();
        // A null value removes the key. Any type not listed here is stored as its toString text,
        // so it can be read back only with a String default.
        if (val instanceof String) {
            mmkv.encode(key, (String) val);
        } else if (val instanceof Integer) {
            mmkv.encode(key, (Integer) val);
        } else if (val instanceof Boolean) {
            mmkv.encode(key, (Boolean) val);
        } else if (val instanceof Float) {
            mmkv.encode(key, (Float) val);
        } else if (val instanceof Long) {
            mmkv.encode(key, (Long) val);
        } else if (val == null) {
            mmkv.remove(key);
        } else {
            mmkv.encode(key, val.toString());
        }
    }

    public static void remove2(@NonNull String key) {
        MMKV mmkv = StorageProvider.INSTANCE.getMmkv();
        mmkv.remove(key);
    }

}
