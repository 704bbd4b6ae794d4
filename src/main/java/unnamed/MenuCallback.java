package unnamed;

public interface MenuCallback {
    boolean onOpenSubMenu(MenuItemArg subMenu);

    void onCloseMenu(MenuItemArg menu, boolean allMenusAreClosing);
}
