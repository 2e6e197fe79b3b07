package app.ui;

/**
 * Marks the screen that handles taps on the cross-promoted apps.
 */
public interface CrossAppClickListener {
}
