package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.utils.IHaveImplementationScope;
import com.e1c.g5rt.types.utils.IHaveVisibilityScope;
import com.e1c.g5rt.types.utils.IQNamed;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QName;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.crypto.CryptoUtils;
import com.google.common.io.BaseEncoding;

import java.nio.charset.StandardCharsets;
import java.util.Set;

public abstract class G5TypeSpec implements IQNamed, IHaveVisibilityScope, IHaveImplementationScope, IG5TypeSpecSource {

    public static final int MAX_ID_LENGTH = 60;

    G5TypeSpec() {}

    /** Возвращает строковое представление, может быть любым, но хорошо бы, чтобы соответствовал нотации {@link G5TypeRefsParser}.
     * @param alias Язык, на котором добавлять имя
     * @return Представление описанного типа на переданном языке
     */
    public abstract String getSignature(LangAlias alias);

    /**
     * Возвращает уникальный идентификатор спецификции типа.
     */
    public abstract String getUniqueId();

    /** Возвращает непосредственно базирующиеся спецификции */
    public abstract Set<? extends IG5TypeSpecRef> getBaseSpecs();

    /** Возвращает, является ли тип финальным, то есть не абстрактным */
    public boolean isFinal() {
        return !isAbstract();
    }

    /** Возвращает, является ли тип абстрактным, то есть не реализуемым */
    public boolean isAbstract() {
        return false;
    }

    /**
     * Возвращает, наследуется ли данный тип от заданного
     * @param to Тип, от которого проверяется наследование
     * @return Результат проверки
     */
    public final boolean hasBaseWithSpec(G5TypeSpec to) {
        if (equals(to)) {
            return true;
        }

        // A final type cannot be a base, so the recursion over base specs is skipped.
        if (to.isFinal()) { // Финальный тип основанием быть не может.
            return false;
        }

        // The search is depth-first over the direct bases and stops at the first match.
        for(IG5TypeSpecRef superSpecRef : this.getBaseSpecs()) {
            if(superSpecRef.getSpec().hasBaseWithSpec(to)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Возвращает, наследуется ли данный тип от типа с заданным именем.
     *
     * Поиск осуществляется по спецификциям.
     * @param to Полное имя спецификции, от которой проверяется наследование
     * @return Результат проверки
     */
    public final boolean hasBaseWithSpecName(QName to) {
        // The name is checked against every qualified name of this spec before the bases are
        // searched.
        if (this.getQNames().hasQName(to)) {
            return true;
        }

        for(IG5TypeSpecRef baseSpecRef : this.getBaseSpecs()) {
            G5TypeSpec spec = baseSpecRef.getSpec();
            if(spec.hasBaseWithSpecName(to)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Возвращает ссылку на базовую дженерик спецификцию для заданной
     * @param to Дженерик спецификция, базу по которой нужно найти
     * @return Ссылка на базовую спецификцию или {@code null}, если такой нет
     */
    @Nullable
    public abstract IG5TypeSpecRef getGenericBase(G5GenTypeSpec to);

    /** Сравнивает два типа. Их равенство определяем по идентификатору */
    @Override
    public final boolean equals(Object obj) {
        // Equality needs the same runtime class and the same unique id. hashCode uses the same id,
        // so the two stay consistent.
        if (obj == this) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (!obj.getClass().equals(getClass())) {
            return false;
        } else {
            return getUniqueId().equals(((G5TypeSpec)obj).getUniqueId());
        }
    }

    @Override
    public final int hashCode() {
        return getUniqueId().hashCode();
    }

    /**
     * Создает уникальный идентификатор из строки.
     * <p>
     * Короткая строка из допустимых символов возвращается как есть,
     * иначе идентификатором служит хеш SHA-256 в base32 без символов дополнения.
     */
    public static String createUniqueId(String string) {
        // Strings of up to 60 allowed characters are used as they are. Anything else becomes an
        // unpadded base32 SHA-256 hash, 52 characters long from 32 bytes, which fits within
        // MAX_ID_LENGTH.
        if ((string.length() <= MAX_ID_LENGTH) && (getIdBadCharIndex(string) == -1)) {
            return string;
        }

        byte[] digest = CryptoUtils.getSHA256Digest(string.getBytes(StandardCharsets.UTF_8));
        // Base32 pads 32 bytes to 56 characters with "=". Removing the padding leaves 52.
        return BaseEncoding.base32().encode(digest).replace("=","");
    }

    public static boolean checkUniqueId(String uniqueId) {
        // Too long an id gives IllegalArgumentException, while a bad character gives
        // IllegalStateException.
        if (uniqueId.length() > MAX_ID_LENGTH) {
            throw new IllegalArgumentException("Too long id: " + uniqueId);
        }
        int badCharIndex = getIdBadCharIndex(uniqueId);
        if (badCharIndex != -1) {
            throw new IllegalStateException("Illegal char '" + uniqueId.charAt(badCharIndex) + "' in id: " + uniqueId);
        }
        return true;
    }

    private static int getIdBadCharIndex(String uniqueId) {
        for (int i = 0; i < uniqueId.length(); i++) {
            char c = uniqueId.charAt(i);
            if (!isCharOkForId(c)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean isCharOkForId(char c) {
        if ( (c >= '0') && (c <= '9')) {
            return true;
        }
        if (NamespaceUtils.isIdLetter(c)) {
            return true;
        }
        // Besides digits and id letters, only # $ - . _ ` and : are allowed.
        return ((c=='#') || (c=='$') || (c=='-') || (c=='.') || (c=='_') || (c=='`') || (c == ':'));
    }

    /** Является ли библиотечным встроенным типом */
    public boolean isStd() {
        return NamespaceUtils.isNestedInStd(getQNames().getNamespace());
    }

    /** Является ли встроенным типом */
    public boolean isBuiltin() {
        return false;
    }

}
