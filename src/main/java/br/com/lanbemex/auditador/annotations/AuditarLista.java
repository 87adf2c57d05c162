package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotação para configurar o comportamento da extração de dados deste campo de
 * tipo lista
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarLista {
	/**
	 * @return Nome que deverá aparecer para o campo
	 */
	String nome() default "";

	/**
	 * @return Verdadeiro caso as entidades aninhadas também devem ser auditadas
	 */
	boolean auditarEntidades() default false;

}
