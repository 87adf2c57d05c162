package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotação para obter comportamentos específicos do atributo identificador
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarID {
	String nome() default "";
	/**
	 * Defaults to empty, unlike the date pattern default in AuditarAtributo.
	 */
	String pattern() default "";
}
