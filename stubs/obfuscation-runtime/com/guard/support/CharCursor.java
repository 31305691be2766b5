// Stand-in for the string-obfuscation runtime that the key SDK's hidden strings call
// (written from this project's callers). It decodes nothing: loadClass refuses, so a job that
// needs a hidden string stops there with a HiddenStringException.
package com.guard.support;

public final class CharCursor {
    public int index;
    public int length;
    public int key;
    public int rotation;
    public int current;
    public char currentChar;
    public char keyChar;
    public char value;
}
