/*
 * Compares two lists of objects and produces audit records for elements added, removed and, when
 * requested, kept. auditar reads both lists from a member through the shared Auditador and hands
 * them to auditarList. auditarList splits them by equals into inserted (new minus original),
 * removed (original minus new) and kept (new retaining original). Each inserted or removed element
 * becomes one record cloned from the Auditador template, while kept pairs are passed to the
 * Auditador's AuditadorEntidade. Failures in auditar are rethrown as AuditadorException.
 */
package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;
import br.com.lanbemex.auditador.exceptions.AuditadorException;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class AuditadorList {

	protected Auditador auditador;

	public AuditadorList(final Auditador auditador) {
		this.auditador = auditador;
	}

	public List<AuditadorObjects> auditar(final AccessibleObject campo, final Object original, final Object novo,
			boolean auditarEntidades) {
		final List<AuditadorObjects> lsRetorno = new ArrayList<>();
		try {
			// Recuperando as listas
			final List<Object> lsOriginal = this.auditador.getValorList(campo, original);
			final List<Object> lsNovo = this.auditador.getValorList(campo, novo);
			lsRetorno.addAll(auditarList(campo, auditarEntidades, lsOriginal, lsNovo));
			return lsRetorno;
		} catch (final Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (final Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
	}

	/**
	 * Example: original [A, B] and new [B, C] give inserted [C], removed [A] and, with
	 * auditarEntidades, kept [B], and records come out in that order. A null list acts as empty.
	 */
	public List<AuditadorObjects> auditarList(final AccessibleObject campo, boolean auditarEntidades,
			final List<Object> lsOriginal, final List<Object> lsNovo) throws CloneNotSupportedException {
		final List<AuditadorObjects> lsRetorno = new ArrayList<>();
		final List<Object> lsObjetosInseridos = new ArrayList<>(0);
		final List<Object> lsObjetosRemovidos = new ArrayList<>(0);
		final List<Object> lsObjetosMantidos = new ArrayList<>(0);

		if (lsNovo != null) {
			lsObjetosInseridos.addAll(lsNovo);
			if (lsOriginal != null) {
				// removeAll drops every element equal to one in the original. A value present
				// twice in new and absent from the original therefore yields two insert records.
				lsObjetosInseridos.removeAll(lsOriginal);
			}
			lsRetorno.addAll(auditarRegistros(campo, lsObjetosInseridos, true));
			if (auditarEntidades) {
				lsObjetosMantidos.addAll(lsNovo);
			}
		}

		if (lsOriginal != null) {
			lsObjetosRemovidos.addAll(lsOriginal);
			if (lsNovo != null) {
				lsObjetosRemovidos.removeAll(lsNovo);
			}
			lsRetorno.addAll(auditarRegistros(campo, lsObjetosRemovidos, false));
			if (auditarEntidades) {
				lsObjetosMantidos.retainAll(lsOriginal);
			}
		}

		// Sem lista original nenhum objeto foi mantido
		if (auditarEntidades && lsOriginal != null) {
			for (Object object : lsObjetosMantidos) {
				// indexOf uses equals and returns the first match, so with duplicates each kept
				// element is paired with the first equal element on each side. lsNovo is non-null
				// here because kept is only filled from it.
				final Object originalEntidade = lsOriginal.get(lsOriginal.indexOf(object));
				final Object novoEntidade = lsNovo.get(lsNovo.indexOf(object));
				final String nomeClasse = this.auditador.extrairNomeClasse(originalEntidade, novoEntidade);
				// The null member makes AuditadorEntidade compare the two elements themselves.
				lsRetorno.addAll(this.auditador.auditadorEntidade.auditar(null, originalEntidade, novoEntidade, nomeClasse));
			}
		}

		return lsRetorno;
	}

	/**
	 * Handles inserted or removed objects as chosen by inserido.
	 * Null entries produce no record.
	 */
	protected List<AuditadorObjects> auditarRegistros(final AccessibleObject campo, final List<Object> lsObjetos,
			final boolean inserido) throws CloneNotSupportedException {
		final List<AuditadorObjects> lsRetorno = new ArrayList<>();
		// The field name is computed once and shared by every record of this call.
		final String nomeCampo = this.auditador.extrairNomeCampo(campo);

		for (Object objeto : lsObjetos) {
			AuditadorObjects auditado = null;
			if (inserido)
				auditado = auditarObjetoInserido(nomeCampo, objeto);
			else
				auditado = auditarObjetoRemovido(nomeCampo, objeto);

			if (auditado != null) {
				lsRetorno.add(auditado);
			}
		}
		return lsRetorno;
	}

	/**
	 * Returns true for any Collection, not only List.
	 */
	protected boolean isObjetosList(final Object objeto) {
		return objeto != null && objeto instanceof Collection;
	}

	protected AuditadorObjects auditarObjetoInserido(final String nomeCampo, final Object objeto) throws CloneNotSupportedException {
		if (objeto != null) {
			final AuditadorObjects auditado = criarObjetoInseridoRemovido(nomeCampo, objeto);
			// The record text is a fixed prefix followed by the element's text in brackets, for
			// example Registro inserido [text].
			auditado.setValorNovo(String.format("Registro inserido [%s]", this.auditador.extrairTextoInclusaoExclusao(objeto)));
			return auditado;
		}
		return null;
	}

	private AuditadorObjects criarObjetoInseridoRemovido(final String nomeCampo, final Object objeto)
			throws CloneNotSupportedException {
		// Each record starts as a copy of the Auditador's template, so fields not set below keep
		// the template's values. tipoAlteracao is ALTERACAO for both inserts and removals.
		final AuditadorObjects auditado = this.auditador.getPadrao().clonar();
		auditado.setTipoAlteracao(AuditadorTipoAlteracao.ALTERACAO);
		auditado.setCampoAlterado(nomeCampo);
		auditado.setClasseAlterada(objeto.getClass().getSimpleName());
		return auditado;
	}

	protected AuditadorObjects auditarObjetoRemovido(final String nomeCampo, final Object objeto) throws CloneNotSupportedException {
		if (objeto != null) {
			final AuditadorObjects auditado = criarObjetoInseridoRemovido(nomeCampo, objeto);
			// Removals also write to valorNovo, so valorAnterior stays as the template had it.
			auditado.setValorNovo(String.format("Registro removido [%s]", this.auditador.extrairTextoInclusaoExclusao(objeto)));
			return auditado;
		}
		return null;
	}

}
