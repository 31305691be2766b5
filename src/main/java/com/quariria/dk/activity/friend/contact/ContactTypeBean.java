package com.quariria.dk.activity.friend.contact;

import java.util.Objects;

/**
 * A letter header of the contact list; two headers with the same letter are equal, so each letter
 * is listed once.
 */
public class ContactTypeBean extends ContactItem {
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

    @Override
    public boolean equals(Object o) {
        return o instanceof ContactTypeBean && Objects.equals(title, ((ContactTypeBean) o).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }
}
