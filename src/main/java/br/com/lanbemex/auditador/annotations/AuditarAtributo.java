package br.com.lanbemex.auditador.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação usada para obter comportamentos específicos para o comportamento do atributo
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarAtributo {
    /**
     * @return Nome que deve ser exibido ao descrever o atributo
     */
    String nome() default "";

    /**
     * @return Pattern para formatação de datas
     */
    String pattern() default "dd/MM/yyyy HH:mm";

}
