package com.quariria.dk.activity.set;

public class DkMoreActionViewModel {
}
