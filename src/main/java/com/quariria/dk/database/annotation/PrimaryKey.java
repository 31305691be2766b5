package com.quariria.dk.database.annotation;

public @interface PrimaryKey {
}
