package com.e1c.g5rt.executor.modules;

import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;

/**
 * Результат компиляции одного модуля: образ и таблица позиций для отладки.
 */
public final class CompiledModule {

	private final ModuleImage image;
	private final PositionTable table;

	/**
	 * Neither argument is checked for null. The getters return the stored references.
	 */
	public CompiledModule(ModuleImage image, PositionTable table) {
		this.image = image;
		this.table = table;
	}

	public ModuleImage getImage() {
		return image;
	}

	public PositionTable getTable() {
		return table;
	}
}
