package com.quariria.dk.activity.friend.contact;

public class ContactBean {
}
