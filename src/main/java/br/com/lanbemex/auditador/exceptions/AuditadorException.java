/*
 * Unchecked wrapper carrying a message and cause, used by the auditors to rethrow failures.
 */
package br.com.lanbemex.auditador.exceptions;

public class AuditadorException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AuditadorException(String message, Throwable throwable) {
		super(message, throwable);
	}

}
