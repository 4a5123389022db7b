package com.e1c.g5rt.xbsl.mogen.annotations;

/**
 * Целевая платформа для элементов API {@link BslApi}
 */
public enum BslTargetPlatform
{

    /**
     * Для JVM
     */
    JAVA,

    /**
     * Для TS
     */
    TS,

    /**
     * Для JVM и TS
     */
    JAVA_TS

}
