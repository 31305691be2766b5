package com.quariria.vck.alive.service;

public class DigitalKeyService {
}
