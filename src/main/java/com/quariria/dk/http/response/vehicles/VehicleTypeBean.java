/*
 * A vehicle-list group header with a title and a showMenu flag. It reports TYPE_GROUP from
 * getType.
 */
package com.quariria.dk.http.response.vehicles;

public class VehicleTypeBean extends VehicleItem {
    private String title;
    private boolean showMenu;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowMenu() {
        return showMenu;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    @Override
    public int getType() {
        return TYPE_GROUP;
    }

    /**
     * Equality and hash use the title only. Two headers with the same title but different showMenu
     * are therefore equal and collapse to one in a HashSet. Two null titles are also equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof VehicleTypeBean && java.util.Objects.equals(title, ((VehicleTypeBean) o).title);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(title);
    }
}
