/*
 * Pairs a Service with an arbitrary value; the empty constructor leaves both null.
 */
package com.renletro.model;

public class Holder {
	private Service service;
    private Object vo;

	public Holder() {
	}

	public Holder(Service service, Object vo) {
        this.service = service;
        this.vo = vo;
	}
}
