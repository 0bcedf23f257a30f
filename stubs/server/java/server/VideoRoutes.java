/*
 * Stand-in for the hospital backend's endpoints for video calls and meetings, over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class VideoRoutes {
    private VideoRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
