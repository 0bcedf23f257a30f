package session;

/**
 * 用于存放使用频率比较高的常用Boolean对象，不需要每次都new反复创建
 *
 */
public final class BooleanConstants {

    /**
     * Every constant here resolves to Boolean.FALSE or Boolean.TRUE, so comparing them with ==
     * works.
     */
    public static final Boolean FALSE = Boolean.FALSE;

    public static final Boolean NO = BooleanConstants.FALSE;

    public static final Boolean TRUE = Boolean.TRUE;

    public static final Boolean YES = BooleanConstants.TRUE;

    /**
     * ON reaches Boolean.TRUE through YES.
     */
    public static final Boolean ON = BooleanConstants.YES;

    public static final Boolean OFF = BooleanConstants.NO;

    public static final Boolean ENABLED = BooleanConstants.ON;

    public static final Boolean DISABLED = BooleanConstants.OFF;

    /** Build switches: the TRUE ones are on, the FALSE ones off. */
    public static final Boolean TRUE_COPY = BooleanConstants.TRUE;

    public static final Boolean TRUE_COPY_2 = BooleanConstants.TRUE;

    public static final Boolean TRUE_COPY_3 = BooleanConstants.TRUE;

    public static final Boolean TRUE_FIVE = BooleanConstants.TRUE;

    public static final Boolean FALSE_COPY_2 = BooleanConstants.FALSE;

    public static final Boolean falseThree = BooleanConstants.FALSE;

    public static final Boolean falseFive = BooleanConstants.FALSE;

    public static final Boolean ALLOW_PROXY = BooleanConstants.FALSE;

}
