package com.quariria.dk.receiver;

public class HomeWatcherReceiver {
}
