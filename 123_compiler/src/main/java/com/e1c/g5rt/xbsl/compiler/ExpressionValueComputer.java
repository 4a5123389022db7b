/*
 * Computes compile-time constant values for expression AST nodes and stores each result on the
 * node, so later requests read the stored value instead of evaluating again. computeValue is the
 * entry point: computeValueInt picks a per-kind method by node class, and those methods call
 * computeValue on their sub-expressions, so a null from any operand spreads upward as "not
 * constant". Dates, UUIDs, bytes, versions, time zones and patterns are parsed here. Query
 * literals and literals of other binder-supported types go to the options' literal binder, with a
 * context that calls back into this computer for nested expression types and values. Operators are
 * delegated to BslOperations using the process and environment created in the constructor. Bad
 * input becomes a diagnostic plus a null result.
 */
package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5Types;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.DateG5Type;
import com.e1c.g5rt.types.base.DateTimeG5Type;
import com.e1c.g5rt.types.base.InstantG5Type;
import com.e1c.g5rt.types.base.TimeG5Type;
import com.e1c.g5rt.types.base.TimeZoneG5Type;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.base.VersionG5Type;
import com.e1c.g5rt.types.pattern.G5Pattern;
import com.e1c.g5rt.types.pattern.exceptions.IllegalRegularExpressionG5Exception;
import com.e1c.g5rt.types.serv.ITypeSpecByNameProvider;
import com.e1c.g5rt.types.utils.DateTimeUtils;
import com.e1c.g5rt.types.utils.Namespace;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.vals.G5Version;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.G5Strings;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaConstant;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.engine.corelib.impl.BytesBslImpl;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantIterable;
import com.e1c.g5rt.xbsl.engine.image.constant.ConstantSingleton;
import com.e1c.g5rt.xbsl.engine.runtime.BslOperations;
import com.e1c.g5rt.xbsl.engine.runtime.MetaObjectHierarchyBuilder;
import com.e1c.g5rt.xbsl.language.G5NodeUtils;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.IResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.InitializerKind;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.PatternLiteral;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.RichStrPartKind;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.TypeInfo;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UnaryOperation;
import com.e1c.g5rt.xbsl.language.model.VariableAccess;
import com.eatthepath.uuid.FastUUID;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xtext.nodemodel.INode;
import org.eclipse.xtext.nodemodel.util.NodeModelUtils;
import org.eclipse.xtext.util.LineAndColumn;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.ZoneId;

/**
 * Занимается вычислением значений выражений.
 */
@SuppressWarnings({"null", "checkstyle:VisibilityModifier", "checkstyle:MethodCount"})
abstract class ExpressionValueComputer extends ExpressionTypeComputer {

    // Types whose literal content may be the special max or min marker, checked before any date
    // parsing; the lookup uses the singleton type instances.
    private static final Set<G5SimpleType> DATE_TYPES = Sets.newHashSet(
            DateG5Type.INSTANCE,
            DateTimeG5Type.INSTANCE,
            TimeG5Type.INSTANCE,
            InstantG5Type.INSTANCE
    );

    // Matches a backslash followed by a single quote inside pattern literal content;
    // computePatternValue turns each match into a bare quote before compiling.
    private static final Pattern ESCAPED_SQ_PATTERN = Pattern.compile("\\\\'");

    // Matches a single whitespace character; stringToByteString removes every match so that hex
    // byte literals may be spread over lines.
    private static final Pattern WS_PATTERN = Pattern.compile("\\s");

    // Compiler-side process chosen by the environment's compatibility mode; passed to operations
    // that take a process (add, sub, mul, div, presentation, toString).
    private final IBslProcess PROC;

    // Environment taken from PROC; passed to operations that take an environment (not, negate,
    // pow, mod, compare, boolean casts).
    private final IRuntimeEnvironment ENV;

    // PROC must be set before ENV because ENV is read from it.
    ExpressionValueComputer(CompilationOptions options) {
        super(options);
        PROC = CompilerBslProcess.getInstance(options.environment.getCompatibilityMode());
        ENV = PROC.getEnvironment();
    }

    // Caching entry point: the first call evaluates and then marks the node computed, storing the
    // result even when it is null. Any later call returns the stored result, so a non-constant
    // expression is not evaluated again and does not report its errors twice.
    @Override
    @Nullable
    Object computeValue(Expression expr) {
        if (expr == null) {
            return null;
        }
        if (expr.isValueComputed()) {
            return expr.getValue();
        }
        Object value = computeValueInt(expr);
        expr.setValueComputed(true);
        expr.setValue(value);
        return value;
    }

    // Does the evaluation without storing the result; only computeValue marks the node. Null means
    // the expression is not a compile-time constant or could not be evaluated.
    @Nullable
    private Object computeValueInt(Expression expr) {
        if (expr == null) {
            return null;
        }
        if (expr.isValueComputed()) {
            return expr.getValue();
        }
        // A node that already carries a non-null value, set elsewhere, is taken as is and skips
        // evaluation.
        if (expr.getValue() != null) {
            // Значение уже установлено заранее — считаем его вычисленным.
            expr.setValueComputed(true);
            return expr.getValue();
        }
        // An initializer literal has no value of its own; it takes its inner expression's value
        // through computeValue, so the inner node gets stored too.
        if (expr instanceof LiteralInitializer) {
            return computeValue(((LiteralInitializer) expr).getExpression());
        }

        // Node kinds with no branch here fall through to notComputedValue and are treated as
        // non-constant.
        try {
            if (expr instanceof TypeLiteral) {
                return computeTypeLiteral((TypeLiteral) expr);
            } else if (expr instanceof ResolvableLiteral) {
                return computeResolvableLiteralValue((ResolvableLiteral) expr);
            } else if (expr instanceof QueryLiteral) {
                return computeQueryLiteralValue((QueryLiteral) expr);
            } else if (expr instanceof RichString) {
                return computeRichStringValue((RichString) expr);
            } else if (expr instanceof PatternLiteral) {
                return computePatternValue((PatternLiteral) expr);
            } else if (expr instanceof CollectionInitializer) {
                return computeCollectionInitializerValue((CollectionInitializer) expr);
            } else if (expr instanceof UnaryExpression) {
                return computeUnaryExpressionValue((UnaryExpression) expr);
            } else if (expr instanceof BinaryExpression) {
                return computeBinaryExpressionValue((BinaryExpression) expr);
            // DynamicVariableAccess проверяется раньше VariableAccess
            } else if (expr instanceof DynamicVariableAccess) {
                return computeDynamicVariableAccessValue((DynamicVariableAccess) expr);
            } else if (expr instanceof VariableAccess) {
                return computeVariableAccessValue((VariableAccess) expr);
            } else if (expr instanceof IsExpression) {
                return computeIsExpressionValue((IsExpression) expr);
            } else if (expr instanceof TernaryOperator) {
                return computeTernaryOperatorValue((TernaryOperator) expr);
            }
        } catch (G5AppliedException e) {
            // A runtime error raised by an operation, such as an invalid operand, is reported at
            // the whole expression and makes it non-constant.
            diagnosticsCollector.error(e.getRawMessage(), expr);
            return null;
        } catch (CompilerBslProcess.BslEnvNotReadyException | MetaObjectHierarchyBuilder.BslHierarchyException e) {
            // ничего не делать
        }
        // Значение выражения не вычисляется: выражение неконстантное
        // или его вычисление не удалось.
        return notComputedValue(expr);
    }

    // The escaped-quote positions recorded first let errors reported against the unescaped pattern
    // be mapped back to source offsets. Each entry is the index of a quote in the replaced string.
    // For content a\'b\'c, matches are found at 1 and 4 and stored as 1 and 3 (4 minus one earlier
    // match), which are the quote positions in a'b'c.
    private Object computePatternValue(PatternLiteral expr) {
        String patternContent = G5Strings.nullToEmptyString(expr.getContent());
        // считаем позиции для \'
        ArrayList <Integer> positions = new ArrayList <>();
        String searchString = "\\'";
        int index = patternContent.indexOf(searchString);
        int matchesCount = 0;
        // The search resumes one character after the previous match, and each earlier match
        // shortens the replaced string by one character.
        while (index != -1) {
            positions.add(index - matchesCount);
            matchesCount++;
            index = patternContent.indexOf(searchString, index + 1);
        }
        String pattern = ESCAPED_SQ_PATTERN.matcher(patternContent).replaceAll("'");
        try {
            return new G5Pattern(pattern);
        } catch (IllegalRegularExpressionG5Exception e) {
            // The error span reported by the pattern compiler is moved into the source text: every
            // escaped quote at or before the error start adds one source character that the
            // replaced string lacks.
            INode node = NodeModelUtils.getNode(expr);
            // номер позиции, где началось исключение
            // 1 момент – нужно вычесть позицию открывающей кавычки
            int startPositionConstructionWithException = e.getStartPositionConstructionWithException() - 1;
            // номер позиции, где закончилось исключение
            int endPositionConstructionWithException = e.getEndPositionConstructionWithException();
            // количество экранированных кавычек перед началом конструкции
            int replaceEscapeAddition = 0;
            // обсчитать сколько экранированных кавычек нужно добавить к оффсету
            while ((replaceEscapeAddition < positions.size()) && (startPositionConstructionWithException >= positions.get(
                    replaceEscapeAddition))) {
                replaceEscapeAddition++;
            }
            // Continuing the example with node offset 100: offset 102, start restored to 4,
            // constructed start 106, end 6 gives 108, length 2.
            int offset = node.getOffset() + replaceEscapeAddition;
            // 2 момент - к началу нужно вернуть 1 из-за открывающей кавычки
            startPositionConstructionWithException++;
            // начало конструкции с учетом оффсета
            int constructionStartPositionWithOffset = offset + startPositionConstructionWithException;
            // конец конструкции с учетом оффсета
            int constructionEndPositionWithOffset = offset + endPositionConstructionWithException;
            // длина подчеркиваемого фрагмента
            int length = constructionEndPositionWithOffset - constructionStartPositionWithOffset;
            // расчет места по новому оффсету
            LineAndColumn startLac = NodeModelUtils.getLineAndColumn(node, constructionStartPositionWithOffset);
            LineAndColumn endLac = NodeModelUtils.getLineAndColumn(node, constructionEndPositionWithOffset);
            // The diagnostic carries exact line and column ends taken from the node model, so only
            // the faulty construction is underlined, not the whole literal.
            diagnosticsCollector.add(
                    Diagnostic.fromPositions(
                            constructionStartPositionWithOffset,
                            length,
                            startLac,
                            endLac,
                            e.getMessage(),
                            expr,
                            DiagnosticCode.PATTERN_SYNTAX,
                            Diagnostic.DiagnosticKind.ERROR
                    )
            );

            return null;
        }
    }

    // Query literals need a type known from their prefix. An unknown prefix is reported at the
    // first non-hidden token, with a separate code when the second environment knows that prefix.
    // Otherwise the content goes to the literal binder.
    private Object computeQueryLiteralValue(QueryLiteral expr) {
        G5SimpleType literalType = getLiteralType(expr);
        if (literalType == null) {
            INode queryPrefixNode = G5NodeUtils.getFirstNotHidden(NodeModelUtils.getNode(expr));
            if (options.secondEnvInfoProvider != null && options.secondEnvInfoProvider.hasLiteral(expr.getPrefix())) {
                error(IMessageList.Messages.type__0__in_other_env(queryPrefixNode.getText()), expr, queryPrefixNode,
                        DiagnosticCode.OTHER_ENV_TYPE
                );
            } else {
                error(IMessageList.Messages.unknown_literal__0(queryPrefixNode.getText()), expr, queryPrefixNode,
                        DiagnosticCode.UNKNOWN_LITERAL
                );
            }
            return null;
        }
        return validateAndCompileResolvableLiteral(expr, literalType, expr.getContent());
    }

    // Works in two steps through the literal binder. First it asks the binder for the value type
    // and records it on the literal, using T_ERROR when the binder returns null. Then it validates
    // and compiles the content into a value. The binder gets callbacks for looking up meta objects
    // and struct layouts, plus a context for nested expressions.
    private Object validateAndCompileResolvableLiteral(IResolvableLiteral expr, G5SimpleType literalType,
            String content) {
        ILiteralBinder.ILiteralBinderContext lbs = getLiteralBinderContext(expr);

        IG5Type valueType = options.literalBinder.getValueType(
                options.nsRegistry,
                moduleContext(),
                options.moduleName,
                options.moduleOwner,
                literalType,
                content, expr, options.nodeDataProvider,
                lbs
        );
        if (valueType == null) {
            expr.setTypeInfo(TypeInfo.T_ERROR);
        } else {
            expr.setTypeInfo(TypeInfo.typeInfo(valueType));
        }

        NamespaceTerm ns = options.moduleName.namespace;

        // Forces type and value computation of every embedded expression before compiling; the
        // results are discarded here, but computeValue stores each value on its node.
        for (int i = 0; i < lbs.getExpressionsCount(); i++) {
            lbs.getExpressionType(i);
            lbs.getExpressionValue(i);
        }

        return options.literalBinder.validateAndCompileLiteral(
                options.moduleOwner,
                literalType,
                content,
                expr,
                options.nodeDataProvider,
                options.nsRegistry,
                ns,
                moduleContext(),
                typeSpec -> getMetaObject(typeSpec, expr),
                structType -> getLayout(structType),
                lbs
        );
    }

    // A type literal's value is its G5 type, read after binding; a literal without a type is
    // reported as a bad literal and gives null.
    private Object computeTypeLiteral(TypeLiteral expr) {
        if (expr.getType() == null) {
            error(IMessageList.Messages.type_is_expected(), expr, DiagnosticCode.BAD_LITERAL);
            return null;
        }
        bindType(expr.getType(), true);

        return expr.getType().getG5Type();
    }

    // After binding, a fully literal string returns its bound text. Otherwise parts and mask are
    // walked side by side: i advances for every part, exprNum only for interpolation parts. For
    // mask [STRING, INTER_PRES, STRING], the second part takes expression 0 rendered by
    // presentation. Interpolation kinds other than INTER_PRES use toString. One non-constant
    // interpolation makes the whole string null.
    private Object computeRichStringValue(RichString expr) {
        RichStringBinder.bindRichString(expr, diagnosticsCollector);

        if (expr.isLiteral()) {
            return expr.getBinded();
        }

        StringBuilder sb = new StringBuilder();
        int i = 0;
        int exprNum = 0;
        for (String part : expr.getParts()) {
            RichStrPartKind kind = expr.getMask().get(i);
            if (kind == RichStrPartKind.STRING) {
                sb.append(part);
            } else {
                Object val = computeValue(expr.getExpressions().get(exprNum));
                if (isNotComputed(val)) {
                    return null;
                }
                if (kind == RichStrPartKind.INTER_PRES) {
                    sb.append(BslOperations.presentation(PROC, val));
                } else {
                    sb.append(BslOperations.toString(PROC, val));
                }
                exprNum++;
            }
            i++;
        }
        return sb.toString();
    }

    // Only meta constants and singleton accesses have compile-time values. A singleton access is
    // wrapped in a constant placeholder built from the expression's single type.
    private Object computeVariableAccessValue(VariableAccess expr) {
        if (expr.getVariable() instanceof IMetaConstant) {
            return ((IMetaConstant) expr.getVariable()).getValue();
        } else if (expr.isSingletonAccess()) {
            return new ConstantSingleton((G5SingletonType) expr.getTypeInfo().getSingleType());
        } else {
            return notComputedValue(expr);
        }
    }

    // NOT and MINUS go through BslOperations; any other unary operation returns the operand value
    // unchanged.
    private Object computeUnaryExpressionValue(UnaryExpression expr) {
        Object val = computeValue(expr.getOperand());
        if (isNotComputed(val)) {
            return null;
        }
        if (expr.getOperation() == UnaryOperation.NOT) {
            return BslOperations.not(ENV, val);
        } else if (expr.getOperation() == UnaryOperation.MINUS) {
            return BslOperations.negate(ENV, val);
        } else {
            return val;
        }
    }

    // Every element must be constant. The first non-constant element stops evaluation and gives
    // null before the type is checked.
    private Object computeCollectionInitializerValue(CollectionInitializer init) {
        List<Object> values = new ArrayList<>(init.getParams().size());
        for (int i = 0; i < init.getParams().size(); i++) {
            Object value = computeValue(init.getParams().get(i));
            if (isNotComputed(value)) {
                return null;
            }
            values.add(value);
        }
        // A collection type whose generic parameters are still unknown cannot be materialized, so
        // the initializer stays non-constant.
        G5GenType type = getCollectionInitializerType(init);
        if (IG5Type.hasUnknownParams(type)) {
            return null;
        }
        // для словаря - количество значений - четное число
        if (init.getKind() == InitializerKind.MAP && init.getParams().size() % 2 != 0) {
            return null;
        }
        return ConstantIterable.create(values, type);
    }

    // All three operands are evaluated before the condition is used, so a non-constant branch
    // makes the result non-constant even when the condition would not pick that branch.
    private Object computeTernaryOperatorValue(TernaryOperator op) {
        Object cond = computeValue(op.getCondition());
        if (isNotComputed(cond)) {
            return null;
        }
        Object trueVal = computeValue(op.getTrueExpression());
        if (isNotComputed(trueVal)) {
            return null;
        }
        Object falseVal = computeValue(op.getFalseExpression());
        if (isNotComputed(falseVal)) {
            return null;
        }
        return BslOperations.castToBoolean(ENV, cond) ? trueVal : falseVal;
    }

    // Without its own source, an is-check takes the source of a case statement found two
    // containers up; anywhere else it gives null.
    private Object computeIsExpressionValue(IsExpression acc) {
        Expression sourceExpr = acc.getSource();

        if (sourceExpr == null) {
            EObject container = acc.eContainer().eContainer();

            if (!(container instanceof CaseStatement)) {
                return null;
            }

            CaseStatement caseSt = (CaseStatement)container;

            sourceExpr = caseSt.getSource();
        }

        Object source = computeValue(sourceExpr);

        if (isNotComputed(source)) {
            return null;
        }

        // The constant's runtime type must be known to test assignability; if it is unknown, the
        // check is not decided at compile time.
        IG5Type valueType = G5Types.tryGetTypeFromObject(source);

        if (valueType == null) {
            return null;
        }

        if (acc.getTypes() == null) {
            return null;
        }

        boolean res = valueType.canBeAssignedTo(acc.getTypes().getTypeInfo().getTypes());

        // XOR applies negation: assignable true with negation true gives false, and not assignable
        // with negation true gives true.
        return res ^ acc.isNegation();
    }

    // Only singleton accesses give a value. A source with error or unknown type stops evaluation
    // first, so the singleton cast never runs on a bad source.
    private Object computeDynamicVariableAccessValue(DynamicVariableAccess acc) {
        if (acc.getSource() == null) {
            return null;
        }
        if (acc.getSource().getTypeInfo() == TypeInfo.T_ERROR
                || acc.getSource().getTypeInfo() == TypeInfo.T_UNKNOWN) {
            return null;
        }
        if (acc.isSingletonAccess()) {
            return new ConstantSingleton((G5SingletonType) acc.getTypeInfo().getSingleType());
        } else {
            return notComputedValue(acc);
        }
    }

    // Both operands are evaluated before the operator is applied, so AND and OR need both sides
    // constant even when the left side alone decides the result. Comparisons ask
    // BslOperations.compare for a sign and test it against zero; an operation not listed raises
    // IllegalStateException.
    @SuppressWarnings("unchecked")
    private Object computeBinaryExpressionValue(BinaryExpression expr) {
        Object left = computeValue(expr.getLeft());
        if (isNotComputed(left)) {
            return null;
        }
        Object right = computeValue(expr.getRight());
        if (isNotComputed(right)) {
            return null;
        }
        switch (expr.getOperation()) {
            case AND:
                return BslOperations.castToBoolean(ENV, left) && BslOperations.castToBoolean(ENV, right);
            case OR:
                return BslOperations.castToBoolean(ENV, left) || BslOperations.castToBoolean(ENV, right);
            case DIVIDE:
                return BslOperations.div(PROC, left, right);
            case MULTIPLY:
                return BslOperations.mul(PROC, left, right);
            case POW:
                return BslOperations.pow(ENV, left, right);
            case MINUS:
                return BslOperations.sub(PROC, left, right);
            case PLUS:
                return BslOperations.add(PROC, left, right);
            case MODULO:
                return BslOperations.mod(ENV, left, right);
            case EQ:
                return BslOperations.equals(left, right);
            case NE:
                return !BslOperations.equals(left, right);
            case LE:
                return BslOperations.compare(left, right, ENV, true) <= 0;
            case LT:
                return BslOperations.compare(left, right, ENV, true) < 0;
            case GE:
                return BslOperations.compare(left, right, ENV, true) >= 0;
            case GT:
                return BslOperations.compare(left, right, ENV, true) > 0;
            default:
                throw new IllegalStateException("" + expr.getOperation());
        }
    }

    // Null is the single marker for "no compile-time value", used both for non-constant
    // expressions and for failed evaluation.
    private static boolean isNotComputed(@Nullable Object val) {
        return val == null;
    }

    // Every non-computed path returns through here, so all of them give null.
    private Object notComputedValue(AstNode node) {
        return null;
    }

    // Turns a prefixed literal such as a date, UUID, bytes, time zone or version into a runtime
    // value. The type comes from the prefix and is recorded on the node before the content is
    // parsed, so a node with bad content still has its type. Types not parsed here must be
    // supported by the literal binder; anything else raises IllegalStateException.
    @Nullable
    private Object computeResolvableLiteralValue(ResolvableLiteral node) {
        if (G5Strings.isNullOrEmpty(node.getPrefix())) {
            // Без префикса значение не вычисляется.
            return null;
        }

        G5SimpleType type = getLiteralType(node);
        if (type == null) {
            INode prefixNode = G5NodeUtils.getFirstNotHidden(NodeModelUtils.getNode(node));
            // An unknown prefix is reported with a separate code when the second environment knows
            // it, so the message can point to the other environment.
            if (options.secondEnvInfoProvider != null && options.secondEnvInfoProvider.hasLiteral(node.getPrefix())) {
                error(IMessageList.Messages.type__0__in_other_env(node.getPrefix()), node, prefixNode,
                        DiagnosticCode.OTHER_ENV_TYPE);
            } else {
                error(IMessageList.Messages.unknown_literal__0(node.getPrefix()), node, prefixNode,
                        DiagnosticCode.UNKNOWN_LITERAL);
            }
            return null;
        }
        node.setTypeInfo(TypeInfo.typeInfo(type));

        String content = Strings.nullToEmpty(node.getContent());

        // Empty content uses the type's default value when it has one; a type without a default
        // goes on to normal parsing of the empty string.
        if (content.length() == 0) {
            Object defaultValue = type.getDefaultValue();
            if (defaultValue != null) {
                return defaultValue;
            }
        }

        // For date, date-time, time and instant, the max and min markers map to the type's extreme
        // values before any format parsing.
        if (DATE_TYPES.contains(type)) {
            if (DateTimeUtils.DATE_LITERAL_MAX.hasValue(content)) {
                return DateTimeUtils.getMaxValue(type);
            } else if (DateTimeUtils.DATE_LITERAL_MIN.hasValue(content)) {
                return DateTimeUtils.getMinValue(type);
            }
        }

        // FastUUID signals a malformed UUID with IllegalArgumentException; that is reported as a
        // bad literal.
        if (type == UuidG5Type.INSTANCE) {
            try {
                return FastUUID.parseUUID(content);
            } catch (IllegalArgumentException e) {
                error(IMessageList.Messages.invalid_uuid_presentation(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }
        if (type == BytesG5Type.INSTANCE) {
            return stringToByteString(node);
        }
        // Each date and time type has its own parser. A DateTimeException message is shown as is
        // and makes the literal non-constant.
        if (type == DateTimeG5Type.INSTANCE) {
            try {
                return DateTimeUtils.parseISO8601HyphenDateTime(content);
            } catch (DateTimeException e) {
                error(e.getMessage(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }
        if (type == DateG5Type.INSTANCE) {
            try {
                return DateTimeUtils.parseISO8601HyphenDate(content);
            } catch (DateTimeException e) {
                error(e.getMessage(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }
        if (type == TimeG5Type.INSTANCE) {
            try {
                return DateTimeUtils.parseTime(content);
            } catch (DateTimeException e) {
                error(e.getMessage(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }
        if (type == InstantG5Type.INSTANCE) {
            try {
                return DateTimeUtils.parseISO8601HyphenInstant(content);
            } catch (DateTimeException e) {
                error(e.getMessage(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }
        if (type == TimeZoneG5Type.INSTANCE) {
            try {
                return ZoneId.of(content);
            } catch (DateTimeException e) {
                error(e.getMessage(), node, DiagnosticCode.BAD_LITERAL);
                return null;
            }
        }

        // A version that does not parse is reported and gives null.
        if (type == VersionG5Type.INSTANCE) {
            G5Version ver = G5Version.tryParse(content);

            if (ver == null) {
                error(IMessageList.Messages.invalid_version_presentation(), node, DiagnosticCode.BAD_LITERAL);
            }
            return ver;
        }

        if (options.literalBinder.supportedTypes().contains(type)) {
            return validateAndCompileResolvableLiteral(node, type, content);
        } else {
            throw new IllegalStateException("" + node);
        }
    }

    // Adapter passed to the literal binder. The type, value and text lookups for nested
    // expressions work only for query literals and throw UnsupportedOperationException for others.
    // Count and span lookups go to BslBinderUtils, and diagnostics go through
    // addLiteralContentDiagn.
    private ILiteralBinder.ILiteralBinderContext getLiteralBinderContext(IResolvableLiteral la) {
        return new ILiteralBinder.ILiteralBinderContext() {
            @Override
            public int getExpressionsCount() {
                return BslBinderUtils.getExpressionsCount(la);
            }

            @Override
            public TypeInfo getExpressionType(int index) {
                if (la instanceof QueryLiteral) {
                    // Expressions are read by index from the query literal, so index must be below
                    // getExpressionsCount.
                    return computeTypes(((QueryLiteral) la).getExpressions().get(index));
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public Object getExpressionValue(int index) {
                if (la instanceof QueryLiteral) {
                    return computeValue(((QueryLiteral) la).getExpressions().get(index));
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public String getExpressionText(int index) {
                if (la instanceof QueryLiteral) {
                    return NodeModelUtils.findActualNodeFor(((QueryLiteral) la).getExpressions().get(index)).getText();
                }
                throw new UnsupportedOperationException();
            }

            @Override
            public Pair<Integer, Integer> getExpressionStartAndLength(int index) {
                return BslBinderUtils.getExpressionStartAndLength(la, index);
            }

            @Override
            public void addDiagnostic(int offset, int length, String message, Diagnostic.DiagnosticKind kind,
                    IDiagnosticCode code) {
                addLiteralContentDiagn(offset, length, message,
                        la, kind, code);
            }

            @Override
            public void addUsedNs(Namespace ns) {
                // Both the Russian and English names of the namespace term are recorded as used,
                // so either spelling counts.
                NamespaceTerm term = options.nsRegistry.getTerm(ns);
                usedNamespaces.add(term.ru());
                usedNamespaces.add(term.en());
            }

            @Override
            public ITypeSpecByNameProvider getTypeSpecByNameProvider() {
                return getLocalTypeSpecByNameProvider();
            }

            @Override
            public ITypeSpecByNameProvider getTypeSpecByNameProviderSecondEnv() {
                return getLocalTypeSpecByNameProviderSecondEnv();
            }
        };
    }

    // Provides type specs by name for the current environment; the binder context hands it to the
    // literal binder.
    protected abstract ITypeSpecByNameProvider getLocalTypeSpecByNameProvider();

    // Same lookup as above, but for the second environment.
    protected abstract ITypeSpecByNameProvider getLocalTypeSpecByNameProviderSecondEnv();

    // Protected so subclasses can change how diagnostics inside literal content are reported; by
    // default BslBinderUtils builds a diagnostic positioned within the literal.
    protected void addLiteralContentDiagn(int offset, int length, String message, IResolvableLiteral literal,
                Diagnostic.DiagnosticKind kind, IDiagnosticCode code) {
        diagnosticsCollector.add(BslBinderUtils.createDiagnostic(literal, offset, length, message, kind, code));
    }

    // Removes all whitespace from the content and builds bytes with the runtime constructor; a
    // format error is reported as an invalid hex presentation and gives null.
    @Nullable
    private ByteString stringToByteString(ResolvableLiteral node) {
        // убираем пробелы, табы, переносы строк и т.п.
        String str = WS_PATTERN.matcher(Strings.nullToEmpty(node.getContent())).replaceAll("");
        try {
            return BytesBslImpl.INSTANCE.constructor(str);
        } catch (IllegalFormatG5Exception e) {
            error(IMessageList.Messages.invalid_hex_presentation(), node, DiagnosticCode.BAD_LITERAL);
            return null;
        }
    }

}
