/*
 * Kinds of change an audit record can carry, in declaration order.
 */
package br.com.lanbemex.auditador.enums;

import java.util.Arrays;
import java.util.List;

public enum AuditadorTipoAlteracao {
	INCLUSAO, ALTERACAO, EXCLUSAO;

	public static List<AuditadorTipoAlteracao> getList() {
		// The list is fixed-size, so add or remove throws UnsupportedOperationException.
		return Arrays.asList(AuditadorTipoAlteracao.values());
	}
}
