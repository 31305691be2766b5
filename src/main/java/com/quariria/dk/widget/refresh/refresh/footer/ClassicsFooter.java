package com.quariria.dk.widget.refresh.refresh.footer;

public class ClassicsFooter {
}
