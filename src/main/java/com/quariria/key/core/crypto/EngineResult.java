package com.quariria.key.core.crypto;

public class EngineResult {
}
