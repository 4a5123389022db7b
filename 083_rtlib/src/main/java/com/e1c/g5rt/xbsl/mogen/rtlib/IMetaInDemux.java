package com.e1c.g5rt.xbsl.mogen.rtlib;

import com.e1c.g5rt.xbsl.api.IMeta;

/**
 * Интерфейс для метаданных, учавствующих в демультиплексировании
 */
public interface IMetaInDemux extends IMeta{

    /**
     * Получение номера метода/свойства в демультиплексоре
     *
     * @return Номер метода/свойства в демультиплексоре.
     */
    int getNumberInDemux();
}
