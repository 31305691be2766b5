package com.quariria.dk.widget.progress;

public class LongCircleView {
}
