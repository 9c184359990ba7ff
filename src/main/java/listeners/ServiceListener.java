/*
 * A single-method callback, so a lambda can implement it.
 */
package listeners;

/** Answer of a request: a tag code and a message. */
public interface ServiceListener {

    void onServiceResult(String TAG_CODE, String message);
}
