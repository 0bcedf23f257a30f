// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): signing server environments.
package cn.org.bjca.sdk.core.values;

public enum EnvType {
    INTEGRATE,
    PUBLIC
}
