// Stand-in for the Landi terminal service (com.landicorp.android.eptapi), written from the callers
// in com.landicorp and sunrise.liandipos. The terminal service is a device and is not rebuilt: it is
// not there, so requests get no answer and no card is ever inserted.
package com.landicorp.android.eptapi.card;

public class InsertDriver {
}
