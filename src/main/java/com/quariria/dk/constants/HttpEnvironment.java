package com.quariria.dk.constants;

public class HttpEnvironment {
}
