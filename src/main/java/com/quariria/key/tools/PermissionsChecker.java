package com.quariria.key.tools;

public class PermissionsChecker {
}
