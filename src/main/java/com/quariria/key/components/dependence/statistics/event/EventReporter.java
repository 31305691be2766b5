package com.quariria.key.components.dependence.statistics.event;

public class EventReporter {
}
