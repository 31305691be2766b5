package com.quariria.key.cache;

public class CacheManager {
}
