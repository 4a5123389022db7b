/*
 * Stateless static helpers for model nodes: grouping binary operators, testing the EMF set-state
 * of namespace and rich-string expression features, building IPName and PNamespace values, and
 * finding a parameter index or an annotation by type.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.G5AnnotationType;
import com.e1c.g5rt.types.utils.IPName;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.PNamespace;

public final class BslModelUtils {

    private BslModelUtils() {
    }

    /**
     * Each listed operator maps to one group, e.g. LE gives COMPARATION and POW gives NUMERIC; any
     * other constant throws IllegalStateException.
     */
    public static BinaryOperationType getOperationType(BinaryOperation op) {
        switch(op) {
        case AND:
        case OR:
            return BinaryOperationType.LOGICAL;
        case EQ:
        case NE:
            return BinaryOperationType.EQUALITY;
        case GE:
        case GT:
        case LE:
        case LT:
            return BinaryOperationType.COMPARATION;
        case MINUS:
        case MULTIPLY:
        case POW:
        case DIVIDE:
        case MODULO:
        case PLUS:
            return BinaryOperationType.NUMERIC;
        default:
            throw new IllegalStateException();
        }
    }

    public static boolean isNamespaceEmpty(IFullNamedElement fullNamedElement) {
        return !isNamespaceSet(fullNamedElement);
    }

    public static boolean isNamespaceSet(IFullNamedElement fullNamedElement) {
        return fullNamedElement.eIsSet(ModelPackage.Literals.IFULL_NAMED_ELEMENT__NAMESPACE);
    }

    /**
     * For a list feature EMF's eIsSet is false while the list is empty, so a rich string with no
     * expressions counts as literal.
     */
    public static boolean isLiteral(RichString richString) {
        return !richString.eIsSet(ModelPackage.Literals.RICH_STRING__EXPRESSIONS);
    }

    public static PNamespace asNamespace(NamespaceName element) {
        return PNamespace.create(element.getNamespace());
    }

    public static IPName asName(IFullNamedElement element) {
        return NamespaceUtils.createName(element.getNamespace(), element.getName());
    }

    /**
     * Compares by identity against the NamedParam itself or its value and returns the first hit,
     * or -1 when nothing matches.
     */
    public static int getParamIndex(ParamsContainer pc, AstNode param) {
        for(int i = 0; i < pc.size(); i++) {
            NamedParam p = pc.get(i);
            if(p == param || p.getValue() == param)
                return i;
        }

        return -1;
    }

    public static enum BinaryOperationType {
        LOGICAL, COMPARATION, EQUALITY, NUMERIC
    }

    /**
     * Skips annotations with a null instance; throws IllegalArgumentException instead of returning
     * null when no type matches.
     */
    public static Annotation getAnnotation(IAnnotated annotated, G5AnnotationType annotationType) {
        for(Annotation annotation : annotated.getAnnotations())
            if(annotation.getInstance() != null && annotation.getInstance().getG5Type().equals(annotationType))
                return annotation;

        throw new IllegalArgumentException();
    }

}
