/*
 * Compares two objects, or the values one member yields from each, and returns audit records for
 * what changed. When a member is given, its value is first extracted from each side through the
 * shared Auditador. Auditador.auditarObjetoNovo may settle the whole case as one record.
 * Otherwise, each auditable member of the value's class is read from both sides and compared with
 * auditarCampo, keeping the non-null results. Any failure is rethrown as AuditadorException.
 */
package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.exceptions.AuditadorException;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.List;

class AuditadorEntidade {

	protected Auditador auditador;

	public AuditadorEntidade(final Auditador auditador) {
		this.auditador = auditador;
	}

	public List<AuditadorObjects> auditar(final AccessibleObject campo, final Object original, final Object novo,
			final String nomeClasse) {
		final List<AuditadorObjects> lsRetorno = new ArrayList<>();
		try {
			// With a null member or a null side, the side itself is compared; AuditadorList relies
			// on this by passing list elements with campo null.
			final Object valorOriginal = campo != null && original != null ? this.auditador.extrairValor(campo, original)
					: original;
			final Object valorNovo = campo != null && novo != null ? this.auditador.extrairValor(campo, novo) : novo;

			// A caller-given class name wins; otherwise it is derived once from the two values and
			// reused for every member record.
			final String localNomeClasse = nomeClasse != null ? nomeClasse
					: this.auditador.extrairNomeClasse(valorOriginal, valorNovo);

			final AuditadorObjects objectNovo = this.auditador.auditarObjetoNovo(campo, valorOriginal, valorNovo);
			if (objectNovo != null) {
				lsRetorno.add(objectNovo);
				// A record from auditarObjetoNovo ends the audit, so no member-by-member
				// comparison follows it.
				return lsRetorno;
			} else if (!this.auditador.isObjetosNulos(valorOriginal, valorNovo)) {
				// Members are listed from the original's class when present, else from the new
				// value's class.
				final Class<?> classe = valorOriginal != null ? valorOriginal.getClass() : valorNovo.getClass();
				final List<AccessibleObject> camposAuditaveis = this.auditador.extrairCamposAuditaveis(classe);

				for (AccessibleObject campoEntidade : camposAuditaveis) {
					final String pattern = this.auditador.extrairPattern(campoEntidade);
					final Object valorOriginalEntidade = this.auditador.getValor(campoEntidade, valorOriginal, pattern);
					final Object valorNovoEntidade = this.auditador.getValor(campoEntidade, valorNovo, pattern);
					final AuditadorObjects auditado = this.auditador.auditarCampo(campoEntidade, valorOriginalEntidade,
							valorNovoEntidade, localNomeClasse);
					if (auditado != null) {
						lsRetorno.add(auditado);
					}
				}
			}
			return lsRetorno;
		} catch (final Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (final Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
	}

}
