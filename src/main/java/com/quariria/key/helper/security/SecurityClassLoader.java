package com.quariria.key.helper.security;

public class SecurityClassLoader {
}
