/*
 * Defines the singleton type descriptor for the JSON reader. It also owns the JSON namespace term
 * that the other JSON types here pass to QNames.create for their own names.
 */
package com.e1c.g5rt.appliedobjects.json.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

/**
 * Чтение Json.
 */
@SuppressWarnings("nls")
public final class JsonReaderG5Type extends G5SimpleType
{
    public static final JsonReaderG5Type INSTANCE = new JsonReaderG5Type();

    /**
     * An inner term of StdBaseNs.STD that uses the same name in both languages. Sibling types read
     * it while building their TYPE_NAME.
     */
    public static final NamespaceTerm STD_JSON = StdBaseNs.STD.createInner("Json", "Json");

    /**
     * English and Russian names of the reader type.
     */
    public static final QNames TYPE_NAME = QNames.create(STD_JSON, "JsonReader", "ЧтениеJson"); //$NON-NLS-1$ //$NON-NLS-2$

    private JsonReaderG5Type()
    {
        // Intentionally constructs nothing.
    }

    @Override
    public QNames getQNames()
    {
        return TYPE_NAME;
    }

    @Override
    public String getUniqueId()
    {
        return "Std::JsonReader"; //$NON-NLS-1$
    }
}
