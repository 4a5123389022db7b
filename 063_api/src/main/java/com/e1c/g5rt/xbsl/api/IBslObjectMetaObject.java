package com.e1c.g5rt.xbsl.api;

/**
 * Метаобъект типа, объявленного в модуле (структура, исключение, перечисление).
 */
public interface IBslObjectMetaObject extends IMetaObject {
}
