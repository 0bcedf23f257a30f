/*
 * Stand-in for the hospital backend's endpoints for patient records (case history, examinations, reports), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class RecordRoutes {
    private RecordRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
