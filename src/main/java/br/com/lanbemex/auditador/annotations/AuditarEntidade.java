package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotação para definir uma entidade em que as anotações serão utilizadas
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarEntidade {
	String nome() default "";
}
