package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação usada para obter comportamentos específicos para o comportamento do método
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarMetodo {
    /**
     * @return Nome que deve ser exibido ao descrever o método
     */
    String nome() default "";

    /**
     * @return Pattern para formatação de datas
     */
    String pattern() default "dd/MM/yyyy HH:mm";

}
