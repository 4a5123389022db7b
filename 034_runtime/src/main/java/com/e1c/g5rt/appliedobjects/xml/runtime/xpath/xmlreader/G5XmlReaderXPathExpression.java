/*
 * Parses an XPath-like string into a list of Step objects once, when the object is built, so every
 * later getXPathSteps call returns the same list. The ANTLR-generated lexer and parser read the
 * string, and a LexerErrorListener collects the parser's syntax errors. A ParseTreeWalker then
 * drives RuleListener, which builds the steps and their predicates using the supplied prefix map.
 * After the walk, a syntax error or a prefixed name with no entry in the map becomes an
 * IllegalFormatG5Exception. Instances compare by expression string and prefix map only.
 */
package com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.xml.common.xpath.XmlReaderXPathExpressionG5Type;
import com.e1c.g5rt.appliedobjects.xml.runtime.IMessagesList;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal.LexerErrorListener;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal.RuleListener;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal.XmlReaderXPathLexer;
import com.e1c.g5rt.appliedobjects.xml.runtime.xpath.xmlreader.internal.XmlReaderXPathParser;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.xml.namespace.QName;

import org.antlr.v4.runtime.CharStreams;
import org.antlr.v4.runtime.CodePointCharStream;
import org.antlr.v4.runtime.CommonTokenStream;
import org.antlr.v4.runtime.tree.ParseTree;
import org.antlr.v4.runtime.tree.ParseTreeWalker;

/**
 * Immutable xpath expression holder for {@link XmlStreamReader} evaluation.
 *
 */
public final class G5XmlReaderXPathExpression implements IG5TypeHolder {

    private final String value;
    private final Map<String, String> namespacePrefixes;
    private final List<Step> xpathSteps;

    /**
     * Creates new xpath expression for {@link XmlStreamReader} evaluation.
     *
     * @param value expression
     * @param namespacePrefixes expression namespace prefixes
     */
    public G5XmlReaderXPathExpression(String value, Map<String, String> namespacePrefixes) {
        // Both arguments are checked before init runs, and init must stay last because it reads
        // value and namespacePrefixes.
        this.value = G5Preconditions.checkArgumentNotNull(value);
        this.namespacePrefixes = G5Preconditions.checkArgumentNotNull(namespacePrefixes);
        xpathSteps = init();
    }

    /**
     * Returns expression string.
     *
     * @return expression string
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns expression namespace prefixes.
     *
     * @return namespace prefixes
     */
    public @Nullable Map<String, String> getNamespacePrefixes() {
        return namespacePrefixes;
    }

    /**
     * Returns xpath expression steps.
     *
     * @return xpath expression steps
     */
    public List<Step> getXPathSteps() {
        return xpathSteps;
    }

    @Override
    public IG5Type getG5Type() {
        return XmlReaderXPathExpressionG5Type.INSTANCE;
    }

    /**
     * Steps are left out of equality and the hash because they are derived from value and
     * namespacePrefixes.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        G5XmlReaderXPathExpression that = (G5XmlReaderXPathExpression) o;
        return Objects.equals(value, that.value) &&
                Objects.equals(namespacePrefixes, that.namespacePrefixes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, namespacePrefixes);
    }

    /**
     * Parses the string and produces a step collection.
     */
    private List<Step> init() {
        try {
            CodePointCharStream input = CharStreams.fromString(value);
            XmlReaderXPathLexer lexer = new XmlReaderXPathLexer(input);
            CommonTokenStream tokens = new CommonTokenStream(lexer);

            XmlReaderXPathParser parser = new XmlReaderXPathParser(tokens);
            // Default listeners are removed so syntax errors are collected by errorListener
            // instead of printed; only the first collected error is reported below.
            parser.removeErrorListeners();
            LexerErrorListener errorListener = new LexerErrorListener();
            parser.addErrorListener(errorListener);

            ParseTree tree = parser.main();
            ParseTreeWalker walker = new ParseTreeWalker();

            RuleListener ruleListener = new RuleListener(namespacePrefixes);
            // The walk fills ruleListener's step list before the error check runs, so steps built
            // from a faulty tree are thrown away by the exception below.
            walker.walk(ruleListener, tree);

            if (!errorListener.getErrors().isEmpty()) {
                throw new IllegalFormatG5Exception(errorListener.getErrors().get(0).toString());
            }

            // Matches a name whose prefix is non-empty and has no key in the prefix map; the null
            // test covers steps made for a bare separator, which have no QName. With a map holding
            // only x, 'x:a' passes and 'y:a' is rejected.
            java.util.function.Predicate<QName> nsPrefixPredicate = q -> q!= null &&
                    !q.getPrefix().isEmpty() &&
                    !namespacePrefixes.containsKey(q.getPrefix());
            Optional<QName> error = ruleListener.getXpathSteps().stream()
                    .map(Step::getQName)
                    .filter(nsPrefixPredicate)
                    .findFirst();

            // Predicate names are searched only when no step name failed, and the loop stops at
            // the first failing predicate, so the message names a single prefix.
            if (!error.isPresent()) {
                for (Step s : ruleListener.getXpathSteps()) {
                    error = s.getPredicates().stream()
                            .map(Predicate::getQName)
                            .filter(nsPrefixPredicate)
                            .findFirst();
                    if (error.isPresent()) {
                        break;
                    }
                }
            }

            if (error.isPresent()) {
                throw new IllegalFormatG5Exception(
                        IMessagesList.MESSAGES.xpath_prefix_no_namespace_mapping_error(error.get().getPrefix()));
            }

            return ruleListener.getXpathSteps();
        } catch (Exception e) {
            throw new IllegalFormatG5Exception(IMessagesList.MESSAGES.stream_xpath_init_error(e.getMessage()), e);
        }
    }
}
