/*
 * Stand-in for the hospital backend's endpoints for team consultations (work orders, phrases, conversation settings), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class TeamRoutes {
    private TeamRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
