package com.quariria.dk.http.response.share;

public class QuaririaGetAuthorizationInfoResponse {
}
