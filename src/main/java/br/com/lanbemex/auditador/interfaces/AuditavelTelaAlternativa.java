/*
 * Single-method contract returning the getTelaAlternativa String for an object.
 */
package br.com.lanbemex.auditador.interfaces;

public interface AuditavelTelaAlternativa {
	public String getTelaAlternativa();
}
