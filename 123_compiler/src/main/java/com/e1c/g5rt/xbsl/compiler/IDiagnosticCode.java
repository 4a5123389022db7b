package com.e1c.g5rt.xbsl.compiler;

/**
 * Общий минимальный интерфейс для кодов диагностики. Все коды диагностики
 * должны реализовывать данный интерфейс.
 */
public interface IDiagnosticCode {

    String name();

    /**
     * Only codes returning true here, or OTHER, may be reported through warning().
     */
    boolean isWarningByDefault();
}
