package com.quariria.key.components.dependence.database.annotation;

public class PrimaryKey {
}
