// Stand-in for the DCloud uni-app SDK: returns a result to the JS caller.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    void invoke(Object data);
}
