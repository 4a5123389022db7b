/*
 * Enumerates SQL column data types as runtime enum items. Each constant carries a two-language
 * name term, a fixed UUID used as its item id, and the matching java.sql.Types code.
 * SqlDataTypeG5Type exposes the constants through the package-private ITEMS list, and every
 * constant reports that type back from getG5Type, so the two classes refer to each other.
 */
package com.e1c.g5rt.appliedobjects.sql.common.types;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.eatthepath.uuid.FastUUID;

import java.sql.Types;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public enum SqlDataTypeG5Enum implements IG5PresentableEnumItem {

    /**
     * Constructor arguments are the English name, the Russian name, the item id and the JDBC type
     * code; each UUID literal is parsed once, when the enum class initializes.
     */
    BIGINT("BigInt", "BigInt", FastUUID.parseUUID("01c003be-f8e9-448c-9f5b-cbfe46b21224"),
            Types.BIGINT),
    DECIMAL("Decimal", "Decimal", FastUUID.parseUUID("ca47e5ed-227f-410c-8fa4-7e00ea68b1d8"),
            Types.DECIMAL),

    DOUBLE("Double", "Double", FastUUID.parseUUID("daec409e-fb2c-4245-bedb-61fba2d6ccab"),
            Types.DOUBLE),
    FLOAT("Float", "Float", FastUUID.parseUUID("e3bc3990-1dd0-48ad-bb2f-1691bea78b94"),
            Types.FLOAT),
    INTEGER("Integer", "Integer", FastUUID.parseUUID("1061e658-63d6-463a-a7c6-fb972ebb8067"),
            Types.INTEGER),
    NUMERIC("Numeric", "Numeric", FastUUID.parseUUID("b96f57b3-f0bb-4a32-925a-f3e91784c3e0"),
            Types.NUMERIC),
    REAL("Real", "Real", FastUUID.parseUUID("1fc368b9-db68-4003-a3f3-a09a140b08d8"), Types.REAL),
    SMALLINT("SmallInt", "SmallInt", FastUUID.parseUUID("836cd9b8-6ddf-454e-883b-3da2703987b4"),
            Types.SMALLINT),

    BOOLEAN("Boolean", "Boolean", FastUUID.parseUUID("fab873dc-9758-4ecf-9db3-31bb45866f9a"),
            Types.BOOLEAN),

    BLOB("Blob", "Blob", FastUUID.parseUUID("5834eff2-d933-43d3-b0f6-d351fbbf0a30"), Types.BLOB),
    CLOB("Clob", "Clob", FastUUID.parseUUID("21e40425-defe-4053-a868-5afdb6809ee4"), Types.CLOB),
    NCLOB("NClob", "NClob", FastUUID.parseUUID("46e70fab-a0be-4baf-8754-e23db5573bd1"),
            Types.NCLOB),

    VARBINARY("VarBinary", "VarBinary",
            FastUUID.parseUUID("8fff380e-8459-42a3-80fc-4fa915c531f1"), Types.VARBINARY),

    CHAR("Char", "Char", FastUUID.parseUUID("0e998ce4-01bf-4f32-9599-6896ed626d0b"), Types.CHAR),
    NCHAR("NChar", "NChar",
            FastUUID.parseUUID("906f2d3a-2600-494c-a9b9-8487f67d3625"), Types.NCHAR),
    NVARCHAR("NVarChar", "NVarChar",
            FastUUID.parseUUID("a5eabaa0-ea3f-4303-962a-740dbedefdec"), Types.NVARCHAR),
    VARCHAR("VarChar", "VarChar",
            FastUUID.parseUUID("4c4508da-f748-404c-bbb5-b38241758971"), Types.VARCHAR),

    DATE("Date", "Date", FastUUID.parseUUID("87d7b965-8eb2-4189-88f8-7ea901e03e2a"), Types.DATE),

    TIME("Time", "Time", FastUUID.parseUUID("0a01a1b6-6214-4fe4-9481-42ff250916c9"), Types.TIME),

    TIME_WITH_TIMEZONE("TimeWithTimeZone", "TimeWithTimeZone",
            FastUUID.parseUUID("1d0748ea-7bfb-48e6-ae59-0deea71779f6"), Types.TIME_WITH_TIMEZONE),

    TIMESTAMP("TimeStamp", "TimeStamp",
            FastUUID.parseUUID("23cc9609-9c5b-4ee2-92d0-75a7974d6046"), Types.TIMESTAMP),

    TIMESTAMP_WITH_TIMEZONE("TimeStampWithTimeZone", "TimeStampWithTimeZone",
            FastUUID.parseUUID("347469b5-91a7-44e8-8b05-e607a5530132"), Types.TIMESTAMP_WITH_TIMEZONE);

    /**
     * Name pair built by Term.term from the two constructor names; presentation uses only its
     * English half.
     */
    private final Term name;
    /**
     * Stable identity returned by id(); unlike ordinal() and the position in ITEMS, it does not
     * change if the constants are reordered.
     */
    private final UUID id;
    /**
     * One of the java.sql.Types int constants, for example Types.VARCHAR for VARCHAR.
     */
    private final int dbType;

    SqlDataTypeG5Enum(String nameEn, String nameRu, UUID id, int dbType) {
        this.dbType = dbType;
        this.name = Term.term(nameEn, nameRu);
        this.id = id;
    }

    /**
     * Enum constants initialize before other static fields, so values() is complete here;
     * Arrays.asList gives a fixed-size list in declaration order, with BIGINT first and
     * TIMESTAMP_WITH_TIMEZONE last.
     */
    static final List<SqlDataTypeG5Enum> ITEMS = Arrays.asList(SqlDataTypeG5Enum.values());

    public Term getNameTerm() {
        return name;
    }

    @Override
    public String presentation() {
        // Returns the English name only; for example, TIMESTAMP_WITH_TIMEZONE presents as
        // "TimeStampWithTimeZone".
        return name.en();
    }

    @Override
    public UUID id() {
        return id;
    }

    /**
     * Returned as stored, for example Types.BIGINT for BIGINT, in the int form that JDBC methods
     * such as setNull accept.
     */
    public int getDbType() {
        return dbType;
    }

    @Override
    @Nonnull
    public G5EnumType getG5Type() {
        return SqlDataTypeG5Type.INSTANCE;
    }
}
