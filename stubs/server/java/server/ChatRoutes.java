/*
 * Stand-in for the hospital backend's endpoints for chat (app accounts, cards, feedback), over the demo hospital that
 * HospitalServer keeps in memory.
 */
package server;

public final class ChatRoutes {
    private ChatRoutes() {
    }

    public static void register(HospitalServer server) {
    }
}
