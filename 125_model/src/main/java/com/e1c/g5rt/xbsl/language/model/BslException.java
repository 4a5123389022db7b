package com.e1c.g5rt.xbsl.language.model;

/**
 * Тип исключения
 */
public interface BslException extends BslObject {

}
