/*
 * Unchecked wrapper for reflection failures. AppUtils throws it with the original checked
 * exception as the cause and catches it around BuildConfig field lookups.
 */
package com.heytap.research.base.reflect;

/**
 * 反射引发的运行时异常
 */
public class ReflectRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ReflectRuntimeException(String msg) {
		super(msg);
	}

	public ReflectRuntimeException(String msg, Throwable t) {
		super(msg, t);
	}

	public ReflectRuntimeException() {
		super();
	}

	public ReflectRuntimeException(Throwable t) {
		super(t);
	}
}
