package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

/**
 * Методы платформозависимой части типа объекта 'ФайловоеСобытиеФС'
 */  
public interface IFileSystemEventBslInterface<TFileSystemEvent, TFile, TFileSystemEventKind> {

	/**
 	 * получить исходный файл или папку на файловой системе, по которой произошло событие
	 */  
	public TFile getFile(TFileSystemEvent obj);

	/**
 	 * получить вид события файловой системы
	 */  
	public TFileSystemEventKind getEventKind(TFileSystemEvent obj);

	/**
 	 * Преобразовать объект в строковое представление
	 */  
	public String toString(TFileSystemEvent obj);
}
