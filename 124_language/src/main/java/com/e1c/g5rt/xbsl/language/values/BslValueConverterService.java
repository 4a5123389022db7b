/*
 * Converts the text matched by grammar rules into model values and back, for the Xtext parser and
 * serializer. Each @ValueConverter method is bound to the rule named in its annotation. Several of
 * them return one shared converter, built in the static block from lookup maps that hold each
 * English keyword and, where given, its Russian alias. LITERAL_WITH_NUMBER_PARTS classifies a
 * literal by its characters and yields a BigDecimal, a Duration or a byte size. Unknown text
 * raises a ValueConverterException that carries the offending node.
 */
package com.e1c.g5rt.xbsl.language.values;

import com.e1c.g5rt.types.base.ByteSizeG5Type;
import com.e1c.g5rt.types.utils.ByteSizeUtils;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.utils.common.BigDecimalUtil;
import com.e1c.g5rt.utils.common.ByteSize;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.language.internal.IMessageList;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.DeclarationKind;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.Modifier;
import com.e1c.g5rt.xbsl.language.model.UnaryOperation;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.xtext.conversion.IValueConverter;
import org.eclipse.xtext.conversion.ValueConverter;
import org.eclipse.xtext.conversion.ValueConverterException;
import org.eclipse.xtext.conversion.impl.AbstractDeclarativeValueConverterService;
import org.eclipse.xtext.conversion.impl.AbstractNullSafeConverter;
import org.eclipse.xtext.nodemodel.INode;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.Duration;

public class BslValueConverterService extends AbstractDeclarativeValueConverterService
{
    /**
     * Keyed by keyword spelling, in both languages; wrapped unmodifiable once filled.
     */
    private static final Map<String, VisibilityScope> SCOPES;
    private static final Map<String, Modifier> MODIFIERS;

    /**
     * Stateless, so one instance is shared by every rule method that returns it.
     */
    private static final AbstractNullSafeConverter<BinaryOperation> BIN_OP_CONVERTER;
    private static final AbstractNullSafeConverter<DeclarationKind> DECL_KIND_CONVERTER;

    /**
     * Each map is filled before the anonymous converter that captures it is created; decKinds and
     * binOps are reachable only through those converters.
     */
    static
    {
        Map<String, VisibilityScope> scopes = new HashMap<>();
        add(scopes, VisibilityScope.GLOBAL, "global", "глобально");
        add(scopes, VisibilityScope.PROJECT, "project", "проект");
        add(scopes, VisibilityScope.SUBSYSTEM, "subsystem", "подсистема");
        add(scopes, VisibilityScope.TYPE, "type", "тип");
        add(scopes, VisibilityScope.LOCAL, "local", "локально");
        SCOPES = Collections.unmodifiableMap(scopes);

        Map<String, Modifier> modifiers = new HashMap<>();
        add(modifiers, Modifier.IMPLEMENTATION, "implementation", "реализация");
        MODIFIERS = Collections.unmodifiableMap(modifiers);

        Map<String, DeclarationKind> decKinds = new HashMap<>();
        add(decKinds, DeclarationKind.USE, "use", "исп");
        add(decKinds, DeclarationKind.VAL, "val", "знч");
        add(decKinds, DeclarationKind.VAR, "var", "пер");
        // Lookup is exact and case-sensitive, e.g. "val" and "знч" give VAL, while "Val" throws.
        DECL_KIND_CONVERTER = new AbstractNullSafeConverter<DeclarationKind>()
        {
            @Override
            protected DeclarationKind internalToValue(String string, INode node) throws ValueConverterException
            {
                DeclarationKind kind = decKinds.get(string);
                if (kind != null)
                {
                    return kind; //--->
                }
                throw new ValueConverterException("Bad DeclarationKind " + string, node, null);
            }

            @Override
            protected String internalToString(DeclarationKind value)
            {
                // Returns the enum's toString rather than looking the keyword back up in the map.
                return value.toString();
            }
        };

        // Symbols have no alias, hence null. AND and OR are added twice so that both the
        // lower-case and the capitalised spellings map to the same constant; "AND" is not in the
        // map and throws.
        Map<String, BinaryOperation> binOps = new HashMap<String, BinaryOperation>();
        add(binOps, BinaryOperation.MULTIPLY, "*", null);
        add(binOps, BinaryOperation.DIVIDE, "/", null);
        add(binOps, BinaryOperation.MODULO, "%", null);
        add(binOps, BinaryOperation.LT, "<", null);
        add(binOps, BinaryOperation.LE, "<=", null);
        add(binOps, BinaryOperation.GT, ">", null);
        add(binOps, BinaryOperation.GE, ">=", null);
        add(binOps, BinaryOperation.EQ, "==", null);
        add(binOps, BinaryOperation.NE, "!=", null);
        add(binOps, BinaryOperation.AND, "and", "и");
        add(binOps, BinaryOperation.AND, "And", "И");
        add(binOps, BinaryOperation.OR, "or", "или");
        add(binOps, BinaryOperation.OR, "Or", "Или");
        BIN_OP_CONVERTER = new AbstractNullSafeConverter<BinaryOperation>()
        {
            @Override
            protected BinaryOperation internalToValue(String string, INode node) throws ValueConverterException
            {
                BinaryOperation kind = binOps.get(string);
                if (kind != null)
                {
                    return kind; //--->
                }
                throw new ValueConverterException("Bad BinaryOperation " + string, node, null);
            }

            @Override
            protected String internalToString(BinaryOperation value)
            {
                return value.toString();
            }
        };
    }

    /**
     * A unit letter counts as a duration segment when it ends the string or is followed by a
     * digit, e.g. "1d2h": 'd' is followed by '2'. The pairs мс and ms match whatever follows them.
     * In "10mb", 'm' is followed by 'b', so the literal is not a duration.
     */
    private static boolean isDurationSegment(char c, Character next)
    {
        boolean nextIsDigitOrEmpty = next == null || isDigit(next);

        if (nextIsDigitOrEmpty && //
                (c == 'д' || c == 'd' || //
                        c == 'ч' || c == 'h' || //
                        c == 'м' || c == 'm' || //
                        c == 'с' || c == 's'))
        {
            return true; //--->
        }
        // next is only unboxed here when it is non-null: with next null, a 'м' or 'm' already
        // returned true above, and any other c fails the first comparison.
        return (c == 'м' && next == 'с') || (c == 'm' && next == 's');
    }

    private static boolean isDigit(char c)
    {
        return c >= '0' && c <= '9';
    }

    /**
     * ASCII hex digits only, in either case.
     */
    private static boolean isHexChar(char c)
    {
        if (isDigit(c))
        {
            return true; //--->
        }
        if (c >= 'a' && c <= 'f')
        {
            return true; //--->
        }
        return c >= 'A' && c <= 'F';
    }

    /**
     * Converts literals that mix digits with letters or prefixes.
     */
    @ValueConverter(rule = "LITERAL_WITH_NUMBER_PARTS")
    public IValueConverter<Object> LITERAL_WITH_NUMBER_PARTS()
    {
        return new AbstractNullSafeConverter<Object>()
        {
            @Override
            protected Object internalToValue(String string, INode node) throws ValueConverterException
            {
                // Any character other than a digit or '.' clears isSimpleNumber. The first such
                // character that starts a duration segment sets isDuration and stops the scan. A
                // "0x" prefix disables the duration test, so "0x1d2" is not read as a duration.
                boolean isSimpleNumber = true;
                boolean isDuration = false;
                for (int i = 0; i < string.length(); i++)
                {
                    char c = string.charAt(i);
                    if (!isDigit(c) && c != '.')
                    {
                        isSimpleNumber = false;
                        Character next = i < string.length() - 1 ? string.charAt(i + 1) : null;
                        if (!string.startsWith("0x") && isDurationSegment(c, next))
                        {
                            isDuration = true;
                            break;
                        }
                    }
                }

                if (isSimpleNumber)
                {
                    // Only digits and dots remain, e.g. "1.50" becomes a normalized BigDecimal.
                    return BigDecimalUtil.normalize(new BigDecimal(string));
                }
                else if (isDuration)
                {
                    try
                    {
                        return DateTimeUtils.parseDuration(string);
                    }
                    catch (DateTimeException e)
                    {
                        // The parse error is rethrown with the node attached, so it is reported
                        // against the literal.
                        throw new ValueConverterException(e.getMessage(), node, e);
                    }
                }
                else if (string.equals("0b") || string.equals("0\u0431"))
                {
                    return ByteSizeG5Type.ZERO_VALUE;
                }
                else if (string.startsWith("0b"))
                {
                    // Digits are validated first, so malformed input gets the localized
                    // binary-literal message instead of a NumberFormatException from parseInt.
                    for (int i = 2; i < string.length(); i++)
                    {
                        char c = string.charAt(i);
                        if (c != '0' && c != '1')
                        {
                            throw new ValueConverterException(
                                    IMessageList.Messages.binary_number_literal_is_expected(), node, null);
                        }
                    }
                    // The result is a plain number, e.g. "0b101" becomes 5.
                    return BigDecimal.valueOf(Integer.parseInt(string.substring(2), 2));
                }
                else if (string.startsWith("0x"))
                {
                    for (int i = 2; i < string.length(); i++)
                    {
                        char c = string.charAt(i);
                        if (!isHexChar(c))
                        {
                            throw new ValueConverterException(IMessageList.Messages.hex_number_literal_is_expected(),
                                    node, null);
                        }
                    }
                    // For example, "0x1F" becomes 31 and is written back as "31", because
                    // internalToString sees only the BigDecimal.
                    return BigDecimal.valueOf(Integer.parseInt(string.substring(2), 16));
                }
                else
                {
                    // Everything not matched above is parsed as a byte size, with its
                    // IllegalArgumentException rethrown against the node.
                    try
                    {
                        return ByteSizeUtils.parseByteSize(string);
                    }
                    catch (IllegalArgumentException e)
                    {
                        throw new ValueConverterException(e.getMessage(), node, e);
                    }
                }
            }

            @Override
            protected String internalToString(Object value)
            {
                // BigDecimal is written with toPlainString, so no exponent form appears. Durations
                // and byte sizes are written in the default language alias, and any other value is
                // cast to ByteSize.
                if (value instanceof BigDecimal)
                {
                    return ((BigDecimal)value).toPlainString();
                }
                else if (value instanceof Duration)
                {
                    return DateTimeUtils.getDurationLiteral((Duration)value, LangAlias.DEFAULT);
                }
                else
                {
                    return ByteSizeUtils.getByteSizeLiteral((ByteSize)value, LangAlias.DEFAULT);
                }
            }
        };
    }

    /**
     * This rule and declarationKindUse share one converter, so either rule's text maps to any of
     * the three kinds.
     */
    @ValueConverter(rule = "declarationKind")
    public IValueConverter<DeclarationKind> declarationKind()
    {
        return DECL_KIND_CONVERTER;
    }

    @ValueConverter(rule = "declarationKindUse")
    public IValueConverter<DeclarationKind> declarationKindUse()
    {
        return DECL_KIND_CONVERTER;
    }

    /**
     * Every operator rule below except powOp uses the same map. The converter does not check which
     * rule it serves, so any known operator text converts under any of these rules.
     */
    @ValueConverter(rule = "mulOp")
    public IValueConverter<BinaryOperation> mulOp()
    {
        return BIN_OP_CONVERTER;
    }

    @ValueConverter(rule = "compOp")
    public IValueConverter<BinaryOperation> compOp()
    {
        return BIN_OP_CONVERTER;
    }

    @ValueConverter(rule = "logAddOp")
    public IValueConverter<BinaryOperation> logAddOp()
    {
        return BIN_OP_CONVERTER;
    }

    @ValueConverter(rule = "logAddOpKW_UP")
    public IValueConverter<BinaryOperation> logAddOpKW_UP()
    {
        return BIN_OP_CONVERTER;
    }

    @ValueConverter(rule = "logMulOp")
    public IValueConverter<BinaryOperation> logMulOp()
    {
        return BIN_OP_CONVERTER;
    }

    @ValueConverter(rule = "logMulOpKW_UP")
    public IValueConverter<BinaryOperation> logMulOpKW_UP()
    {
        return BIN_OP_CONVERTER;
    }

    /**
     * Ignores the matched text and always yields POW; a new converter is created on each call.
     */
    @ValueConverter(rule = "powOp")
    public IValueConverter<BinaryOperation> powOp()
    {
        return new AbstractNullSafeConverter<BinaryOperation>()
        {
            @Override
            protected BinaryOperation internalToValue(String string, INode node) throws ValueConverterException
            {
                return BinaryOperation.POW;
            }

            @Override
            protected String internalToString(BinaryOperation value)
            {
                return value.toString();
            }
        };
    }

    /**
     * Accepts only "}" as the matched text and maps it to SET; any other text throws.
     */
    @ValueConverter(rule = "setInit")
    public IValueConverter<InitializerKind> setInit()
    {
        return new AbstractNullSafeConverter<InitializerKind>()
        {
            @Override
            protected InitializerKind internalToValue(String string, INode node) throws ValueConverterException
            {
                if ("}".equals(string))
                {
                    return InitializerKind.SET;
                }
                throw new ValueConverterException("Bad setInit", node, null);
            }

            @Override
            protected String internalToString(InitializerKind value)
            {
                return value.toString();
            }
        };
    }

    /**
     * A fresh converter each call, backed by the shared immutable SCOPES map.
     */
    @ValueConverter(rule = "visibilityScope")
    public IValueConverter<VisibilityScope> visibilityScope()
    {
        return new AbstractNullSafeConverter<VisibilityScope>()
        {
            @Override
            protected VisibilityScope internalToValue(String string, INode node) throws ValueConverterException
            {
                VisibilityScope scope = SCOPES.get(string);
                if (scope != null)
                {
                    return scope; //--->
                }
                throw new ValueConverterException("Bad VisibilityScope " + string, node, null);
            }

            @Override
            protected String internalToString(VisibilityScope value)
            {
                return value.toString();
            }

        };
    }

    /**
     * Only the implementation keyword and its alias are known; any other text throws.
     */
    @ValueConverter(rule = "modifier")
    public IValueConverter<Modifier> modifier()
    {
        return new AbstractNullSafeConverter<Modifier>()
        {
            @Override
            protected Modifier internalToValue(String string, INode node) throws ValueConverterException
            {
                Modifier modifier = MODIFIERS.get(string);
                if (modifier != null)
                {
                    return modifier; //--->
                }
                throw new ValueConverterException("Bad Modifier " + string, node, null);
            }

            @Override
            protected String internalToString(Modifier value)
            {
                return value.toString();
            }

        };
    }

    /**
     * Ignores the matched text and always yields NOT.
     */
    @ValueConverter(rule = "logSign")
    public IValueConverter<UnaryOperation> logSign()
    {
        return new AbstractNullSafeConverter<UnaryOperation>()
        {
            @Override
            protected UnaryOperation internalToValue(String string, INode node) throws ValueConverterException
            {
                return UnaryOperation.NOT;
            }

            @Override
            protected String internalToString(UnaryOperation value)
            {
                return value.toString();
            }
        };
    }

    /**
     * Puts the English name first, then the alias when it is non-null. A repeated key overwrites
     * the earlier entry.
     */
    private static <T> void add(Map<String, T> m, T code, String name, String nameRu)
    {
        m.put(name, code);
        if (nameRu != null)
        {
            m.put(nameRu, code);
        }
    }
}
