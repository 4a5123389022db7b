package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver;

import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.vals.ClosedRange;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * Интерфейс сервера рабочего сервера
 */
public interface IV8WorkServerServerBslInterface<TAdministrationWorkServer> {

	/**
	 * Безопасный расход памяти на прием одного запроса.
	 */
	long getSingleCallSafeMemoryUsage(TAdministrationWorkServer instance);

	/**
	 * Безопасный расход памяти на прием одного запроса.
	 */
	void setSingleCallSafeMemoryUsage(TAdministrationWorkServer instance, long value);

	/**
	 * Безопасный расход памяти рабочих процессов рабочего сервера.
	 */
	long getWorkProcessSafeMemoryUsage(TAdministrationWorkServer instance);

	/**
	 * Безопасный расход памяти рабочих процессов рабочего сервера.
	 */
	void setWorkProcessSafeMemoryUsage(TAdministrationWorkServer instance, long value);

	/**
	 * Диапазоны портов.
	 */
	IG5ReadableArray<ClosedRange<BigDecimal>> getPortRanges(TAdministrationWorkServer instance);

	/**
	 * Идентификатор рабочего сервера.
	 */
	UUID getWorkServerId(TAdministrationWorkServer instance);

	/**
	 * Имя.
	 */
	String getName(TAdministrationWorkServer instance);

	/**
	 * Количество информационных баз на рабочий процесс.
	 */
	int getSingleProcessInfobasesNumber(TAdministrationWorkServer instance);

	/**
	 * Количество информационных баз на рабочий процесс.
	 */
	void setSingleProcessInfobasesNumber(TAdministrationWorkServer instance, int value);

	/**
	 * Количество соединений на рабочий процесс.
	 */
	int getSingleProcessConnectionsNumber(TAdministrationWorkServer instance);

	/**
	 * Количество соединений на рабочий процесс.
	 */
	void setSingleProcessConnectionsNumber(TAdministrationWorkServer instance, int value);

	/**
	 * Имя компьютера.
	 */
	String getComputerName(TAdministrationWorkServer instance);

	/**
	 * Имя компьютера.
	 */
	void setComputerName(TAdministrationWorkServer instance, String value);

	/**
	 * Ограничение объема памяти рабочих процессов.
	 */
	long getWorkProcessMemoryUsageLimit(TAdministrationWorkServer instance);

	/**
	 * Ограничение объема памяти рабочих процессов.
	 */
	void setWorkProcessMemoryUsageLimit(TAdministrationWorkServer instance, long value);

	/**
	 * Порт.
	 */
	int getPort(TAdministrationWorkServer instance);

	/**
	 * Порт.
	 */
	void setPort(TAdministrationWorkServer instance, int value);

	/**
	 * Порт главного менеджера кластера серверов.
	 */
	int getMainManagerPort(TAdministrationWorkServer instance);

	/**
	 * Создавать менеджер под каждый сервис.
	 */
	boolean getCreateManagerForEachService(TAdministrationWorkServer instance);

	/**
	 * Создавать менеджер под каждый сервис.
	 */
	void setCreateManagerForEachService(TAdministrationWorkServer instance, boolean value);

	/**
	 * Центральный сервер.
	 */
	boolean getMainServer(TAdministrationWorkServer instance);

	/**
	 * Центральный сервер.
	 */
	void setMainServer(TAdministrationWorkServer instance, boolean value);

	/**
	 * Временно допустимый объем памяти процессов.
	 */
	long getTemporaryAllowedProcessesTotalMemory(TAdministrationWorkServer instance);

	/**
	 * Временно допустимый объем памяти процессов.
	 */
	void setTemporaryAllowedProcessesTotalMemory(TAdministrationWorkServer instance, long value);

	/**
	 * Критический объем памяти процессов.
	 */
	long getCriticalProcessesTotalMemory(TAdministrationWorkServer instance);

	/**
	 * Критический объем памяти процессов.
	 */
	void setCriticalProcessesTotalMemory(TAdministrationWorkServer instance, long value);

	/**
	 * Период превышения временно допустимых объем памяти процессов.
	 */
	long getTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(TAdministrationWorkServer instance);

	/**
	 * Период превышения временно допустимых объем памяти процессов.
	 */
	void setTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(TAdministrationWorkServer instance, long value);

	/**
	 * Добавить диапазон портов.
	 * @param PortRange Диапазон портов.
	 */
	void addPortRange(TAdministrationWorkServer instance, ClosedRange<BigDecimal> PortRange, IBslProcess p);

	/**
	 * Записать.
	 */
	UUID write(TAdministrationWorkServer instance);

	/**
	 * Очистить диапазоны портов.
	 */
	void clearPortRanges(TAdministrationWorkServer instance);

	/**
	 * Удалить.
	 */
	void delete(TAdministrationWorkServer instance);
}
