/*
 * Adapts a BslStackFrame to the debugger's IDebugStackFrame view. Module and method presentations
 * are computed once in the constructor for the given language, while the line number and local
 * variables are read from the wrapped frame on each call. Locals list the current exception and
 * the owner object under fixed names first, then the visible variables from the frame's variable
 * stack. Each local is turned into IStackObjectInfo by the shared builder. Exception catchability
 * is delegated to the frame once the type name is resolved in the frame's environment.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.core.debug.ExceptionInfo;
import com.e1c.g5rt.core.debug.IDebugStackFrame;
import com.e1c.g5rt.core.debug.IStackObjectInfo;
import com.e1c.g5rt.core.debug.ModuleInfo;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.base.StdBaseNs;
import com.e1c.g5rt.types.serv.TypeSpecNotFoundException;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Обертка фрейма над фреймом виртуальной машины для расчета дополнительных данных по запросу(значение переменных)
 *
 */
public final class DebugStackFrame implements IDebugStackFrame {

    private static final Logger LOGGER = LoggerFactory.getLogger(DebugStackFrame.class);

    /**
     * Fixed std-namespace names under which the frame's current exception and owner object are
     * shown as pseudo-variables.
     */
    private static final QNames CURRENT_EXCEPTION_VAR_NAME = QNames.create(StdBaseNs.STD, "$exception", "$исключение");

    private static final QNames THIS_VAR_NAME = QNames.create(StdBaseNs.STD, "this", "этот");

    private final BslStackFrame frame;

    private final ModuleInfo moduleInfo;

    private final String methodInfo;

    private final StackObjectInfoBuilder builder;

    public DebugStackFrame(BslStackFrame frame, StackObjectInfoBuilder builder, LangAlias langAlias) {
        this.frame = frame;
        this.builder = builder;
        // Debug info of the frame's module supplies the module id and checksum stored in
        // ModuleInfo.
        DebugInfo debugInfo = frame.getModule().getDebugInfoProvider().get();
        this.moduleInfo = new ModuleInfo(
            debugInfo.getDebugModuleId(),
            NamesInfoHelper.ofName(frame.getModuleNamePresentation(), langAlias),
            debugInfo.getChecksum());
        this.methodInfo = frame.getMethodPresentation().inLang(langAlias);
    }

    /** {@inheritDoc} */
    @Override
    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /** {@inheritDoc} */
    @Override
    public String getMethodName() {
        return methodInfo;
    }

    /** {@inheritDoc} */
    @Override
    public int getLineNumber() {
        return frame.getLineNumber();
    }

    /** {@inheritDoc} */
    @Override
    public Collection<IStackObjectInfo> getLocalVariables() {
        // The capacity is only a sizing hint, since up to two pseudo-variables can be added before
        // the stack entries.
        List<IStackObjectInfo> locals = new ArrayList<>(frame.getVariablesStack().size() + 1);
        if (frame.getCurrentException() != null) {
            locals.add(builder.buildInfo(CURRENT_EXCEPTION_VAR_NAME, frame.getCurrentException()));
        }
        Object owner = frame.getOwner();
        if (owner != null) {
            locals.add(builder.buildInfo(THIS_VAR_NAME, owner));
        }
        // Each stack entry is a variable index that selects both the VariableImage in the method
        // image and the slot in the frame's variables array.
        for (int varIndex : frame.getVariablesStack()) {
            VariableImage img = frame.getMethodImage().getVariable(varIndex);
            // System variables are never listed.
            if (img.isSystem()) {
                continue;
            }
            Object value = frame.getVariables()[varIndex];
            // Не отображаем значение недоступной переменной на стеке
            if (value == Skipped.INSTANCE) {
                continue;
            }
            locals.add(builder.buildInfo(QNames.inStd(img.getName()), value));
        }
        return Collections.unmodifiableCollection(locals);
    }

    /** {@inheritDoc} */
    @Override
    public boolean exceptionCanBeCaught(ExceptionInfo info) {
        IG5Type type;
        // An unknown type name can either throw TypeSpecNotFoundException or yield null. Both
        // cases are logged and reported as not catchable.
        try {
            type = IG5Type.deserializeByName(info.getExceptionTypeName(), frame.getEnvironment());
        } catch (TypeSpecNotFoundException e) {
            type = null;
        }
        if (type == null) {
            LOGGER.error("Unknown exception type name {}", info.getExceptionTypeName());
            return false;
        }
        return frame.exceptionCanBeCaught(type);
    }

    /**
     * Проверяет был ли расчитан стек на основании тех же данных, что дружественный фрейм
     * @param frame фрейм, с которым нужно сравнить
     * @return {@code true} если расчитыван на основании тех же данных, {@code false} если нет
     */
    public boolean basedOn(BslStackFrame frame) {
        // Frames are compared by reference identity, not by equals.
        return this.frame == frame;
    }
}
