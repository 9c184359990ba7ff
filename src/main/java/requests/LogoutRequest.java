/*
 * Sends the logout on the shared request flow. Only the success tag changes and nothing from the
 * reply is stored, so a failure passes the server's own code through.
 */
package requests;

import android.content.Context;

/** Logout of this device or of all; answers "LOGOUT". */
public class LogoutRequest extends ServiceRequest {

    private static LogoutRequest instance;

    public static LogoutRequest getInstance(Context context) {
        if (instance == null) {
            instance = new LogoutRequest();
        }
        return (LogoutRequest) instance.with(context);
    }

    @Override
    protected String successTag() {
        return "LOGOUT";
    }
}
