package com.quariria.ares.config;

public class AresConfiguration {
}
