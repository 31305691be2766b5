package com.quariria.dk.widget.refresh.refresh;

public class SmartRefreshLayout {
}
