/*
 * Describes a spec nested in an owner: its short name, its spec and its optional owner name.
 */
package com.e1c.g5rt.types;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.Term;

public interface IG5InnerTypeSpec {

    Term getOwnName();

    G5TypeSpec getSpec();

    @Nullable
    QNames getOwnerName();
}
