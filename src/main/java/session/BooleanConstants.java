/*
 * Gathers shared Boolean instances under several alias names, plus fixed feature switches. Every
 * field refers to one of the two cached Boolean objects.
 */
package session;

/**
 * 用于存放使用频率比较高的常用Boolean对象，不需要每次都new反复创建
 *
 */
public final class BooleanConstants {

    public static final Boolean FALSE = Boolean.FALSE;

    public static final Boolean NO = BooleanConstants.FALSE;

    public static final Boolean TRUE = Boolean.TRUE;

    public static final Boolean YES = BooleanConstants.TRUE;

    /**
     * Aliases read fields declared above them. Static fields initialise in textual order, and a
     * qualified forward reference compiles but yields null, so keep each source above its alias.
     * For example, ON reads YES, which reads TRUE, which is Boolean.TRUE.
     */
    public static final Boolean ON = BooleanConstants.YES;

    public static final Boolean OFF = BooleanConstants.NO;

    public static final Boolean ENABLED = BooleanConstants.ON;

    public static final Boolean DISABLED = BooleanConstants.OFF;

    /** Build switches, on or off as the app is built. */
    public static final Boolean MULTI_DEPT_PICKER = BooleanConstants.TRUE;

    public static final Boolean REMOTE_APP_CONFIG = BooleanConstants.TRUE;

    public static final Boolean SMS_CAPTCHA_DEFAULT = BooleanConstants.TRUE;

    public static final Boolean VIDEO_SERVICE = BooleanConstants.TRUE;

    public static final Boolean HARD_SIGN = BooleanConstants.FALSE;

    public static final Boolean WORK_STATE = BooleanConstants.FALSE;

    public static final Boolean DEVICE_CALLS = BooleanConstants.FALSE;

    public static final Boolean ALLOW_PROXY = BooleanConstants.FALSE;

}
