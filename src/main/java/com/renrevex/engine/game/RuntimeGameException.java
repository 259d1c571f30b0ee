/*
 * Unchecked exception for game failures, such as GameManager failing to create an entity instance.
 */
package com.renrevex.engine.game;

public class RuntimeGameException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public RuntimeGameException(String message, Throwable cause) {
		super(message, cause);
	}

	public RuntimeGameException(String message) {
		super(message);
	}

	public RuntimeGameException(Throwable cause) {
		super(cause);
	}
}
