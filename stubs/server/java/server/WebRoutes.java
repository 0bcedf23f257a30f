/*
 * Stand-in for the hospital backend's endpoints for web pages (app menu, bridge), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class WebRoutes {
    private WebRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
