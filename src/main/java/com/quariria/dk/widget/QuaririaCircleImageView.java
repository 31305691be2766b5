package com.quariria.dk.widget;

public class QuaririaCircleImageView {
}
