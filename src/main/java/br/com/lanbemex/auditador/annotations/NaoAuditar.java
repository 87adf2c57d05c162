package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotação para informar que um campo não deve ser auditado
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NaoAuditar {

}
