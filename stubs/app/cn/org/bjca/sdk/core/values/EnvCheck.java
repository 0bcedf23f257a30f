// Stand-in for the BJCA signing SDK (cn.org.bjca.sdk.core): the SDK's server table isn't here, so every URL counts as the public environment.
package cn.org.bjca.sdk.core.values;

public class EnvCheck {
    public static EnvType getEnvTypeByUrl(String url) {
        return EnvType.PUBLIC;
    }
}
