package com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.json.runtime.G5JsonReaderException;
import com.e1c.g5rt.appliedobjects.json.runtime.IJsonBslSerializationSupport;
import com.e1c.g5rt.appliedobjects.json.runtime.IMessageList;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import java8.util.function.Predicate;

/**
 * Абстрактный класс для парсеров типов
 *
*/
@SuppressWarnings("all")
abstract class SomeTypesAbstractParser<Type extends IG5Type> {

    private final boolean throwOnFail;

    private final JsonObjectsReadHelper helper;

    protected SomeTypesAbstractParser(JsonObjectsReadHelper helper, boolean throwOnFail) {
        this.throwOnFail = throwOnFail;
        this.helper = helper;
    }

    protected boolean isThrowOnFail() {
        return this.throwOnFail;
    }

    /**
     * Попытаться считать значение не однозначный тип            
     * Не может вызываться когда {@link #isThrowOnFail()} == true
     *
     * @param isMapKey является ли значение ключом в коллекции соответствий     
     * @return новое значение если считали, или NULL если не смогли распарсить
     */
    @Nullable Object parseUnknown(boolean isMapKey) {
        // Trying readers in turn only makes sense when a failed reader yields null; in throwing
        // mode the first mismatch would abort the loop, so this mode is rejected up front.
        Preconditions.checkState(!isThrowOnFail());

        // Order of attempts follows the map's iteration order, and the first non-null result wins,
        // so two readers that accept the same JSON make the outcome depend on that order.
        for (Map.Entry<G5TypeSpec, IConcreteG5TypeParser> entry : baseObjectsReaders().entrySet()) {
            G5TypeSpec typeSpec = entry.getKey();
            // Only the raw type spec is known here, so each candidate is built as a raw type
            // rather than taken from a schema.
            IG5Type type = IG5Type.makeRaw(typeSpec);
            Object result = entry.getValue().parse(type, isMapKey);
            // A null result means "not parsed", so a value that legitimately reads as null cannot
            // be told apart from a failure; wrapIfNull exists to carry real nulls as
            // JsonNullValue.
            if (result != null) {
                return result;
            }
        }

        // Если не смогли прочитать - возвращаем null
        return null;
    }

    /**
     * Попытаться считать тип
     *
     * @param isMapKey является ли значение ключом в коллекции соответствий 
     * @return новое значение если считали, или NULL если не смогли распарсить         
     * @throws G5JsonReaderException 
     */
    @Nullable Object parseIntoType(@Nonnull Type type, boolean isMapKey) throws G5JsonReaderException {
        IConcreteG5TypeParser parser = this.getParserForType(type);
        if (parser != null) {
            return parser.parse(type, isMapKey);
        }
        else {
            // The exception is built lazily inside the supplier, so the type presentation and
            // message are computed only when throwing mode is on.
            return onFailure(() ->{
                String typeSignature = getHelper().getBslHelper()
                        .typePresentation(type.asTypeSet());
                String message =  IMessageList.MESSAGES.json_read_unsupported_type__0__error(
                        typeSignature);
                return new G5JsonObjectsReadException(message);
            });
        }
    }

    /**
     * Получить набор поддерживаемых типов
     */
    abstract @Nonnull Set<IG5Type> supportedTypes();

    /**
     * Возвращает парсер для типа, или null если не найден.          
     * Если null то позже будет вызываться onFailure
     */
    protected abstract @Nullable IConcreteG5TypeParser getParserForType(Type type);

    /**
     * Карта с парсерами для объектов       
     * <p>
     * Переопределяемый метод
     */
    protected abstract @Nonnull Map<G5TypeSpec, IConcreteG5TypeParser> objectsReaders();

    /**
     * Получить исходные парсер типов.     
     * Этот метод нужен когда не удалось распарсить объект по данным из схемы и
     * нужно получить парсер исходя из данных JSON.
     */
    protected abstract @Nonnull Map<G5TypeSpec, IConcreteG5TypeParser> baseObjectsReaders();

    protected Object stackPeek() {
        return this.helper.stackPeek();
    }

    protected JsonObjectsReadHelper getHelper() {
        return this.helper;
    }

    /**
     * Попытаться распарсить JSON из строки
     *
     * @param <T> тип возвращаемого значения
     * @param source новый JSON
     * @param type тип в который необходимо распарсить
     * @return новое значение если считали, или NULL если не смогли распарсить
     * @throws com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadException
     */
    @SuppressWarnings({"unchecked", "unused"})
    protected @Nullable <T> T parseNewJson(String source, final IG5Type type) {
        return parseNewJson(source, type, (ExceptionWithCauseSupplier) (e) -> {
            String expected = getHelper().getBslHelper()
                .typePresentation(type.asTypeSet());
            // The message describes the object currently on top of the helper's stack; this
            // assumes the stack is not empty when a nested parse fails.
            String actual = stackPeek().toString();
            String message = IMessageList.MESSAGES
                .json_read_can_not_use_type__0__for_object__1__(expected, actual);
            return new G5JsonObjectsReadException(message, e);
        });        
    }

    /**
     * @see #parseNewJson(java.lang.String, IG5Type)
     * 
     * @param <T> тип возвращаемого значения     
     * @param source новый JSON
     * @param type тип в который необходимо распарсить
     * @param es Получатель исключения OnFailure   
     * @throws com.e1c.g5rt.appliedobjects.json.runtime.wholeobjects.G5JsonObjectsReadException
     */
    @SuppressWarnings({"unchecked", "unused"})
    protected @Nullable <T> T parseNewJson(String source, final IG5Type type, 
            ExceptionWithCauseSupplier es) {
        try {
            // A separate helper reads the embedded string, so the outer reader's position is left
            // untouched; its errors still go through onFailure and respect the same throwing mode.
            JsonObjectsReadHelper newHelper = getHelper().createForNewSource(source, 
                type.asTypeSet());
            // The cast is unchecked; a caller choosing the wrong T gets a ClassCastException at
            // the use site, not here.
            return (T) newHelper.readJsonValue();
        }
        catch (final G5JsonObjectsReadException e) {
            return onFailure(() -> es.get(e));
        }
    }

    /**
     * Выполнить действия при ошибке парсинга                 
     * Если включен режим бросания исключений, выбросим
     * Если режим с возвратами NULL - вернем null
     *
     * @param <T> Тип возвращаемого значения 
     * @param es Получатель исключения
     */
    protected @Nullable <T> T onFailure(ExceptionSupplier es) {
        // In throwing mode this never returns normally; otherwise it always returns null and the
        // supplier is never invoked.
        if (this.throwOnFail) {
            throw es.get();
        }
        return null;
    }    

    protected Object wrapIfNull(Object value) {
        if (value == null) {
            return JsonNullValue.INSTANCE;
        }
        return value;
    }
 
    /**
     * Собрать парсер для всех поддерживаемых типов используя сохраненные
     * парсеры на основе {@link G5TypeSpec}.
     */
    protected Map<G5TypeSpec, IConcreteG5TypeParser> getValueParsersForTypeSpec(
            Predicate<G5TypeSpec> typeSpecPredicate) {
        Map<G5TypeSpec, IConcreteG5TypeParser> result = new HashMap<G5TypeSpec, IConcreteG5TypeParser>();
        for (IJsonBslSerializationSupport s : getHelper().getBslHelper()
                .getSerializationSupports()) {
            // When several supports report the same type spec, the later one in iteration order
            // replaces the earlier in the map.
            if (typeSpecPredicate.test(s.typeSpec())) {
                // The stack is passed as a method reference, so each read sees the top of the
                // stack at call time, not at the time the map was built.
                result.put(s.typeSpec(), (type, isMapKey) -> s
                        .readValue(this::stackPeek, getHelper().getBslHelper(), type, isMapKey));
            }
        }

        return result;
    }
}
