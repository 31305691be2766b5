package com.quariria.dk.widget.video;

public class SourceInfo {
}
