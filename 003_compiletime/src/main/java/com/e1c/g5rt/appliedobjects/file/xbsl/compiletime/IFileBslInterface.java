package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Методы платформозависимой части типа объекта 'Файл'
 */  
public interface IFileBslInterface<TFile, TFilePermission, TReadableStream, TWritableStream> {

	/**
 	 * получить имя файла
	 */  
	public String getName(TFile obj);

	/**
 	 * получить имя файла без расширения
	 */  
	public String getNameWithoutExtension(TFile obj);

	/**
 	 * получить расширение файла
	 */  
	public String getExtension(TFile obj);

	/**
 	 * получить путь к файлу
	 */  
	public String getPath(TFile obj);

	/**
 	 * получить каталог, содержащий файл
	 */  
	public Object getDirectory(TFile obj);

	/**
 	 * получить размер файла
	 */  
	public Object getSize(TFile obj);

	/**
 	 * получить признак скрытого файла
	 */  
	public Object getHidden(TFile obj);

	/**
 	 * получить дочерние файлы и каталоги
	 */  
	public Object getChildren(TFile obj);

	/**
 	 * получить время изменения файла
	 */  
	public Object getModified(TFile obj);

	/**
 	 * получить время создания файла
	 */  
	public Object getCreated(TFile obj);

	/**
 	 * Проверить существование файла
	 */  
	public boolean exists(TFile obj);

	/**
 	 * Проверить, является ли объект файлом
	 */  
	public boolean isFile(TFile obj);

	/**
 	 * Проверить, является ли объект каталогом
	 */  
	public boolean isDirectory(TFile obj);

	/**
 	 * Проверить, является ли объект ссылкой
	 */  
	public boolean isLink(TFile obj);

	/**
 	 * Открыть поток чтения файла
	 */  
	public TReadableStream openReadableStream(TFile obj, IBslProcess bslProcess);

	/**
 	 * Открыть поток записи в файл
	 */  
	public TWritableStream openWritableStream(TFile obj, boolean append, IBslProcess bslProcess);

	/**
 	 * Преобразовать объект в строковое представление
	 */  
	public String toString(TFile obj);

	/**
 	 * Создать файл по пути и дополнительным частям пути
	 */  
	public TFile constructor(String path, Object additionalPathParts, IBslProcess bslProcess);

	/**
 	 * Создать файл по пути относительно родительского каталога
	 */  
	public TFile constructorWithParent(String path, Object parent, IBslProcess bslProcess);
}
