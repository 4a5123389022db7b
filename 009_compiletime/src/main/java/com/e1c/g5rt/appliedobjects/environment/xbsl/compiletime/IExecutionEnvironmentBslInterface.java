package com.e1c.g5rt.appliedobjects.environment.xbsl.compiletime;

import com.e1c.g5rt.types.collections.iface.IG5ReadableMap;
import com.e1c.g5rt.xbsl.api.IBslProcess;

/**
 * Implementation contract for the runtime object; each method corresponds to one script-visible
 * member.
 */
public interface IExecutionEnvironmentBslInterface<TExecutionEnvironment> {

    TExecutionEnvironment getInstance();

    // ==== Функция ПолучитьПеременную(ИмяПеременнойСреды: Строка): Строка Экспорт ==== //
    String getVariable(TExecutionEnvironment receiver, String name, IBslProcess bslProcess);

    // ==== Функция ПолучитьВсеПеременные(): Соответствие<Строка, Строка> Экспорт ==== //
    IG5ReadableMap<String, String> getAllVariables(TExecutionEnvironment receiver, IBslProcess bslProcess);

    // ==== Функция ПолучитьСвойство(ИмяСвойства: Строка|EnvironmentProperty): Строка Экспорт ==== //
    String getProperty(TExecutionEnvironment receiver, Object property, IBslProcess bslProcess);

    // ==== Функция ПолучитьВсеСвойства(): Соответствие<Строка, Строка> Экспорт ==== //
    IG5ReadableMap<String, String> getAllProperties(TExecutionEnvironment receiver, IBslProcess bslProcess);

    // ==== КоличествоПроцессоров: Число (Только для чтения) ==== //
    int getProcessorCount(TExecutionEnvironment receiver, IBslProcess bslProcess);
}
