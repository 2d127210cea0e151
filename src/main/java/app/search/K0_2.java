package app.search;

/**
 * Holds the menu item whose action view is expanded, or null.
 */
public final class K0_2 {
    public d.k_2 b;
}
