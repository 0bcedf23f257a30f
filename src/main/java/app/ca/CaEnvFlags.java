/*
 * Switch between the integration and public CA environments; both fields are false.
 */
package app.ca;

/**
 * 选择 CA 服务使用的环境
 */
public final class CaEnvFlags {
    public static final Boolean integrateEnabled = false;
    public static final Boolean defaultIntegrateEnabled = integrateEnabled;
}
