package com.zenlafen.persistencia.sqlserver.criterio;

import com.zenlafen.commom.exception.PersistenciaException;
import com.zenlafen.commom.exception.RuntimeExceptionZenlafen;
import com.zenlafen.commom.numero.Numero;
import com.zenlafen.persistencia.criterio.Como;
import com.zenlafen.persistencia.criterio.Condicao;
import com.zenlafen.persistencia.criterio.Diferente;
import com.zenlafen.persistencia.criterio.Em;
import com.zenlafen.persistencia.criterio.Entre;
import com.zenlafen.persistencia.criterio.Filtro;
import com.zenlafen.persistencia.criterio.Igual;
import com.zenlafen.persistencia.criterio.Maior;
import com.zenlafen.persistencia.criterio.MaiorIgual;
import com.zenlafen.persistencia.criterio.Menor;
import com.zenlafen.persistencia.criterio.MenorIgual;
import com.zenlafen.persistencia.criterio.NaoEm;
import com.zenlafen.persistencia.criterio.NaoNulo;
import com.zenlafen.persistencia.criterio.Nulo;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Filtro é um componente que agrega outras condições através de seu método "add". <br>
 * Sua aplicação consiste em passar condições para comparar colunas com valores. <br>
 * 
 * Isto implica na criação, em tempo de execução, de objetos que possuem em sua
 * natureza os valores que serão substituídos (<b>?</b>) na sentença sql. <br>
 * Para atribuir estes valores é necessário chamar o método <code>aplicarValores(PreparedStatement)</code> passando como parâmetro o statement referente a sentença sql.
 * 
 * Por fim, se faz necessário apenas utilizar o método <code>toString()</code>. O resultado será utilizado normalmente na cláusula
 * where.
 */
public class FiltroSQLServer implements Filtro {
    public static final String FWJ_VERSAO = "$Revision: 1.9 $";

    /**
     * Número serial
     */
    private static final long serialVersionUID = 5683115640475973017L;

    /**
     * Array de condições
     */
    private ArrayList filtros;

    /**
     * String com caracter que define a relação entre as Condições.
     */
    private String conector;

    /**
     * String com prefixo representante do campo. (Ex. a.c -> prefixoCampo = a.)
     */
    private String prefixoCampo;

    /**
     * Construtor do filtro SQLServer, utiliza um conector para aplicar à todas as condições inseridas em seu "array de condições".
     * 
     * @param conector <b>conector</b> - caracter ou grupo de caracteres que define a relação entre as Condições. (AND,OR,...)
     */
    public FiltroSQLServer(String conector) {
        // The connector is padded with one space on each side so toString can put it straight
        // between two conditions; "AND" becomes " AND ". getConectorTexto trims it again before
        // comparing, and toStringValores prints it with the padding.
        this.conector = new StringBuffer(" ").append(conector).append(" ").toString();
        // The list holds single conditions and nested filters added through addFiltro; toString
        // and aplicarValores cast every element to Condicao.
        this.filtros = new ArrayList();
    }

    /**
     * Responsável por aplicar os valores contidos em cada condição, para que haja a substituição das incógnitas (?) pelos valores em cada
     * campo.
     * 
     * @param comando <b>comando</b> - Statement Sql que contém as condições do filtro em sua sentença. Esperado comando válido.
     * @param posicao <b>posicao</b> - Inteiro da posição inicial a ser aplicado o primeiro valor. Padrão = 1. Esperado int válido.
     * @return Valor inteiro da posição retornada pela última condição aplicada.
     */
    public int aplicarValores(PreparedStatement comando, int posicao) throws PersistenciaException {
        // This filter is the one handed down to every condition in the list.
        return this.aplicarValores(this, comando, posicao);
    }

    /**
     * Método de obrigatoriedade da herança. Responsável por aplicar os valores contidos em cada condição, para que haja a substituição das
     * incógnitas (?) pelos valores em cada campo.
     * 
     * @param filtro <b>filtro</b> - Filtro repassado a cada condição da lista. Esperado Filtro válido.
     * @param comando <b>comando</b> - Statement Sql que contém as condições do filtro em sua sentença. Esperado comando válido.
     * @param posicao <b>posicao</b> - Inteiro da posição inicial a ser aplicado o primeiro valor. Padrão = 1. Esperado int válido.
     * @return Valor inteiro da posição retornada pela última condição aplicada.
     */
    public int aplicarValores(Filtro filtro, PreparedStatement comando, int posicao) throws PersistenciaException {
        // se a lista de filtros for válida
        if (filtros != null && filtros.size() > 0) {
            // Position rule: each condition gets the index of its first placeholder and returns
            // the index of the last one it bound. A condition with no placeholder returns the
            // index it got minus one.
            Iterator itCondicao = filtros.iterator();
            Condicao condicao = null;
            // Decremented once so the increment in the loop hands the first condition the starting
            // index unchanged. Each later condition gets the previous return value plus one.
            // Example from 1: a condition that binds one value gets 1 and returns 1; an isnull
            // condition then gets 2 and returns 1; the next condition gets 2.
            posicao --;

            while (itCondicao.hasNext()) {
                condicao = (Condicao) itCondicao.next();
                posicao++;
                // A nested filter is walked through this same call, so its conditions continue
                // this filter's numbering.
                posicao = condicao.aplicarValores(filtro, comando, posicao);
            }
            // The last index bound; the caller adds one to get the next free position.
            return posicao;
        }
        // An empty filter renders "(1=1)" with no placeholder. It reports the position before the
        // one it was given, the same as a condition that binds nothing.
        return posicao - 1;
    }

    /**
     * Aplica valores através do método setObject.
     * 
     * @param comando <b>comando</b> - Statement Sql que contém as condições do filtro em sua sentença. Esperado comando válido.
     * @param indice <b>indice</b> - Inteiro da posição a ser atribuído valor. Esperado inteiro válido.
     * @param valor <b>valor</b> - Objeto a ser colocado em indice onde está uma incógnita "?". Esperado Object válido.
     */
    public void setObject(PreparedStatement comando, int indice, Object valor) throws SQLException {
        // The index follows JDBC numbering, which starts at 1.
        comando.setObject(indice, valor);
    }

    /**
     * Método responsável que apresenta a condição where. Este método não atribui os valores. A atribuição de valores é realizado pelo método aplicarValores().
     * 
     * @return String com a condição where formatada. Retorna (1=1) caso a lista não exista ou esteja vazia.
     */
    public String toString() {
        // Only the text with ? placeholders is built here. aplicarValores binds the values by
        // walking the same list in the same order, which is what lines each value up with its
        // placeholder.
        StringBuffer retorno = new StringBuffer(200);

        if (filtros != null) {
            Iterator itCondicao = filtros.iterator();
            Condicao condicao = null;

            while (itCondicao.hasNext()) {
                condicao = (Condicao) itCondicao.next();
                // The prefix is pushed into every condition just before rendering, even when it is
                // null. setPrefixoCampo must therefore be called on this filter before toString.
                // Nested filters get it the same way and pass it on when they render.
                condicao.setPrefixoCampo(this.getPrefixoCampo()); // seta o prefixo de cada filtro. (Ex a.prefixoCampo = a)
                retorno.append(condicao);
                // The connector goes only between conditions, never after the last one.
                if (itCondicao.hasNext())
                    retorno.append(conector);
            }
        }
        // The parentheses keep an OR group intact inside an AND filter. An empty filter yields
        // "(1=1)", which is always true, so a WHERE clause built from it stays valid and matches
        // every row.
        if (retorno.length() > 0) {
            return new StringBuffer("(").append(retorno.toString()).append(")").toString();
        }
        else
            return "(1=1)";
    }

    /**
     * @param filtro <b>filtro</b> - Adiciona qualquer condição ao final do array de condições. Esperado Filtro.
     */
    public void addFiltro(Filtro filtro) {
        // The filter is kept as one entry of this list. It is rendered in its own parentheses and
        // bound in list order like any other condition.
        this.filtros.add(filtro);
    }

    /**
     * Adiciona uma condição IGUAL ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addIgual(String coluna, Object valor) {
        // 0 means no row function; aplicaFuncoes returns the column unchanged for it.
        addIgual(coluna, valor, 0);
    }

    /**
     * Adiciona uma condição NULO() ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     */
    public void addNulo(String coluna) {
        // isnull renders no placeholder, and its aplicarValores returns the position below the one
        // it gets, so it does not shift the numbering.
        Nulo nulo = new NuloSQLServer(this);
        nulo.setColuna(coluna);
        filtros.add(nulo);
    }

    /**
     * Adiciona uma condição NOTNULL() ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     */
    public void addNaoNulo(String coluna) {
        NaoNulo nulo = new NaoNuloSQLServer(this);
        nulo.setColuna(coluna);
        filtros.add(nulo);
    }

    /**
     * Adiciona uma condição MAIOR ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addMaior(String coluna, Object valor) {
        addMaior(coluna, valor, 0);
    }

    /**
     * Adiciona uma condição MENOR ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addMenor(String coluna, Object valor) {
        addMenor(coluna, valor, 0);
    }

    /**
     * Adiciona uma condição MAIORIGUAL ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addMaiorIgual(String coluna, Object valor) {
        addMaiorIgual(coluna, valor, 0);
    }

    /**
     * Adiciona uma condição MENORIGUAL ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addMenorIgual(String coluna, Object valor) {
        addMenorIgual(coluna, valor, 0);
    }

    /**
     * Adiciona uma condição DIFERENTE ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addDiferente(String coluna, Object valor) {
        // Same as addDiferente(coluna, valor, funcaoLinhaSql) except that addFuncao is never
        // called on the condition.
        Diferente dif = new DiferenteSQLServer(this);
        dif.setColuna(coluna);
        dif.setValor(valor);
        filtros.add(dif);
    }

    /**
     * Adiciona uma condição ENTRE dois valores ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param inicio <b>inicio</b> - Object com o valor inicial. Esperado Object válido.
     * @param fim <b>fim</b> - Object com o valor final. Esperado Object válido.
     */
    public void addEntre(String coluna, Object inicio, Object fim) {
        // Both bounds go into a single condition, and no row function is set. add with ":" takes
        // them from valores[0] and valores[1].
        Entre entre = new EntreSQLServer(this);
        entre.setColuna(coluna);
        entre.setValorInicial(inicio);
        entre.setValorFinal(fim);
        filtros.add(entre);
    }

    /**
     * Adiciona uma condição MESMOTEXTO (como) ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valor <b>valor</b> - Object com o valor do operador direito a ser comparado. Esperado Object válido.
     */
    public void addComo(String coluna, Object valor) {
        // This form does not call addFuncao. The "*" operator in add uses the three-argument form
        // instead.
        Como como = new ComoSQLServer(this);
        como.setColuna(coluna);
        como.setValor(valor);
        filtros.add(como);
    }

    /**
     * Adiciona uma condição EM ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valores <b>valores</b> - Array com os valores a serem comparados. Esperado array válido.
     */
    public void addEm(String coluna, Object[] valores) {
        // add ignores the function bits for the EM operator, so this condition never gets a row
        // function from there.
        Em em = new EmSQLServer(this);
        em.setColuna(coluna);
        em.setValores(valores);
        filtros.add(em);
    }

    /**
     * Adiciona uma condição NÃO EM ao final do array de condições a partir das informações contidas nos parâmetros.
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param valores <b>valores</b> - Array com os valores a serem comparados. Esperado array válido.
     */
    public void addNaoEm(String coluna, Object[] valores) {
        // NaoEmSQLServer renders one placeholder per element of valores.
        NaoEm naoEm = new NaoEmSQLServer(this);
        naoEm.setColuna(coluna);
        naoEm.setValores(valores);
        filtros.add(naoEm);
    }

    /**
     * Retorna o tamanho da lista de condições que são aplicadas na sentença.
     * 
     * @return inteiro que indica o tamanho da lista.
     */
    public int size() {
        // A nested filter counts as one entry, not as its inner conditions.
        return this.filtros.size();
    }

    /**
     * Adiciona uma condição ao final do array. O operador dependerá do tipo de operador definido em "infoObject".
     * 
     * @param coluna <b>coluna</b> - String da coluna. Neste contexto esta coluna será o operador esquerdo da comparação. Esperado String válida.
     * @param infoObject <b>infoObject</b> - Informação que contém o tipo de operador, seus valores e a função para chamar o método adequado ao operador. Esperado Object válido.
     */
    public void add(String coluna, Object infoObject) {
        // infoObject must be an Object[] of at least three elements: [0] the operator String, [1]
        // an Object[] of values, and the last element an Integer with the function bits. Example:
        // {">=", new Object[]{10}, Integer.valueOf(0)} adds "coluna >= ?" with value 10 and no row
        // function. With only two elements the last one is the values array and the Integer cast
        // fails.
        Object[] informacao = (Object[]) infoObject;
        int funcaoLinhaSql = ((Integer) informacao[informacao.length - 1]).intValue();
        Filtro subFiltro = null;
        String operacao = (String) informacao[0];
        Object[] valores = (Object[]) informacao[1];

        // Operators are matched exactly and case-sensitively. The single-value operators use only
        // valores[0] and ignore the rest; an empty values array fails with
        // ArrayIndexOutOfBoundsException. isnull, notisnull, EM, NAOEM and ":" ignore the function
        // bits.
        if (operacao.equals("=")) {
            this.addIgual(coluna, valores[0], funcaoLinhaSql);
        }
        else
            if (operacao.equals("isnull")) {
                this.addNulo(coluna);
            }
            else
                if (operacao.equals("notisnull")) {
                    this.addNaoNulo(coluna);
                }
                else
                    if (operacao.equals("EM")) {
                        this.addEm(coluna, valores);
                    }
                    else
                        if (operacao.equals("NAOEM")) {
                            this.addNaoEm(coluna, valores);
                        }
                        else
                            if (operacao.equals("<>")) {
                                this.addDiferente(coluna, valores[0], funcaoLinhaSql);
                            }
                            else
                                if (operacao.equals(">=")) {
                                    this.addMaiorIgual(coluna, valores[0], funcaoLinhaSql);
                                }
                                else
                                    if (operacao.equals(">")) {
                                        this.addMaior(coluna, valores[0], funcaoLinhaSql);
                                    }
                                    else
                                        if (operacao.equals("<")) {
                                            this.addMenor(coluna, valores[0], funcaoLinhaSql);
                                        }
                                        else
                                            if (operacao.equals("<=")) {
                                                this.addMenorIgual(coluna, valores[0], funcaoLinhaSql);
                                            }
                                            else
                                                if (operacao.equals("|")) {
                                                    // "|" builds an OR group with one equality per
                                                    // value, all with the same function bits. Before row
                                                    // functions, values {"A","B"} become (coluna = ? OR
                                                    // coluna = ?). An empty values array gives a group
                                                    // that renders "(1=1)". The group goes into this
                                                    // filter as a single entry.
                                                    subFiltro = new FiltroSQLServer("OR");
                                                    for (int j = 0; j < valores.length; j++) {
                                                        subFiltro.addIgual(coluna, valores[j], funcaoLinhaSql);
                                                    }
                                                    this.addFiltro(subFiltro);
                                                }
                                                else
                                                    if (operacao.equals(":")) {
                                                        this.addEntre(coluna, valores[0], valores[1]);
                                                    }
                                                    else
                                                        if (operacao.equals("*")) {
                                                            this.addComo(coluna, valores[0], funcaoLinhaSql);
                                                        }
                                                        else {
                                                            // Every other operator string ends here, including
                                                            // lower-case spellings such as "em".
                                                            throw new RuntimeExceptionZenlafen("Operador desconhecido.");
                                                        }
    }

    /**
     * @see com.zenlafen.persistencia.criterio.Filtro#createFiltro(java.lang.String)
     */
    public Filtro createFiltro(String conector) {
        // Returns a new, empty filter of the same SQL Server type. This filter's prefix is not
        // copied to it.
        return new FiltroSQLServer(conector);
    }

    /**
     * Monta uma representação textual do filtro, com sua classe, seu conector e os valores de cada condição.
     * 
     * @return String com a representação do filtro e seus valores.
     * 
     */
    public String toStringValores() {
        // Text for logs. Unlike toString it shows each condition's values and does not push the
        // prefix. The header and both "##########" marks are written even when the list is empty.
        StringBuffer sb = new StringBuffer(1000);
        Iterator it = filtros.iterator();
        sb.append("Classe: '").append(this.getClass().getName()).append("'\n");
        sb.append("Conector: '").append(conector).append("'\n");
        sb.append("##########");
        while (it.hasNext()) {
            sb.append(((Condicao) it.next()).toStringValores());
        }

        return sb.append("##########").toString();
    }

    /**
     * Método utilizado para obter o texto de filtro a ser apresentado para o cliente.
     * 
     * @return String representação da coleção de filtros.
     */
    public String textoWhere() {
        // Text shown to the user, joined with "E" or "OU" instead of the SQL connector. An empty
        // filter gives an empty string here, while toString gives "(1=1)".
        StringBuffer sb = new StringBuffer(1000);
        Iterator<Condicao> it = filtros.iterator();

        while (it.hasNext()) {
            sb.append(it.next().textoWhere());
            if (it.hasNext()) {
                sb.append(new StringBuffer(" ").append(this.getConectorTexto()).append(" ").toString());
            }
        }

        if (sb.length() > 0) {
            return new StringBuffer("(").append(sb.toString()).append(")").toString();
        }
        else {
            return sb.toString();
        }
    }

    /**
     * Retorna o texto de acordo com o operador associado.
     * 
     * @return texto correspondente ao operador da condição.
     */
    private String getConectorTexto() {
        // Only OR, in any case once the padding is trimmed, reads as "OU". Every other connector,
        // AND included, is shown as "E".
        if (this.conector.trim().equalsIgnoreCase("OR"))
            return "OU";
        else
            return "E";
    }

    /**
     * Always throws. Row functions are held by each condition and set through the overloads that
     * take funcaoLinhaSql.
     */
    public void addFuncao(int funcao) {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public int getFuncoes() {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    /**
     * funcaoLinhaSql is a bit set of FUNCAO_* flags. It is handed to the condition as is and
     * turned into SQL by aplicaFuncoes when the condition is rendered.
     */
    public void addIgual(String coluna, Object valor, int funcaoLinhaSql) {
        Igual igual = new IgualSQLServer(this);
        igual.setColuna(coluna);
        igual.setValor(valor);
        igual.addFuncao(funcaoLinhaSql);
        filtros.add(igual);
    }

    public void addDiferente(String coluna, Object valor, int funcaoLinhaSql) {
        Diferente dif = new DiferenteSQLServer(this);
        dif.setColuna(coluna);
        dif.setValor(valor);
        dif.addFuncao(funcaoLinhaSql);
        filtros.add(dif);
    }

    public void addMaior(String coluna, Object valor, int funcaoLinhaSql) {
        Maior maior = new MaiorSQLServer(this);
        maior.setColuna(coluna);
        maior.setValor(valor);
        maior.addFuncao(funcaoLinhaSql);
        filtros.add(maior);
    }

    public void addMenor(String coluna, Object valor, int funcaoLinhaSql) {
        Menor menor = new MenorSQLServer(this);
        menor.setColuna(coluna);
        menor.setValor(valor);
        menor.addFuncao(funcaoLinhaSql);
        filtros.add(menor);
    }

    public void addMaiorIgual(String coluna, Object valor, int funcaoLinhaSql) {
        MaiorIgual maiorIgual = new MaiorIgualSQLServer(this);
        maiorIgual.setColuna(coluna);
        maiorIgual.setValor(valor);
        maiorIgual.addFuncao(funcaoLinhaSql);
        filtros.add(maiorIgual);
    }

    public void addMenorIgual(String coluna, Object valor, int funcaoLinhaSql) {
        MenorIgual menorIgual = new MenorIgualSQLServer(this);
        menorIgual.setColuna(coluna);
        menorIgual.setValor(valor);
        menorIgual.addFuncao(funcaoLinhaSql);
        filtros.add(menorIgual);
    }

    public void addComo(String coluna, Object valor, int funcaoLinhaSql) {
        Como como = new ComoSQLServer(this);
        como.setColuna(coluna);
        como.setValor(valor);
        como.addFuncao(funcaoLinhaSql);
        filtros.add(como);
    }

    public void removeFuncao() {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    /**
     * @see com.zenlafen.persistencia.criterio.Filtro#setPrefixoCampo(java.lang.String)
     */
    public void setPrefixoCampo(String prefixoCampo) {
        this.prefixoCampo = prefixoCampo;
    }

    /**
     * @see com.zenlafen.persistencia.criterio.Filtro#getPrefixoCampo()
     */
    public String getPrefixoCampo() {
        return this.prefixoCampo;
    }

    /**
     * Método utilizado para montar o nome da coluna concatenando-o com o prefixo do campo.
     * 
     * @return Nome da coluna de acordo com o prefixo aplicado.
     */
    public String montaNomeColuna(String coluna) {
        // The prefix is prepended as is, so it must carry its own separator: prefix "a." and
        // column "cod" give "a.cod". A null prefix leaves the column unchanged.
        return new StringBuffer(this.getPrefixoCampo() != null ? this.getPrefixoCampo() : "").append(coluna).toString();
    }

    /**
     * Aplica uma função a uma string para fazer parte de uma condição.
     * 
     * @param coluna <b>coluna</b> - String de uma coluna ou incógnita. Esperado String válida.
     * @param funcaoLinha <b>funcaoLinha</b> - Inteiro referente a uma função de linha. Esperado Inteiro válido.
     * @param isCampo <b>isCampo</b> - Boolean que informa se a string é um campo ou outra coisa. Esperado boolean válido.
     * @return String formatada de acordo com sua função de linha.
     */
    public String aplicaFuncoes(String coluna, int funcaoLinha, boolean isCampo) {
        // funcaoLinha é uma composição de bits, cada um indicando uma função de linha
        if (funcaoLinha != 0) {
            // Each step wraps the result of the one before, so the order of these tests fixes the
            // nesting: lower is innermost, then upper, trim, month and year. Example: with the
            // case-insensitive and trim bits set, "a.nome" becomes "ltrim(rtrim(upper(a.nome)))".
            // With both the lower and upper bits set it becomes "upper(lower(a.nome))".
            if (Numero.isComposto(funcaoLinha, FUNCAO_LOWERCASE)) {
                coluna = new StringBuffer("lower(").append(coluna).append(")").toString();
            }
            // A case-insensitive comparison is done by upper-casing. The comparison classes pass
            // only this bit for the placeholder, so both sides end up upper-cased.
            if (Numero.isComposto(funcaoLinha, FUNCAO_UPPERCASE) || Numero.isComposto(funcaoLinha, FUNCAO_INSENSITIVECASE)) {
                coluna = new StringBuffer("upper(").append(coluna).append(")").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_TRIM)) {
                coluna = new StringBuffer("ltrim(rtrim(").append(coluna).append("))").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_MES)) {
                coluna = new StringBuffer("month(").append(coluna).append(")").toString();
            }
            // The _CAMPO variants apply only to the column side (isCampo true). The comparison
            // classes pass false for the placeholder.
            if (Numero.isComposto(funcaoLinha, FUNCAO_MES_CAMPO) && isCampo) {
                coluna = new StringBuffer("month(").append(coluna).append(")").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_MES_VALOR) && isCampo) {
                coluna = new StringBuffer("month(").append(coluna).append(")").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_ANO)) {
                coluna = new StringBuffer("year(").append(coluna).append(")").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_ANO_CAMPO) && isCampo) {
                coluna = new StringBuffer("year(").append(coluna).append(")").toString();
            }
            if (Numero.isComposto(funcaoLinha, FUNCAO_ANO_VALOR) && isCampo) {
                coluna = new StringBuffer("year(").append(coluna).append(")").toString();
            }
        }
        // With funcaoLinha 0 the input comes back untouched.
        return coluna;
    }
}
