/*
 * The Builder wraps it for each button; a null listener only closes the dialog.
 */
package styleddialog;

/** Called when a StyledDialog button is tapped, before the dialog closes. */
public interface DialogClickListener {
    void onClick();
}
