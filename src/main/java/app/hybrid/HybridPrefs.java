/*
 * Stores hybrid-page strings in the private preferences file hybrid_zz. Writes go through apply,
 * and reads, listing and clearing act on that same file. It also builds a patient-home page URL
 * from a serial.
 */
package app.hybrid;

import android.content.Context;

import java.util.Map;

public class HybridPrefs {

    /**
     * 清除所有存储数据.
     */
    public static void clearAll(Context context) {
        context.getSharedPreferences("hybrid_zz", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences("hybrid_zz", Context.MODE_PRIVATE)
                .edit()
                .putString(key, value)
                .apply();
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return context.getSharedPreferences("hybrid_zz", Context.MODE_PRIVATE).getString(key, "");
    }

    public static Map<String, ?> getAll(Context context) {
        return context.getSharedPreferences("hybrid_zz", Context.MODE_PRIVATE).getAll();
    }

    public static String buildPatientUrl(String sn) {
        // sn is inserted verbatim, without URL encoding; null becomes the text null.
        return String.format("https://qywx.hospital.example:29081/front/patientlist/#/patientHome?sn=%s", sn);
    }
}
