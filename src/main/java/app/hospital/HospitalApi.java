package app.hospital;

import com.alleno.prototype.module.patient.model.Dept;
import com.alleno.prototype.module.patient.model.Patient;
import com.alleno.txutils.network.model.HttpResultNew;

import java.util.List;

import app.network.adapter.CancelableCall;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 院内科室与住院患者接口。
 */
public interface HospitalApi {
    //说明 科室列表
    @GET("hospital/depts")
    CancelableCall<HttpResultNew<List<Dept>>> getDeptList();

    //说明 我的患者
    @GET("hospital/patients/my")
    CancelableCall<HttpResultNew<List<Patient>>> getMyPatients();

    //说明 出院患者
    @GET("hospital/patients/leave")
    CancelableCall<HttpResultNew<List<Patient>>> getLeavePatients();

    //说明 某科室的在院患者
    @GET("hospital/depts/{dept_code}/patients")
    CancelableCall<HttpResultNew<List<Patient>>> getPatientsByDept(@Path("dept_code") String deptCode);

    //说明 按姓名、床号等关键字搜索患者
    @GET("hospital/patients/search")
    CancelableCall<HttpResultNew<List<Patient>>> searchPatients(@Query("key") String key);

    //说明 按住院号查患者
    @GET("hospital/patients")
    CancelableCall<HttpResultNew<List<Patient>>> searchByInHospitalSn(@Query("in_hospital_sn") String inHospitalSn);

    //说明 患者详情（按住院号）
    @GET("hospital/patient/{in_hospital_sn}")
    CancelableCall<HttpResultNew<Patient>> getPatient(@Path("in_hospital_sn") String inHospitalSn);
}
