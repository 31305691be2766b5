package com.quariria.dk.factory;

public class OtaVersionLiveData {
}
