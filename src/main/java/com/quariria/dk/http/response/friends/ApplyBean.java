package com.quariria.dk.http.response.friends;

public class ApplyBean {
}
