/**
 * Реализация объектов архивов ZIP на языке системы: ЧтениеZip, ЗаписьZip, ZipФайл, ЭлементZip.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.runtime;
