/*
 * Fetches one patient by id through HospitalApi and returns the enqueued call so the caller can
 * cancel it.
 */
package app.account;

import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.prototype.network.callback.LoadingCallback;
import com.alleno.txutils.ServiceProvider;
import com.alleno.txutils.network.model.HttpResultNew;

import app.hospital.HospitalApi;
import app.network.adapter.CancelableCall;

public class PatientApi {

    /**
     * Created once when the class loads, from ServiceProvider.
     */
    static HospitalApi patientApi = ServiceProvider.getService(HospitalApi.class);

    /**
     * 加载患者信息
     *
     * @param patientId             患者ID
     * @param callback              回调
     */
    public static CancelableCall loadPatient(String patientId, LoadingCallback<HttpResultNew<Patient>> callback){
        // The callback receives the whole HttpResultNew envelope, not just the Patient.
        CancelableCall<HttpResultNew<Patient>>  call =  patientApi.getPatient(patientId);
        call.enqueue(callback);
        return call;
    }
}
