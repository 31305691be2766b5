package com.quariria.dk.http.response;

public class ShareLuk {
}
