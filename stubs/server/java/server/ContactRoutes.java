/*
 * Stand-in for the hospital backend's endpoints for contacts,groups,search, over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class ContactRoutes {
    private ContactRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
