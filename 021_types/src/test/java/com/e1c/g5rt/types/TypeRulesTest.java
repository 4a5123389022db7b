/*
 * Tests the rules of the type system. These cover which Java values count as numbers,
 * assignability between base types, type sets and their union, and the variance of readable
 * arrays, writable arrays and function types. Signatures are checked to survive a round trip by
 * name and by id, and the type model parser is checked to keep the structure of a compound
 * signature. Each test builds types from the INSTANCE singletons and factory methods and then
 * compares them with canBeAssignedTo, canHoldValue or equals.
 */
package com.e1c.g5rt.types;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.types.base.ComparableG5Type;
import com.e1c.g5rt.types.base.FuncG5Type;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.collections.ArrayG5Type;
import com.e1c.g5rt.types.collections.ReadableArrayG5Type;
import com.e1c.g5rt.types.serv.TypeResolveException;
import com.e1c.g5rt.utils.common.LangAlias;

import java.math.BigDecimal;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TypeRulesTest {

    @Test
    void numbersAreBigDecimalsComparableOnlyWithNumbers() {
        assertTrue(G5Types.isNumber(new BigDecimal("1.5")));
        // An Integer is not a script number; only BigDecimal passes.
        assertFalse(G5Types.isNumber(1));
        assertEquals(NumberG5Type.INSTANCE, G5Types.tryGetTypeFromObject(BigDecimal.TEN));
        // Number is comparable with numbers but, in the next line, not with strings.
        assertTrue(NumberG5Type.INSTANCE.canBeAssignedTo(ComparableG5Type.of(NumberG5Type.INSTANCE)));
        assertFalse(NumberG5Type.INSTANCE.canBeAssignedTo(ComparableG5Type.of(StringG5Type.INSTANCE)));
        assertTrue(NumberG5Type.INSTANCE.canBeAssignedTo(ObjectG5Type.INSTANCE));
        assertFalse(NumberG5Type.INSTANCE.canBeAssignedTo(StringG5Type.INSTANCE));
        // Undefined is not an Object, so a value that may be undefined cannot go where Object is
        // expected.
        assertFalse(UndefinedG5Type.INSTANCE.canBeAssignedTo(ObjectG5Type.INSTANCE));
    }

    @Test
    void typeSetUnionAndAssignability() {
        // typeSetUndef adds Undefined to the given type, giving Number|Undefined.
        G5TypeSet numOrUndef = G5TypeSet.typeSetUndef(NumberG5Type.INSTANCE);
        G5TypeSet union = NumberG5Type.typeSet().union(StringG5Type.typeSet());
        assertEquals(2, union.size());
        // The first argument is the target: the union can hold a number, while a number-only set
        // cannot hold the union.
        assertTrue(IG5Type.canHoldValue(union, NumberG5Type.typeSet()));
        assertFalse(IG5Type.canHoldValue(NumberG5Type.typeSet(), union));
        // The WithUndef check lets a Number target accept a Number|Undefined source.
        assertTrue(IG5Type.canHoldValueWithUndef(NumberG5Type.typeSet(), numOrUndef));
        // covariant readable array: Array<Number> is a ReadableArray<Number|String>
        assertTrue(ArrayG5Type.of(NumberG5Type.INSTANCE).canBeAssignedTo(ReadableArrayG5Type.of(union)));
        // A writable Array is invariant: Array<Number> is not an Array<Number|String>.
        assertFalse(ArrayG5Type.of(NumberG5Type.INSTANCE).canBeAssignedTo(ArrayG5Type.of(union)));
        // function types: parameters contravariant, result covariant
        IG5Type objToNum = FuncG5Type.func(Arrays.asList(ObjectG5Type.typeSet()), NumberG5Type.typeSet());
        IG5Type numToObj = FuncG5Type.func(Arrays.asList(NumberG5Type.typeSet()), ObjectG5Type.typeSet());
        // A function from Object to Number fits where one from Number to Object is expected, as it
        // accepts more and returns less; the reverse fails.
        assertTrue(objToNum.canBeAssignedTo(numToObj));
        assertFalse(numToObj.canBeAssignedTo(objToNum));
    }

    @Test
    void signaturesRoundTripByNameAndById() {
        IG5Type array = ArrayG5Type.of(NumberG5Type.typeSet().union(StringG5Type.typeSet()));
        // Both forms of serialization must give back an equal type.
        assertEquals(array, IG5Type.deserializeByName(array.serializeByName(), G5Types.provider()));
        assertEquals(array, IG5Type.deserializeById(array.serializeById(), G5Types.provider()));
        IG5Type func = FuncG5Type.func(Arrays.asList(NumberG5Type.typeSet()), G5TypeSet.typeSetUndef(StringG5Type.INSTANCE));
        // An optional result is written with a "?" suffix in the English signature.
        assertEquals("(Std::Number)->Std::String?", func.getSignature(LangAlias.English));
        assertEquals(func, IG5Type.deserializeByName(func.serializeByName(), G5Types.provider()));
        assertEquals(func, IG5Type.deserializeById(func.serializeById(), G5Types.provider()));
        TypeResolveException e = assertThrows(TypeResolveException.class,
            () -> IG5Type.deserializeByName("Std::Collections::Array<Std::Number", G5Types.provider()));
        assertEquals(TypeResolveException.ErrorKind.BROKEN_STRUCTURE, e.getKind());
    }

    @Test
    void typeModelParserKeepsStructure() {
        String signature = "Std::Map<KeyType=Std::String,ValueType=(A,B)->C?>|(T is Std::Number ? X : Y)";
        // modelToStr expands the "?" suffix into "|Std::Undefined" and keeps the named type
        // arguments and the conditional form as written.
        assertEquals("Std::Map<KeyType=Std::String,ValueType=(A,B)->C|Std::Undefined>|(T is Std::Number ? X : Y)",
            G5TypeModelParser.modelToStr(G5TypeModelParser.parseCompound(signature)));
        // An unclosed angle bracket is a parse error.
        assertThrows(TypeResolveException.class, () -> G5TypeModelParser.parse("A<B"));
    }
}
