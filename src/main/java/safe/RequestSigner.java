/*
 * Adds signature headers to an OkHttp request builder. Every request gets appKey, timestamp, nonce
 * and a sign hashed over those three. When the build flag and the remote switch are both on and
 * the mode is hard, the request is rebuilt and re-signed. Configured headers and the JSON body
 * have their sensitive fields encrypted through SensitiveCrypto, sensitive query values are
 * encrypted, and the query is re-sorted. The sign is then recomputed over all of these plus the
 * path.
 */
package safe;


import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import android.text.TextUtils;
import android.util.Pair;

import com.alleno.txutils.util.HashUtils;
import com.alleno.txutils.util.SignUtils;
import com.google.gson.JsonObject;

import com.alleno.txutils.log.Logger;

import java.util.Set;
import java.util.TreeSet;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.RequestLine;

import okio.Buffer;

import app.config.AppConfigManager;
import session.BooleanConstants;

public class RequestSigner {

    public static Request.Builder signRequest(Request.Builder builder) {
        // Clearing any earlier signature headers lets a re-signed builder end up with exactly one
        // of each.
        builder.removeHeader("appKey");
        builder.removeHeader("timestamp");
        builder.removeHeader("nonce");
        builder.removeHeader("sign");
        long timestamp = System.currentTimeMillis();
        // A millisecond timestamp and a 10-character random nonce make each signature differ
        // between calls.
        String nonce = SignUtils.randomString(10);
        String appKey = "1245doctor";
        builder.addHeader("appKey", appKey)
                .addHeader("timestamp", String.valueOf(timestamp))
                .addHeader("nonce", nonce);
        // Plain signature: encode(hash(appKey + timestamp + nonce)). Hard mode below overwrites
        // it.
        String sign = SignUtils.encode(HashUtils.hash(appKey + timestamp + nonce));
        Logger.print("sign-normal-sign: " + sign);
        builder.removeHeader("sign");
        builder.addHeader("sign", sign);

        boolean enable = AppConfigManager.getBooleanConfig("caring.safe.sign.enabled", false);
        // If the flag or the switch is off, or the mode is anything other than hard, the plain
        // signature is returned as is.
        if (BooleanConstants.HARD_SIGN && enable) {
            // hard签名模式
            String mode = AppConfigManager.getStringConfig("caring.safe.sign.mode", "");
            if (TextUtils.equals(mode,"hard")) {
                // 1.获取配置的所有需要加密的 header
                String headersStr = AppConfigManager.getStringConfig("caring.safe.sign.headers","");
                // Header names come from a comma-separated config list, e.g. token,deviceId.
                String[] headers = RegexUtils.getSplits(headersStr, ",");
                // 2.找到 request 里面加密 header 的值
                Request old = builder.build();
                Headers oldHeader = old.headers();
                JsonObject jo_headerEnc = new JsonObject();
                for (String header : headers){
                    // Names match case-insensitively, and the header's own spelling becomes the
                    // JSON key. Configured names that are absent are skipped.
                    Pair h = findHeader(oldHeader, header);
                    if (h != null) {
                        jo_headerEnc.addProperty((String) h.first, (String) h.second);
                    }
                }
                // 3.加密从 request 里找到的 header 的值
                String encStrHeader = SensitiveCrypto.encryptJsonFields(jo_headerEnc.toString());
                // When no header is found, the object serializes as {} and enters the signature as
                // an empty string.
                if (TextUtils.isEmpty(encStrHeader) || TextUtils.equals("{}", encStrHeader)) {
                    encStrHeader = "";
                }
                // 4. 读取 request body 并加密
                String body = readRequestBody(old);
                // encryptJsonFields also sorts keys and drops null members. Any JSON object body
                // that is not already compact, key-sorted and null-free therefore differs from the
                // original and is replaced below.
                String encStr = SensitiveCrypto.encryptJsonFields(body);
                if (TextUtils.isEmpty(encStr) || TextUtils.equals("{}", encStr)) {
                    encStr = "";
                }
                //替换 body (a body that is no JSON object, such as a form or multipart, stays as it was sent)
                if (!TextUtils.isEmpty(encStr) && !encStr.equals(body)) {
                    // The new body is built on a fresh builder from old, so the headers set above
                    // are kept.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encStr);
                    builder = old.newBuilder().method(old.method(), requestBody);
                }

                // 5.替换 url, 并拿到参数名
                HttpUrl url = old.url();
                // requestPath gives the encoded path, plus ? and the encoded query when one is
                // present; this value is signed when there are no query names.
                String path = RequestLine.requestPath(url);
                StringBuilder paramName = new StringBuilder();
                StringBuilder paramKeyValue = new StringBuilder();
                Set<String> querys = url.queryParameterNames();
                if (CollectionUtils.isNotEmpty(querys)) {
                    // Names are visited in natural String order, so b=2&a=1 becomes a=1&b=2 in
                    // both the new URL and the signed text.
                    TreeSet sorted = new TreeSet(querys);
                    for (Object query : sorted) {
                        String name = (String) query;
                        if (paramName.length() > 0) {
                            paramName.append("&");
                        }
                        if (paramKeyValue.length() > 0) {
                            paramKeyValue.append("&");
                        }
                        String encValueSign;
                        // queryParameter returns only the first value, so a=1&a=2 keeps a=1. Names
                        // with an empty or missing value are left out of both strings.
                        String value = url.queryParameter(name);
                        if (!TextUtils.isEmpty(value)) {
                            if (SensitiveCrypto.isSensitiveField(name)) {
                                value = SensitiveCrypto.encryptSensitive(value);
                            }
                            // paramName keeps the raw value for signing, while paramKeyValue
                            // carries the URL-encoded value. Encrypted values contain Base64
                            // characters that need escaping.
                            encValueSign = EncodeUtils.urlEncode(value);
                            paramName.append(name);
                            paramName.append("=");
                            paramName.append(value);
                            paramKeyValue.append(name);
                            paramKeyValue.append("=");
                            paramKeyValue.append(encValueSign);
                        }
                    }
                    String oldUrl = url.url().toString();
                    String urlPath = url.encodedQuery() != null ? oldUrl.replace(url.encodedQuery(), "") : oldUrl;
                    HttpUrl newUrl = HttpUrl.parse(urlPath + paramKeyValue);
                    builder = builder.url(newUrl);
                    if (newUrl != null) {
                        // With a rebuilt URL, the signed path is the encoded path plus ? and the
                        // unencoded pairs, e.g. /api?a=1&b=2.
                        path = old.url().encodedPath();
                        if (paramName.length() > 0) {
                            path = path + "?" + paramName;
                        }
                    }
                }

                // 6.拼接签名内容
                String signContent = appKey + timestamp + nonce + encStrHeader + encStr + path;
                Logger.print("sign-hard-sign: " + signContent);
                String sign2 = SignUtils.encode(HashUtils.hash(signContent));
                // Removing first replaces the plain signature, so exactly one sign header remains.
                builder.removeHeader("sign");
                builder.addHeader("sign", sign2);
            }
        }
        return builder;
    }

    /**
     * 找到 request 中名为 header_dst 的 header
     * @param header_src request 的 headers
     * @param header_dst 要查找的 header 名称
     * @return first 是 header的name, second 是 header的 value
     */
    private static Pair<String, String> findHeader(Headers header_src, String header_dst){
        // Returns the first match only, and null for null headers or an empty name.
        if(header_src == null || TextUtils.isEmpty(header_dst)){
            return null;
        }
        for (int i = 0, size = header_src.size(); i < size; ++i) {
            if(StringUtils.equalsIgnoreCase(header_src.name(i), header_dst)){
                return Pair.create(header_src.name(i), header_src.value(i));
            }
        }
        return null;
    }

    /**
     * Writes a copy of the body into an in-memory Okio buffer and decodes it as UTF-8. No body, or
     * any exception while writing, yields an empty string.
     */
    private static String readRequestBody(Request req) {
        try {
            Request request = req.newBuilder().build();
            Buffer buffer = new Buffer();
            if (request.body() != null) {
                request.body().writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (Exception e) {
        }
        return "";
    }
}
