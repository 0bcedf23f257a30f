/*
 * Stand-in for the hospital backend's endpoints for patients, departments and doctor's orders, over the demo hospital that
 * HospitalServer keeps in memory (shared keys "depts" and "patients", the orders under "doctor_orders").
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.StubServer.Reply;
import server.StubServer.Request;

public final class PatientRoutes {
    private PatientRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/hospital/depts", r -> depts(server, r));
        server.route("GET", "/hospital/depts/{dept_code}/patients", r -> signedIn(server, r, () -> patientsOfDept(server, r.param("dept_code"))));
        server.route("GET", "/hospital/patients/my", r -> doctorsPatients(server, r, "in"));
        server.route("GET", "/hospital/patients/leave", r -> doctorsPatients(server, r, "out"));
        server.route("GET", "/hospital/patients/search", r -> signedIn(server, r, () -> search(server, r.param("key"))));
        server.route("GET", "/hospital/patients", r -> signedIn(server, r, () -> bySn(server, r.param("in_hospital_sn"))));
        server.route("GET", "/hospital/patient/{in_hospital_sn}", r -> signedIn(server, r, () -> patient(server, r.param("in_hospital_sn"))));
        server.route("GET", "/orders", r -> signedIn(server, r, () -> orders(server, r.param("in_hospital_sn"), r.param("type"))));
        server.route("GET", "/orders/{comb_no}", r -> signedIn(server, r, () -> orderDetail(server, r)));
    }

    private interface Answer {
        Reply get();
    }

    private static Reply signedIn(HospitalServer server, Request r, Answer answer) {
        return server.currentDoctor(r) == null ? expired() : answer.get();
    }

    /** Every department with the number of its patients in hospital. */
    static Reply depts(HospitalServer server, Request r) {
        if (server.currentDoctor(r) == null) {
            return expired();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("depts")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject dept = new JsonObject();
            dept.add("dept_code", d.get("id"));
            dept.add("dept_name", d.get("name"));
            dept.addProperty("patient_size", patientsOfDeptList(server, d.get("id").getAsString()).size());
            list.add(dept);
        }
        return ok(list);
    }

    static Reply patientsOfDept(HospitalServer server, String deptCode) {
        return ok(patientsOfDeptList(server, deptCode));
    }

    private static JsonArray patientsOfDeptList(HospitalServer server, String deptCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("dept_id").getAsString().equals(deptCode) && "in".equals(p.get("status").getAsString())) {
                list.add(view(server, p));
            }
        }
        return list;
    }

    /** The signed-in doctor's patients in hospital ("in") or discharged ("out"). */
    static Reply doctorsPatients(HospitalServer server, Request r, String status) {
        JsonObject doctor = server.currentDoctor(r);
        if (doctor == null) {
            return expired();
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("doctor_id").getAsString().equals(doctor.get("id").getAsString()) && status.equals(p.get("status").getAsString())) {
                list.add(view(server, p));
            }
        }
        return ok(list);
    }

    /** Patients in hospital whose name contains the key, or whose bed number or in-hospital number is the key. */
    static Reply search(HospitalServer server, String key) {
        JsonArray list = new JsonArray();
        if (key == null || key.trim().isEmpty()) {
            return ok(list);
        }
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if ("in".equals(p.get("status").getAsString()) && (p.get("name").getAsString().contains(key)
                    || key.equals(p.get("bed_no").getAsString()) || sameSn(p.get("in_hospital_sn").getAsString(), key))) {
                list.add(view(server, p));
            }
        }
        return ok(list);
    }

    /** The patients (in hospital or discharged) with this in-hospital number. */
    static Reply bySn(HospitalServer server, String sn) {
        JsonArray list = new JsonArray();
        JsonObject p = findBySn(server, sn);
        if (p != null) {
            list.add(view(server, p));
        }
        return ok(list);
    }

    static Reply patient(HospitalServer server, String sn) {
        JsonObject p = findBySn(server, sn);
        return p == null ? fail(40401, "患者不存在") : ok(view(server, p));
    }

    /**
     * In-hospital numbers ("ZY" and twelve digits) are the same when their digits are: the app may send the whole
     * number ("ZY000000002001"), the digits that the lists show, or the last ten that the search screen asks for
     * ("0000002001").
     */
    static boolean sameSn(String sn, String key) {
        if (key == null) {
            return false;
        }
        if (sn.equals(key)) {
            return true;
        }
        String a = sn.replaceAll("\\D", "").replaceFirst("^0+", "");
        String b = key.replaceAll("\\D", "").replaceFirst("^0+", "");
        return !a.isEmpty() && a.equals(b) && key.matches("[A-Za-z]*\\d+");
    }

    static JsonObject findBySn(HospitalServer server, String sn) {
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (sameSn(p.get("in_hospital_sn").getAsString(), sn)) {
                return p;
            }
        }
        return null;
    }

    /** The patient as the app reads it: its record plus patient_id, dept_code/dept_name, and gender 1 male, 0 female. */
    static JsonObject view(HospitalServer server, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.add("patient_id", p.get("id"));
        v.add("dept_code", p.get("dept_id"));
        for (JsonElement e : server.data().getAsJsonArray("depts")) {
            JsonObject d = e.getAsJsonObject();
            if (d.get("id").equals(p.get("dept_id"))) {
                v.add("dept_name", d.get("name"));
                v.add("ward_name", d.get("ward"));
            }
        }
        v.addProperty("gender", "1".equals(p.get("gender").getAsString()) ? 1 : 0);
        return v;
    }

    /** The patient's orders of one type ("long" or "temp"), without their executions. */
    static Reply orders(HospitalServer server, String sn, String type) {
        JsonObject p = findBySn(server, sn);
        if (p == null) {
            return fail(40401, "患者不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : server.data().getAsJsonArray("doctor_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("patient_id").equals(p.get("id")) && o.get("type").getAsString().equals(type)) {
                JsonObject order = o.deepCopy();
                order.remove("execute");
                list.add(order);
            }
        }
        return ok(list);
    }

    /** The executions of one order, a day each ({date, orders: [{time, nurse_name, done, ...}]}), latest day first. */
    static Reply orderDetail(HospitalServer server, Request r) {
        JsonObject p = findBySn(server, r.param("in_hospital_sn"));
        if (p == null) {
            return fail(40401, "患者不存在");
        }
        for (JsonElement e : server.data().getAsJsonArray("doctor_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("patient_id").equals(p.get("id")) && o.get("comb_no").getAsString().equals(r.param("comb_no"))
                    && o.get("order_no").getAsString().equals(r.param("order_no"))) {
                return ok(o.has("execute") ? o.get("execute") : new JsonArray());
            }
        }
        return fail(40402, "医嘱不存在");
    }
}
