// Stand-in for DSBridge-Android, X5 flavour (wendu.dsbridge), which no registry serves: only the members the app calls.
package wendu.dsbridge;

/** Answer of an asynchronous JavaScript-to-Java call. */
public interface CompletionHandler<T> {
    void complete(T retValue);
}
