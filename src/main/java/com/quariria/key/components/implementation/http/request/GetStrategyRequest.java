package com.quariria.key.components.implementation.http.request;

public class GetStrategyRequest {
}
