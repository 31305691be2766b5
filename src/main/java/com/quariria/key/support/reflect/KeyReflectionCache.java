package com.quariria.key.support.reflect;

public class KeyReflectionCache {
}
