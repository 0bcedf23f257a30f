package callback;

/**
 * Result of a file save: success gets the saved path, error a message to show.
 */
public interface ResultCallback {
    void success(String path);

    void error(String msg);
}
