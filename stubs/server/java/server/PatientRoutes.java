/*
 * Stand-in for the hospital backend's endpoints for patients, departments and doctor's orders, over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class PatientRoutes {
    private PatientRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
