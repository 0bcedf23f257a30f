package pending;

/**
 * Display name for the P2P chat about to open, set by the page that opens it. The chat page
 * shows it once as its title and then clears it.
 */
public class PendingAccount {

    private static String name;

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        PendingAccount.name = name;
    }
}
