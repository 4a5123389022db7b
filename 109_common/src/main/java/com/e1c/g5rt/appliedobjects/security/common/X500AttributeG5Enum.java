/*
 * Lists the X.500 attributes that can appear in a certificate name. Each has an English and
 * Russian term, a fixed UUID and, for most, a dotted object identifier. Two static maps built at
 * class load give lookup by keyword, which is the constant's Java name, and by OID, and both
 * return null on a miss. X500AttributeG5Type reads its items from getValues and each constant
 * names that type, so the two stay linked.
 */
package com.e1c.g5rt.appliedobjects.security.common;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Перечисление {@code X500Attribute}.
 */
public enum X500AttributeG5Enum implements IG5PresentableEnumItem {

    /**
     * Name.
     */
    CN("Name", "Имя", "78a7b269-189a-4164-bd50-712bda770465"),

    /**
     * Locality.
     */
    L("Locality", "НаселенныйПункт", "b440aed2-ff53-41c0-aff6-88c7a946f89a"),

    /**
     * Province.
     */
    ST("StateOrProvince", "ШтатИлиПровинция", "1283b5b0-cbbe-4be0-bef4-668e495f9a76"),

    /**
     * Organization.
     */
    O("Organization", "Организация", "d051852f-8d74-4955-ad45-0360bcc93a28"),

    /**
     * Org unit.
     */
    OU("OrganizationalUnit", "Подразделение", "f9749aba-bd98-40ae-bb13-e0b567d91bfc"),

    /**
     * Country.
     */
    C("Country", "Страна", "4239e7b1-54ab-426a-bbbc-804de8c744ec"),

    /**
     * Street.
     */
    STREET("Street", "Улица", "aecdc9a6-643d-4b71-8363-ef5ed6a2fdb9"),

    /**
     * Domain component.
     */
    DC("DomainComponent", "ДоменныйКомпонент", "346ea987-ec72-48bb-b7ce-ee00f5ef3734",
        "0.9.2342.19200300.100.1.25"),

    /**
     * UID.
     */
    UID("UserId", "ИдПользователя", "13cbae0a-4c6d-46ea-81d9-1e5e46fa2c61",
        "0.9.2342.19200300.100.1.1"),

    /**
     * Surname.
     */
    SURNAME("NaturalPersonSurname", "ФамилияФизическогоЛица", "2fc42737-f3c2-4c88-addc-5a483fe5f5ac",
            "2.5.4.4"),

    /**
     * Given name.
     */
    GIVENNAME("NaturalPersonName", "ИмяФизическогоЛица", "2541d36e-311f-4386-a196-08c176551de0",
            "2.5.4.42"),

    /**
     * Initials.
     */
    INITIALS("NaturalPersonInitials", "ИнициалыФизическогоЛица", "f81f139a-0c74-452f-abbb-a91c5e5add36",
            "2.5.4.43"),

    /**
     * INN.
     */
    INN("Inn", "Инн", "03533be2-3d8c-4eae-8a6a-40496ffa7866",
            "1.2.643.3.131.1.1"),

    /**
     * INN.
     */
    INNLE("LegalEntityInn", "ИннЮридическогоЛица", "63940bbb-3588-4d71-a44f-50cfc99bba71",
            "1.2.643.100.4"),

    /**
     * SNILS.
     */
    SNILS("Snils", "Снилс", "067bdb70-1861-4ae3-b71c-7f8b995a0d1d",
            "1.2.643.100.3"),

    /**
     * OGRN.
     */
    OGRN("Ogrn", "Огрн", "e9b30887-91a2-454a-b33e-ad1f4fb1e0e9",
            "1.2.643.100.1"),

    /**
     * OGRNIP.
     */
    OGRNIP("Ogrnip", "Огрнип", "7cc1cfc4-2260-496f-ad7f-2c68c769327c",
            "1.2.643.100.5"),

    /**
     * Post.
     */
    T("Post", "Должность", "af059860-023f-487b-8ed9-33a3d43afd9a",
            "2.5.4.12"),

    /**
     * PhoneNumber.
     */
    TELEPHONENUMBER("PhoneNumber", "НомерТелефона", "3ff2acd9-f3d0-419a-a1bd-9967b17080d0",
            "2.5.4.20"),

    /**
     * Postal adress.
     */
    POSTALADDRESS("PhysicalPostalAddress", "ФизическийПочтовыйАдрес", "d952ef59-5aaa-40b6-9780-994f8012fd80",
            "2.5.4.16"),

    /**
     * Description.
     */
    DESCRIPTION("Description", "Описание", "3f3a2bf9-815a-477c-b7b9-8cf47dd43fb2",
            "2.5.4.13"),

    /**
     * Serial number.
     */
    SN("SerialNumber", "СерийныйНомер", "b0df1fac-a955-4e60-a9d6-030944cb13a3",
            "2.5.4.5"),

    /**
     * Email address.
     */
    E("EmailAddress", "АдресПочты", "9a82e91a-a3cf-47d4-a0be-051fa979389e",
            "1.2.840.113549.1.9.1"),

    /**
     * Страна гражданства.
     */
    COUNTRYOFCITIZENSHIP("CountryOfCitizenship", "СтранаГражданства", "01c7dc68-d567-4370-8cd8-005e9e353dab",
            "1.3.6.1.5.5.7.9.4"),

    /**
     * Страна проживания.
     */
    COUNTRYOFRESIDENCE("CountryOfResidence", "СтранаПроживания", "a09ccbcb-49f5-46de-865a-3c3666d1d3dd",
            "1.3.6.1.5.5.7.9.5"),

    /**
     * Пол.
     */
    GENDER("Gender", "Пол", "77ea49c8-4335-462d-89c1-700a52d9854e",
            "1.3.6.1.5.5.7.9.3"),

    /**
     * Место рождения.
     */
    PLACEOFBIRTH("PlaceOfBirth", "МестоРождения", "030d3d2e-10c3-4ccd-b460-75518291f786",
            "1.3.6.1.5.5.7.9.2"),

    /**
     * Почтовый индекс.
     */
    POSTALCODE("PostalCode", "ПочтовыйИндекс", "2ad38018-a9a7-4681-8f1e-b1249c020192",
            "2.5.4.17"),

    /**
     * Категория бизнеса.
     */
    BUSINESSCATEGORY("BusinessCategory", "КатегорияБизнеса", "b11b42bc-9e90-40fb-8a34-dd9fa2041261",
            "2.5.4.15"),

    /**
     * Уникальный идентификатор.
     */
    UNIQUEIDENTIFIER("UniqueIdentifier", "УникальныйИдентификатор", "9e2aec46-c743-451e-aba4-22eba6309040",
            "2.5.4.45"),

    /**
     * Идентификатор организации.
     */
    ORGANIZATIONIDENTIFIER("OrganizationIdentifier", "ИдентификаторОрганизации", "0a004a2f-7c1d-421d-a3e4-8808cd33e3f4",
            "2.5.4.97"),

    /**
     * Квалификатор поколения.
     */
    GENERATION("GenerationQualifier", "КвалификаторПоколения", "efd7f588-17a6-44d3-968c-344fd01e670f",
            "2.5.4.44"),

    /**
     * Квалификатор неоднозначности.
     */
    DN("AmbiguityQualifier", "КвалификаторНеоднозначности", "3a3a6780-1da5-473f-b2ee-536a53a94c85",
            "2.5.4.46");

    /**
     * Bilingual display name, for example "NaturalPersonSurname" in English for SURNAME.
     */
    private final Term term;

    private final UUID uuid;

    /**
     * Dotted object identifier. It is null for the seven attributes built with the three-argument
     * constructor: CN, L, ST, O, OU, C and STREET.
     */
    private final String oid;

    /**
     * Получает {@code Ключ} по уникальному идентификатору.
     * 
     * @param keyword
     *            уникальный идентификатор.
     * @return ключ либо {@code null}, если ключ не обнаружен.
     */
    @Nullable
    public static X500AttributeG5Enum fromKeyword(final String keyword) {
        // The keyword is the constant name returned by getKeyword and must match exactly. "CN"
        // gives CN, while the English term "Name" or lower-case "cn" gives null.
        return VALUES_BY_KEYWORD.get(keyword);
    }

    public static X500AttributeG5Enum fromOid(final String oid) {
        return VALUES_BY_OID.get(oid);
    }

    /**
     * Used by the attributes that carry no OID; leaving oid null keeps them out of VALUES_BY_OID.
     */
    private X500AttributeG5Enum(final String enName, final String ruName, final String uuid) {
        this.term = Term.term(enName, ruName);
        this.uuid = FastUUID.parseUUID(uuid);
        this.oid = null;
    }

    /**
     * Used by the attributes that carry an OID. Each OID must be distinct, or building
     * VALUES_BY_OID fails with a duplicate key when the class loads.
     */
    private X500AttributeG5Enum(final String enName, final String ruName, final String uuid, final String oid) {
        this.term = Term.term(enName, ruName);
        this.uuid = FastUUID.parseUUID(uuid);
        this.oid = oid;
    }

    @Override
    public UUID id() {
        return uuid;
    }

    @Override
    @Nonnull
    public G5EnumType getG5Type() {
        return X500AttributeG5Type.INSTANCE;
    }

    @Override
    public Term getNameTerm() {
        return term;
    }

    @Override
    public String presentation() {
        // Presentation text comes from IEnumMessageList, not from a field of the constant.
        return IEnumMessageList.presentationOf(this);
    }

    /**
     * Must stay above the two maps. Static fields initialise in text order, so if this moved below
     * them, they would stream it while it is still null.
     */
    private static final List<X500AttributeG5Enum> VALUES = ImmutableList.copyOf(values());

    /**
     * Keys are constant names, which the language keeps unique, so this toMap cannot meet a
     * duplicate key.
     */
    private static final Map<String, X500AttributeG5Enum> VALUES_BY_KEYWORD = StreamSupport.stream(VALUES) //
            .collect(Collectors.toMap(X500AttributeG5Enum::getKeyword, key -> key));

    /**
     * The null check keeps the seven OID-less attributes out of the map. The remaining OIDs are
     * all distinct, so toMap does not fail.
     */
    private static final Map<String, X500AttributeG5Enum> VALUES_BY_OID = StreamSupport.stream(VALUES) //
        .filter(val -> val.getOid() != null) //
        .collect(Collectors.toMap(X500AttributeG5Enum::getOid, key -> key));

    public static List<X500AttributeG5Enum> getValues() {
        return VALUES;
    }

    /**
     * Returns the Java constant name, not the English term: SURNAME's keyword is "SURNAME", while
     * its English name is "NaturalPersonSurname". Renaming a constant changes what fromKeyword
     * accepts.
     */
    public String getKeyword() {
        return name();
    }

    /**
     * Null for CN, L, ST, O, OU, C and STREET, so callers must check before using it.
     */
    public String getOid() {
        return oid;
    }
}
