/*
 * Supplies localized display text for crypto-related enumerations. Each abstract getter carries
 * its Russian default text in @RuString, and Messages is the implementation LocalizableFactory
 * builds from this interface. The static presentationOf overloads, one per enum type, switch on
 * the constant and return the matching getter's text through Messages. Getter names follow the
 * EnumType_CONSTANT pattern, so each case pairs with exactly one getter. A constant with no case
 * ends in IllegalStateException rather than a fallback label.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.g5.i18n.Localizable;
import com.e1c.g5.i18n.LocalizableFactory;
import com.e1c.g5.i18n.RuString;

@Localizable
public interface IEnumMessageList {

    /**
     * Shared instance, implicitly public static final as an interface field, used by every
     * presentationOf overload; it is created once when the interface is initialized, so all
     * callers read text from the same object.
     */
    IEnumMessageList Messages = LocalizableFactory.create(IEnumMessageList.class);

    /**
     * Labels for the two crypto operation constants, read by the first presentationOf overload.
     */
    @RuString("Зашифровать")
    String CryptoOperationG5Enum_ENCRYPT();

    @RuString("Расшифровать")
    String CryptoOperationG5Enum_DECRYPT();

    /**
     * Maps a crypto operation to its label. A null argument fails with NullPointerException at the
     * switch, because switching on a null enum reference throws before any case is tested. The
     * default branch throws IllegalStateException naming the value for any constant without a
     * case.
     */
    @RuString("")
    static String presentationOf(CryptoOperationG5Enum value) {
        switch(value) {
            case ENCRYPT: return Messages.CryptoOperationG5Enum_ENCRYPT();
            case DECRYPT: return Messages.CryptoOperationG5Enum_DECRYPT();
            default: throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }

    /**
     * Revocation reason labels, one per CertificateRevocationReasonG5Enum constant handled below;
     * this list and the switch must grow together when a reason is added.
     */
    @RuString("Не указана")
    String CertificateRevocationReasonG5Enum_UNSPECIFIED();

    @RuString("Компрометация ключа")
    String CertificateRevocationReasonG5Enum_KEY_COMPROMISE();

    @RuString("Компрометация центра сертификации")
    String CertificateRevocationReasonG5Enum_CA_COMPROMISE();

    @RuString("Изменение принадлежности")
    String CertificateRevocationReasonG5Enum_AFFILIATION_CHANGED();

    @RuString("Заменен")
    String CertificateRevocationReasonG5Enum_SUPERSEDED();

    @RuString("Прекращение работы")
    String CertificateRevocationReasonG5Enum_CESSATION_OF_OPERATION();

    @RuString("Приостановка действия")
    String CertificateRevocationReasonG5Enum_CERTIFICATE_HOLD();

    @RuString("Удален из списка отзыва")
    String CertificateRevocationReasonG5Enum_REMOVE_FROM_CRL();

    @RuString("Права отозваны")
    String CertificateRevocationReasonG5Enum_PRIVILEGE_WITHDRAWN();

    @RuString("Компрометация атрибутов полномочий")
    String CertificateRevocationReasonG5Enum_AA_COMPROMISE();

    /**
     * Returns the reason label by the same switch pattern; for example KEY_COMPROMISE takes the
     * second case and yields the text of the matching Messages getter.
     */
    @RuString("")
    static String presentationOf(CertificateRevocationReasonG5Enum value) {
        switch(value) {
            case UNSPECIFIED: return Messages.CertificateRevocationReasonG5Enum_UNSPECIFIED();
            case KEY_COMPROMISE: return Messages.CertificateRevocationReasonG5Enum_KEY_COMPROMISE();
            case CA_COMPROMISE: return Messages.CertificateRevocationReasonG5Enum_CA_COMPROMISE();
            case AFFILIATION_CHANGED: return Messages.CertificateRevocationReasonG5Enum_AFFILIATION_CHANGED();
            case SUPERSEDED: return Messages.CertificateRevocationReasonG5Enum_SUPERSEDED();
            case CESSATION_OF_OPERATION: return Messages.CertificateRevocationReasonG5Enum_CESSATION_OF_OPERATION();
            case CERTIFICATE_HOLD: return Messages.CertificateRevocationReasonG5Enum_CERTIFICATE_HOLD();
            case REMOVE_FROM_CRL: return Messages.CertificateRevocationReasonG5Enum_REMOVE_FROM_CRL();
            case PRIVILEGE_WITHDRAWN: return Messages.CertificateRevocationReasonG5Enum_PRIVILEGE_WITHDRAWN();
            case AA_COMPROMISE: return Messages.CertificateRevocationReasonG5Enum_AA_COMPROMISE();
            default: throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }

    /**
     * Algorithm labels: the first three defaults are the Latin algorithm names unchanged, while
     * the GOST entries carry a localized standard designation.
     */
    @RuString("RSA")
    String AsymmetricCryptoAlgorithmG5Enum_RSA();

    @RuString("DSA")
    String AsymmetricCryptoAlgorithmG5Enum_DSA();

    @RuString("ECDSA")
    String AsymmetricCryptoAlgorithmG5Enum_ECDSA();

    @RuString("ГОСТ 34.10-94")
    String AsymmetricCryptoAlgorithmG5Enum_GOST3410_94();

    @RuString("ГОСТ 34.10-2001")
    String AsymmetricCryptoAlgorithmG5Enum_GOST3410_2001();

    @RuString("ГОСТ 34.10-2012")
    String AsymmetricCryptoAlgorithmG5Enum_GOST3410_2012();

    /**
     * Same mapping for asymmetric algorithms, with six cases, one per getter above, and the shared
     * IllegalStateException default.
     */
    @RuString("")
    static String presentationOf(AsymmetricCryptoAlgorithmG5Enum value) {
        switch(value) {
            case RSA: return Messages.AsymmetricCryptoAlgorithmG5Enum_RSA();
            case DSA: return Messages.AsymmetricCryptoAlgorithmG5Enum_DSA();
            case ECDSA: return Messages.AsymmetricCryptoAlgorithmG5Enum_ECDSA();
            case GOST3410_94: return Messages.AsymmetricCryptoAlgorithmG5Enum_GOST3410_94();
            case GOST3410_2001: return Messages.AsymmetricCryptoAlgorithmG5Enum_GOST3410_2001();
            case GOST3410_2012: return Messages.AsymmetricCryptoAlgorithmG5Enum_GOST3410_2012();
            default: throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }

    /**
     * Labels for the three SignatureTimeStampRequestErrorKindG5Enum constants mapped in the next
     * overload.
     */
    @RuString("Ошибка запроса")
    String SignatureTimeStampRequestErrorKindG5Enum_REQUEST_ERROR();

    @RuString("Ошибка валидации")
    String SignatureTimeStampRequestErrorKindG5Enum_VALIDATION_ERROR();

    @RuString("Внутренняя ошибка")
    String SignatureTimeStampRequestErrorKindG5Enum_INTERNAL_ERROR();

    /**
     * Mapping for the error kinds; as in the other overloads, a null kind throws
     * NullPointerException at the switch.
     */
    @RuString("")
    static String presentationOf(SignatureTimeStampRequestErrorKindG5Enum value) {
        switch(value) {
            case REQUEST_ERROR: return Messages.SignatureTimeStampRequestErrorKindG5Enum_REQUEST_ERROR();
            case VALIDATION_ERROR: return Messages.SignatureTimeStampRequestErrorKindG5Enum_VALIDATION_ERROR();
            case INTERNAL_ERROR: return Messages.SignatureTimeStampRequestErrorKindG5Enum_INTERNAL_ERROR();
            default: throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }

    @RuString("Имя")
    String X500AttributeG5Enum_CN();

    @RuString("Населенный пункт")
    String X500AttributeG5Enum_L();

    @RuString("Штат или провинция")
    String X500AttributeG5Enum_ST();

    @RuString("Организация")
    String X500AttributeG5Enum_O();

    @RuString("Подразделение")
    String X500AttributeG5Enum_OU();

    @RuString("Страна")
    String X500AttributeG5Enum_C();

    @RuString("Улица")
    String X500AttributeG5Enum_STREET();

    @RuString("Доменный компонент")
    String X500AttributeG5Enum_DC();

    @RuString("Ид пользователя")
    String X500AttributeG5Enum_UID();

    @RuString("Фамилия физического лица")
    String X500AttributeG5Enum_SURNAME();

    @RuString("Имя физического лица")
    String X500AttributeG5Enum_GIVENNAME();

    @RuString("Инициалы физического лица")
    String X500AttributeG5Enum_INITIALS();

    @RuString("ИНН")
    String X500AttributeG5Enum_INN();

    @RuString("ИНН юридического лица")
    String X500AttributeG5Enum_INNLE();

    @RuString("СНИЛС")
    String X500AttributeG5Enum_SNILS();

    @RuString("ОГРН")
    String X500AttributeG5Enum_OGRN();

    @RuString("ОГРНИП")
    String X500AttributeG5Enum_OGRNIP();

    @RuString("Должность")
    String X500AttributeG5Enum_T();

    @RuString("Номер телефона")
    String X500AttributeG5Enum_TELEPHONENUMBER();

    @RuString("Физический почтовый адрес")
    String X500AttributeG5Enum_POSTALADDRESS();

    @RuString("Описание")
    String X500AttributeG5Enum_DESCRIPTION();

    @RuString("Серийный номер")
    String X500AttributeG5Enum_SN();

    @RuString("Электронная почта")
    String X500AttributeG5Enum_E();

    @RuString("Страна гражданства")
    String X500AttributeG5Enum_COUNTRYOFCITIZENSHIP();

    @RuString("Страна проживания")
    String X500AttributeG5Enum_COUNTRYOFRESIDENCE();

    @RuString("Пол")
    String X500AttributeG5Enum_GENDER();

    @RuString("Место рождения")
    String X500AttributeG5Enum_PLACEOFBIRTH();

    @RuString("Почтовый индекс")
    String X500AttributeG5Enum_POSTALCODE();

    @RuString("Категория бизнеса")
    String X500AttributeG5Enum_BUSINESSCATEGORY();

    @RuString("Уникальный идентификатор")
    String X500AttributeG5Enum_UNIQUEIDENTIFIER();

    @RuString("Идентификатор организации")
    String X500AttributeG5Enum_ORGANIZATIONIDENTIFIER();

    @RuString("Квалификатор поколения")
    String X500AttributeG5Enum_GENERATION();

    @RuString("Квалификатор неоднозначности")
    String X500AttributeG5Enum_DN();

    @RuString("")
    static String presentationOf(X500AttributeG5Enum value) {
        switch(value) {
            case CN: return Messages.X500AttributeG5Enum_CN();
            case L: return Messages.X500AttributeG5Enum_L();
            case ST: return Messages.X500AttributeG5Enum_ST();
            case O: return Messages.X500AttributeG5Enum_O();
            case OU: return Messages.X500AttributeG5Enum_OU();
            case C: return Messages.X500AttributeG5Enum_C();
            case STREET: return Messages.X500AttributeG5Enum_STREET();
            case DC: return Messages.X500AttributeG5Enum_DC();
            case UID: return Messages.X500AttributeG5Enum_UID();
            case SURNAME: return Messages.X500AttributeG5Enum_SURNAME();
            case GIVENNAME: return Messages.X500AttributeG5Enum_GIVENNAME();
            case INITIALS: return Messages.X500AttributeG5Enum_INITIALS();
            case INN: return Messages.X500AttributeG5Enum_INN();
            case INNLE: return Messages.X500AttributeG5Enum_INNLE();
            case SNILS: return Messages.X500AttributeG5Enum_SNILS();
            case OGRN: return Messages.X500AttributeG5Enum_OGRN();
            case OGRNIP: return Messages.X500AttributeG5Enum_OGRNIP();
            case T: return Messages.X500AttributeG5Enum_T();
            case TELEPHONENUMBER: return Messages.X500AttributeG5Enum_TELEPHONENUMBER();
            case POSTALADDRESS: return Messages.X500AttributeG5Enum_POSTALADDRESS();
            case DESCRIPTION: return Messages.X500AttributeG5Enum_DESCRIPTION();
            case SN: return Messages.X500AttributeG5Enum_SN();
            case E: return Messages.X500AttributeG5Enum_E();
            case COUNTRYOFCITIZENSHIP: return Messages.X500AttributeG5Enum_COUNTRYOFCITIZENSHIP();
            case COUNTRYOFRESIDENCE: return Messages.X500AttributeG5Enum_COUNTRYOFRESIDENCE();
            case GENDER: return Messages.X500AttributeG5Enum_GENDER();
            case PLACEOFBIRTH: return Messages.X500AttributeG5Enum_PLACEOFBIRTH();
            case POSTALCODE: return Messages.X500AttributeG5Enum_POSTALCODE();
            case BUSINESSCATEGORY: return Messages.X500AttributeG5Enum_BUSINESSCATEGORY();
            case UNIQUEIDENTIFIER: return Messages.X500AttributeG5Enum_UNIQUEIDENTIFIER();
            case ORGANIZATIONIDENTIFIER: return Messages.X500AttributeG5Enum_ORGANIZATIONIDENTIFIER();
            case GENERATION: return Messages.X500AttributeG5Enum_GENERATION();
            case DN: return Messages.X500AttributeG5Enum_DN();
            // Reached only for a non-null constant that has no case above; the exception is
            // unchecked, so callers get no compile-time warning of it.
            default: throw new IllegalStateException("Value " + value + " cannot be presented");
        }
    }
}
