/*
 * A callback carrying the session, a RechargeBean, an event type string and a message text.
 */
package listeners;

import com.starmoneyapp.model.RechargeBean;

import prefs.SessionManager;

/** Status change sent between screens: a balance refresh, a logout, a location check. */
public interface StatusListener {

    void onStatusUpdate(SessionManager session, RechargeBean bean, String TYPE, String MESSAGE);
}
