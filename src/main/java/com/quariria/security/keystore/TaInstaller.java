package com.quariria.security.keystore;

public class TaInstaller {
}
