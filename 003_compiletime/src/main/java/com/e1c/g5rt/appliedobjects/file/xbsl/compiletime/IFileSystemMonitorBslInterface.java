package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;

import org.threeten.bp.Duration;

/**
 * Методы платформозависимой части типа объекта 'МониторФайловойСистемы'
 */  
public interface IFileSystemMonitorBslInterface<TMonitor, TFile> {

	/**
 	 * Параметры:
 	 * bslProcess		IBslProcess
	 */  
	public TMonitor constructor(IBslProcess bslProcess);

	/**
 	 * Установить наблюдение за файлом или каталогом
	 */  
	public void watch(TMonitor obj, TFile target, Object eventKinds, Object eventKind, BigDecimal target4);

	/**
 	 * Получить список событий файловой системы
	 */  
	public Object getEvents(TMonitor obj, Duration target2);

	/**
 	 * Параметры:
 	 * bslProcess	IBslProcess
	 */  
	public void close(TMonitor obj, IBslProcess bslProcess);

	/**
 	 * Преобразовать объект в строковое представление
	 */  
	public String toString(TMonitor obj);
}
