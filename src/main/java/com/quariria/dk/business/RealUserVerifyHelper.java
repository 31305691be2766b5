package com.quariria.dk.business;

public class RealUserVerifyHelper {
}
