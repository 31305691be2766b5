package com.quariria.security;

/**
 * One entry of a certificate request's subject (for example "CN" and its value), as the native
 * engine's CSR call takes them.
 */
public class SubjectItem {
    public String name;
    public String value;
}
