/*
 * Holds one audit record: before and after values as text, the changed field, class names, tela,
 * the change kind and idAuditado. Records are built by cloning a template with clonar and then
 * setting the fields that differ. AuditadorList, for instance, sets tipoAlteracao, campoAlterado,
 * classeAlterada and valorNovo on each copy.
 */
package br.com.lanbemex.auditador.model;

import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;

public class AuditadorObjects implements Cloneable {

	/**
	 * Values are stored as text, so the auditors must turn objects into Strings before setting
	 * them.
	 */
	private String valorAnterior;
	private String valorNovo;
	private String campoAlterado;
	private String classeAlterada;
	private String classePrincipal;
	private String tela;
	private AuditadorTipoAlteracao tipoAlteracao;
	private String idAuditado;

	public String getValorAnterior() {
		return valorAnterior;
	}

	public void setValorAnterior(String valorAnterior) {
		this.valorAnterior = valorAnterior;
	}

	public String getValorNovo() {
		return valorNovo;
	}

	public void setValorNovo(String valorNovo) {
		this.valorNovo = valorNovo;
	}

	public String getCampoAlterado() {
		return campoAlterado;
	}

	public void setCampoAlterado(String campoAlterado) {
		this.campoAlterado = campoAlterado;
	}

	public String getClasseAlterada() {
		return classeAlterada;
	}

	public void setClasseAlterada(String classeAlterada) {
		this.classeAlterada = classeAlterada;
	}

	public String getClassePrincipal() {
		return classePrincipal;
	}

	public void setClassePrincipal(String classePrincipal) {
		this.classePrincipal = classePrincipal;
	}

	public String getTela() {
		return tela;
	}

	public void setTela(String tela) {
		this.tela = tela;
	}

	public AuditadorTipoAlteracao getTipoAlteracao() {
		return tipoAlteracao;
	}

	public void setTipoAlteracao(AuditadorTipoAlteracao tipoAlteracao) {
		this.tipoAlteracao = tipoAlteracao;
	}

	public String getIdAuditado() {
		return idAuditado;
	}

	public void setIdAuditado(String idAuditado) {
		this.idAuditado = idAuditado;
	}

	/**
	 * Works because the class implements Cloneable; otherwise Object.clone would throw
	 * CloneNotSupportedException. The copy is shallow, but every field is a String or an enum, so
	 * changing the copy never alters the template.
	 */
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	
	/**
	 * Public typed wrapper around clone, used to copy the template record.
	 */
	public AuditadorObjects clonar() throws CloneNotSupportedException {
		return (AuditadorObjects) clone();
	}

	@Override
	public String toString() {
		return "AuditadorObjects [valorAnterior=" + valorAnterior + ", valorNovo=" + valorNovo + ", campoAlterado="
				+ campoAlterado + ", classeAlterada=" + classeAlterada + ", classePrincipal=" + classePrincipal
				+ ", tela=" + tela + ", tipoAlteracao=" + tipoAlteracao + ", idAuditado=" + idAuditado + "]";
	}
}
