package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.types.pattern.G5Pattern;

/**
 * Методы платформозависимой части типа объекта 'ОпцииПоиска'
 */  
public interface IFindFileOptionsBslInterface<TFindFileOptions> {

	/**
 	 * Создать опции поиска
	 */  
	public TFindFileOptions baseConstructor();

	/**
 	 * Установить максимальную глубину обхода в подкаталогах
	 */  
	public TFindFileOptions maxDepth(TFindFileOptions obj, Object value);

	/**
 	 * Исключить поиск каталогов
	 */  
	public TFindFileOptions excludeDirectories(TFindFileOptions obj, boolean value);

	/**
 	 * Исключить файлы из результатов поиска
	 */  
	public TFindFileOptions excludeFiles(TFindFileOptions obj, boolean value);

	/**
 	 * Исключить ссылки из результатов поиска
	 */  
	public TFindFileOptions excludeLinks(TFindFileOptions obj, boolean value);

	/**
 	 * Искать файлы, имя которых содержит подстроку
	 */  
	public TFindFileOptions nameContains(TFindFileOptions obj, String substring);

	/**
 	 * Проверить имя файла на соответствие образцу
	 */  
	public TFindFileOptions nameMatches(TFindFileOptions obj, G5Pattern pattern);

	/**
 	 * Включить период времени создания файлов
	 */  
	public TFindFileOptions created(TFindFileOptions obj, Object target0, Object target1);

	/**
 	 * Включить период времени изменения файлов
	 */  
	public TFindFileOptions modified(TFindFileOptions obj, Object target0, Object target1);

	/**
 	 * Включить период размера файлов
	 */  
	public TFindFileOptions size(TFindFileOptions obj, Object from, Object to);
}
