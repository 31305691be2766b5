/*
 * A contact row of the contact list, holding a name, a phone number and sort letters.
 */
package com.quariria.dk.activity.friend.contact;

public class ContactBean extends ContactItem {
    private String userName;
    private String phoneNo;
    private String sortLetters;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Always TYPE_CHILD, which separates contact entries from the letter headers; ContactTypeBean
     * reports those as TYPE_GROUP.
     */
    @Override
    public int getType() {
        return TYPE_CHILD;
    }
}
