// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): receives an SDK result as a JSON string.
package cn.org.bjca.sdk.core.kit;

public interface YWXListener {
    void callback(String result);
}
