package com.quariria.dk.widget.refresh.refresh.header;

public class ClassicsHeader {
}
