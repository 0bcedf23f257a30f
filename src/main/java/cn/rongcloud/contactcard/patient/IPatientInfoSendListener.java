package cn.rongcloud.contactcard.patient;

/**
 * Told after a patient card has been sent.
 */
public interface IPatientInfoSendListener {
    void afterSend();
}
