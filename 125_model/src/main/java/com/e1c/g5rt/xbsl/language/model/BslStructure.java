/*
 * Extends an object type with a settable IStructureLayoutEx layout value.
 */
package com.e1c.g5rt.xbsl.language.model;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutEx;

public interface BslStructure extends BslObject {
    IStructureLayoutEx getLayout();

    void setLayout(IStructureLayoutEx value);
}
