package app.search;

import androidx.appcompat.view.menu.MenuItemImpl;

/**
 * Holds the menu item whose action view is expanded, or null.
 */
public final class ExpandedActionViewMenuPresenter {
    public MenuItemImpl currentExpandedItem;
}
