package com.quariria.key.tools;

public class BcdTools {
}
