package com.quariria.ares.core;

public class AresModel {
}
