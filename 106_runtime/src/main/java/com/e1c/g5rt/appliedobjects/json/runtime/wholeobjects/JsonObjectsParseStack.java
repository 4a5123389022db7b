package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ObjectG5Type;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.google.common.collect.ImmutableList;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.Map;

/**
 * Стек данных, обновляемых в ходе рекурсивного чтения JSON
 */
class JsonObjectsParseStack {
    private static final ImmutableList<ObjectG5Type> UNKNOWN_TYPES = ImmutableList.of(ObjectG5Type.INSTANCE);
    /**
     * Both stacks are always pushed and popped together, so their top entries describe the same
     * value.
     */
    private final ArrayDeque<Collection<? extends IG5Type>> possibleTypesStack = new ArrayDeque<>();
    private final ArrayDeque<Object> jObjectStack = new ArrayDeque<>();
    private final JsonObjectsReadHelper helper;

    JsonObjectsParseStack(JsonObjectsReadHelper helper) {
        this.helper = helper;
    }

    /**
     * добавляет данные для родительского Parser на время дочернего парсинга
     *
     * @param jObject        - хранимый j-объект, {@code null} заменяется на {@link JsonNullValue}
     * @param possibleTypes - возможные типы. Пустое значение заменяется {@link #UNKNOWN_TYPES}
     */
    void pushBeforeParse(Object jObject, Collection<? extends IG5Type> possibleTypes) {
        // ArrayDeque rejects null elements, so JSON null is stored as a marker object.
        Object stackValue = jObject == null ? JsonNullValue.INSTANCE : jObject;
        Collection<? extends IG5Type> types = possibleTypes.isEmpty() ? UNKNOWN_TYPES : possibleTypes;
        this.jObjectStack.push(stackValue);
        this.possibleTypesStack.push(types);
    }

    /**
     * удаляет данные, относящиеся к дочернему парсингу
     */
    void popAfterParse() {
        // Throws NoSuchElementException on an empty stack, so pops must match earlier pushes.
        this.jObjectStack.pop();
        possibleTypesStack.pop();
    }

    /**
     * @return хранимый в стеке j-объект
     */
    Object jObject() {
        return this.jObjectStack.peek();
    }

    /**
     * @return текущие возможные типы хранимого
     */
    Collection<? extends IG5Type> currentPossibleTypes() {
        return this.possibleTypesStack.peek();
    }

    /**
     * Returns true when the value is not a wrapper or when it was unwrapped; returns false only on
     * a mismatch with throwOnFail false.
     */
    boolean tryExtractTypeInfoWrapAndCompareToPossibleTypes(boolean throwOnFail) {
        if (isJObjectIsTypeInfoWrap()) {
            return updateStackFromWrapOrFail(throwOnFail);
        }
        return true;
    }

    /**
     * @param type - проверяемый тип, не {@code null}
     * @return признак того, что переданный тип соответствует имеющимся в контексте
     */
    private boolean isTypeAppropriateForJObject(IG5Type type) {
        G5Preconditions.checkArgumentNotNull(type);
        return IG5Type.canHoldValue(currentPossibleTypes(), type.asTypeSet());
    }

    /**
     * @return {@code true} если хранимый j-объект - обёртка из ровно двух полей типа и значения
     */
    private boolean isJObjectIsTypeInfoWrap() {
        // Assumes the top value is non-null, which holds because null is replaced with
        // JsonNullValue.
        if (!Map.class.isAssignableFrom(jObject().getClass())) {
            return false;
        }

        Map<?, ?> map = (Map<?, ?>) jObject();

        // A map with any third key is treated as plain data and not as a wrapper.
        return map.size() == 2
                && map.containsKey(JsonObjectsHelperBase.TYPE_FIELD_NAME)
                && map.containsKey(JsonObjectsHelperBase.VALUE_FIELD_NAME);
    }

    /**
     * @return тип, указанный в поле типа обёртки
     */
    private IG5Type getTypeFromWrap() {
        Map<?, ?> map = (Map<?, ?>) jObject();

        // A non-string "@type" value makes this cast throw ClassCastException.
        String typeString = (String) map.get(JsonObjectsHelperBase.TYPE_FIELD_NAME);
        // The type is resolved before the compatibility check, so an unknown type name throws even
        // when throwOnFail is false.
        return helper.findTypeByString(typeString);
    }

    /**
     * попытка распаковать обёртку
     */
    private boolean updateStackFromWrapOrFail(boolean throwOnFail) {
        Map<?, ?> map = (Map<?, ?>) jObject();

        IG5Type type = getTypeFromWrap();

        // A wrapper tagged with the standard type name skips the compatibility check against the
        // expected types.
        if (!JsonObjectsHelperBase.STD_TYPE.equals(map.get(JsonObjectsHelperBase.TYPE_FIELD_NAME))
                && !isTypeAppropriateForJObject(type)) {
            if (throwOnFail) {
                String expected = this.helper.getBslHelper().typePresentation((Collection) currentPossibleTypes());
                String actual = this.helper.getBslHelper().typePresentation(type.asTypeSet());
                String message = IMessageList.MESSAGES.json_read_object__0__type_is_not_same_to_expected__1__(actual, expected);
                throw new G5JsonObjectsReadException(message);
            } else {
                return false;
            }
        }

        // The wrapper entry is swapped for its inner value, so stack depth stays the same and the
        // caller's later pop still matches.
        popAfterParse();
        // From here on, the inner value is parsed against only the type declared in the wrapper.
        pushBeforeParse(map.get(JsonObjectsHelperBase.VALUE_FIELD_NAME), type.asTypeSet());
        return true;
    }

}
