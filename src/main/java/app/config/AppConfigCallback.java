/*
 * Reports a config load as a parameter list, or as an error code and message.
 */
package app.config;

import com.alleno.txutils.network.model.APPConfigParam;

import java.util.List;

public interface AppConfigCallback {

    void onLoaded(List<APPConfigParam> configs);

    void onError(int resultCode, String detailMessage);

}
