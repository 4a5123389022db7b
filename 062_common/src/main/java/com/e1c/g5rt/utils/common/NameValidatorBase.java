package com.e1c.g5rt.utils.common;

import com.e1c.g5rt.utils.common.formatters.IMessageList;

import java.util.regex.Pattern;

/**
 * Базовый класс для валидаторов имен
 * 
 *
 */
public class NameValidatorBase {

    /**
     * Интерфейс для метода, который собирает информацию об ошибке
     * 
     *
     * @param <T>
     */
    public interface ErrorInfoConsumer<T> {
        void accept(T error);
    }
    
    /**
     * Интерфейс для обработки ошибок в NameValidatorBase
     * 
     *
     */
    public interface IErrorReporter {
        
        /**
         * Метод вызывается если имя пустое или {@code null}
         * 
         * @param name валидируемое имя
         * @param errorConsumer обработчик ошибок
         */
        default void onEmptyNameError(String name, ErrorInfoConsumer<String> errorConsumer) {
            errorConsumer.accept(IMessageList.Messages.name_must_not_be_empty());
        }
        
        /**
         * Метод вызывается если в имени есть проблеьные символы  
         * 
         * @param name валидируемое имя
         * @param errorConsumer обработчик ошибок
         */
        default void onNameHasBlanksError(String name, ErrorInfoConsumer<String> errorConsumer) {
            errorConsumer.accept(IMessageList.Messages.name__0__must_not_contain_spaces(name));
        }
        
        /**
         * Метод вызывается если первый символ в имени в неправильный
         * 
         * @param name валидируемое имя
         * @param errorConsumer обработчик ошибок
         */
        default void onWrongFirstCharInNameError(String name, ErrorInfoConsumer<String> errorConsumer) {
            errorConsumer.accept(IMessageList.Messages.name__0__must_start_with_a_letter(name));
        }
        
        /**
         * Метод вызывается если в имена есть недопустимые символы
         * 
         * @param name валидируемое имя
         * @param errorConsumer обработчик ошибок
         */
        default void onIllegalCharInNameError(String name, ErrorInfoConsumer<String> errorConsumer) {
            errorConsumer.accept(IMessageList.Messages.name__0__must_be_of_chars_digits_and_underscore(name));
        }
    }
    
    /**
     * The default reporter uses the interface's default messages; subclasses can replace it
     * through the protected constructor.
     */
    IErrorReporter errorReporter = new IErrorReporter() {};
    
    private static final NameValidatorBase INSTANCE = new NameValidatorBase();
    
    private static final Pattern HAS_BLANKS_PATTERN = Pattern.compile(".*\\s.*");
    
    /**
     * Конструктор, используемый корневым в иерархии INSTANCE, и задействуемый, когда не задан errorReporter
     */
    protected NameValidatorBase() {
    }

    /**
     * @param errorReporter - обработчик ошибок
     */
    protected NameValidatorBase(IErrorReporter errorReporter) {
        this.errorReporter = errorReporter;
    }
    
    /**
     * @return статический экзенпляр C*Name валидатора.
     */
    public static NameValidatorBase getInstance() {
        return INSTANCE;
    }
    
    /**
     * Используется для создания валидатора с кастомным errorReporter.
     * @param errorReporter - обработчик ошибок
     * @return новый экзенпляр C*Name валидатора.
     */
    public static NameValidatorBase getNewInstanceWithErrorReporter(IErrorReporter errorReporter) {
        return new NameValidatorBase(errorReporter);
    }

    /**
     * Проверяет имя, сообщая найденные ошибки в errorConsumer
     * @param name проверяемое имя
     * @param errorConsumer обработчик ошибок
     * @return {@code true}, если имя корректно
     */
    public boolean validateName(String name, ErrorInfoConsumer<String> errorConsumer) {
        // Empty names stop at once, since the checks below need charAt(0).
        if (name == null || name.isEmpty()) {
            errorReporter.onEmptyNameError(name, errorConsumer);
            return false;
        }
        
        boolean result = true;
        
        // Unlike the empty check, this check does not return; all failures are reported, so one
        // name can give several errors.
        if (HAS_BLANKS_PATTERN.matcher(name).matches()) {
            errorReporter.onNameHasBlanksError(name, errorConsumer);
            result = false;
        }

        // имя должно начинаться с буквы или знака подчеркивания
        if (!Character.isLetter(name.charAt(0)) && name.charAt(0) != '_') {
            errorReporter.onWrongFirstCharInNameError(name, errorConsumer);
            result =  false;
        }

        // Starts at 1 because the first char was checked above; only the first illegal char is
        // reported.
        for (int i = 1; i < name.length(); i++) {
            // допускаются: буквы, цифры и знак подчеркивания
            if (!isLegalSymbolForName(name.charAt(i))) {
                errorReporter.onIllegalCharInNameError(name, errorConsumer);
                result =  false;
                break;
            }
        }
        
        return result;
    }
    
    private static boolean isLegalSymbolForName(char c) {
        return Character.isLetterOrDigit(c) || c == '_';
    }

}
