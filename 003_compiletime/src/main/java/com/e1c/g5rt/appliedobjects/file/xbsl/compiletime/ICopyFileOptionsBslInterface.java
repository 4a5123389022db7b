package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

/**
 * Методы платформозависимой части типа объекта 'ОпцииКопирования'
 */  
public interface ICopyFileOptionsBslInterface<TCopyFileOptions> {

	/**
 	 * Создать опции копирования
	 */  
	public TCopyFileOptions baseConstructor();

	/**
 	 * Пропускать существующие файлы
	 */  
	public TCopyFileOptions skipExisting(TCopyFileOptions obj, boolean value);

	/**
 	 * Копировать атрибуты файлов
	 */  
	public TCopyFileOptions copyAttributes(TCopyFileOptions obj, boolean value);

	/**
 	 * Следовать символическим ссылкам
	 */  
	public TCopyFileOptions followLinks(TCopyFileOptions obj, boolean value);

	/**
 	 * Пропускать дочерние файлы и каталоги
	 */  
	public TCopyFileOptions skipChildren(TCopyFileOptions obj, boolean value);
}
