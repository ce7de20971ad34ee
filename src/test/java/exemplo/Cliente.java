/*
 * Entity for a client keyed by its integer codigo, with a name, an empresa code and a Cidade
 * reference. getKey returns codigo, which the DAOs bind as the primary key. toString is used in
 * the DAOs' error messages and in the example's printouts.
 */
package exemplo;

import com.zenlafen.commom.persistivel.Persistivel;

/**
 * Entidade do exemplo: um cliente de uma empresa (filial), que mora numa cidade.
 */
public class Cliente extends Persistivel {

	private static final long serialVersionUID = 1L;

	private Integer codigo;

	private String nome;

	private String empresa;

	private Cidade cidade;

	public Cliente() {
	}

	public Cliente(int codigo, String nome, String empresa, Cidade cidade) {
		// The int is boxed so that getKey and getCodigo hand the DAOs an Integer, which they bind
		// with setObject or unbox with intValue.
		this.codigo = new Integer(codigo);
		this.nome = nome;
		this.empresa = empresa;
		this.cidade = cidade;
	}

	public Object getKey() {
		return codigo;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmpresa() {
		return empresa;
	}

	public void setEmpresa(String empresa) {
		this.empresa = empresa;
	}

	public Cidade getCidade() {
		return cidade;
	}

	public void setCidade(Cidade cidade) {
		this.cidade = cidade;
	}

	/**
	 * A missing cidade prints as "null", for example "Cliente 4 Dora (02) de null".
	 */
	public String toString() {
		return "Cliente " + codigo + " " + nome + " (" + empresa + ") de " + cidade;
	}
}
