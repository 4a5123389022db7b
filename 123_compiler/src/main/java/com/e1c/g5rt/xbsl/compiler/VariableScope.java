package com.e1c.g5rt.xbsl.compiler;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.types.annotations.RuG5Annotation;
import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.IAnnotated;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Контекст видимости переменных
 */
final class VariableScope {

	private VariableScope parent;
	private final Map<String, VariableDeclaration> variables = new HashMap<>();
	private int systemVariablesCount = 0;

	public VariableScope() { }

	public VariableScope(VariableScope parent) {
		this.parent = parent;
	}

	/**
	 * Добавить переменную в текущий контекст. Определяет дублирование имен переменнных в текущем и родительских контекстах.
	 *
	 * @param var Декларация переменной.
	 */
	public boolean addVariable(VariableDeclaration var)
	{
		// The localized name from the first Ru annotation, if it differs from the main name, is
		// also registered and checked for clashes.
		Optional<String> ruName = (var instanceof IAnnotated) ? ((IAnnotated) var).getAnnotations().stream()
				.map(Annotation::getInstance)
				.filter(RuG5Annotation.class::isInstance)
				.map(a -> ((RuG5Annotation) (Object) a).getName())
				.filter(n -> !n.equals(var.getName()))
				.findFirst() : Optional.empty();
		VariableScope scopeWithDuplicate = findVariableCaseInsensitive(var.getName(), ruName);
		// A clash in the root scope, which has no parent, is not a duplicate unless it is this
		// scope; clashes in this or any nested ancestor are.
		boolean isDuplicated = scopeWithDuplicate != null && (scopeWithDuplicate == this || scopeWithDuplicate.parent != null);

		// A declare-variable statement is registered even when duplicated, shadowing the earlier
		// entry, but still reports false.
		if (!isDuplicated || var instanceof DeclareVariableStatement) {
			this.variables.put(var.getName(), var);
			ruName.ifPresent(s -> this.variables.put(s, var));
		}

		return !isDuplicated;
	}

	/**
	 * Добавляет системную переменную, для кторой используется стековый слот
	 */
	public void addSystemVariable() {
		systemVariablesCount++;
	}

	/**
	 * Найти переменную в данной и родительской областях видимости.
	 *
	 * @param name Имя переменной
	 * @return Декларация переменной или null если поиск неуспешен.
	 */
	public VariableDeclaration findVariable(String name) {
		// Exact, case-sensitive lookup, whereas duplicate detection ignores case.
		VariableDeclaration varInCurrentScope = this.variables.get(name);

		if (varInCurrentScope != null) {
			return varInCurrentScope;
		}

		if (this.parent != null) {
			return this.parent.findVariable(name);
		}

		return null;
	}

	@Nullable
	private VariableScope findVariableCaseInsensitive(String name, Optional<String> ruName) {
		for (Map.Entry<String, VariableDeclaration> varEntry : this.variables.entrySet()) {
			if (varEntry.getKey().equalsIgnoreCase(name)
					|| ruName.filter(r -> varEntry.getKey().equalsIgnoreCase(r)).isPresent()) {
				return this;
			}
		}

		if (this.parent != null) {
			return this.parent.findVariableCaseInsensitive(name, ruName);
		}

		return null;
	}

	public VariableScope getParent() {
		return parent;
	}

	/**
	 * Возвращает количество переменных, включая системные, объявленных в этой и родительских областях видимости.
	 */
	public int getVisibleVarsCount() {
		// A localized alias counts as a separate entry, so one variable with both names adds two
		// here.
		return this.variables.size() + systemVariablesCount + (parent == null ? 0 : parent.getVisibleVarsCount());
	}
}
