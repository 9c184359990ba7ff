/*
 * Visible is the only value; anything else, even null, drops the icon.
 */
package styleddialog;

/** Whether a StyledDialog shows its icon. */
public enum DialogIcon {
    Visible
}
