package com.quariria.key.components.implementation.http.response;

public class GetPersonalResponse {
}
