/*
 * Reference to a type that exposes its G5 type and views of itself as TypeName or GenTypeName.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.IG5Type;

public interface ITypeName extends Reference {
    IG5Type getG5Type();

    TypeName getRawType();

    TypeName asType();

    GenTypeName asGenType();
}
