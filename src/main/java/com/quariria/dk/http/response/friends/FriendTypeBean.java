/*
 * A group header row that carries only a title and reports TYPE_GROUP from getType.
 */
package com.quariria.dk.http.response.friends;

public class FriendTypeBean extends FriendItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getType() {
        return TYPE_GROUP;
    }
}
