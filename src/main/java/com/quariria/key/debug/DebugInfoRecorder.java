package com.quariria.key.debug;

public class DebugInfoRecorder {
}
