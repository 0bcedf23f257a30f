package cn.rongcloud.contactcard.patient;

/**
 * The handler of clicks on a patient card, held by PatientCardContext.
 */
public interface IPatientCardClickListener {
}
