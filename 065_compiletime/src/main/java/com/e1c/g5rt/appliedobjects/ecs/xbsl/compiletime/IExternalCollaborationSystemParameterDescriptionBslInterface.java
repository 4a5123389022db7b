package com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime;

/**
 * Описание параметра подключения к внешней системе.
 */
public interface IExternalCollaborationSystemParameterDescriptionBslInterface<IExternalSystemParameterDescription> {

    /**
     * Имя параметра подключения к внешней системе.
     */
    String getName(IExternalSystemParameterDescription This);

    /**
    * Возвращает требуется ли указывать значение параметра.
    * @return Булево.
    */
    Boolean getRequired(IExternalSystemParameterDescription This);

    /**
     * Описание параметра подключения к внешней системе.
     */
    String toString(IExternalSystemParameterDescription This);
}
