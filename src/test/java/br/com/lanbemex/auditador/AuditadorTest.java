/*
 * Tests the Auditador singleton end to end, from annotated test objects through the lists of
 * AuditadorObjects it returns. Nested fixtures cover both ways of reading data: Cliente and Pedido
 * are read from fields, and Produto is read from annotated getters. Each test builds fresh
 * fixtures, calls one public entry point, and checks the campo, anterior, novo and classe values,
 * or the type, id and screen of a record. The helper assertRegistros ignores record order, so the
 * tests do not depend on the order in which members are visited.
 */
package br.com.lanbemex.auditador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.lanbemex.auditador.annotations.AuditarAtributo;
import br.com.lanbemex.auditador.annotations.AuditarClasse;
import br.com.lanbemex.auditador.annotations.AuditarEntidade;
import br.com.lanbemex.auditador.annotations.AuditarID;
import br.com.lanbemex.auditador.annotations.AuditarIDComposta;
import br.com.lanbemex.auditador.annotations.AuditarLista;
import br.com.lanbemex.auditador.annotations.AuditarMetodo;
import br.com.lanbemex.auditador.annotations.NaoAuditar;
import br.com.lanbemex.auditador.auditadores.Auditador;
import br.com.lanbemex.auditador.enums.AuditadorTipoAlteracao;
import br.com.lanbemex.auditador.enums.TipoExtracaoDados;
import br.com.lanbemex.auditador.exceptions.AuditadorException;
import br.com.lanbemex.auditador.interfaces.Auditavel;
import br.com.lanbemex.auditador.interfaces.AuditavelTelaAlternativa;
import br.com.lanbemex.auditador.model.AuditadorObjects;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.junit.Test;

/**
 * Um teste por chamada pública do {@link Auditador}, seguido das regras em que elas se apoiam.
 */
public class AuditadorTest {

	@AuditarClasse(nome = "Cadastro de cliente", tela = "Clientes")
	static class Cliente implements Auditavel<Cliente> {
		@AuditarID
		private Long id = 1L;
		@AuditarAtributo(nome = "Nome")
		private String nome = "Ana";
		@AuditarAtributo(nome = "Nascimento", pattern = "dd/MM/yyyy")
		private Date nascimento = data(1990, 0, 15);
		private Double saldo = 10.0;
		private BigDecimal limite = new BigDecimal("1000");
		private String apelido = "Aninha";
		@NaoAuditar
		private String senha = "123";
		@AuditarEntidade(nome = "Endereco")
		private Endereco endereco = new Endereco("Rua A");
		/**
		 * With auditarEntidades set, elements are paired through Telefone.equals, which compares
		 * only id.
		 */
		@AuditarLista(nome = "Telefones", auditarEntidades = true)
		private List<Telefone> telefones = new ArrayList<Telefone>(Arrays.asList(new Telefone(1L, "111"), new Telefone(2L, "222")));

		/**
		 * Gives the "1 - Ana" text that appears inside the brackets of the inclusion, exclusion
		 * and custom messages.
		 */
		public String getTextoInclusaoExclusao() {
			return id + " - " + nome;
		}

		public Cliente getCloneObject() throws CloneNotSupportedException {
			return (Cliente) clone();
		}

		public void clonar() {
		}
	}

	static class Endereco {
		private String rua;

		Endereco(String rua) {
			this.rua = rua;
		}
	}

	static class Telefone {
		private Long id;
		private String numero;

		Telefone(Long id, String numero) {
			this.id = id;
			this.numero = numero;
		}

		/**
		 * Matching on id alone means Telefone(2, "222") and Telefone(2, "2222") count as the same
		 * element. The difference is then reported as a numero change, not as a removal plus an
		 * insertion.
		 */
		@Override
		public boolean equals(Object outro) {
			return outro instanceof Telefone && Objects.equals(id, ((Telefone) outro).id);
		}

		@Override
		public int hashCode() {
			return Objects.hashCode(id);
		}
	}

	@AuditarClasse(nome = "Produto", tela = "Produtos", tipoExtracaoDados = TipoExtracaoDados.METODO)
	static class Produto {
		private String descricao;
		private Date validade;

		Produto(String descricao, Date validade) {
			this.descricao = descricao;
			this.validade = validade;
		}

		@AuditarID
		public Long getId() {
			return 7L;
		}

		@AuditarMetodo(nome = "Descricao")
		public String getDescricao() {
			return descricao;
		}

		@AuditarMetodo(nome = "Validade", pattern = "dd/MM/yyyy")
		public Date getValidade() {
			return validade;
		}
	}

	@AuditarClasse(nome = "Pedido", tela = "Pedidos")
	static class Pedido implements AuditavelTelaAlternativa {
		@AuditarIDComposta
		private PedidoId chave = new PedidoId();
		private String telaAlternativa;

		public String getTelaAlternativa() {
			return telaAlternativa;
		}
	}

	static class PedidoId {
		@AuditarID
		private Integer numero = 10;
		@AuditarID
		private String serie = "A";
	}

	/**
	 * GregorianCalendar months start at zero, so data(1990, 0, 15) is 15 January 1990.
	 */
	private static Date data(int ano, int mes, int dia) {
		return new GregorianCalendar(ano, mes, dia).getTime();
	}

	/**
	 * Uses the same pattern as the annotations, so the expected text matches whatever time zone
	 * the JVM uses.
	 */
	private static String formatar(Date data) {
		return new SimpleDateFormat("dd/MM/yyyy").format(data);
	}

	/**
	 * Compara os registros como "campo|anterior|novo|classe", sem depender da ordem dos membros.
	 */
	private static void assertRegistros(List<AuditadorObjects> registros, String... esperados) {
		// Each record becomes "campo|anterior|novo|classe". Both lists are sorted before
		// comparing, so order is ignored but duplicates and missing records still fail.
		List<String> linhas = new ArrayList<String>();
		for (AuditadorObjects registro : registros) {
			linhas.add(registro.getCampoAlterado() + "|" + registro.getValorAnterior() + "|" + registro.getValorNovo() + "|" + registro.getClasseAlterada());
		}
		List<String> listaEsperada = new ArrayList<String>(Arrays.asList(esperados));
		Collections.sort(linhas);
		Collections.sort(listaEsperada);
		assertEquals(listaEsperada, linhas);
	}

	@Test
	public void auditarInclusao() {
		// A null original means inclusion, which yields a single summary record instead of one
		// record per field.
		List<AuditadorObjects> registros = Auditador.getInstance().auditar(null, new Cliente());

		assertEquals(1, registros.size());
		AuditadorObjects registro = registros.get(0);
		assertEquals(AuditadorTipoAlteracao.INCLUSAO, registro.getTipoAlteracao());
		assertEquals("Registro Criado [1 - Ana]", registro.getValorNovo());
		assertEquals("1", registro.getIdAuditado());
		assertEquals("Clientes", registro.getTela());
		assertEquals("Cadastro de cliente", registro.getClassePrincipal());
	}

	@Test
	public void auditarAlteracao() {
		Cliente original = new Cliente();
		Cliente novo = new Cliente();
		novo.nome = "Ana Maria";
		novo.nascimento = data(1991, 1, 20);
		novo.saldo = 1234.5;
		// stripTrailingZeros turns this into 2E+3, yet "2.000" is expected, the same as 1000 being
		// shown as "1.000". Likewise saldo 10.0 is expected as "10" and 1234.5 as "1.234,5".
		novo.limite = new BigDecimal("2000").stripTrailingZeros();
		// A blank apelido is expected to show as "nulo".
		novo.apelido = " ";
		novo.senha = "456";
		novo.endereco = new Endereco("Rua B");
		// Compared with the original ids 1 and 2, id 1 is removed, id 3 is inserted, and id 2
		// changes numero from 222 to 2222. That accounts for the three Telefone records.
		novo.telefones = Arrays.asList(new Telefone(2L, "2222"), new Telefone(3L, "333"));

		List<AuditadorObjects> registros = Auditador.getInstance().auditar(original, novo);

		assertRegistros(registros,
				"Nome|Ana|Ana Maria|Cadastro de cliente",
				"Nascimento|" + formatar(original.nascimento) + "|" + formatar(novo.nascimento) + "|Cadastro de cliente",
				"saldo|10|1.234,5|Cadastro de cliente",
				"limite|1.000|2.000|Cadastro de cliente",
				"apelido|Aninha|nulo|Cadastro de cliente",
				"rua|Rua A|Rua B|Endereco",
				"Telefones|null|Registro inserido []|Telefone",
				"Telefones|null|Registro removido []|Telefone",
				"numero|222|2222|Telefone");
		// Only the first record is checked for type, id and screen.
		AuditadorObjects registro = registros.get(0);
		assertEquals(AuditadorTipoAlteracao.ALTERACAO, registro.getTipoAlteracao());
		assertEquals("1", registro.getIdAuditado());
		assertEquals("Clientes", registro.getTela());
	}

	@Test
	public void auditarAlteracaoPorMetodo() {
		Produto original = new Produto("Caneta", data(2026, 0, 1));
		Produto novo = new Produto("Caneta azul", data(2027, 5, 30));

		List<AuditadorObjects> registros = Auditador.getInstance().auditar(original, novo);

		assertRegistros(registros,
				"Descricao|Caneta|Caneta azul|Produto",
				"Validade|" + formatar(original.validade) + "|" + formatar(novo.validade) + "|Produto");
		assertEquals("7", registros.get(0).getIdAuditado());
	}

	@Test
	public void auditarComObjetoReferencia() {
		Cliente original = new Cliente();
		Cliente novo = new Cliente();
		novo.nome = "Ana Maria";

		// This overload takes the reference object first. Here the expected classe is the simple
		// name "Cliente", not the annotation name "Cadastro de cliente".
		List<AuditadorObjects> registros = Auditador.getInstance().auditar(novo, original, novo);

		assertRegistros(registros, "Nome|Ana|Ana Maria|Cliente");
	}

	@Test
	public void auditarList() {
		List<Telefone> original = Arrays.asList(new Telefone(1L, "111"), new Telefone(2L, "222"));
		List<Telefone> novo = Arrays.asList(new Telefone(2L, "2222"), new Telefone(3L, "333"));

		// The parent object and the field name "telefones" supply the "Telefones" label from that
		// field's @AuditarLista. The expected records are the same as in auditarAlteracao.
		List<AuditadorObjects> registros = Auditador.getInstance().auditarList(new Cliente(), "telefones", original, novo);

		assertRegistros(registros,
				"Telefones|null|Registro inserido []|Telefone",
				"Telefones|null|Registro removido []|Telefone",
				"numero|222|2222|Telefone");
	}

	@Test
	public void auditarExclusao() {
		List<AuditadorObjects> registros = Auditador.getInstance().auditarExclusao(new Cliente());

		assertEquals(1, registros.size());
		assertEquals(AuditadorTipoAlteracao.EXCLUSAO, registros.get(0).getTipoAlteracao());
		assertEquals("Registro excluido [1 - Ana]", registros.get(0).getValorNovo());
	}

	@Test
	public void auditarPersonalizado() {
		Auditador auditador = Auditador.getInstance();

		assertEquals("Senha alterada [1 - Ana]", auditador.auditarPersonalizado(new Cliente(), "Senha alterada").get(0).getValorNovo());
		// Produto has no getTextoInclusaoExclusao, and the brackets are expected to be empty.
		assertEquals("Senha alterada []", auditador.auditarPersonalizado(new Produto("Caneta", null), "Senha alterada").get(0).getValorNovo());
	}

	@Test
	public void listarTiposAlteracao() {
		assertEquals(Arrays.asList(AuditadorTipoAlteracao.INCLUSAO, AuditadorTipoAlteracao.ALTERACAO, AuditadorTipoAlteracao.EXCLUSAO),
				AuditadorTipoAlteracao.getList());
	}

	@Test
	public void idCompostoUneAsPartesComHifenEIgnoraAsNulas() {
		Pedido pedido = new Pedido();
		// The id parts are joined with a hyphen in declaration order, giving 10 then A, so "10-A".
		assertEquals("10-A", Auditador.getInstance().auditarExclusao(pedido).get(0).getIdAuditado());

		// A null part is left out along with its hyphen, leaving "10".
		pedido.chave.serie = null;
		assertEquals("10", Auditador.getInstance().auditarExclusao(pedido).get(0).getIdAuditado());
	}

	@Test
	public void telaAlternativaSubstituiATelaDaClasseQuandoPreenchida() {
		Pedido pedido = new Pedido();
		pedido.telaAlternativa = "Pedidos especiais";
		assertEquals("Pedidos especiais", Auditador.getInstance().auditarExclusao(pedido).get(0).getTela());

		// A blank alternate screen falls back to the @AuditarClasse screen "Pedidos".
		pedido.telaAlternativa = " ";
		assertEquals("Pedidos", Auditador.getInstance().auditarExclusao(pedido).get(0).getTela());
	}

	@Test
	public void semAuditarClasseOuComDoisNulosNadaEAuditado() {
		// Telefone has no @AuditarClasse, so even a changed numero produces no records.
		assertTrue(Auditador.getInstance().auditar(new Telefone(1L, "111"), new Telefone(1L, "222")).isEmpty());
		assertTrue(Auditador.getInstance().auditar(null, null).isEmpty());
	}

	@Test(expected = AuditadorException.class)
	public void objetoReferenciaNuloLancaAuditadorException() {
		// A null reference object is expected to throw AuditadorException rather than return a
		// list.
		Auditador.getInstance().auditar(null, new Cliente(), new Cliente());
	}
}
