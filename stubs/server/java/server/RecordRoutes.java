/*
 * Stand-in for the hospital backend's endpoints for patient records (case history, examinations, reports), over the demo hospital that
 * HospitalServer keeps in memory. The PDF documents are made here, one small page for each record.
 */
package server;

import static server.HospitalServer.expired;
import static server.StubServer.fail;
import static server.StubServer.ok;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import server.StubServer.Handler;
import server.StubServer.Reply;
import server.StubServer.Request;

public final class RecordRoutes {
    private RecordRoutes() {
    }

    public static void register(HospitalServer server) {
        server.route("GET", "/progress", signedIn(server, r -> ok(progressList(server, r.param("in_hospital_sn")))));
        server.route("GET", "/progress/{progress_id}", signedIn(server, r -> pdfOf(server, "progress_records", "progress_id", r.param("progress_id"))));
        server.route("GET", "/medical_record/home_page", signedIn(server, r -> medicalRecord(server, r.param("in_hospital_sn"))));
        server.route("GET", "/operation/record", signedIn(server, r -> ok(strip(find(server, "operation_records", "in_hospital_sn", r.param("in_hospital_sn")), "in_hospital_sn"))));
        server.route("GET", "/operation/record/{record_no}/pdf", signedIn(server, r -> pdfOf(server, "operation_records", "record_no", r.param("record_no"))));
        server.route("GET", "/check", signedIn(server, r -> ok(strip(find(server, "check_reports", "patient_id", patientId(server, r.param("patient_id"))), "image_path", "patient_id"))));
        server.route("GET", "/check/image/{check_sn}", signedIn(server, r -> checkImage(server, r)));
        server.route("GET", "/examine", signedIn(server, r -> ok(strip(find(server, "examine_reports", "patient_id", patientId(server, r.param("patient_id"))), "patient_id"))));
        server.route("GET", "/pathology/report", signedIn(server, r -> ok(find(server, "pathology_reports", "in_hospital_sn", r.param("in_hospital_sn")))));
        server.route("GET", "/pathology/report/{report_no}", signedIn(server, r -> pathologyReport(server, r.param("report_no"))));
        server.route("GET", "/pathology/report/{report_no}/pdf", signedIn(server, r -> pathologyPdf(server, r.param("report_no"))));
    }

    /** Records are shown to signed-in doctors only. */
    private static Handler signedIn(HospitalServer server, Handler handler) {
        return r -> server.currentDoctor(r) == null ? expired() : handler.handle(r);
    }

    /** The entries of a record list whose field has the value, as copies. */
    static List<JsonObject> find(HospitalServer server, String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            if (value != null && value.equals(o.get(field).getAsString())) {
                found.add(o.deepCopy());
            }
        }
        return found;
    }

    /** The patient's id, also when the patient is named by the stay's number (住院号), as the report queries do. */
    static String patientId(HospitalServer server, String idOrSn) {
        for (JsonElement e : server.data().getAsJsonArray("patients")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("in_hospital_sn").getAsString().equalsIgnoreCase(String.valueOf(idOrSn))) {
                return p.get("id").getAsString();
            }
        }
        return idOrSn;
    }

    private static List<JsonObject> strip(List<JsonObject> entries, String... fields) {
        for (JsonObject o : entries) {
            for (String f : fields) {
                o.remove(f);
            }
        }
        return entries;
    }

    /** A stay's progress notes, oldest first; the first-course note ("首次") comes with its PDF. */
    static List<JsonObject> progressList(HospitalServer server, String inHospitalSn) {
        List<JsonObject> notes = strip(find(server, "progress_records", "in_hospital_sn", inHospitalSn), "in_hospital_sn");
        for (JsonObject note : notes) {
            if (note.get("title").getAsString().contains("首次")) {
                note.addProperty("pdf_base64", base64Pdf(note.get("progress_id").getAsString()));
            }
        }
        return notes;
    }

    /** {pdf_base64} of the record with the id, or 30404 when there is none. */
    static Reply pdfOf(HospitalServer server, String list, String field, String id) {
        if (find(server, list, field, id).isEmpty()) {
            return fail(30404, "记录不存在");
        }
        JsonObject pdf = new JsonObject();
        pdf.addProperty("pdf_base64", base64Pdf(id));
        return ok(pdf);
    }

    static Reply medicalRecord(HospitalServer server, String inHospitalSn) {
        List<JsonObject> records = find(server, "medical_records", "in_hospital_sn", inHospitalSn);
        return records.isEmpty() ? fail(30404, "暂无病案首页") : ok(records.get(0));
    }

    /** The viewer address of a check's images, on this server's host. */
    static Reply checkImage(HospitalServer server, Request r) {
        for (JsonElement e : server.data().getAsJsonArray("check_reports")) {
            JsonObject check = e.getAsJsonObject();
            if (check.get("check_sn").getAsString().equals(r.param("check_sn"))) {
                JsonObject image = new JsonObject();
                image.addProperty("url", "http://" + r.header("Host") + check.get("image_path").getAsString() + "?check_sn=" + r.param("check_sn"));
                return ok(image);
            }
        }
        return fail(30404, "暂无影像");
    }

    static Reply pathologyReport(HospitalServer server, String reportNo) {
        List<JsonObject> reports = find(server, "pathology_reports", "report_no", reportNo);
        return reports.isEmpty() ? fail(30404, "报告不存在") : ok(reports.get(0));
    }

    static Reply pathologyPdf(HospitalServer server, String reportNo) {
        List<JsonObject> reports = find(server, "pathology_reports", "report_no", reportNo);
        if (reports.isEmpty() || !reports.get(0).get("has_pdf").getAsBoolean()) {
            return fail(30404, "该报告没有 PDF");
        }
        return pdfOf(server, "pathology_reports", "report_no", reportNo);
    }

    /** A one-page PDF that shows the record's id, base64-encoded. */
    static String base64Pdf(String id) {
        String text = id.replaceAll("[^A-Za-z0-9 .-]", "");
        String content = "BT /F1 18 Tf 72 720 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return Base64.getEncoder().encodeToString(pdf.toString().getBytes(StandardCharsets.US_ASCII));
    }
}
