package com.e1c.g5rt.executor.compiletime.common;

import java.util.Map;

import java8.util.Maps;

/**
 * Метод извлечения имени модуля. Метод, подразумевает то, что для анализа доступен только путь к модулю
 */
public final class ExecutorModuleNameExtractor {

	/**
	 * Combining marks. Decomposed file names write "й" as "и" followed by this mark, and the map
	 * below composes them back.
	 */
	private static final char I_BRIEF = (char) 0x0306;
	private static final char E_BRIEF = (char) 0x0308;

	/**
	 * Maps decomposed letter+mark pairs to single composed letters, so a name read from a
	 * decomposed file system equals the typed name.
	 */
	private static final Map<String, String> ILLEGAL_MACOS_SYMBOLS = Maps.of(
			"и" + I_BRIEF, "й", //$NON-NLS-1$ //$NON-NLS-2$
			"И" + I_BRIEF, "Й", //$NON-NLS-1$ //$NON-NLS-2$
			"е" + E_BRIEF, "ё", //$NON-NLS-1$ //$NON-NLS-2$
			"Е" + E_BRIEF, "Ё"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * Извлекает имя модуля из имени файла, отбрасывая расширение
	 * @param fileName - имя файла модуля
	 * @return имя модуля
	 */
	public static String extractModuleName(String fileName) {
		// A dot at index 0 is not treated as an extension separator. For example ".hidden" stays
		// whole, while "Мод.xbsl" becomes "Мод".
		int lastDotIndex = fileName.lastIndexOf('.');
		if (lastDotIndex > 0) {
			fileName = fileName.substring(0, lastDotIndex);
		}

		// Normalisation runs after the extension is removed, so it acts on the module name only.
		fileName = replaceIllegalSymbols(fileName);

		return fileName;
	}

	private static String replaceIllegalSymbols(String value)
	{
		for (Map.Entry<String, String> entry : ILLEGAL_MACOS_SYMBOLS.entrySet())
		{
			// The contains check skips replace() and the new string it would build when there is
			// nothing to change.
			if (value.contains(entry.getKey()))
			{
				value = value.replace(entry.getKey(), entry.getValue());
			}
		}
		return value;
	}

}
