package com.e1c.g5rt.xbsl.api;

import com.e1c.g5rt.types.IG5InnerTypeSpec;

/**
 * Тип, объявленный в модуле.
 */
public interface IBslModuleType extends IG5InnerTypeSpec {
}
