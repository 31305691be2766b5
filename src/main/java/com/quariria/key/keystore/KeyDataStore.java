package com.quariria.key.keystore;

public class KeyDataStore {
}
