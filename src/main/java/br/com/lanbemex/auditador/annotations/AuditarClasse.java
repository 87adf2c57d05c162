package br.com.lanbemex.auditador.annotations;

import br.com.lanbemex.auditador.enums.TipoExtracaoDados;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Anotação usada para obter comportamentos específicos para o comportamento da classe
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface AuditarClasse {
    /**
     * @return Nome que deve ser exibido ao descrever a classe
     */
    String nome();

    /**
     * @return Nome da tela onde deverá aparecer o log
     */
    String tela();

    /**
     * @return Tipo de extração de dados usada para a classe
     */
    TipoExtracaoDados tipoExtracaoDados() default TipoExtracaoDados.ATRIBUTO;

}
