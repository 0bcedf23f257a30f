/*
 * Stand-in for the hospital backend's "Me" endpoints: the signed-in doctor's practice record
 * (user/doctor_info), from the doctor's data in the demo hospital that HospitalServer keeps in memory.
 */
package server;

import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonObject;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class MeRoutes {
    private MeRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/user/doctor_info", r -> doctorInfo(server, r));
    }

    /** The doctor's record as the practice register keeps it (sex, department, national doctor code). */
    private static Reply doctorInfo(HospitalServer server, Request r) {
        synchronized (server) {
            JsonObject doctor = server.currentDoctor(r);
            if (doctor == null) {
                return fail(30006, "登录已失效，请重新登录");
            }
            JsonObject info = new JsonObject();
            info.add("id", doctor.get("id"));
            info.add("code", doctor.get("employee_id"));
            info.add("his_doc_no", doctor.get("employee_id"));
            info.add("name", doctor.get("name"));
            info.add("sex", doctor.get("gender"));
            info.add("phone", doctor.get("phone"));
            info.add("dept_name", doctor.get("dept_name"));
            for (String key : new String[]{"id_card", "intro", "national_doc_code"}) {
                if (doctor.has(key)) {
                    info.add(key, doctor.get(key));
                }
            }
            return ok(info);
        }
    }
}
