/*
 * Builds a parenthesised SQL WHERE fragment from an ordered list of conditions joined by one
 * connector, and binds their values into a PreparedStatement. Most add methods create a condition
 * object that keeps a reference back to this filter, and append it to the list. add decodes an
 * operator descriptor into one of those calls, and a nested filter from createFiltro can be
 * appended as a single entry. toString renders the SQL with placeholders, and aplicarValores walks
 * the same list in the same order, so the placeholders and the bound values stay in step.
 * textoWhere renders a readable Portuguese description instead.
 */
package com.zenlafen.persistencia.bd.criterio;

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

public class FiltroBD implements Filtro
{
    public static final String FWJ_VERSAO = "$Revision: 1.17 $";

    private static final long serialVersionUID = -8738572827777055260L;

    /**
     * Conditions and nested filters in insertion order; rendering, binding and description all
     * iterate it in this order.
     */
    protected ArrayList filtros;

    /**
     * Stored padded with one space on each side so toString can append it directly between
     * conditions, e.g. "OR" is kept as " OR ".
     */
    private String conector;

    /**
     * Prefix pushed into each condition during toString; null is treated as no prefix by
     * montaNomeColuna.
     */
    private String prefixoCampo;

    public FiltroBD(String conector)
    {
        this.conector = new StringBuffer(" ").append(conector).append(" ").toString();
        this.filtros = new ArrayList();
    }

    /**
     * Binds using this filter as the owning filter that is passed down to every condition.
     */
    public int aplicarValores(PreparedStatement statement, int posicao) throws PersistenciaException
    {
        return aplicarValores(this,statement, posicao);
    }

    /**
     * posicao is the first parameter index to fill; the result is the last index actually filled,
     * and a condition that binds nothing returns its input minus one (as NuloBD does). Example:
     * starting at 1 with only a NuloBD, posicao drops to 0, rises to 1, and the condition returns
     * 0, so the next free index for the caller is still 1.
     */
    public int aplicarValores(Filtro filtro, PreparedStatement statement, int posicao) throws PersistenciaException
    {
        if(this.filtros != null && this.filtros.size() > 0)
        {
            Iterator i = this.filtros.iterator();

            Condicao condicao = null;

            // Pre-decrement so the increment at the top of each pass hands the first condition the
            // original position.
            posicao--;
            while(i.hasNext())
            {
                condicao = (Condicao)i.next();
                posicao++;

                // Passes on the filter received rather than this, so nested filters keep
                // forwarding the same outer filter.
                posicao = condicao.aplicarValores(filtro, statement, posicao);
            }

            return posicao;
        }
        else
        {
            // An empty filter follows the same convention as a condition without values, leaving
            // the caller's next index unchanged.
            return posicao - 1;
        }
    }


    /**
     * Wraps valor in SQL function calls chosen by the flags in funcaoLinha, each tested against a
     * FUNCAO_ constant with Numero.isComposto; zero returns valor untouched. Later checks wrap
     * outside earlier ones, so with both the upper and trim flags a column nome becomes
     * trim(upper(nome)). The _CAMPO month and year variants apply only when isCampo is true.
     */
    public String aplicaFuncoes(String valor, int funcaoLinha, boolean isCampo)
    {
        if(funcaoLinha != 0)
        {
            if(Numero.isComposto(funcaoLinha,FUNCAO_LOWERCASE))
            {
                valor = new StringBuffer("lower(").append(valor).append(")").toString();
            }

            // The case-insensitive flag also upper-cases. The comparison classes pass only that
            // bit for the placeholder side, so both sides end up upper-cased.
            if(Numero.isComposto(funcaoLinha,FUNCAO_UPPERCASE) || Numero.isComposto(funcaoLinha,FUNCAO_INSENSITIVECASE))
            {
                valor = new StringBuffer("upper(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_TRIM))
            {
                valor = new StringBuffer("trim(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_MES))
            {
                valor = new StringBuffer("month(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_MES_CAMPO) && isCampo)
            {
                valor = new StringBuffer("month(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_MES_VALOR) && isCampo)
            {
                valor = new StringBuffer("month(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_ANO))
            {
                valor = new StringBuffer("year(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_ANO_CAMPO) && isCampo)
            {
                valor = new StringBuffer("year(").append(valor).append(")").toString();
            }

            if(Numero.isComposto(funcaoLinha,FUNCAO_ANO_VALOR) && isCampo)
            {
                valor = new StringBuffer("year(").append(valor).append(")").toString();
            }

        }
        return valor;
    }

    public void setObject(PreparedStatement statement, int indice, Object valor) throws SQLException
    {
        statement.setObject(indice,valor);
    }

    /**
     * Joins the rendered conditions with the padded connector inside parentheses. With no
     * conditions it returns (1=1), an always-true predicate, so an enclosing WHERE stays valid.
     */
    public String toString()
    {
        final StringBuffer retorno = new StringBuffer(200);

        if(this.filtros != null)
        {
            Iterator i = this.filtros.iterator();

            Condicao condicao = null;

            while(i.hasNext())
            {
                condicao = (Condicao)i.next();
                // The filter's prefix is copied into each condition just before it renders, so
                // setPrefixoCampo must be called on the filter before toString.
                condicao.setPrefixoCampo(getPrefixoCampo());
                retorno.append(condicao);

                if(i.hasNext())
                {
                    retorno.append(this.conector);
                }
            }
        }

        if(retorno.length() > 0)
        {
            return new StringBuffer("(").append(retorno.toString()).append(")").toString();
        }
        else
        {
            return "(1=1)";

        }

    }

    /**
     * A nested filter occupies one list entry and renders its own parenthesised group.
     */
    public void addFiltro(Filtro filtro)
    {
        this.filtros.add(filtro);
    }

    /**
     * These short overloads pass 0 as the function flags, which aplicaFuncoes treats as no
     * wrapping.
     */
    public void addIgual(String coluna, Object valor)
    {
        addIgual(coluna,valor,0);
    }

    /**
     * A null test carries no value, so it contributes no placeholder when binding.
     */
    public void addNulo(String coluna)
    {
        final Nulo nulo = new NuloBD(this);
        nulo.setColuna(coluna);
        this.filtros.add(nulo);
    }

    public void addNaoNulo(String coluna)
    {
        final NaoNulo nulo = new NaoNuloBD(this);
        nulo.setColuna(coluna);
        this.filtros.add(nulo);
    }

    public void addMaior(String coluna, Object valor)
    {
        addMaior(coluna,valor,0);
    }

    public void addMenor(String coluna, Object valor)
    {
        addMenor(coluna,valor,0);
    }

    public void addMaiorIgual(String coluna, Object valor)
    {
        addMaiorIgual(coluna,valor,0);
    }

    public void addMenorIgual(String coluna, Object valor)
    {
        addMenorIgual(coluna,valor,0);
    }

    /**
     * Unlike the three-argument overload, this one never calls addFuncao on the condition.
     */
    public void addDiferente(String coluna, Object valor)
    {
        final Diferente diferente = new DiferenteBD(this);
        diferente.setColuna(coluna);
        diferente.setValor(valor);
        this.filtros.add(diferente);
    }

    public void addEntre(String coluna, Object valorInicial, Object valorFinal)
    {
        final Entre entre = new EntreBD(this);
        entre.setColuna(coluna);
        entre.setValorInicial(valorInicial);
        entre.setValorFinal(valorFinal);
        this.filtros.add(entre);
    }

    public void addComo(String coluna, Object valor)
    {
        final Como como = new ComoBD(this);
        como.setColuna(coluna);
        como.setValor(valor);
        this.filtros.add(como);
    }

    public void addEm(String coluna, Object[] valores)
    {
        final Em em = new EmBD(this);
        em.setColuna(coluna);
        em.setValores(valores);
        this.filtros.add(em);
    }

    public void addNaoEm(String coluna, Object[] valores)
    {
        final NaoEm naoEm = new NaoEmBD(this);
        naoEm.setColuna(coluna);
        naoEm.setValores(valores);
        this.filtros.add(naoEm);
    }

    /**
     * Counts only top-level entries; a nested filter counts as one however many conditions it
     * holds.
     */
    public int size()
    {
        return this.filtros.size();
    }

    /**
     * infoObject must be an Object[] with the operator string at index 0, an Object[] of values at
     * index 1 and an Integer of function flags as the last element, so at least three entries are
     * needed. Example: {"=", {5}, 0} becomes addIgual(coluna, 5, 0). isnull and notisnull ignore
     * the values, ":" takes the first two values as bounds, and an unrecognised operator throws.
     */
    public void add(String coluna, Object infoObject)
    {
        Object[] informacao = (Object[])infoObject;
        final int funcaoLinhaSql = ((Integer)informacao[informacao.length - 1]).intValue();
        Filtro subFiltro = null;
        String operacao = (String)informacao[0];
        Object[] valores = (Object[])informacao[1];

        if(operacao.equals("="))
        {
            addIgual(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals("isnull"))
        {
            addNulo(coluna);
        }
        else if(operacao.equals("notisnull"))
        {
            addNaoNulo(coluna);
        }
        else if(operacao.equals("EM"))
        {
            addEm(coluna,valores);
        }
        else if(operacao.equals("NAOEM"))
        {
            addNaoEm(coluna,valores);
        }
        else if(operacao.equals("<>"))
        {
            addDiferente(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals(">="))
        {
            addMaiorIgual(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals(">"))
        {
            addMaior(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals("<"))
        {
            addMenor(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals("<="))
        {
            addMenorIgual(coluna,valores[0],funcaoLinhaSql);
        }
        else if(operacao.equals("|"))
        {
            // The values are ORed as equalities in a nested group, e.g. values {1, 2} render as an
            // OR of two equality conditions on coluna. Going through createFiltro means an
            // override chooses the nested filter's class.
            subFiltro = createFiltro("OR");
            for(int j = 0; j < valores.length; j++)
            {
                subFiltro.addIgual(coluna,valores[j],funcaoLinhaSql);
            }
            addFiltro(subFiltro);
        }
        else if(operacao.equals(":"))
        {
            addEntre(coluna,valores[0],valores[1]);
        }
        else if(operacao.equals("*"))
        {
            addComo(coluna,valores[0],funcaoLinhaSql);
        }
        else
        {
            throw new RuntimeExceptionZenlafen("Operador desconhecido.");
        }
    }

    public Filtro createFiltro(String conector)
    {
        return new FiltroBD(conector);
    }

    /**
     * Diagnostic dump: class name, the padded connector, then each condition's own dump between
     * ########## markers.
     */
    public String toStringValores()
    {
        final StringBuffer sb = new StringBuffer(1000);
        final Iterator it = this.filtros.iterator();

        sb.append("Classe: '").append(getClass().getName()).append("'\n");

        sb.append("Conector: '").append(this.conector).append("'\n##########");

        while(it.hasNext())
        {
            sb.append(((Condicao)it.next()).toStringValores());
        }

        return sb.append("##########").toString();
    }

    /**
     * Joins the conditions' descriptions with E or OU inside parentheses; an empty list gives an
     * empty string rather than (1=1).
     */
    public String textoWhere()
    {
        final StringBuffer sb = new StringBuffer(1000);
        final Iterator it = this.filtros.iterator();

        while(it.hasNext())
        {
            sb.append(((Condicao)it.next()).textoWhere());

            if(it.hasNext())
            {
                sb.append(new StringBuffer(" ").append(getConectorTexto()).append(" ").toString());
            }
        }

        if(sb.length() > 0)
        {
            return new StringBuffer("(").append(sb.toString()).append(")").toString();
        }
        else
        {
            return sb.toString();
        }

    }

    /**
     * Any connector other than OR, compared case-insensitively after trimming the padding, is
     * described as E.
     */
    private String getConectorTexto()
    {
        if(this.conector.trim().equalsIgnoreCase("OR"))
        {
            return "OU";
        }
        else
        {
            return "E";
        }
    }

    /**
     * Drops a qualifier before a dot when the dot's index matches the loop counter, e.g. "t.nome"
     * becomes "nome" at x = 1; a name without a dot is returned as is.
     */
    public static String formataColuna(String coluna)
    {
        for(int x = 0; x < coluna.length(); x++)
        {
            if(coluna.indexOf('.') == x)
            {
                coluna = coluna.substring(x + 1);
            }
        }
        return coluna;
    }

    public void addFuncao(final int funcao)
    {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public int getFuncoes()
    {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    /**
     * Each condition gets this filter as its owner, so its toString calls back into this filter's
     * aplicaFuncoes with the flags recorded here.
     */
    public void addIgual(String coluna, Object valor, int funcaoLinhaSql)
    {
        final Igual igual = new IgualBD(this);
        igual.setColuna(coluna);
        igual.setValor(valor);
        igual.addFuncao(funcaoLinhaSql);
        this.filtros.add(igual);
    }

    public void addDiferente(String coluna, Object valor, int funcaoLinhaSql)
    {
        final Diferente diferente = new DiferenteBD(this);
        diferente.setColuna(coluna);
        diferente.setValor(valor);
        diferente.addFuncao(funcaoLinhaSql);
        this.filtros.add(diferente);
    }

    public void addMaior(String coluna, Object valor, int funcaoLinhaSql)
    {
        final Maior maior = new MaiorBD(this);
        maior.setColuna(coluna);
        maior.setValor(valor);
        maior.addFuncao(funcaoLinhaSql);
        this.filtros.add(maior);
    }

    public void addMenor(String coluna, Object valor, int funcaoLinhaSql)
    {
        final Menor menor = new MenorBD(this);
        menor.setColuna(coluna);
        menor.setValor(valor);
        menor.addFuncao(funcaoLinhaSql);
        this.filtros.add(menor);
    }

    public void addMaiorIgual(String coluna, Object valor, int funcaoLinhaSql)
    {
        final MaiorIgual maiorIgual = new MaiorIgualBD(this);
        maiorIgual.setColuna(coluna);
        maiorIgual.setValor(valor);
        maiorIgual.addFuncao(funcaoLinhaSql);
        this.filtros.add(maiorIgual);
    }

    public void addMenorIgual(String coluna, Object valor, int funcaoLinhaSql)
    {
        final MenorIgual menorIgual = new MenorIgualBD(this);
        menorIgual.setColuna(coluna);
        menorIgual.setValor(valor);
        menorIgual.addFuncao(funcaoLinhaSql);
        this.filtros.add(menorIgual);
    }

    public void addComo(String coluna, Object valor, int funcaoLinhaSql)
    {
        final Como como = new ComoBD(this);
        como.setColuna(coluna);
        como.setValor(valor);
        como.addFuncao(funcaoLinhaSql);
        this.filtros.add(como);
    }

    public void removeFuncao()
    {
        throw new RuntimeExceptionZenlafen("Método não implementado.");
    }

    public void setPrefixoCampo(String prefixo)
    {
        this.prefixoCampo = prefixo;
    }

    public String getPrefixoCampo()
    {
        return this.prefixoCampo;
    }

    /**
     * Prepends the prefix, or nothing when it is null, e.g. prefix "t." and column "nome" give
     * "t.nome".
     */
    public String montaNomeColuna(String coluna)
    {
        return new StringBuffer(getPrefixoCampo() != null ? getPrefixoCampo() : "").append(coluna).toString();
    }
}
