/*
 * POP is the only value; a null animation sets no window animation.
 */
package styleddialog;

/** How a StyledDialog appears. */
public enum DialogAnimation {
    POP
}
