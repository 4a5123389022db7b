package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

/**
 * Реализация размера изображения для BSL.
 * 
 * @param <TImageSize> тип receiver или возвращаемого значения.
 */
public interface IImageSizeBslInterface<TImageSize> {
	
	/**
	 * Конструктор по ширине и высоте.
	 * 
	 * @param width  ширина изображения
	 * @param height высота изображения
	 * @return TImageSize a value
	 */
	TImageSize constructorDefault(int width, int height);
	
	/**
	 * Чтение свойства Ширина.
	 * 
	 * @param thiz  this
	 * @return Свойство Ширина
	 */
	int getWidth(TImageSize thiz);
	
	/**
	 * Чтение свойства Высота.
	 * 
	 * @param thiz  this
	 * @return Свойство Высота
	 */
	int getHeight(TImageSize thiz);
	
	/**
	 * Метод ВСтроку(Строковое представление размера изображения)
	 * 
	 * @param thiz this
	 * @return Строковое представление размера изображения
	 */
	String toString(TImageSize thiz);
}
