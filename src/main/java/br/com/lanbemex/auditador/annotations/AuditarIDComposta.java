package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Anotação para classes identificadoras compostas
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarIDComposta {
}
