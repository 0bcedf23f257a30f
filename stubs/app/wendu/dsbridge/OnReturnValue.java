// Stand-in for DSBridge-Android (wendu.dsbridge, JitPack only): OnReturnValue.
package wendu.dsbridge;

/** Receives what a JavaScript handler called through DWebView.callHandler returned. */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
