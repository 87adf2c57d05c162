/*
 * Contract for cloneable objects that supply an insertion/removal text and clones.
 */
package br.com.lanbemex.auditador.interfaces;

public interface Auditavel<T> extends Cloneable {
	String getTextoInclusaoExclusao();
	
	T getCloneObject() throws CloneNotSupportedException;
	
	void clonar() throws CloneNotSupportedException;
}
