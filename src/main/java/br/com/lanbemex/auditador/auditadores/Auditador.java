package br.com.lanbemex.auditador.auditadores;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarIDComposta;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.AuditarMetodo;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;
import br.com.lanbemex.auditador.enums.TipoExtracaoDados;
import br.com.lanbemex.auditador.exceptions.AuditadorException;
import br.com.lanbemex.auditador.interfaces.Auditavel;
import br.com.lanbemex.auditador.interfaces.AuditavelTelaAlternativa;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Reads members of audited objects by reflection and turns differences into AuditadorObjects
 * records. Each public call resets padrao and tipoExtracaoDados, so one instance must not serve
 * two calls at the same time.
 */
public class Auditador {

	AuditadorAtributo auditadorAtributo;
	AuditadorEntidade auditadorEntidade;
	AuditadorList auditadorList;
	ExtrairAnotacao extrairAnotacao;

	/**
	 * Template for every record of the current call. It is rebuilt by iniciarObjetoPadrao and only
	 * clones of it are handed out.
	 */
	private AuditadorObjects padrao;
	/**
	 * Chooses whether fields or zero-argument methods are read. While it is null, member lists
	 * come back empty and extracted values are null.
	 */
	private TipoExtracaoDados tipoExtracaoDados;

	private Auditador() { }
	
	/**
	 * Each call builds a new instance. The helpers get a back-reference so they share this
	 * instance's padrao and tipoExtracaoDados.
	 */
	public static Auditador getInstance(){
		Auditador auditador = new Auditador();
		auditador.auditadorAtributo = new AuditadorAtributo(auditador);	
		auditador.auditadorEntidade = new AuditadorEntidade(auditador);		
		auditador.auditadorList = new AuditadorList(auditador);
		auditador.extrairAnotacao = new ExtrairAnotacao();
		return auditador;
	}
	
	/**
	 * Compara dois objetos, podendo ser passado objetos nulos; no caso de inclusão
	 * (original nulo) o retorno sera um registro de inclusão
	 * @param original
	 * @param novo
	 * @return lista de documentos auditados
	 * @throws AuditadorException
	 */
	public List<AuditadorObjects> auditar(Object original, Object novo){
		List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
		try {
			// This must run before iniciarObjetoPadrao, which calls getClass on its argument.
			if(isObjetosNulos(original, novo)){
				return lsRetorno;
			}
			// The template comes from novo when present, else from original. A null original marks
			// an inclusion. A class without @AuditarClasse yields an empty list.
			if(!iniciarObjetoPadrao(novo != null ? novo : original, original == null ? AuditadorTipoAlteracao.INCLUSAO : AuditadorTipoAlteracao.ALTERACAO)){
				return lsRetorno;
			}						
			// An inclusion produces a single "Registro Criado" record and no per-member
			// comparison.
			AuditadorObjects objectNovo = auditarObjetoNovo(null, original, novo);			
			if(objectNovo != null){
				lsRetorno.add(objectNovo);
				return lsRetorno;
			}			
			lsRetorno.addAll(auditarCampos(original, novo, padrao.getClassePrincipal()));
		} catch (Exception e) {
			// Checked exceptions and Errors alike reach the caller as AuditadorException.
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
		
		return lsRetorno;
	}
	
	/**
	 * Compara dois objetos usando o objetoReferencia para montar o objeto padrao da auditoria;
	 * no caso de inclusão (original nulo) o retorno sera um registro de inclusão
	 * @param objetoReferencia
	 * @param original
	 * @param novo
	 * @return lista de documentos auditados
	 * @throws AuditadorException
	 */
	public List<AuditadorObjects> auditar(Object objetoReferencia, Object original, Object novo){
		List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
		try {
			// objetoReferencia must be non-null, and its class supplies the template and the
			// member mode. The type is ALTERACAO even when original is null and the record is an
			// inclusion.
			if(!iniciarObjetoPadrao(objetoReferencia, AuditadorTipoAlteracao.ALTERACAO)){
				return lsRetorno;
			}
			AuditadorObjects objectNovo = auditarObjetoNovo(null, original, novo);			
			if(objectNovo != null){
				lsRetorno.add(objectNovo);
				return lsRetorno;
			}			
			// Records are labelled with the simple name of original, or of novo when original is
			// null.
			lsRetorno.addAll(auditarCampos(original, novo, extrairNomeClasse(original, novo)));			
		} catch (Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
		
		return lsRetorno;
	}
	
	/**
	 * Compara duas List de forma direta para ser feita uma anÃ¡lise somente da List, e nÃ£o do Objeto
	 * @param objeto
	 * @param nomeCampoListAuditar
	 * @param original
	 * @param novo
	 * @return lista de documentos auditados
	 * @throws AuditadorException
	 */
	public List<AuditadorObjects> auditarList(Object objeto, String nomeCampoListAuditar, List<?> original, List<?> novo){
		List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
		try {		
			// objeto must be non-null, and only its declared members are searched.
			if(!iniciarObjetoPadrao(objeto, AuditadorTipoAlteracao.ALTERACAO)){
				return lsRetorno;
			}
			if(isObjetosNulos(original, novo)){
				return lsRetorno;
			}
			Class<?> classe = objeto.getClass();
			List<AccessibleObject> camposAuditaveis = extrairCamposAuditaveis(classe);
			for (AccessibleObject campo : camposAuditaveis) {
				campo.setAccessible(true);
				String nome = extrairDeclaredNomeCampo(campo);
				// In method mode the declared name is the method name, so nomeCampoListAuditar
				// must match a getter name there.
				if(!nome.equals(nomeCampoListAuditar)){
					continue;
				}
				NaoAuditar naoAuditar = extrairAnotacao.extrairNaoAuditar(campo);
				if(naoAuditar != null){
					continue;
				}
				// Copies turn a null list into an empty one and leave the caller's lists
				// untouched.
				List<Object> lsOriginal = new ArrayList<Object>();
				if(original != null){
					lsOriginal.addAll(original);
				}
				List<Object> lsNovo = new ArrayList<Object>();
				if(novo != null){
					lsNovo.addAll(novo);
				}
				AuditarLista auditarLista = extrairAnotacao.extrairAuditarLista(campo);
				// Without @AuditarLista the list elements are not audited as entities.
				lsRetorno.addAll(auditadorList.auditarList(campo, auditarLista != null ? auditarLista.auditarEntidades() : false, lsOriginal, lsNovo));
				// Only the first member with that name is audited.
				break;
			}
		} catch (Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
		
		return lsRetorno;
	}
	
	/**
	 * Monta o documento de auditoria de exclusÃ£o da entidade
	 * @param objeto
	 * @return lista de documentos auditados
	 * @throws AuditadorException
	 */
	public List<AuditadorObjects> auditarExclusao(Object objeto){
		try {
			List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
			if(isObjetosNulos(null, objeto)){
				return lsRetorno;
			}
			if(!iniciarObjetoPadrao(objeto, AuditadorTipoAlteracao.EXCLUSAO)){
				return lsRetorno;
			}						
			AuditadorObjects objetoExcluido = auditarObjetoExcluido(objeto);
			if(objetoExcluido != null){
				lsRetorno.add(objetoExcluido);
			}
			return lsRetorno;
		} catch (Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
	}
	
	/**
	 * CriaÃ§Ã£o de histÃ³rico de auditoria nÃ£o padrao, informando manualmente o valor novo
	 * @param objeto
	 * @param valorNovo
	 * @return lista de documentos auditados
	 * @throws AuditadorException
	 */
	public List<AuditadorObjects> auditarPersonalizado(Object objeto, String valorNovo){
		try {
			List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
			if(isObjetosNulos(null, objeto)){
				return lsRetorno;
			}
			if(!iniciarObjetoPadrao(objeto, AuditadorTipoAlteracao.ALTERACAO)){
				return lsRetorno;
			}						
			// The record text is valorNovo followed by the Auditavel text in brackets. For
			// example, "Senha alterada" with text "ABC" gives "Senha alterada [ABC]", and a
			// non-Auditavel object gives "Senha alterada []".
			AuditadorObjects objetoAuditado = auditarObjetoPersonalizado(objeto, AuditadorTipoAlteracao.ALTERACAO, valorNovo);
			if(objetoAuditado != null){
				lsRetorno.add(objetoAuditado);
			}
			return lsRetorno;
		} catch (Exception e) {
			throw new AuditadorException(e.getMessage(), e);
		} catch (Throwable e) {
			throw new AuditadorException(e.getMessage(), e);
		}
	}
	
	/**
	 * Verifica se o objeto original é null e se o objeto novo não é null, caracterizando uma inclusão de registro
	 * @param campo
	 * @param original
	 * @param novo
	 * @return objetoAuditado
	 * @throws CloneNotSupportedException
	 */
	protected AuditadorObjects auditarObjetoNovo(AccessibleObject campo, Object original, Object novo) throws CloneNotSupportedException{
		// At the top level campo is null, so campoAlterado stays null.
		if(original == null && novo != null){
			AuditadorObjects auditado = this.padrao.clonar();
			auditado.setValorNovo(String.format("Registro Criado [%s]", extrairTextoInclusaoExclusao(novo)));
			auditado.setCampoAlterado(extrairNomeCampo(campo));
			return auditado;
		}
		return null;
	}
	
	/**
	 * Cria um auditado de acordo com o descritivo preenchido pelo programador
	 * @param objeto
	 * @param tipoAlteracao
	 * @param valorNovo
	 * @return
	 * @throws CloneNotSupportedException
	 */
	protected AuditadorObjects auditarObjetoPersonalizado(Object objeto, AuditadorTipoAlteracao tipoAlteracao, String valorNovo) throws CloneNotSupportedException{
		if(objeto != null){
			AuditadorObjects auditado = this.padrao.clonar();
			auditado.setTipoAlteracao(tipoAlteracao != null ? tipoAlteracao : AuditadorTipoAlteracao.ALTERACAO);
			auditado.setValorNovo(String.format("%s [%s]", valorNovo, extrairTextoInclusaoExclusao(objeto)));
			return auditado;
		}
		return null;
	}	
	
	/**
	 * Preenche o objeto padrao para exclusÃ£o do registro
	 * @param objeto
	 * @return objeto auditado de exclusÃ£o
	 * @throws CloneNotSupportedException
	 */
	protected AuditadorObjects auditarObjetoExcluido(Object objeto) throws CloneNotSupportedException{
		return auditarObjetoPersonalizado(objeto, AuditadorTipoAlteracao.EXCLUSAO, "Registro excluido");
	}
	
	/**
	 * Auditar dois campos para criar o documento de auditoria
	 * @param campo
	 * @param valorOriginal
	 * @param valorNovo
	 * @param nomeClasse
	 * @return objeto auditado
	 * @throws CloneNotSupportedException
	 */
	protected AuditadorObjects auditarCampo(AccessibleObject campo, Object valorOriginal, Object valorNovo, String nomeClasse) throws CloneNotSupportedException{
		// The values are usually the strings built by getValor, so formatting decides equality.
		// Two Dates that differ only in seconds compare equal under "dd/MM/yyyy HH:mm".
		if(isDiferente(valorOriginal, valorNovo)){
			String nomeCampo = extrairNomeCampo(campo);
			AuditadorObjects auditado = this.padrao.clonar();
			auditado.setTipoAlteracao(AuditadorTipoAlteracao.ALTERACAO);
			auditado.setCampoAlterado(nomeCampo);
			// A null value stays null rather than becoming "null".
			auditado.setValorAnterior(valorOriginal != null ? valorOriginal.toString() : null);
			auditado.setValorNovo(valorNovo != null ? valorNovo.toString() : null);
			auditado.setClasseAlterada(nomeClasse);
			return auditado;
		}
		return null;
	}
	
	protected String extrairNomeClasse(Object original, Object novo){
		String nome = null;
		if(original != null){
			nome = original.getClass().getSimpleName();
		}else if(novo != null){
			nome = novo.getClass().getSimpleName();
		}
		return nome;
	}
	
	/**
	 * Extrai o descritivo em anotaÃ§Ã£o para o nome do campo se existir a annotation senÃ£o retorna o nome original do atributo no cÃ³digo de programaÃ§Ã£o usando
	 * {@link AuditarAtributo} ou {@link AuditarMetodo} ou {@link AuditarEntidade} ou {@link AuditarLista} ou {@link AuditarID}
	 * @param campo 
	 * @return retorna o nome do campo definido na anotaÃ§Ã£o da entidade ou o nome original
	 */
	protected String extrairNomeCampo(AccessibleObject campo){
		String nomeCampo = null;
		// Each later annotation overrides an earlier one: AuditarMetodo over AuditarLista, over
		// AuditarEntidade, over AuditarAtributo, over AuditarID. Blank names are ignored.
		if(campo != null){
			AuditarID auditarID = extrairAnotacao.extrairAuditarID(campo);
			if(auditarID != null && StringUtils.isNotBlank(auditarID.nome())){
				nomeCampo = auditarID.nome();
			}
			AuditarAtributo auditarAtributo = extrairAnotacao.extrairAuditarAtributo(campo);
			if(auditarAtributo != null && StringUtils.isNotBlank(auditarAtributo.nome())){
				nomeCampo = auditarAtributo.nome();
			}
			AuditarEntidade auditarEntidade = extrairAnotacao.extrairAuditarEntidade(campo);
			if(auditarEntidade != null && StringUtils.isNotBlank(auditarEntidade.nome())){
				nomeCampo = auditarEntidade.nome();
			}
			AuditarLista auditarLista = extrairAnotacao.extrairAuditarLista(campo);
			if(auditarLista != null && StringUtils.isNotBlank(auditarLista.nome())){
				nomeCampo = auditarLista.nome();
			}
			AuditarMetodo auditarMetodo = extrairAnotacao.extrairAuditarMetodo(campo);
			if(auditarMetodo != null && StringUtils.isNotBlank(auditarMetodo.nome())){
				nomeCampo = auditarMetodo.nome();
			}
			// With no non-blank annotated name, the declared Java name is used.
			if(StringUtils.isBlank(nomeCampo)){
				nomeCampo = extrairDeclaredNomeCampo(campo);
			}
		}
		
		return nomeCampo;
	}
	
	protected String extrairDeclaredNomeCampo(AccessibleObject campo){
		// The cast follows the mode, so a Field must not be passed in method mode or the reverse.
		if(isExtrairDadosAtributo()){
			return ((Field)campo).getName();
		}
		if(isExtrairDadosMetodo()){
			return ((Method)campo).getName();
		}
		return null;
	}
	
	/**
	 * Verifica se valorOriginal e valorNovo são diferentes, tratando os valores nulos
	 * @param valorOriginal
	 * @param valorNovo
	 * @return boolean se foi alterado deve ser auditado
	 */
	protected boolean isDiferente(Object valorOriginal, Object valorNovo){
		if(valorOriginal == null && valorNovo == null){
			return false;
		}else if(valorOriginal != null && valorNovo == null){
			return true;
		}else if(valorOriginal == null && valorNovo != null){
			return true;
		}else{
			// At this point both values are non-null, so equals of the original decides.
			return !valorOriginal.equals(valorNovo);
		}
	}
	
	protected List<AuditadorObjects> auditarCampos(Object original, Object novo, String nomeClasse) throws IllegalArgumentException, IllegalAccessException {		
		List<AuditadorObjects> lsRetorno = new ArrayList<AuditadorObjects>();
		if(isObjetosNulos(original, novo)){
			return lsRetorno; 
		}
		// Only members declared in this exact class are visited, not inherited ones.
		Class<?> classe = original != null ? original.getClass() : novo.getClass();
		// obtem todos os campos (independente de sua visibilidade).
		List<AccessibleObject> camposAuditaveis = extrairCamposAuditaveis(classe);
		for (AccessibleObject campoEntidade : camposAuditaveis) {
			AuditarEntidade auditarEntidade = extrairAnotacao.extrairAuditarEntidade(campoEntidade);
			AuditarLista auditarLista = extrairAnotacao.extrairAuditarLista(campoEntidade);			
			// AuditarEntidade takes precedence over AuditarLista. Every other member, annotated or
			// not, is compared as a plain attribute.
			if(auditarEntidade != null){
				// Entity members are passed no class name.
				lsRetorno.addAll(auditadorEntidade.auditar(campoEntidade, original, novo, null));
			}else if(auditarLista != null){
				lsRetorno.addAll(auditadorList.auditar(campoEntidade, original, novo, auditarLista.auditarEntidades()));
			}else{
				lsRetorno.addAll(auditadorAtributo.auditar(campoEntidade, original, novo, nomeClasse));
			}
		}
		
		return lsRetorno;
	}

	protected List<AccessibleObject> extrairCamposAuditaveis(Class<?> classe){
		List<AccessibleObject> campo = new ArrayList<AccessibleObject>();
		if(isExtrairDadosAtributo()){
			campo = extrairFields(classe);
		}else if(isExtrairDadosMetodo()){
			campo = extrairMethods(classe);
		}
		
		return campo;
	}
	
	/**
	 * Extrai os methods de uma classe e seta cada method como accessible deixando
	 * acessivel para uso via Reflection independente do tipo de acesso da entidade
	 * @param classe
	 * @return lista de methods acessiveis
	 */
	protected List<AccessibleObject> extrairMethods(Class<?> classe) {
		List<AccessibleObject> campos = new ArrayList<AccessibleObject>();
		
		Method[] methods = classe.getDeclaredMethods();
		
		for (Method method: methods) {
			method.setAccessible(true);
			NaoAuditar naoAuditar = extrairAnotacao.extrairNaoAuditar(method);
			// Only non-void, zero-argument declared methods qualify. The listed clone, clonar,
			// getCloneObject, hashCode and equals names are skipped case-insensitively.
			if(naoAuditar == null && !method.getReturnType().equals(void.class) && method.getParameterTypes().length == 0 && !isMethodIgnorado(method)){
				campos.add(method);
			}
		}
		
		return campos;
	}
	
	private boolean isMethodIgnorado(Method method){
		return method.getName().equalsIgnoreCase("clone") || method.getName().equalsIgnoreCase("clonar") || method.getName().equalsIgnoreCase("getCloneObject") || method.getName().equalsIgnoreCase("hashCode") || method.getName().equalsIgnoreCase("equals");
	}
	
	/**
	 * Extrai os fields de uma classe e seta cada field como accessible deixando
	 * os acessiveis para uso via Reflection independente do tipo de acesso da entidade
	 * @param classe
	 * @return lista de fields acessiveis
	 */
	protected List<AccessibleObject> extrairFields(Class<?> classe) {
		List<AccessibleObject> campos = new ArrayList<AccessibleObject>();
		
		Field[] fields = classe.getDeclaredFields();
		
		for (Field field: fields) {
			field.setAccessible(true);
			NaoAuditar naoAuditar = extrairAnotacao.extrairNaoAuditar(field);
			// @NaoAuditar is the only exclusion, so every other declared field is audited.
			if(naoAuditar == null){
				campos.add(field);
			}
		}
		
		return campos;
	}
	
	protected Object getValor(AccessibleObject campo, Object object) throws IllegalArgumentException, IllegalAccessException, ParseException, InvocationTargetException{
		return getValor(campo, object, null);
	}
	
	/**
	 * Extrai a informacao do atributo e faz as devidas formataÃ§Ãµes para String nos Integers, Floats e etc...
	 * @param campo
	 * @param object
	 * @return Object do valor
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws ParseException
	 */
	protected Object getValor(AccessibleObject campo, Object object, String pattern) throws IllegalArgumentException, IllegalAccessException, ParseException, InvocationTargetException{
		if(campo == null || object == null){
			return null;
		}
		Object retorno = extrairValor(campo, object);		
		Object atributo = null;
		// Conversion rules: a Date becomes a string in the pattern; an Integer or Long becomes
		// plain text; any other Number is formatted for pt-BR; a blank String becomes "nulo";
		// anything else is returned unchanged and compared with equals.
		if(retorno instanceof Date){
			atributo = getStringDate((Date) retorno, pattern);
		}else if(retorno instanceof Integer || retorno instanceof Long){
			atributo = retorno.toString();
		}else if(retorno instanceof Number){
			// A BigDecimal such as 2E+3 is written without exponent, which the pt-BR parser misreads.
			atributo = getValorFormatado(retorno instanceof BigDecimal ? ((BigDecimal) retorno).toPlainString() : retorno.toString());
		}else if(retorno instanceof String){
			// Because of this, changing null to "" is recorded as a change to "nulo".
			atributo = StringUtils.isNotBlank(retorno.toString()) ? retorno.toString() : "nulo";
		}else{
			return retorno;
		}

		return atributo;
	}
	
	protected String getValorFormatado(String value) throws ParseException{
		if(value == null || StringUtils.isBlank(value)){
			return null;
		}
		NumberFormat nf = NumberFormat.getInstance(new Locale("pt", "br"));
		// The dot is first turned into the pt-BR decimal comma. For example, Double 1234.5 gives
		// "1234.5", then "1234,5", is parsed as 1234.5 and is formatted as "1.234,5". The default
		// limit of three fraction digits turns 0.12345 into "0,123".
		BigDecimal valor = new BigDecimal(nf.parse(value.replace(".", ",")).toString());
		return nf.format(valor.doubleValue());
	}

	
	protected String getStringDate(Date d, String pattern){
		if(StringUtils.isBlank(pattern)){
			// With no pattern, dates are written to the minute in the JVM's default time zone.
			pattern = "dd/MM/yyyy HH:mm";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern);		
		if(d != null){
			return sdf.format(d);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	protected List<Object> getValorList(AccessibleObject campo, Object object) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{
		if(campo == null || object == null){
			return new ArrayList<Object>();
		}
		
		Object aux = extrairValor(campo, object);
		
		List<Object> retorno = new ArrayList<Object>();
		// A null value or a value that is not a Collection yields an empty list. A copy is
		// returned, never the entity's own collection.
		if(aux != null && aux instanceof Collection){
			retorno.addAll((Collection<Object>)aux);
		}
		
		return retorno;
	}
	
	/**
	 * Verifica se os objetos original e novo sÃ£o ambos nulos
	 * @param original
	 * @param novo
	 * @return boolean de ambos os objetos nulos
	 */
	protected boolean isObjetosNulos(Object original, Object novo){
		return novo == null && original == null;
	}
	
	/**
	 * Verifica se o objeto original é null e se o novo não é null, caracterizando uma inclusão de registro
	 * @param original
	 * @param novo
	 * @return boolean caracterizando ou nÃ£o uma inclusÃ£o de registro
	 */
	protected boolean isObjetoNovo(Object original, Object novo){
		return novo != null && original == null;
	}
	
	/**
	 * Inicializa o objeto padrao a partir da anotação {@link AuditarClasse} da classe do objeto
	 * @param objeto
	 * @param tipoAlteracao
	 * @return se a classe possui a anotação retorna TRUE senão retorna FALSE
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws SecurityException
	 * @throws NoSuchFieldException
	 * @throws ParseException
	 * @throws NoSuchMethodException
	 * @throws InvocationTargetException
	 */
	protected boolean iniciarObjetoPadrao(Object objeto, AuditadorTipoAlteracao tipoAlteracao) throws IllegalArgumentException, IllegalAccessException, SecurityException, NoSuchFieldException, ParseException, NoSuchMethodException, InvocationTargetException{		
		// This is cleared first so a class without @AuditarClasse cannot reuse the previous call's
		// template. objeto must be non-null.
		this.padrao = null;
		
		Class<?> classe = objeto.getClass();
		AuditarClasse auditarClasse = extrairAnotacao.extrairAuditarClasse(classe);
		if(auditarClasse != null){
			// The mode must be set before getIdEntidade, which lists members according to it.
			this.tipoExtracaoDados = auditarClasse.tipoExtracaoDados();
			this.padrao = new AuditadorObjects();
			this.padrao.setTipoAlteracao(tipoAlteracao);
			this.padrao.setTela(getNomeTela(auditarClasse, objeto));		
			this.padrao.setIdAuditado(getIdEntidade(objeto));
			// A blank nome in the annotation falls back to the simple class name.
			this.padrao.setClassePrincipal(StringUtils.isNotBlank(auditarClasse.nome()) ? auditarClasse.nome() : classe.getSimpleName());
		}
		return this.padrao != null;
	}
	
	/**
	 * Retorna a tela alternativa, caso o objeto implemente {@link AuditavelTelaAlternativa} e a informe,
	 * senão a tela da anotação {@link AuditarClasse}
	 * @param auditarClasse
	 * @param objeto 
	 * @return o nome da tela
	 */
	protected String getNomeTela(AuditarClasse auditarClasse, Object objeto){
		if(objeto instanceof AuditavelTelaAlternativa){
			AuditavelTelaAlternativa aux = (AuditavelTelaAlternativa)objeto;
			// A blank alternative screen falls back to the screen in the annotation.
			if(aux != null && StringUtils.isNotBlank(aux.getTelaAlternativa())){
				return aux.getTelaAlternativa();
			}
		}
		return auditarClasse.tela();
	}
	
	/**
	 * ObtÃ©m o id de acordo com o campo principal ou o ID composto
	 * @param objeto
	 * @return o id do objeto
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws ParseException
	 * @throws InvocationTargetException
	 */
	protected String getIdEntidade(Object objeto) throws IllegalArgumentException, IllegalAccessException, ParseException, InvocationTargetException{
		Object valor = null;
		Class<?> classe = objeto.getClass();
		// obtem todos os campos (independente de sua visibilidade).
		List<AccessibleObject> camposAuditaveis = extrairCamposAuditaveis(classe);
		// Every @AuditarID member overwrites valor, so the last one visited wins, even with null.
		// A @AuditarIDComposta member is consulted only while valor is still null.
		for (AccessibleObject campo : camposAuditaveis) {
			campo.setAccessible(true);
			AuditarID auditarID = extrairAnotacao.extrairAuditarID(campo);
			if(auditarID != null){
				valor = getValor(campo, objeto, auditarID.pattern());
			}
			if(valor == null){
				AuditarIDComposta auditarIDComposta = extrairAnotacao.extrairAuditarIDComposta(campo);
				if(auditarIDComposta != null){
					valor = getIdEntidadeComposta(campo, objeto);
				}
			}
		}
		
		return valor != null ? valor.toString() : null;
	}
	
	/**
	 * Obtém o ID composto concatenando com "-" os atributos anotados como @{@link AuditarID}; caso nenhum tenha valor retorna null
	 * @param campo
	 * @param objeto
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws ParseException
	 * @throws InvocationTargetException
	 */
	protected Object getIdEntidadeComposta(AccessibleObject campo, Object objeto) throws IllegalArgumentException, IllegalAccessException, ParseException, InvocationTargetException{
		StringBuilder sb = new StringBuilder();
		if(campo == null || objeto == null){
			return null;
		}
		// The composite member holds an id object whose own @AuditarID members are read in the
		// same field or method mode. For example, parts 10 and "A" give "10-A".
		Object valorID = extrairValor(campo, objeto);
		if(valorID != null){
			Class<?> classe = valorID.getClass();
			List<AccessibleObject> camposAuditaveis = extrairCamposAuditaveis(classe);
			for (AccessibleObject campoId : camposAuditaveis) {
				campoId.setAccessible(true);
				AuditarID auditarID = extrairAnotacao.extrairAuditarID(campoId);
				if(auditarID != null){
					Object valor = getValor(campoId, valorID, auditarID.pattern());
					// Null parts are skipped without leaving an empty slot between separators.
					if(valor != null){
						if(sb.length() > 0){
							sb.append("-");
						}
						sb.append(valor.toString());
					}
				}				
			}
		}
		return sb.length() > 0 ? sb.toString() : null;
	}
	
	/**
	 * Retorna uma cÃ³pia do padrao
	 * @return o objeto padrão da requisição
	 */
	protected AuditadorObjects getPadrao(){
		try {
			// Callers get a copy so changes to one record do not leak into the template.
			return this.padrao.clonar();
		} catch (Exception e) {
			throw new AuditadorException("N\u00c3\u00a3o foi poss\u00c3\u00advel clonar o objeto padr\u00c3\u00a3o", e);
		}
	}
	
	protected String extrairTextoInclusaoExclusao(Object objeto){
		if(objeto instanceof Auditavel){
			return ((Auditavel<?>) objeto).getTextoInclusaoExclusao();
		}
		// Objects that are not Auditavel contribute an empty text to inclusion and exclusion
		// records.
		return "";
	}
	
	/**
	 * Extrai o valor a partir do campo caso seja atributo ou method
	 * @param campo
	 * @param object
	 * @return informaÃ§Ã£o extraÃ­da do atributo ou method
	 * @throws IllegalArgumentException
	 * @throws IllegalAccessException
	 * @throws InvocationTargetException
	 */
	protected Object extrairValor(AccessibleObject campo, Object object) throws IllegalArgumentException, IllegalAccessException, InvocationTargetException{		
		if(isExtrairDadosAtributo()){
			return ((Field)campo).get(object);
		}else if(isExtrairDadosMetodo()){
			// Methods are invoked without arguments. An exception thrown inside the method arrives
			// wrapped in InvocationTargetException.
			return  ((Method)campo).invoke(object);
		}
		return null;
	}
	
	protected boolean isExtrairDadosAtributo(){
		return TipoExtracaoDados.ATRIBUTO.equals(this.tipoExtracaoDados);
	}
	
	protected boolean isExtrairDadosMetodo(){
		return TipoExtracaoDados.METODO.equals(this.tipoExtracaoDados);
	}
		
	protected String extrairPattern(AccessibleObject campoEntidade){
		String pattern = null;
		
		// The pattern comes from the annotation that matches the mode. Otherwise it is null and
		// getStringDate uses its default.
		if(isExtrairDadosAtributo()){
			AuditarAtributo auditarAtributo = extrairAnotacao.extrairAuditarAtributo(campoEntidade);
			if(auditarAtributo != null){
				pattern = auditarAtributo.pattern();
			}
		}else if(isExtrairDadosMetodo()){
			AuditarMetodo auditarMetodo = extrairAnotacao.extrairAuditarMetodo(campoEntidade);
			if(auditarMetodo != null){
				pattern = auditarMetodo.pattern();
			}
		}
		
		return pattern;
	}
	
	protected AccessibleObject extrairAccessibleObject(Object objeto, String nome) throws SecurityException, NoSuchFieldException, NoSuchMethodException{
		if(objeto != null && StringUtils.isNotBlank(nome)){
			Class<?> classe = objeto.getClass();
			if(isExtrairDadosAtributo()){
				// A missing name throws NoSuchFieldException or NoSuchMethodException rather than
				// returning null. The method lookup finds only zero-argument methods.
				return classe.getDeclaredField(nome);
			}else if(isExtrairDadosMetodo()){
				return classe.getDeclaredMethod(nome);
			}
		}
		return null;
	}

}
