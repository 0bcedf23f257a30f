/*
 * Plain data holder: five public string fields of profile details, each null until set.
 */
package profile;

/**
 * 完善资料成功后在 RxBus 上发出的事件，带提交的资料。
 */
public class ProfileParams {
    public String avatar;
    public String idCard;
    public String address;
    public String name;
    public String intro;
}
