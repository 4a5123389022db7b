/*
 * Defines the executor's Scripts namespace and its context, and builds module qualified names from
 * module file names.
 */
package com.e1c.g5rt.executor.compiletime.common;

import com.e1c.g5rt.types.utils.INamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceContext;
import com.e1c.g5rt.types.utils.NamespaceTerm;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Collections;

/**
 * Методы для работы с неймспейсами и путями к файлам для окружения исполнения
 */
public final class ExecutorNamespaceUtils {

	/** Неймспейс, относящийся к окружению исполнения */
	public static final NamespaceTerm EXECUTOR_NAMESPACE = NamespaceTerm.create("Scripts", "Скрипты"); //$NON-NLS-1$ //$NON-NLS-2$


	/**
	 * Standard context around the Scripts namespace, with empty lists for both further arguments.
	 */
	public static final INamespaceContext EXECUTOR_NS_CONTEXT = NamespaceContext.createWithStd(
			EXECUTOR_NAMESPACE, Collections.emptyList(), Collections.emptyList()); 

	private ExecutorNamespaceUtils() {
		// empty
	}

	public static QNames makeQNamesFromModulePath(String modulePath) {
		return makeQNamesFromModulePath(modulePath, EXECUTOR_NAMESPACE);
	}

	/**
	 * For example, "Main.xbsl" becomes the name "Main" in the given term. A name with a leading
	 * dot such as ".x" is kept whole, since only a dot past index 0 cuts the extension.
	 */
	public static QNames makeQNamesFromModulePath(String modulePath, NamespaceTerm namespaceTerm) {
		String name = ExecutorModuleNameExtractor.extractModuleName(modulePath);
		return QNames.create(namespaceTerm, name);
	}

}
