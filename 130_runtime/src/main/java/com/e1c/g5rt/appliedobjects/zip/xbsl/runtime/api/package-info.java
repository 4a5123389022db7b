/**
 * Часть окружения для объектов архивов ZIP.
 */
package com.e1c.g5rt.appliedobjects.zip.xbsl.runtime.api;
