package com.e1c.g5rt.appliedobjects.processingimage.xbsl.compiletime;

import com.e1c.g5rt.appliedobjects.processingimage.common.ImageFormatG5Enum;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Реализация обработки изображения для BSL.
 * 
 * @param <TImageProcessing> тип receiver или возвращаемого значения.
 * @param <TBytes> тип параметра Данные или возвращаемого значения.
 * @param <TImageFormat> тип параметра Формат.
 * @param <TReadableStream> тип параметра Поток.
 * @param <TColorFormat> тип параметра ЦветовойФормат.
 * @param <TImageSize> тип значения свойства ИсходныйРазмер.
 */
public interface IProcessingImageBslInterface<TImageProcessing, TBytes, TImageFormat, TReadableStream, TColorFormat, TImageSize> {
	
	/**
	 * Конструктор из потока
	 * 
	 * @param stream Поток
	 * @param process Процесс
	 * @return TImageProcessing a value
	 */
	TImageProcessing constructorDefault(TReadableStream stream, IBslProcess process);
	
	/**
	 * Конструктор из данных
	 * 
	 * @param data Данные
	 * @param process Процесс
	 * @return TImageProcessing a value
	 */
	TImageProcessing constructor(TBytes data, IBslProcess process);
	
	/**
	 * Метод ПолучитьИзображение.
	 * 
	 * @param thiz  this
	 * @return данные изображения.
	 */
	TBytes getImage(TImageProcessing thiz);
	
	/**
	 * Метод УстановитьФормат(Устанавливает исходящий формат изображения)
	 * 
	 * @param thiz this
	 * @param format Формат
	 * @return TImageProcessing a value
	 */
	TImageProcessing setFormat(TImageProcessing thiz, TImageFormat format);
	
	/**
	 * Метод ВыбратьОбласть
	 * 
	 * @param thiz this
	 * @param x X
	 * @param y Y
	 * @param width Ширина
	 * @param height Высота
	 * @return TImageProcessing a value
	 */
	TImageProcessing selectArea(TImageProcessing thiz, int x, int y, int width, int height);
	
	/**
	 * Метод Повернуть
	 * 
	 * @param thiz this
	 * @param angle Угол
	 * @return TImageProcessing a value
	 */
	TImageProcessing rotate(TImageProcessing thiz, double angle);
	
	/**
	 * Метод Масштабировать
	 * 
	 * @param thiz     this
	 * @param multiplier Множитель
	 * @return TImageProcessing a value
	 */
	TImageProcessing scale(TImageProcessing thiz, double multiplier);
	
	/**
	 * Метод УстановитьРазмер
	 * 
	 * @param thiz             this
	 * @param width Ширина
	 * @param height Высота
	 * @param keepAspectRatio СохранятьСоотношениеСторон
	 * @return TImageProcessing a value
	 */
	TImageProcessing setSize(TImageProcessing thiz, int width, int height, boolean keepAspectRatio);
	
	/**
	 * Метод УстановитьШирину
	 * 
	 * @param thiz   this
	 * @param width Ширина
	 * @return TImageProcessing a value
	 */
	TImageProcessing setWidth(TImageProcessing thiz, int width);
	
	/**
	 * Метод УстановитьВысоту
	 * 
	 * @param thiz   this
	 * @param height Высота
	 * @return TImageProcessing a value
	 */
	TImageProcessing setHeight(TImageProcessing thiz, int height);
	
	/**
	 * Метод ВОттенкиСерого(Преобразование изображения в оттенки серого)
	 * 
	 * @param thiz this
	 * @return TImageProcessing a value
	 */
	TImageProcessing toGrayScale(TImageProcessing thiz);
	
	/**
	 * Метод УстановитьЦветовойФормат
	 * 
	 * @param thiz      this
	 * @param colorFormat ЦветовойФормат
	 * @return TImageProcessing a value
	 */
	TImageProcessing setColorFormat(TImageProcessing thiz, TColorFormat colorFormat);
	
	/**
	 * Метод ОбрезатьПоКругу(Обрезка изображения по окружности)
	 * 
	 * @param thiz this
	 * @return TImageProcessing a value
	 */
	TImageProcessing cropIntoCircle(TImageProcessing thiz);
	
	/**
	 * Чтение свойства ИсходныйРазмер.
	 * 
	 * @param thiz  this
	 * @return TImageSize значение свойства ИсходныйРазмер.
	 */
	TImageSize getOriginalSize(TImageProcessing thiz);
	
	/**
	 * Чтение свойства ИсходныйФормат.
	 * 
	 * @param thiz  this
	 * @return значение свойства ИсходныйФормат.
	 */
	ImageFormatG5Enum getOriginalFormat(TImageProcessing thiz);
}
