/*
 * Compares one field or getter of two objects for Auditador and returns at most one change record.
 * Values are read and formatted through the shared Auditador, and iniciarObjetoPadrao must first
 * set its extraction mode and default record. Reflection failures become AuditadorException.
 */
package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.exceptions.AuditadorException;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.List;

class AuditadorAtributo {

	protected Auditador auditador;
	
	public AuditadorAtributo(Auditador auditador) {
		super();
		this.auditador = auditador;
	}

	public List<AuditadorObjects> auditar(AccessibleObject campo, Object original, Object novo, String nomeClasse){
		List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
		try {
			// When only one side is null, getValor returns null for that side, so the record shows
			// null as the previous or new value.
			if(!auditador.isObjetosNulos(original, novo)){
				String pattern = auditador.extrairPattern(campo);
				Object valorOriginal = auditador.getValor(campo, original, pattern);
				Object valorNovo = auditador.getValor(campo, novo, pattern);
				// Returns null when both formatted values are equal, which leaves the list empty.
				AuditadorObjects auditado = auditador.auditarCampo(campo, valorOriginal, valorNovo, nomeClasse);			
				if(auditado != null){
					lsRetorno.add(auditado);
				}
			}
		} catch (Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
		return lsRetorno;
	}
	
}
