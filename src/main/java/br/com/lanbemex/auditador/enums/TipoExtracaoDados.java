/*
 * Enumerates the two data-extraction kinds, ATRIBUTO and METODO, in that order.
 */
package br.com.lanbemex.auditador.enums;

public enum TipoExtracaoDados {
	ATRIBUTO, METODO;
}
