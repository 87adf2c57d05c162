/*
 * Reads the audit annotations from a class or from a field, method or constructor, with one reader
 * per annotation type. Each reader returns null for a null input and otherwise returns whatever
 * getAnnotation gives, which is null when the annotation is absent or not retained at runtime. The
 * member readers call setAccessible(true) first, so the member stays accessible for later
 * reflective reads.
 */
package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarIDComposta;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.AuditarMetodo;
import br.com.lanbemex.auditador.annotations.NaoAuditar;

import java.lang.reflect.AccessibleObject;

class ExtrairAnotacao {

	protected AuditarClasse extrairAuditarClasse(final Class<?> classe) {
		if (classe == null)
			return null;
		// On a Class, getAnnotation also finds annotations inherited from a superclass when they
		// are marked @Inherited.
		return classe.getAnnotation(AuditarClasse.class);
	}

	protected AuditarAtributo extrairAuditarAtributo(final AccessibleObject campo) {
		if (campo == null)
			return null;
		// setAccessible can throw at runtime, for example SecurityException or
		// InaccessibleObjectException, when access is denied, and the exception reaches the
		// caller.
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarAtributo.class);
	}

	protected AuditarEntidade extrairAuditarEntidade(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarEntidade.class);
	}

	protected AuditarID extrairAuditarID(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarID.class);
	}

	protected AuditarIDComposta extrairAuditarIDComposta(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarIDComposta.class);
	}

	protected AuditarLista extrairAuditarLista(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarLista.class);
	}

	protected NaoAuditar extrairNaoAuditar(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(NaoAuditar.class);
	}

	protected AuditarMetodo extrairAuditarMetodo(final AccessibleObject campo) {
		if (campo == null)
			return null;
		campo.setAccessible(true);
		return campo.getAnnotation(AuditarMetodo.class);
	}
}
