package com.e1c.g5rt.appliedobjects.file.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Методы платформозависимой части типа объекта 'Файлы'
 */  
public interface IFilesBslInterface<TFileManager, TFile> {

	/**
 	 * Получить менеджер файлов
	 */  
	public TFileManager getInstance();

	/**
 	 * получить символьное представление разделителя пути файла в текущей ОС
	 */  
	public String getSeparatorSymbol(TFileManager obj);

	/**
 	 * Создать объект, удовлетворяющий указанному пути
 	 * Параметры:
 	 * path		Путь к файлу.
 	 * bslProcess
	 */  
	public TFile create(TFileManager obj, Object path, IBslProcess bslProcess);

	/**
 	 * Создать каталог с указанным путем
	 */  
	public TFile createDirectory(TFileManager obj, Object target0, IBslProcess target1);

	/**
 	 * Копировать файл или папку
	 */  
	public TFile copy(TFileManager obj, Object target0, Object target1, Object target2, IBslProcess target3);

	/**
 	 * Переместить файл или папку
	 */  
	public TFile move(TFileManager obj, Object target0, Object target1, Object target2, IBslProcess target3);

	/**
 	 * Переименовать файл или папку
	 */  
	public TFile rename(TFileManager obj, Object target1, String target2, IBslProcess target3);

	/**
 	 * Удалить указанный файл или каталог
	 */  
	public void delete(TFileManager obj, Object target0, boolean target1, IBslProcess target2);

	/**
 	 * Выполнить поиск файлов
	 */  
	public IG5ReadableArray<TFile> find(TFileManager obj, Object target0, Object target1, IBslProcess target2);

	/**
 	 * Получить домашний каталог пользователя
	 */  
	public TFile getUserHomeDirectory(TFileManager obj, IBslProcess target1);

	/**
 	 * Returns:
 	 * ИСТИНА, если каталог пуст
	 */  
	public Object IsEmptyDirectory(TFileManager obj, Object target1, IBslProcess target2);

	/**
 	 * Создает пустой временный файл с указанным префиксом и суффиксом.
	 */  
	public TFile createTempFile(TFileManager obj, String target2, String target3, boolean target4, IBslProcess target5);

	/**
 	 * Создает пустую временную папку с указанным префиксом.
	 */  
	public TFile createTempDirectory(TFileManager obj, String target1, boolean target2, IBslProcess target3);
}
