package exemplo;

import com.zenlafen.commom.persistivel.Persistivel;

import java.util.List;

/**
 * Entidade do exemplo: uma cidade e os seus clientes.
 */
public class Cidade extends Persistivel {

	private static final long serialVersionUID = 1L;

	private Integer codigo;

	private String nome;

	private List clientes;

	public Cidade() {
	}

	public Cidade(int codigo, String nome) {
		this.codigo = new Integer(codigo);
		this.nome = nome;
	}

	/**
	 * The key that the DAO binds to "where codigo = ?" in lookups and deletes.
	 */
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

	/**
	 * @return os clientes, ou null quando a cidade foi carregada sem eles.
	 */
	public List getClientes() {
		return clientes;
	}

	public void setClientes(List clientes) {
		this.clientes = clientes;
	}

	public String toString() {
		return "Cidade " + codigo + " " + nome;
	}
}
