/*
 * Defines the compile-exception runtime type as a single shared instance, named in English and
 * Russian in the standard namespace, which reports the exception type set as its base types so it
 * is treated as an exception type.
 */
package com.e1c.g5rt.appliedobjects.eval.common;

import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.ExceptionG5Type;
import com.e1c.g5rt.types.utils.QNames;

import java.util.Set;

public final class CompileExceptionG5Type extends G5SimpleType {

	public static final QNames TYPE_NAME = QNames.inStd("CompileException", "ИсключениеКомпиляции");
	
	public static final CompileExceptionG5Type INSTANCE = new CompileExceptionG5Type();

	private CompileExceptionG5Type() {
		// Предотвращаем создание дополнительных объектов
	}

	@Override
	public QNames getQNames() {
		return TYPE_NAME;
	}

	@Override
	public String getUniqueId() {
		// This literal is separate from TYPE_NAME, so renaming one does not change the other; keep
		// them consistent.
		return "Std::CompileException";
	}

	@Override
	public Set<? extends IG5Type> getBaseTypes() {
		return ExceptionG5Type.typeSet();
	}
	
}
