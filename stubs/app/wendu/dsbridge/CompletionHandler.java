// Stand-in for DSBridge-Android (wendu.dsbridge, JitPack only): CompletionHandler.
package wendu.dsbridge;

/** Hands the result of an asynchronous native method back to the JavaScript caller. */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
