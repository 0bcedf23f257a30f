/*
 * Holds, in one shared instance, the listener for patient-card clicks and the interceptor for
 * sending patient info. The instance is created lazily with double-checked locking: the volatile
 * field ensures other threads see a fully built object, and the second null check inside the lock
 * stops two threads from both creating one. Setters return the instance so calls can be chained.
 */
package cn.rongcloud.contactcard.patient;

public class PatientCardContext {

    //联系人点击事件
    private IPatientCardClickListener iPatientCardClickListener;
    //联系人信息发送拦截器
    private IPatientInfoSendListener iPatientInfoSendListener;
    private static volatile PatientCardContext contactCardContext;

    private PatientCardContext() {
    }

    public static PatientCardContext getInstance() {
        if (contactCardContext == null) {
            synchronized (PatientCardContext.class) {
                if (contactCardContext == null) {
                    contactCardContext = new PatientCardContext();
                }
            }
        }
        return contactCardContext;
    }

    public IPatientCardClickListener getiPatientCardClickListener() {
        return iPatientCardClickListener;
    }

    public IPatientInfoSendListener getiPatientInfoSendListener() {
        return iPatientInfoSendListener;
    }

    public PatientCardContext setiPatientCardClickListener(IPatientCardClickListener iPatientCardClickListener) {
        this.iPatientCardClickListener = iPatientCardClickListener;
        return this;
    }

    public PatientCardContext setiPatientInfoSendListener(IPatientInfoSendListener iPatientInfoSendListener) {
        this.iPatientInfoSendListener = iPatientInfoSendListener;
        return this;
    }
}
