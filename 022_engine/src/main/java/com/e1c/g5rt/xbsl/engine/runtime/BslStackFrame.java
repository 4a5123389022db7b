/*
 * Interprets one compiled method as a stack machine. run builds a frame, attaches it to the
 * process, copies the parameters into the variable array and then loops exec over commands fetched
 * from the commands proxy until the command pointer becomes -1. The commands share four
 * structures: an operand stack, a variable array with a stack of live variable indices, a try
 * stack and a for stack; most commands advance cmdPtr by one, while jumps replace it with their
 * operand. A set-call-info command must come before any command that collects arguments, and a
 * ref-info command prepares the next method-reference push. Exceptions thrown by commands are
 * turned into applied exceptions and routed to the catch or finally addresses recorded by try
 * blocks; on the way, live variables are unwound and resource variables are closed.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.annotations.Nullable;
import com.e1c.g5rt.core.debug.ICallNotification;
import com.e1c.g5rt.exceptions.common.G5InterruptedException;
import com.e1c.g5rt.types.G5GenType;
import com.e1c.g5rt.types.G5SimpleType;
import com.e1c.g5rt.types.G5SingletonType;
import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.IG5TypeRef;
import com.e1c.g5rt.types.base.FormattableG5Type;
import com.e1c.g5rt.types.base.NeverG5Type;
import com.e1c.g5rt.types.base.UndefinedG5Type;
import com.e1c.g5rt.types.utils.IName;
import com.e1c.g5rt.types.utils.Name;
import com.e1c.g5rt.types.utils.NamespaceUtils;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.utils.VisibilityScope;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.types.vals.exceptions.DynamicExecutionG5Exception;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedExceptionBase;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedStackPart;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.utils.common.LangAlias;
import com.e1c.g5rt.utils.common.MutableBoolean;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.utils.common.collections.Pair;
import com.e1c.g5rt.xbsl.api.IBslModuleType;
import com.e1c.g5rt.xbsl.api.IBslObjectMetaObject;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IDebugInfoProvider;
import com.e1c.g5rt.xbsl.api.IMetaConstructor;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IMetaObject;
import com.e1c.g5rt.xbsl.api.IMetaProperty;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.api.PositionHelper;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.api.Skipped;
import com.e1c.g5rt.xbsl.api.exceptions.BslUnhandledException;
import com.e1c.g5rt.xbsl.engine.corelib.CloseableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.FormattableCtMetaObject;
import com.e1c.g5rt.xbsl.engine.corelib.ObjectCtMetaObject;
import com.e1c.g5rt.xbsl.engine.image.CallInfo;
import com.e1c.g5rt.xbsl.engine.image.Commands;
import com.e1c.g5rt.xbsl.engine.image.ContextMethodRefInfo;
import com.e1c.g5rt.xbsl.engine.image.LambdaImage;
import com.e1c.g5rt.xbsl.engine.image.MetaRefBuilder.MetaRef;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.MethodRefInfo;
import com.e1c.g5rt.xbsl.engine.image.TryBlockImage;
import com.e1c.g5rt.xbsl.engine.image.TryBlockImage.CatchImage;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;
import com.e1c.g5rt.xbsl.engine.runtime.OverloadsManager.ArgsInfo;
import com.e1c.g5rt.xbsl.engine.runtime.exceptions.MethodNotFoundDynamicExecutionG5Exception;
import com.e1c.g5rt.xbsl.engine.runtime.exceptions.PropertyNotFoundDynamicExecutionG5Exception;
import com.e1c.g5rt.xbsl.engine.runtime.func.BslGlobalMethRef;
import com.e1c.g5rt.xbsl.engine.runtime.func.BslInstanceMethRef;
import com.e1c.g5rt.xbsl.engine.runtime.func.BslLambda;
import com.e1c.g5rt.xbsl.engine.runtime.func.BslLocalMethRef;
import com.e1c.g5rt.xbsl.engine.runtime.func.BslTypeMethRef;
import com.e1c.g5rt.xbsl.engine.runtime.func.FuncOperations;
import com.e1c.g5rt.xbsl.engine.runtime.func.FuncOperations.MetaRefResolved;
import com.e1c.g5rt.xbsl.engine.runtime.func.RefInfo;
import com.google.common.collect.Lists;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import java8.util.Maps;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

/**
 * Each call of run creates its own frame, so the mutable interpreter state below belongs to one
 * method activation only.
 */
final class BslStackFrame implements IStackFrame
{
    static final boolean LIGHT_ASSERTS = false;

    /**
     * Shared flag handed to the literal loader in execPushComputableLiteral; this class never
     * reads its value.
     */
    private static final MutableBoolean NOT_USED = new MutableBoolean(false);

    @Nullable
    private final IG5Type ownerType;
    private final Object owner;
    private final IModule module;

    private final CommandsProxy commandsProxy;

    private final MethodImage methodImage;
    private final IRuntimeEnvironment env;
    private final IEvalContext.EvalRtContext evalContext;
    /**
     * Meta objects for the module's local object types; in an eval frame they come from the eval
     * context instead of the module.
     */
    private final Map<IBslModuleType, IBslObjectMetaObject> locals;
    private final BslProcess bslProcess;
    /**
     * Slot per variable of the method image, indexed like methodImage.getVariable; parameters
     * occupy the first slots, and a popped variable's slot is reset to null.
     */
    private Object[] variables;
    /**
     * Lazily filled cache of VariableReference objects parallel to variables; popTopVarsToCount
     * clears an entry together with its slot.
     */
    private IReference[] variablesReferences;
    /**
     * Indices of live variables in the order they came into scope; scope exits, catch entry and
     * return trim it back to a recorded size, which also decides which resources get closed.
     */
    private final Stack<Integer> variablesStack;
    /**
     * Indices of live variables declared as resources; popTopVarsToCount closes each one as it
     * leaves the variable stack.
     */
    private final Set<Integer> usings;

    /**
     * True only while execCheckNext runs the single following command; the stricter checks in
     * BslOperations read it.
     */
    private boolean checkTypes = false;

    /**
     * Address of the next command; -1 ends runTo, and runTo also stops at its stopAddr argument.
     */
    private int cmdPtr;
    /**
     * Encoded command being executed; handlers read their operand from it through
     * Commands.getOperand.
     */
    private int cmd;
    /**
     * Address of the command that stored the return value or executed the return; -1 until one of
     * those runs.
     */
    private int retPtr = -1;
    /**
     * Value returned to the caller of run; it stays null for a procedure, and execRet treats null
     * in a function as a missing return value.
     */
    private Object callerRetVal;

    /**
     * Operand stack shared by all commands; try blocks record its size so handleException can
     * discard leftovers from an interrupted expression.
     */
    private final Stack<Object> opStack;
    /**
     * Created on first use; getTopTryBlock treats a null stack as having no try blocks.
     */
    private Stack<TryBlock> tryStack;

    private Stack<ForBlock> forStack;

    private G5AppliedException currentException;

    /**
     * Encoded call description set by execSetCallInfo; the argument count and the as-function flag
     * are read from it by later commands.
     */
    private int callInfo;

    /**
     * Pending reference info for the next method-reference push, which resets it to RefInfo.EMPTY
     * after use.
     */
    private RefInfo refInfo = RefInfo.EMPTY;

    /**
     * Markers collected by execSetNextMetaMarker; execCall clears them in its finally block, so
     * they apply only to the next call.
     */
    private Set<String> nextCallMetaMarkers;

    private final IDebugInfoProvider debugInfoProvider;

    /**
     * When true, method calls and property assignments are reported to the process as call
     * notifications.
     */
    private boolean notifyCalls;

    private BslStackFrame(Object owner,
            IModule module,
            MethodImage methodImage,
            Object[] parameters,
            BslProcess bslProcess)
    {
        // An eval context as owner means the frame runs eval code: locals and the real owner are
        // taken from the context's frame, and attachAndFillVariables ignores the passed
        // parameters.
        if(owner instanceof IEvalContext.EvalRtContext)
        {
            this.evalContext = (IEvalContext.EvalRtContext)owner;
            this.locals = this.evalContext.localTypes();
            this.owner = this.evalContext.frame().getOwner();
        }
        else
        {
            this.locals = module.getObjectsMetaObjects();
            this.evalContext = null;
            this.owner = owner;
        }

        this.env = bslProcess.getEnvironment();
        this.bslProcess = bslProcess;

        this.module = module;
        this.debugInfoProvider = module.getDebugInfoProvider();
        this.commandsProxy = bslProcess.getCommandsProxy(module);

        this.methodImage = methodImage;
        this.cmdPtr = methodImage.getStartAddr();

        this.opStack = new Stack<>();
        this.usings = new HashSet<>();
        this.variablesStack = new Stack<>();

        // Computed once here; a null owner gives a null owner type.
        this.ownerType = this.owner == null ? null : BslOperations.getObjectType(this.env, this.owner);

        this.nextCallMetaMarkers = new HashSet<>();
    }

    /**
     * Must run after construction and before runTo, because the command handlers index into
     * variables and variablesReferences.
     */
    private void attachAndFillVariables(Object[] parameters)
    {
        Object[] params;
        if(this.evalContext != null)
        {
            params = BslOperations.EMPTY_PARAMS;
        }
        else
        {
            params = parameters;
        }
        // The frame is attached before its variables exist; if parameter preparation fails,
        // fillExceptionStack sees null variables and leaves this frame's entry out of the stack
        // trace.
        this.bslProcess.attach(this);
        this.variables = createVariablesFromMethodParameters(params);
        this.variablesReferences = new IReference[this.variables.length];
        // Parameter slots count as live from the start, so a return or an exception unwinds them
        // through the same variable stack as locals; run uses the parameter count as the floor.
        for(int i = 0; i < params.length; i++)
        {
            this.variablesStack.push(i);
        }
    }

    boolean isEvalFrame()
    {
        return this.module.getModuleImage().isEvalModule();
    }

    QNames getModuleNamePresentation()
    {
        final QNames expPresentation = this.module.getModuleImage().getExplicitPresentation();
        if(expPresentation != null)
        {
            return expPresentation;
        }
        return this.module.getModuleName().asQNames();
    }

    @Override
    public Map<IBslModuleType, IBslObjectMetaObject> getObjectsMetaObjects()
    {
        return this.locals;
    }

    @Override
    public IModule getModule()
    {
        return this.module;
    }

    @Override
    public IRuntimeEnvironment getEnvironment()
    {
        return this.env;
    }

    @Override
    public int getLineNumber()
    {
        return getLineNumber(this.cmdPtr);
    }

    private int getLineNumber(int cmdPtr_)
    {
        return getSourceLineNumber(cmdPtr_);
    }

    /**
     * Maps a command address to a source line through the position table; the start address of a
     * named method needs a correction.
     */
    private int getSourceLineNumber(int cmdPtr_)
    {
        final PositionTable posTable = this.debugInfoProvider.get().getPositionTable();
        final int line = PositionHelper.getLine(posTable.getPositionByAddr(cmdPtr_));
        // For the first command of a non-anonymous method, if the first address recorded for that
        // line lies before the start address, the line begins before the method's first command,
        // so the line of the next address is reported; when there is no next address, the original
        // line is kept.
        if(cmdPtr_ == this.methodImage.getStartAddr() && !this.methodImage.isAnonymous())
        {
            final int addr = posTable.getAddrByLine(line);
            if(addr >= cmdPtr_)
            {
                return line;
            }
            final int nextAddr = posTable.getNextLineAddr(cmdPtr_);
            if(nextAddr == -1)
            {
                return line;
            }
            return PositionHelper.getLine(posTable.getPositionByAddr(nextAddr));
        }
        return line;
    }

    Stack<Integer> getVariablesStack()
    {
        return this.variablesStack;
    }

    /**
     * Exposes the live variables that are not system variables, in scope order, as properties
     * whose reads and writes go through references into this frame's variable array.
     */
    public IMetaObject getMetaObject()
    {
        List<MetaVariable> metaVars = new ArrayList<>(this.variablesStack.size());
        for(final int varIndx : this.variablesStack)
        {
            final VariableImage img = this.methodImage.getVariable(varIndx);
            if(img.isSystem())
            {
                continue;
            }
            metaVars.add(new MetaVariable(img.getName(), img.getVisibilityScope(),
                    getVariableReference(varIndx)));
        }
        return new LocalsMetaObject(metaVars);
    }

    @Override
    public Object getOwner()
    {
        return this.owner;
    }

    @Override
    @Nullable
    public IG5Type getOwnerType()
    {
        return this.ownerType;
    }

    @Override
    public Term getMethodName()
    {
        return this.methodImage.getNameTerm();
    }

    public Term getMethodPresentation()
    {
        return this.methodImage.getExplicitPresentation() == null ? this.methodImage.getNameTerm()
                : this.methodImage.getExplicitPresentation();
    }

    @Override
    public Set<String> getNextCallMetaMarkers()
    {
        return this.nextCallMetaMarkers;
    }

    /**
     * Runs the method to completion and returns the stored return value, which stays null when no
     * value was stored.
     */
    static Object run(Object owner,
            IModule module,
            MethodImage methodImage,
            Object[] parameters,
            BslProcess bslProcess)
    {
        BslStackFrame frame = null;
        try
        {
            frame = new BslStackFrame(owner, module, methodImage, parameters, bslProcess);
            // Order matters: the constructor builds the state, attachAndFillVariables attaches the
            // frame and prepares the parameters, and runTo(-1) runs until execRet sets the pointer
            // to -1.
            frame.attachAndFillVariables(parameters);
            frame.runTo(-1);
        }
        catch(Throwable e)
        {
            // On any failure, live variables above the parameters are unwound and resources are
            // closed with the failure attached; a close failure is then added to it as suppressed
            // rather than replacing it.
            if(frame != null)
            {
                frame.popTopVarsToCount(methodImage.getParametersCount(), e);
            }
            throw e;
        }
        finally
        {
            // Detach only when construction succeeded, since attach happens after it inside
            // attachAndFillVariables.
            if(frame != null)
            {
                bslProcess.detach();
            }
        }
        return frame.callerRetVal;
    }

    @Nullable
    G5AppliedException getCurrentException()
    {
        return this.currentException;
    }

    public Map<Object, List<Object>> getAdditionalData(String key)
    {
        return (Map)this.methodImage.getAdditionalData().get(key);
    }

    int getCommandPointer()
    {
        return this.cmdPtr;
    }

    @Override
    public IBslProcess getBslProcess()
    {
        return this.bslProcess;
    }

    /**
     * Scans every try block of this frame for a catch handler that accepts the type; finally-only
     * blocks and the blocks' current states are not considered.
     */
    public boolean exceptionCanBeCaught(IG5Type exceptionType)
    {
        final Stack<TryBlock> tryBlocks = getTryStack();
        for(final TryBlock tryBlock : tryBlocks)
        {
            if(getExceptionHandlerAddr(exceptionType, tryBlock) != null)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs commands until the pointer equals stopAddr or -1; the outer loop resumes execution
     * after handleException has redirected cmdPtr to a catch or finally address.
     */
    private void runTo(int stopAddr)
    {
        while(this.cmdPtr != stopAddr && this.cmdPtr != -1)
        {
            // Snapshot of live variables at the start of each resumed run; unhandled failures
            // unwind back to it before propagating.
            final int varsCount = this.variablesStack.size();
            try
            {
                while(this.cmdPtr != stopAddr && this.cmdPtr != -1)
                {
                    exec(this.commandsProxy.getCommand(this.cmdPtr));
                }
            }
            catch(G5AppliedException e)
            {
                // Either jumps to a handler and the outer loop continues, or rethrows when no try
                // block in this frame can take the exception.
                handleException(e);
            }
            catch(BslUnhandledException e)
            {
                // An unhandled exception cannot be caught, but every pending finally body of this
                // frame still runs before it leaves.
                runSilentlyAllFinallyBlocks(e);
                popTopVarsToCount(varsCount, e);
                throw e;
            }
            catch(Throwable e)
            {
                // Interruption passes straight through, without finally bodies or variable
                // unwinding.
                if(e instanceof G5InterruptedException)
                {
                    throw e;
                }
                if(e instanceof RuntimeException)
                {
                    G5AppliedException bslException;
                    try
                    {
                        // A runtime exception that the process can map to an applied exception is
                        // handled like any other applied exception.
                        bslException = BslOperations.wrapException(this.bslProcess, (RuntimeException)e);
                    }
                    catch(G5AppliedException wrapped)
                    {
                        assert false;
                        bslException = wrapped;
                    }
                    // A null result from wrapException means there is no mapping; such exceptions,
                    // like non-runtime throwables, become a BslUnhandledException with this
                    // frame's stack.
                    if(bslException != null)
                    {
                        handleException(bslException);
                        continue;
                    }
                }
                BslUnhandledException exception = new BslUnhandledException(e);
                fillExceptionStack(exception);
                runSilentlyAllFinallyBlocks(exception);
                popTopVarsToCount(varsCount, exception);
                throw exception;
            }
        }
    }

    /**
     * Pops every try block, running each finally body; a failure inside a finally body is added as
     * suppressed and the loop continues with the remaining blocks. Both callers in runTo pass a
     * BslUnhandledException, so popTryUsingWithFinallyExecution does not rethrow a block's pending
     * exception here.
     */
    private void runSilentlyAllFinallyBlocks(G5AppliedExceptionBase e)
    {
        while(true)
        {
            try
            {
                while(popTryUsingWithFinallyExecution(e) != null)
                {
                }
                break;
            }
            catch(Throwable exc)
            {
                e.addSuppressed(exc);
            }
        }
    }

    /**
     * Routes an applied exception to the innermost try block of this frame, or rethrows it when
     * there is none or it is not recoverable.
     */
    private void handleException(G5AppliedException e)
    {
        this.currentException = e;
        // An empty stack means the exception is new, so the trace is captured and the process is
        // notified once; a rethrown exception keeps its original trace.
        if(e.getExceptionStack().isEmpty())
        {
            fillExceptionStack(e);
            this.bslProcess.notifyExceptionRaised(e);
        }
        final TryBlock tryBlock = getTopTryBlock();

        if(tryBlock == null || !e.isRecoverable())
        {
            throw e;
        }

        // Variables declared inside the try body go out of scope first, and any resources among
        // them are closed with e attached.
        popTopVarsToCount(tryBlock.varStackSize, e);

        // The exception counts as coming from the try body or a catch body while the failing
        // address is below the finally address; for example, with finallyAddr 40 and cmdPtr 35 it
        // goes to handleCatch, and with cmdPtr 42 it goes to handleFinally.
        final boolean notInFinally = tryBlock.finallyAddr == -1 || tryBlock.finallyAddr > this.cmdPtr;
        if(notInFinally && !tryBlock.handlers.isEmpty())
        {
            handleCatch(e, tryBlock);
        }
        else if(tryBlock.finallyAddr != -1)
        {
            handleFinally(e, tryBlock);
        }
        else
        {
            // With no handlers and no finally body, the block is discarded; if it held a pending
            // exception, that stored exception is routed outward.
            final TryBlock block = popTryBlock();
            if(block.needToThrowException)
            {
                handleException(block.exception);
            }
        }
        // Discards operands and for blocks left over from the interrupted code, back to the sizes
        // recorded when the try block was pushed.
        this.opStack.pop(this.opStack.size() - tryBlock.opStackSize);
        popForStack(getForStackSize() - tryBlock.forStackSize);
    }

    /**
     * Fills the trace only once, from the process's frames in reversed order, each contributing
     * its module, method and line.
     */
    void fillExceptionStack(G5AppliedExceptionBase exception)
    {
        if(exception.getExceptionStack().isEmpty())
        {
            List<G5AppliedStackPart> stack = StreamSupport.stream(Lists.reverse(this.bslProcess.getStackFrames()))
                    .map(frame -> frame.getStackPart())
                    .collect(Collectors.toList());

            // While this frame has no variables yet (its parameters are still being prepared), the
            // first element of the reversed list is left out.
            if(this.variables == null && stack.size() > 1)
            {
                stack = stack.subList(1, stack.size());
            }
            exception.setExceptionStack(stack);
        }
    }

    /**
     * Chooses between entering a catch body, running the finally body, or passing the exception
     * outward, based on how far the block has progressed.
     */
    private void handleCatch(G5AppliedException e, TryBlock curTryBlock)
    {
        // State NONE means the exception came from the try body itself; the first matching
        // handler, in declaration order, wins.
        if(curTryBlock.state == TryState.NONE)
        {
            curTryBlock.state = TryState.EXCEPT;
            curTryBlock.needToThrowException = false;
            curTryBlock.exception = e;
            final Integer handler = getExceptionHandlerAddr(e.getG5Type(), curTryBlock);
            if(handler == null)
            {
                // No catch matches: the finally body runs before the exception propagates, or the
                // exception goes to the enclosing try block.
                if(curTryBlock.finallyAddr != -1)
                {
                    handleFinally(e, curTryBlock);
                }
                else
                {
                    popTryBlock();
                    handleException(e);
                }
                return;
            }
            // Entering a catch body clears the current exception; the catch variable reads the
            // exception stored in the block instead.
            popTopVarsToCount(curTryBlock.varStackSize);
            this.currentException = null;
            this.cmdPtr = handler;
        }
        else if(curTryBlock.finallyAddr != -1)
        {
            // Reached when an exception escapes a catch body: the finally body runs with the
            // exception pending, and execPopTry rethrows it afterwards.
            curTryBlock.exception = e;
            curTryBlock.state = TryState.FINALLY;
            curTryBlock.needToThrowException = true;
            popTopVarsToCount(curTryBlock.varStackSize);
            this.cmdPtr = curTryBlock.finallyAddr;
        }
        else
        {
            // An exception escaping a catch body of a block without finally is passed to the
            // enclosing try block or out of the frame.
            popTryBlock();
            handleException(e);
        }
    }

    /**
     * Returns the address of the first handler whose type accepts exceptionType, or null when none
     * matches.
     */
    private @Nullable static Integer getExceptionHandlerAddr(IG5Type exceptionType, TryBlock tryBlock)
    {
        for(final TryBlockHandler handler : tryBlock.handlers)
        {
            if(handler.canHandleException(exceptionType))
            {
                return handler.handlerAddr;
            }
        }
        return null;
    }

    /**
     * Runs the finally body with the exception pending, unless the failure happened inside the
     * finally body itself.
     */
    private void handleFinally(G5AppliedException e, TryBlock curTryBlock)
    {
        // The pointer is at or past the finally address, so the finally body is what failed; the
        // block is dropped and the new exception goes outward.
        if(curTryBlock.finallyAddr <= this.cmdPtr)
        {
            popTryBlock();
            handleException(e);
        }
        else
        {
            curTryBlock.exception = e;
            curTryBlock.state = TryState.FINALLY;
            curTryBlock.needToThrowException = true;
            popTopVarsToCount(curTryBlock.varStackSize);
            this.cmdPtr = curTryBlock.finallyAddr;
        }
    }

    public G5AppliedStackPart getStackPart()
    {
        return getStackPart(this.cmdPtr);
    }

    /**
     * Builds the trace entry for this frame: full module name in the environment's default alias,
     * the method presentation and the corrected line number.
     */
    private G5AppliedStackPart getStackPart(int cmdPtr_)
    {
        final LangAlias alias = this.env.getDefaultAlias();
        final int lineNumber = getLineNumber(cmdPtr_);
        return new G5AppliedStackPart(getModuleNamePresentation().getFullName(alias),
                getMethodPresentation().en(), lineNumber);
    }

    /**
     * Prepares the passed arguments against the method's parameters and copies them into a
     * variable array sized for every variable of the method.
     */
    private Object[] createVariablesFromMethodParameters(Object[] parameters)
    {
        try
        {
            final Object[] prepared = BslOperations.prepareParams(null,
                    this.methodImage,
                    parameters,
                    this.bslProcess,
                    true);
            // The prepared parameters fill the leading slots; the remaining local slots stay null
            // until their initialising command runs.
            final int varCount = this.methodImage.getVariableCount();
            final Object[] vars = new Object[varCount];
            System.arraycopy(prepared, 0, vars, 0, prepared.length);
            return vars;
        }
        catch(G5AppliedException e)
        {
            // A failure here is recorded with its trace and process notification, then rethrown,
            // because no try block can exist yet.
            handleException(e);
            throw e;
        }
    }

    /**
     * Decodes one command and dispatches on its code; each handler is responsible for moving
     * cmdPtr.
     */
    private void exec(int command)
    {
        this.cmd = command;
        final short code = Commands.getCode(this.cmd);
        // code 0 is a breakpoint
        if(code != 0)
        {
            // A breakpoint does not report itself here; it re-dispatches the original command,
            // which reports in its own exec call.
            this.bslProcess.notifyCommandExecuting();
        }

        switch(code)
        {
            case 1:
                execPushConst();
                break;
            case 2:
                execPushGlobal(true);
                break;
            case 3:
                execPushGlobal(false);
                break;
            case 4:
                execPushLocal();
                break;
            case 5:
                execPushLocalValue();
                break;
            case 14:
                execPushThis();
                break;
            case 20:
                execObjProp(true, false);
                break;
            case 21:
                execObjProp(false, false);
                break;
            case 22:
                execSelIndexed();
                break;
            case 23:
                execSelIndexedValue();
                break;
            case 0:
                execBreakpoint();
                break;
            case 50:
                execAdd();
                break;
            case 51:
                execSub();
                break;
            case 52:
                execMul();
                break;
            case 53:
                execPow();
                break;
            case 54:
                execDiv();
                break;
            case 55:
                execMod();
                break;
            case 60:
                execEq();
                break;
            case 61:
                execNe();
                break;
            case 62:
                execGt();
                break;
            case 63:
                execLt();
                break;
            case 64:
                execGe();
                break;
            case 65:
                execLe();
                break;
            case 80:
                execJmp();
                break;
            case 81:
                execJz();
                break;
            case 82:
                execJnz();
                break;
            case 130:
                execNew();
                break;
            case 120:
                execRet();
                break;
            case 30:
                execAssign();
                break;
            case 41:
                execCall();
                break;
            case 150:
                execEvalCall();
                break;
            case 151:
                execEvalPush(true);
                break;
            case 152:
                execEvalPush(false);
                break;
            case 70:
                execNegVal();
                break;
            case 71:
                execNot();
                break;
            case 121:
                execPopVars();
                break;
            case 83:
                execAndJmp();
                break;
            case 84:
                execOrJmp();
                break;
            case 131:
                execInitVariable();
                break;
            case 12:
                execPushUndefined();
                break;
            case 11:
                execPushTrue();
                break;
            case 10:
                execPushFalse();
                break;
            case 90:
                execPushFor();
                break;
            case 91:
                execIterNextOrJmp();
                break;
            case 92:
                execCompareForVar();
                break;
            case 93:
                execIncr();
                break;
            case 94:
                execPopFor();
                break;
            case 114:
                execCheckDefined();
                break;
            case 112:
                execCheckNumber();
                break;
            case 113:
                execCheckBoolean();
                break;
            case 49:
                execInterpol();
                break;
            case 100:
                execPushTry();
                break;
            case 102:
                execPopTry();
                break;
            case 40:
                execSetCallInfo();
                break;
            case 103:
                execThrow();
                break;
            case 104:
                execThrowNever();
                break;
            case 95:
                execDecr();
                break;
            case 110:
                execIs();
                break;
            case 140:
                execSetInit();
                break;
            case 142:
                execMapInit();
                break;
            case 141:
                execArrayInit();
                break;
            case 96:
                execCompareForVarDownTo();
                break;
            case 111:
                execCheckCast();
                break;
            case 7:
                execPushMethodRef();
                break;
            case 8:
                execPushTypeMethodRef();
                break;
            case 9:
                execPushInstanceMethodRef();
                break;
            case 16:
                execPushRefInfo();
                break;
            case 115:
                execDefaultOp();
                break;
            case 101:
                execInitExceptionVariable();
                break;
            case 85:
                execJumpUndefined();
                break;
            case 32:
                execAssignRetval();
                break;
            case 24:
                execObjProp(true, true);
                break;
            case 25:
                execObjProp(false, true);
                break;
            case 31:
                execAssignOp();
                break;
            case 6:
                execPushLambda();
                break;
            case 116:
                execCheckNext();
                break;
            case 33:
                execAssignIterator();
                break;
            case 15:
                execPushSingleton();
                break;
            case 17:
                execPushComputableLiteral();
                break;
            case 13:
                execPushSkipped();
                break;
            case 42:
                execSetNextMetaMarker();
                break;
            case 18:
                execPushNever();
                break;
            case 97:
                execPushStepVar();
                break;
            default:
                // Codes outside this table mean the command stream does not match the interpreter.
                throw new IllegalArgumentException("Unexpected opcode " + code);
        }
    }

    /**
     * Replaces the default step of one with the value on top of the operand stack for the
     * innermost for block; the value is cast to BigDecimal.
     */
    private void execPushStepVar()
    {
        getForStack().peek().step = (BigDecimal)this.opStack.pop();
        this.cmdPtr++;
    }

    /**
     * The marker is a string constant from the module and stays in the set until the next execCall
     * finishes.
     */
    private void execSetNextMetaMarker()
    {
        this.nextCallMetaMarkers.add((String)this.module.getConstant(Commands.getOperand(this.cmd), this.bslProcess));
        this.cmdPtr++;
    }

    /**
     * The proxy keeps the command that the breakpoint occupies, so after notifying the process the
     * same address executes as if no breakpoint were set.
     */
    private void execBreakpoint()
    {
        this.bslProcess.notifyBreakpointHit();
        exec(this.commandsProxy.getOriginalCommand(this.cmdPtr));
    }

    /**
     * Resolves a meta reference against the global context; the receiver is the attached global
     * part selected by the resolved index.
     */
    private void execPushGlobal(boolean asRef)
    {
        final MetaRef metaRef = (MetaRef)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final FuncOperations.MetaRefResolved metaRefResolved = FuncOperations.resolveMetaRefProp(metaRef,
                null,
                this.bslProcess);
        final IMetaProperty prop = (IMetaProperty)metaRefResolved.meta;
        final Object receiver = this.env.getGlobalContextValues().getAttached(metaRefResolved.globalPartIndx);
        if(!asRef)
        {
            this.opStack.push(prop.get(receiver, this.bslProcess));
        }
        else
        {
            // As a reference, the property is read and written later through the reference; its
            // types are computed only when requested.
            this.opStack.push(new MetaPropertyReference(prop, receiver, () -> GenericUtils.typesGC(null, prop.getTypes())));
        }
        this.cmdPtr++;
    }

    private void execPushLocal()
    {
        this.opStack.push(getVariableReference(Commands.getOperand(this.cmd)));
        this.cmdPtr++;
    }

    private void execPushLocalValue()
    {
        final Object variable = this.variables[Commands.getOperand(this.cmd)];
        this.opStack.push(variable);
        this.cmdPtr++;
    }

    private void execPushConst()
    {
        final Object value = this.module.getConstant(Commands.getOperand(this.cmd), this.bslProcess);
        this.opStack.push(value);
        this.cmdPtr++;
    }

    private void execPushNever()
    {
        this.opStack.push(NeverG5Type.typeSet());
        this.cmdPtr++;
    }

    /**
     * Arguments come off the operand stack by the current call-info count, and the literal loader
     * turns the compile-time constant into a runtime value.
     */
    private void execPushComputableLiteral()
    {
        final Object[] params = collectPassedParamsFromStack();
        final Object value = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Object resolved = this.env.getLiteralLoader().transformCtValueIntoRt(value, NOT_USED, params);
        this.opStack.push(resolved);
        this.cmdPtr++;
    }

    private void execPushFalse()
    {
        this.opStack.push(Boolean.FALSE);
        this.cmdPtr++;
    }

    private void execPushTrue()
    {
        this.opStack.push(Boolean.TRUE);
        this.cmdPtr++;
    }

    private void execPushUndefined()
    {
        this.opStack.push(UndefinedG5Type.VALUE_INSTANCE);
        this.cmdPtr++;
    }

    private void execPushSkipped()
    {
        this.opStack.push(Skipped.INSTANCE);
        this.cmdPtr++;
    }

    private void execPushThis()
    {
        assert this.owner != null;
        this.opStack.push(this.owner);
        this.cmdPtr++;
    }

    private void execPushSingleton()
    {
        final G5SingletonType type = (G5SingletonType)this.module.getModuleImage().getConstant(
                Commands.getOperand(this.cmd));
        // The process-wide singleton cache creates the instance through the type's meta object on
        // first use; later pushes reuse it.
        final Object singleton = Maps.computeIfAbsent(this.bslProcess.getCaches().getSingletonCache(),
                type,
                key -> BslOperations.getMetaObjectForType(this.bslProcess,
                        key).getInstance(this.bslProcess));
        this.opStack.push(singleton);
        this.cmdPtr++;
    }

    /**
     * Reads a property either from the value on top of the stack or, when fromOwner is set, from
     * the owner without popping; asRef pushes an assignable reference instead of the value.
     */
    private void execObjProp(boolean asRef, boolean fromOwner)
    {
        final Object operand = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Object receiver = fromOwner ? this.owner : this.opStack.pop();
        if(operand instanceof MetaRef)
        {
            final MetaRefResolved ref =
                    FuncOperations.resolveMetaRefProp((MetaRef)operand, receiver, this.bslProcess);
            final IMetaProperty prop = (IMetaProperty)ref.meta;
            if(!asRef)
            {
                this.opStack.push(prop.get(receiver, this.bslProcess));
            }
            else
            {
                final MetaPropertyReference propRef = new MetaPropertyReference(prop,
                        receiver,
                        () -> GenericUtils.resolve(BslOperations.getObjectType(this.env, receiver), null, prop, prop.getTypes()));
                this.opStack.push(propRef);
            }
        }
        else
        {
            // A plain name operand means the property is looked up dynamically on the receiver's
            // runtime type.
            this.opStack.push(BslOperations.getProperty(this, receiver, (Name)operand, asRef));
        }
        this.cmdPtr++;
    }

    private void execSelIndexed()
    {
        final Object key = this.opStack.pop();
        final Object obj = this.opStack.pop();
        this.opStack.push(BslOperations.getIndexed(this, obj, key, true, this.checkTypes));
        this.cmdPtr++;
    }

    private void execSelIndexedValue()
    {
        final Object key = this.opStack.pop();
        final Object obj = this.opStack.pop();
        this.opStack.push(BslOperations.getIndexed(this, obj, key, false, this.checkTypes));
        this.cmdPtr++;
    }

    /**
     * Stack order is the reference target below the iterable; the target is the for block's holder
     * pushed by execPushFor.
     */
    private void execAssignIterator()
    {
        final Object iterable = this.opStack.pop();
        final SelfContainedReference target = (SelfContainedReference)this.opStack.pop();
        final Iterator<?> iterator = BslOperations.getIterator(this, iterable);
        target.set(iterator);
        this.cmdPtr++;
    }

    /**
     * Also polls for interruption, so a long for-each loop can be stopped between iterations.
     */
    private void execIterNextOrJmp()
    {
        this.bslProcess.checkInterrupted();

        final ForBlock forBlock = getForStack().peek();
        final Object nextItem = BslOperations.iterNextOrNull(forBlock.iterOrBound);
        if(nextItem != null)
        {
            // Each item is written to the loop variable and its index is pushed as live again, so
            // the loop body sees it as a new scope entry.
            this.variables[forBlock.varIndx] = nextItem;
            this.variablesStack.push(forBlock.varIndx);
            this.cmdPtr++;
        }
        else
        {
            this.cmdPtr = Commands.getOperand(this.cmd);
        }
    }

    /**
     * Pops the value, dereferenced through any chain of references, and then the target reference
     * beneath it.
     */
    private void execAssign()
    {
        final Object value = unref(this.opStack.pop());
        final Object target = this.opStack.pop();
        if(notifyCalls && target instanceof MetaPropertyReference)
        {
            notifySetterCall((MetaPropertyReference)target);
        }
        // With notifications on, a property assignment reports a setter call before the value is
        // stored.
        BslOperations.set(this.env, (IReference)target, value, this.bslProcess, this.checkTypes);
        // operand 0 means the target is not a newly declared variable
        final int indx = Commands.getOperand(this.cmd) - 1;
        // For example, operand 3 declares variable index 2, which becomes live; if it is a
        // resource, it is recorded so it is closed when it goes out of scope.
        if(indx != -1)
        {
            this.variablesStack.push(indx);
            final VariableImage var = this.methodImage.getVariable(indx);
            if(var.isResource())
            {
                this.usings.add(indx);
            }
        }
        this.cmdPtr++;
    }

    /**
     * Compound assignment reads the target's current value, combines it with the popped value and
     * writes the result back through the same reference.
     */
    private void execAssignOp()
    {
        final Object value = unref(this.opStack.pop());
        final IReference target = (IReference)this.opStack.pop();
        // the operand is an offset from the add opcode (50)
        final int op = Commands.getOperand(this.cmd) + 50;
        final Object res;
        if(op == 50)
        {
            res = BslOperations.add(this.bslProcess, unref(target), value);
        }
        else if(op == 51)
        {
            res = BslOperations.sub(this.bslProcess, unref(target), value);
        }
        else if(op == 52)
        {
            res = BslOperations.mul(this.bslProcess, unref(target), value);
        }
        else if(op == 54)
        {
            res = BslOperations.div(this.bslProcess, unref(target), value);
        }
        else
        {
            // Only add, subtract, multiply and divide are supported; operand 4 gives 54 and
            // divides, while operand 3 or any other value reaches this exception.
            throw new IllegalStateException("Unknown AssignOp " + op);
        }
        if(notifyCalls && target instanceof MetaPropertyReference)
        {
            notifySetterCall((MetaPropertyReference)target);
        }
        BslOperations.set(this.env, target, res, this.bslProcess, this.checkTypes);
        this.cmdPtr++;
    }

    /**
     * Stores the value to return without leaving the method; an eval frame with nothing on the
     * stack returns Undefined.
     */
    private void execAssignRetval()
    {
        if(this.opStack.isEmpty() && isEvalFrame())
        {
            this.callerRetVal = UndefinedG5Type.UndefinedValue.INSTANCE;
        }
        else
        {
            this.callerRetVal = this.opStack.pop();
        }
        this.retPtr = this.cmdPtr;
        this.cmdPtr++;
    }

    private void execSetCallInfo()
    {
        this.callInfo = Commands.getOperand(this.cmd);
        this.cmdPtr++;
    }

    /**
     * Executes one call whose shape comes from the call info set just before it; argument values
     * are popped first, then any receiver beneath them.
     */
    private void execCall()
    {
        try
        {
            this.bslProcess.checkInterrupted();

            // Arguments are taken before the receiver, so the receiver sits below the arguments on
            // the stack.
            Object[] passedParams = collectPassedParamsFromStack();
            final short callType = CallInfo.getCallType(this.callInfo);

            final boolean asFunc = CallInfo.getAsFunc(this.callInfo);
            // call type 5: lambda call
            if(callType == 5)
            {
                // The callable value sits below the arguments; its result is pushed only when the
                // call is used as an expression.
                final Object receiver = this.opStack.pop();
                final Object ret = BslOperations.callLambda(this, receiver, passedParams, this.checkTypes);
                if(asFunc)
                {
                    if(ret == null)
                    {
                        throw BslExceptions.procAsFuncCallException();
                    }
                    this.opStack.push(ret);
                }
                this.cmdPtr++;
                return;
            }

            final Object receiver;
            final IMetaMethod metaMeth;

            // Call type 4 resolves a method of the global context, with the attached global part
            // as the receiver.
            if(callType == 4)
            {
                assert !BslOperations.hasNamed(passedParams);
                final MetaRef metaRef = (MetaRef)this.module.getModuleImage()
                        .getConstant(Commands.getOperand(this.cmd));
                final MetaRefResolved metaRefResolved =
                        FuncOperations.resolveMetaRefMethod(metaRef, null, this.bslProcess);
                receiver = this.env.getGlobalContextValues().getAttached(metaRefResolved.globalPartIndx);
                metaMeth = (IMetaMethod<?>)metaRefResolved.meta;
            }
            else if(callType == 0)
            {
                // Call type 0 calls a method of this module by index, with the owner as the
                // receiver.
                assert !BslOperations.hasNamed(passedParams);
                metaMeth = this.module.getMetaMethod(Commands.getOperand(this.cmd));
                receiver = this.owner;
            }
            else if(callType == 3)
            {
                // Call type 3 takes a type from the stack as the receiver; determineTargetType
                // treats that receiver as the type itself.
                receiver = this.opStack.pop();
                final MetaRef ref = (MetaRef)this.module.getModuleImage()
                        .getConstant(Commands.getOperand(this.cmd));
                final MetaRefResolved metaRefResolved = FuncOperations.resolveMetaRefMethod(ref, null, this.bslProcess);
                metaMeth = (IMetaMethod<?>)metaRefResolved.meta;
            }
            else
            {
                // Call types 1 and 2 resolve a method on the owner or on a popped object, either
                // from a resolved meta reference or by name at run time.
                if(callType == 1)
                {
                    receiver = this.owner;
                }
                else
                {
                    assert callType == 2;
                    receiver = this.opStack.pop();
                }

                final Object operand = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
                if(operand instanceof MetaRef)
                {
                    final MetaRefResolved metaRefResolved =
                            FuncOperations.resolveMetaRefMethod((MetaRef)operand, receiver, this.bslProcess);
                    metaMeth = (IMetaMethod<?>)metaRefResolved.meta;
                }
                else
                {
                    // Name lookup may choose an overload and rearrange the arguments, so
                    // passedParams is replaced by the returned array.
                    final Name name = (Name)this.module.getModuleImage()
                            .getConstant(Commands.getOperand(this.cmd));
                    final IG5Type type = BslOperations.getObjectType(this.env, receiver);
                    final IMetaObject mo = BslOperations.getMetaObjectForType(this.bslProcess, type.getSpec());
                    try
                    {
                        final Pair<IMetaMethod, Object[]> methAndArgs =
                                BslOperations.getMetaMethod(type, mo, this, receiver, name, passedParams);
                        metaMeth = methAndArgs.getFirst();
                        passedParams = methAndArgs.getSecond();
                    }
                    catch(MethodNotFoundDynamicExecutionG5Exception mnfe)
                    {
                        // When no method has the name, a property with that name holding a
                        // callable is called instead; if that property is missing too, the
                        // original method-not-found exception is rethrown.
                        final Object val;
                        try
                        {
                            val = BslOperations.getProperty(this, receiver, name, false);
                        }
                        catch(PropertyNotFoundDynamicExecutionG5Exception pnfe)
                        {
                            throw mnfe;
                        }

                        final Object ret = BslOperations.callLambda(this, val, passedParams, true);
                        if(asFunc)
                        {
                            if(ret == null)
                            {
                                throw BslExceptions.procAsFuncCallException();
                            }
                            this.opStack.push(ret);
                        }
                        this.cmdPtr++;
                        return;
                    }
                }
            }
            // The notification is sent before the method runs, so it is reported even if the
            // invocation then fails.
            if(this.notifyCalls)
            {
                final ICallNotification callInfo = makeCallInfo(callType, receiver, metaMeth);
                this.bslProcess.notifyMethodInvoked(callInfo);
            }

            // Under a checked call, methods carrying a generic-type condition are rechecked
            // against the receiver's runtime type.
            if(this.checkTypes && metaMeth instanceof ITypeRtMetaMethod
                    && !((ITypeRtMetaMethod)metaMeth).genTypeCondition().isEmpty())
            {
                final IG5Type type = BslOperations.getObjectType(this.env, receiver);
                final Overloads<IMetaMethod> overloads = OverloadsManager.findOverloadsNoFilters(type,
                        Collections.singleton(metaMeth),
                        ArgsInfo.COMPUTE_WITH_INFERENCE);
                // The call fails only when no overload matches and the closest candidate reports
                // condition restrictions; other mismatches are left to parameter preparation.
                if(!overloads.hasMatch() && !overloads.getMostCommon().getDiagnostic().conditionRestrictions.isEmpty())
                {
                    throw BslOperations.signatureException(type,
                            overloads,
                            ArgsInfo.COMPUTE_WITH_INFERENCE,
                            Collections.emptyList(),
                            this.env);
                }
            }

            final Object ret = metaMeth.invoke(receiver,
                    BslOperations.prepareParams(receiver, metaMeth, passedParams, this.bslProcess, this.checkTypes),
                    this.bslProcess);

            // A procedure that returns a value is treated as an internal error, not as a language
            // exception.
            if(!metaMeth.hasReturnValue() && ret != null)
            {
                throw new IllegalStateException("Proc returned " + ret.getClass());
            }

            // возврат функции проверяется только для методов объектов
            // остальное гарантирует компилятор
            assert !metaMeth.hasReturnValue() || callType != 2 || BslOperations
                    .assertType(ret, receiver, metaMeth, metaMeth.getReturnTypes(), passedParams, this.bslProcess);
            // Used as an expression, the call must produce a value; a procedure result of null
            // raises the procedure-as-function exception.
            if(asFunc)
            {
                if(ret == null)
                {
                    throw BslExceptions.procAsFuncCallException();
                }
                this.opStack.push(ret);
            }
            this.cmdPtr++;
        }
        finally
        {
            // Runs on every exit, including failures, so markers never leak into a later call.
            this.nextCallMetaMarkers.clear();
        }
    }

    /**
     * Call type 5 is reported as a lambda call and every other type as a method call; type 3
     * reports the receiver itself as the target type.
     */
    private ICallNotification makeCallInfo(short callType, Object receiver, IMetaMethod<?> metaMeth)
    {
        final ICallNotification.CallType callTypeEnum = callType == 5
                ? ICallNotification.CallType.Lambda
                : ICallNotification.CallType.Method;
        return new MethodCallNotification(determineTargetType(receiver, callType == 3),
                metaMeth,
                callTypeEnum,
                this.bslProcess);
    }

    /**
     * Returns the receiver cast to a type for static calls, null for a missing receiver, and
     * otherwise the receiver's runtime type.
     */
    private @Nullable IG5Type determineTargetType(Object receiver, boolean isStatic)
    {
        if(isStatic)
        {
            return (IG5Type)receiver;
        }
        if(receiver == null)
        {
            return null;
        }
        return BslOperations.getObjectType(this.bslProcess, receiver);
    }

    private void notifySetterCall(final MetaPropertyReference metaPropertyRef)
    {
        final ICallNotification call = new PropertyAccessorNotification(
                determineTargetType(metaPropertyRef.receiver, false),
                metaPropertyRef.metaProp,
                ICallNotification.CallType.Setter,
                this.bslProcess);
        this.bslProcess.notifyMethodInvoked(call);
    }

    /**
     * Turns the popped value into a string for string interpolation by invoking the matching
     * runtime method of its type.
     */
    private void execInterpol()
    {
        final Object arg = this.opStack.pop();
        // operand: 0 - toString, 1 - presentation, 2 - formatted presentation
        final int op = Commands.getOperand(this.cmd);
        if(arg == UndefinedG5Type.VALUE_INSTANCE)
        {
            if(op == 2)
            {
                // Undefined interpolates as an empty string, but a formatted presentation must
                // still discard the format string beneath the value.
                this.opStack.pop();
            }
            this.opStack.push("");
            this.cmdPtr++;
            return;
        }

        final IG5Type type = BslOperations.getObjectType(this.env, arg);
        final IMetaObject mo = BslOperations.getMetaObjectForType(this.bslProcess, type.getSpec());
        final String result;
        if(op == 0)
        {
            final IMetaMethod meth = OverloadsManager.getRtMethod(type, mo, ObjectCtMetaObject.TOSTRING_METH);
            result = (String)meth.invoke(arg, BslOperations.EMPTY_PARAMS, this.bslProcess);
        }
        else if(op == 1)
        {
            final IMetaMethod meth = OverloadsManager.getRtMethod(type, mo, ObjectCtMetaObject.PRESENTATION_METH);
            result = (String)meth.invoke(arg, BslOperations.EMPTY_PARAMS, this.bslProcess);
        }
        else
        {
            assert op == 2;
            // The value is checked to be formattable before the format string, which was pushed
            // before the value, is popped.
            BslOperations.checkObjectTypeWithException(this.env, arg, FormattableG5Type.typeSet());
            final String format = (String)this.opStack.pop();
            final IMetaMethod meth =
                    OverloadsManager.getRtMethod(type, mo, FormattableCtMetaObject.PRESENTATION_METH);
            result = (String)meth.invoke(arg, new Object[] {
                    format
            }, this.bslProcess);
        }
        this.opStack.push(result);
        this.cmdPtr++;
    }

    private void execPushLambda()
    {
        final LambdaImage image = this.methodImage.getLambda(Commands.getOperand(this.cmd));
        this.opStack.push(BslLambda.create(this.owner, this.module, image, getVariables(), this.bslProcess));
        this.cmdPtr++;
    }

    /**
     * Packs the skipped-argument info and generic type arguments for the next method-reference
     * push.
     */
    private void execPushRefInfo()
    {
        final int op = Commands.getOperand(this.cmd);
        final int skipped = MethodRefInfo.getSkipped(op);
        final int genCount = MethodRefInfo.getGenCount(op);
        if(genCount == 0)
        {
            this.refInfo = new RefInfo(skipped, Collections.emptyList());
        }
        else
        {
            // Type sets are popped in reverse push order, so the last one pushed becomes the first
            // element of the list.
            final List<G5TypeSet> args = new ArrayList<>(genCount);
            for(int i = 0; i < genCount; i++)
            {
                args.add((G5TypeSet)this.opStack.pop());
            }
            this.refInfo = new RefInfo(skipped, args);
        }
        this.cmdPtr++;
    }

    /**
     * Creates a reference either to a global-context method through a meta reference or to a
     * method of this module bound to the owner; either way the pending ref info is consumed.
     */
    private void execPushMethodRef()
    {
        final int op = Commands.getOperand(this.cmd);
        final boolean isGlobal = ContextMethodRefInfo.getIsGlobal(op);
        final int operand = ContextMethodRefInfo.getOperand(op);
        if(isGlobal)
        {
            final MetaRef metaRef = (MetaRef)this.module.getModuleImage().getConstant(operand);
            this.opStack.push(BslGlobalMethRef.create(metaRef, this.refInfo, this.bslProcess));
        }
        else
        {
            final ModuleMetaMethod meth = (ModuleMetaMethod)this.module.getMetaMethod(operand);
            this.opStack.push(BslLocalMethRef.create(this.owner, meth, this.refInfo, this.bslProcess));
        }
        this.refInfo = RefInfo.EMPTY;
        this.cmdPtr++;
    }

    private void execPushTypeMethodRef()
    {
        final MetaRef metaRef = (MetaRef)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final IG5Type receiverType = (IG5Type)this.opStack.pop();
        this.opStack.push(BslTypeMethRef.create(metaRef, this.refInfo, receiverType, this.bslProcess));
        this.refInfo = RefInfo.EMPTY;
        this.cmdPtr++;
    }

    private void execPushInstanceMethodRef()
    {
        // low bit set: the instance is the owner; remaining bits: constant index
        final int op = Commands.getOperand(this.cmd);
        // For example, operand 7 selects constant 3 with the owner as the instance, and operand 6
        // selects constant 3 with the instance popped from the stack.
        final int constInd = op >>> 1;
        final Object instance = (op & 1) == 0 ? this.opStack.pop() : this.owner;
        final MetaRef metaRef = (MetaRef)this.module.getModuleImage().getConstant(constInd);
        this.opStack.push(BslInstanceMethRef.create(metaRef, this.refInfo, instance, this.bslProcess));
        this.refInfo = RefInfo.EMPTY;
        this.cmdPtr++;
    }

    /**
     * Ends the method: functions must have stored a value through execAssignRetval, and locals are
     * unwound down to the parameters, closing resources on the way.
     */
    private void execRet()
    {
        if(this.methodImage.isFunction() && this.callerRetVal == null)
        {
            throw new DynamicExecutionG5Exception(IMessageList.Messages.func_ret_no_val());
        }

        popTopVarsToCount(this.methodImage.getParametersCount());

        // Keeps the address recorded by execAssignRetval when there is one, so retPtr points at
        // the command that produced the value.
        if(this.retPtr == -1)
        {
            this.retPtr = this.cmdPtr;
        }

        // Setting -1 makes runTo leave its loops, and run then returns callerRetVal.
        this.cmdPtr = -1;
    }

    /**
     * Gives a declared variable the initial value for its declared types and marks it live.
     */
    private void execInitVariable()
    {
        final int indx = Commands.getOperand(this.cmd);
        final VariableImage var = this.methodImage.getVariable(indx);
        this.variables[indx] = BslOperations.getTypeInitValue(var.getTypes(), this.bslProcess);
        this.variablesStack.push(indx);
        // Resource variables are registered only through execAssign; one reaching this command
        // raises IllegalStateException after its value is set.
        if(var.isResource())
        {
            throw new IllegalStateException();
        }
        this.cmdPtr++;
    }

    private void execNegVal()
    {
        this.opStack.push(BslOperations.negate(this.env, this.opStack.pop()));
        this.cmdPtr++;
    }

    private void execAdd()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.add(this.bslProcess, op1, op2));
        this.cmdPtr++;
    }

    private void execSub()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.sub(this.bslProcess, op1, op2));
        this.cmdPtr++;
    }

    private void execMul()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.mul(this.bslProcess, op1, op2));
        this.cmdPtr++;
    }

    private void execPow()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.pow(this.env, op1, op2));
        this.cmdPtr++;
    }

    private void execDiv()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.div(this.bslProcess, op1, op2));
        this.cmdPtr++;
    }

    private void execMod()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.mod(this.env, op1, op2));
        this.cmdPtr++;
    }

    private void execNot()
    {
        this.opStack.push(BslOperations.not(this.env, this.opStack.pop()));
        this.cmdPtr++;
    }

    /**
     * Short-circuit AND: a false left operand is pushed back as the result and the right operand
     * is skipped; a true one falls through to evaluate the right operand.
     */
    private void execAndJmp()
    {
        final Boolean bool = BslOperations.castToBoolean(this.env, this.opStack.pop());
        if(bool)
        {
            this.cmdPtr++;
        }
        else
        {
            this.opStack.push(bool);
            this.cmdPtr = Commands.getOperand(this.cmd);
        }
    }

    /**
     * Short-circuit OR: a true left operand is pushed back and the jump skips the right operand;
     * false falls through.
     */
    private void execOrJmp()
    {
        final Boolean bool = BslOperations.castToBoolean(this.env, this.opStack.pop());
        if(bool)
        {
            this.opStack.push(bool);
            this.cmdPtr = Commands.getOperand(this.cmd);
        }
        else
        {
            this.cmdPtr++;
        }
    }

    private void execEq()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.equals(op1, op2));
        this.cmdPtr++;
    }

    private void execPopVars()
    {
        popTopVarsToCount(Commands.getOperand(this.cmd));
        this.cmdPtr++;
    }

    private void popTopVarsToCount(int count)
    {
        popTopVarsToCount(count, null);
    }

    /**
     * Pops live variables above count, nulls their slots and cached references, and closes any
     * resources among them in pop order, most recent first.
     */
    private void popTopVarsToCount(int count, @Nullable Throwable exception)
    {
        // For example, with a variable stack of 0, 1, 4, 5 and count 2, variables 5 and then 4 are
        // released; a count at or above the size releases nothing.
        final int diff = this.variablesStack.size() - count;
        if(diff == 0)
        {
            return;
        }
        List<Object> toClose = null;
        for(int j = 0; j < diff; j++)
        {
            final int released = this.variablesStack.pop().intValue();
            if(this.usings.contains(released))
            {
                if(toClose == null)
                {
                    toClose = new ArrayList<>();
                }
                toClose.add(this.variables[released]);
                this.usings.remove(released);
            }
            this.variables[released] = null;
            this.variablesReferences[released] = null;
        }
        // With a non-null exception, close failures are attached to it; without one, the first
        // close failure is thrown.
        if(toClose != null)
        {
            closeUsingVariables(toClose, exception);
        }
    }

    private void execNe()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(!BslOperations.equals(op1, op2));
        this.cmdPtr++;
    }

    private void execGt()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.compare(op1, op2, this.env, this.checkTypes) > 0);
        this.cmdPtr++;
    }

    private void execLt()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.compare(op1, op2, this.env, this.checkTypes) < 0);
        this.cmdPtr++;
    }

    private void execGe()
    {
        final Object op2 = unref(this.opStack.pop());
        final Object op1 = unref(this.opStack.pop());
        this.opStack.push(BslOperations.compare(op1, op2, this.env, this.checkTypes) >= 0);
        this.cmdPtr++;
    }

    private void execLe()
    {
        final Object op2 = this.opStack.pop();
        final Object op1 = this.opStack.pop();
        this.opStack.push(BslOperations.compare(op1, op2, this.env, this.checkTypes) <= 0);
        this.cmdPtr++;
    }

    private void execJmp()
    {
        this.cmdPtr = Commands.getOperand(this.cmd);
    }

    /**
     * Also polls for interruption, so loops built on conditional jumps can be stopped.
     */
    private void execJz()
    {
        this.bslProcess.checkInterrupted();
        final boolean bool = BslOperations.castToBoolean(this.env, this.opStack.pop());
        this.cmdPtr = bool ? this.cmdPtr + 1 : Commands.getOperand(this.cmd);
    }

    private void execJnz()
    {
        final boolean bool = BslOperations.castToBoolean(this.env, this.opStack.pop());
        this.cmdPtr = bool ? Commands.getOperand(this.cmd) : this.cmdPtr + 1;
    }

    /**
     * Default operator: a defined value stays on the stack and the alternative is skipped;
     * Undefined is dropped so the alternative's value replaces it.
     */
    private void execDefaultOp()
    {
        if(this.opStack.peek() != UndefinedG5Type.VALUE_INSTANCE)
        {
            this.cmdPtr = Commands.getOperand(this.cmd);
        }
        else
        {
            this.opStack.pop();
            this.cmdPtr++;
        }
    }

    /**
     * Only peeks, so the tested value stays on the stack on both paths.
     */
    private void execJumpUndefined()
    {
        final boolean isUndefined = this.opStack.peek() == UndefinedG5Type.VALUE_INSTANCE;
        this.cmdPtr = isUndefined ? Commands.getOperand(this.cmd) : this.cmdPtr + 1;
    }

    /**
     * Peeks, leaving the value in place for the next command; Undefined raises a type-check
     * exception.
     */
    private void execCheckDefined()
    {
        final Object val = unref(this.opStack.peek());
        if(val == UndefinedG5Type.VALUE_INSTANCE)
        {
            throw BslExceptions.TypeCheckG5Exception(IMessageList.Messages.unexpected_undefined_value());
        }
        this.cmdPtr++;
    }

    /**
     * Adds the innermost for block's step to the loop variable through the popped reference; the
     * step is one unless execPushStepVar set another value.
     */
    private void execIncr()
    {
        final IReference ref = (IReference)this.opStack.pop();
        ref.set(BslOperations.incr(this.env, ref.get(this.bslProcess), getForStack().peek().step),
                this.bslProcess);
        this.cmdPtr++;
    }

    private void execDecr()
    {
        final IReference ref = (IReference)this.opStack.pop();
        ref.set(BslOperations.decr(this.env, ref.get(this.bslProcess), getForStack().peek().step),
                this.bslProcess);
        this.cmdPtr++;
    }

    /**
     * Builds the runtime try block from its image and records the operand, for and variable stack
     * sizes to restore when an exception lands here.
     */
    private void execPushTry()
    {
        final TryBlockImage tryBlock = this.methodImage.getTryBlock(Commands.getOperand(this.cmd));
        final List<TryBlockHandler> handlers = new ArrayList<>(tryBlock.getCatchesCount());
        for(int c = 0; c < tryBlock.getCatchesCount(); c++)
        {
            final CatchImage catchImg = tryBlock.getCatch(c);
            final int catchHandlerAddr = catchImg.getHandlerAddr();
            final int catchConstantsCount = catchImg.getTypeConstantsCount();
            // A catch without type constants accepts any exception.
            if(catchConstantsCount == 0)
            {
                handlers.add(TryBlockHandler.forAnyException(catchHandlerAddr));
            }
            else
            {
                // A catch listing several types yields one handler per type with the same address,
                // keeping declaration order for first-match lookup.
                for(int t = 0; t < catchConstantsCount; t++)
                {
                    final int typeConst = catchImg.getTypeConstant(t);
                    final IG5Type type =
                            (IG5Type)this.module.getModuleImage().getConstant(typeConst);
                    handlers.add(TryBlockHandler.forSpecificException(type, catchHandlerAddr));
                }
            }
        }

        final TryBlock runtimeTryBlock = new TryBlock(this.opStack.size(),
                getForStackSize(),
                this.variablesStack.size(),
                tryBlock.getEndTryAddr(),
                tryBlock.getFinallyAddr(),
                handlers);

        getTryStack().push(runtimeTryBlock);
        this.cmdPtr++;
    }

    /**
     * Leaves try blocks normally: operand 0 pops one block whose finally body has already run, and
     * a positive operand pops that many blocks and runs their finally bodies now.
     */
    private void execPopTry()
    {
        final int count = Commands.getOperand(this.cmd);
        if(count == 0)
        {
            execPopTryNoOperand();
            return;
        }
        // Nested finally execution moves cmdPtr, so the address after this command is saved and
        // restored at the end.
        final int currCmdPtr = this.cmdPtr;
        for(int i = 0; i < count; i++)
        {
            // Stops early when the frame has no try blocks left; a block carrying a pending
            // exception rethrows it.
            final TryBlock block = popTryUsingWithFinallyExecution(null);
            if(block == null)
            {
                break;
            }
            if(block.needToThrowException)
            {
                throw block.exception;
            }
        }
        this.currentException = null;
        this.cmdPtr = currCmdPtr + 1;
    }

    /**
     * Reached after a finally body; an exception pending from the try or catch body is rethrown
     * now, otherwise execution continues.
     */
    private void execPopTryNoOperand()
    {
        final TryBlock curTryBlock = popTryBlock();

        if(curTryBlock.needToThrowException)
        {
            throw curTryBlock.exception;
        }

        this.currentException = null;
        this.cmdPtr++;
    }

    /**
     * Pops the innermost try block after unwinding its variables and, unless its finally body is
     * already running, runs that body to completion through a nested runTo ending at endTryAddr.
     */
    private TryBlock popTryUsingWithFinallyExecution(@Nullable G5AppliedExceptionBase exception)
    {
        final TryBlock tryBlock = getTopTryBlock();
        if(tryBlock == null)
        {
            return null;
        }
        popTopVarsToCount(tryBlock.varStackSize, exception);
        // A pending exception is rethrown before the block is popped, unless the caller is
        // unwinding an unhandled exception.
        if(!(exception instanceof BslUnhandledException) && tryBlock.needToThrowException)
        {
            throw tryBlock.exception;
        }
        this.tryStack.pop();
        // Entering the finally body through this path clears any pending exception, so the nested
        // run finishes normally unless the body itself throws.
        if(tryBlock.finallyAddr != -1 && tryBlock.state != TryState.FINALLY)
        {
            tryBlock.state = TryState.FINALLY;
            this.cmdPtr = tryBlock.finallyAddr;
            tryBlock.needToThrowException = false;
            tryBlock.exception = null;
            runTo(tryBlock.endTryAddr);
        }

        return tryBlock;
    }

    /**
     * Invokes the close method of each resource value; null and Undefined values are skipped.
     */
    private void closeUsingVariables(List<Object> toCloseList, @Nullable Throwable exception)
    {
        final boolean byException = exception != null;
        for(final Object toClose : toCloseList)
        {
            if(toClose == null || toClose == UndefinedG5Type.VALUE_INSTANCE)
            {
                continue;
            }
            final IG5Type type = BslOperations.getObjectType(this.env, toClose);
            final IMetaObject mo = BslOperations.getMetaObjectForType(this.bslProcess, type.getSpec());
            final IMetaMethod closeMethod = OverloadsManager.getRtMethod(type, mo, CloseableCtMetaObject.CLOSE_METH);
            try
            {
                closeMethod.invoke(toClose, BslOperations.EMPTY_PARAMS, this.bslProcess);
            }
            catch(G5AppliedException ex)
            {
                fillExceptionStack(ex);
                // The first failure becomes the primary exception when none came in; later
                // failures are attached to it as suppressed.
                if(exception == null)
                {
                    exception = ex;
                }
                else
                {
                    exception.addSuppressed(ex);
                }
            }
            catch(Throwable e)
            {
                if(exception == null)
                {
                    exception = new BslUnhandledException(e);
                    fillExceptionStack((BslUnhandledException)exception);
                }
                else
                {
                    exception.addSuppressed(e);
                }
            }
        }

        // Only close-triggered failures are thrown here; when closing ran because of an incoming
        // exception, the caller keeps propagating that one.
        if(!byException && exception != null)
        {
            throw (G5AppliedExceptionBase)exception;
        }
    }

    /**
     * Only applied exception values can be thrown; any other value raises an illegal-argument
     * exception instead.
     */
    private void execThrow()
    {
        final Object exception = this.opStack.pop();
        if(!(exception instanceof G5AppliedException))
        {
            throw new IllegalArgumentG5Exception(IMessageList.Messages.only_exceptions_can_be_thrown());
        }

        throw (G5AppliedException)exception;
    }

    private void execThrowNever()
    {
        assert false;
        throw new DynamicExecutionG5Exception(IMessageList.Messages.throw_never());
    }

    /**
     * Opens a for loop over the variable named by the operand, remembering the variable stack size
     * so execPopFor can unwind the loop scope.
     */
    private void execPushFor()
    {
        final ForBlock forBlock = new ForBlock(this.variablesStack.size(), Commands.getOperand(this.cmd));
        getForStack().push(forBlock);
        // The holder is pushed so the next assignment stores either the iterator or the upper
        // bound into it.
        this.opStack.push(forBlock.iterOrBound);
        this.cmdPtr++;
    }

    /**
     * Ascending loop test: the body runs while the bound is at least the variable; with bound 3
     * and variable 4, control jumps to the operand address.
     */
    private void execCompareForVar()
    {
        this.bslProcess.checkInterrupted();
        final ForBlock forBlock = getForStack().peek();
        final Object var = this.variables[forBlock.varIndx];
        final Object bound = forBlock.iterOrBound.get();
        this.cmdPtr = BslOperations.compare(bound, var, this.env, false) >= 0 ? this.cmdPtr + 1
                : Commands.getOperand(this.cmd);
    }

    /**
     * Descending loop test: the body runs while the variable is at least the bound.
     */
    private void execCompareForVarDownTo()
    {
        this.bslProcess.checkInterrupted();
        final ForBlock forBlock = getForStack().peek();
        final Object var = this.variables[forBlock.varIndx];
        final Object bound = forBlock.iterOrBound.get();
        this.cmdPtr = BslOperations.compare(var, bound, this.env, false) >= 0 ? this.cmdPtr + 1
                : Commands.getOperand(this.cmd);
    }

    /**
     * Removes the innermost for block and releases variables declared inside the loop.
     */
    private void execPopFor()
    {
        popTopVarsToCount(getForStack().pop().varStackSize);
        this.cmdPtr++;
    }

    private void execCheckNumber()
    {
        this.opStack.push(BslOperations.castToNumber(this.env, this.opStack.pop()));
        this.cmdPtr++;
    }

    private void execCheckBoolean()
    {
        this.opStack.push(BslOperations.castToBoolean(this.env, this.opStack.pop()));
        this.cmdPtr++;
    }

    /**
     * The catch variable receives the exception stored in the innermost try block, whose handler
     * is running.
     */
    private void execInitExceptionVariable()
    {
        final int indx = Commands.getOperand(this.cmd);
        this.variables[indx] = this.tryStack.peek().exception;
        this.variablesStack.push(indx);
        this.cmdPtr++;
    }

    /**
     * Peeks rather than pops, so the checked value remains for the next command; a constant may be
     * a single type or a type set.
     */
    private void execCheckCast()
    {
        final Object types = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Object val = this.opStack.peek();
        final G5TypeSet typeSet;
        if(types instanceof IG5Type)
        {
            typeSet = ((IG5Type)types).asTypeSet();
        }
        else
        {
            typeSet = (G5TypeSet)types;
        }
        if(!BslOperations.checkObjectType(val, typeSet, this.env))
        {
            throw BslExceptions.TypeCheckG5Exception(this.env, val, typeSet);
        }
        this.cmdPtr++;
    }

    /**
     * Unlike execCheckCast, pops the value and pushes the boolean result of the type test.
     */
    private void execIs()
    {
        final Object types = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Object val = this.opStack.pop();
        final G5TypeSet typeSet;
        if(types instanceof IG5Type)
        {
            typeSet = ((IG5Type)types).asTypeSet();
        }
        else
        {
            typeSet = (G5TypeSet)types;
        }
        this.opStack.push(BslOperations.checkObjectType(val,
                typeSet,
                this.env));
        this.cmdPtr++;
    }

    /**
     * The stricter checks apply only to the next command: the pointer advances, that command runs
     * at once and moves the pointer itself, and the flag is reset even if it throws. For example,
     * at address 10 the command at 11 runs and normally leaves cmdPtr at 12.
     */
    private void execCheckNext()
    {
        this.checkTypes = true;
        try
        {
            this.cmdPtr += 1;
            exec(this.commandsProxy.getCommand(this.cmdPtr));
        }
        finally
        {
            this.checkTypes = false;
        }
    }

    /**
     * Eval frames only: the named method is looked up on the eval context's module meta object and
     * invoked on the owner without parameter checks.
     */
    private void execEvalCall()
    {
        final Object[] passedParams = collectPassedParamsFromStack();

        assert !BslOperations.hasNamed(passedParams);

        final boolean asFunc = CallInfo.getAsFunc(this.callInfo);

        final IName name = (Name)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Pair<IMetaMethod, Object[]> methAndArgs =
                BslOperations.getMetaMethodEval(null, this.evalContext.moduleMO(), this, this.owner, name, passedParams);
        final IMetaMethod metaMeth = methAndArgs.getFirst();
        final Object[] passedParams_ = methAndArgs.getSecond();

        final Object ret = metaMeth.invoke(this.owner,
                BslOperations.prepareParamsNoChecks(metaMeth, passedParams_, this.bslProcess),
                this.bslProcess);

        if(!metaMeth.hasReturnValue() && ret != null)
        {
            throw new IllegalStateException("Proc returned " + ret.getClass());
        }
        if(asFunc)
        {
            if(ret == null)
            {
                throw BslExceptions.procAsFuncCallException();
            }
            this.opStack.push(ret);
        }
        this.cmdPtr++;
    }

    /**
     * Eval frames only: a name refers to a permanent property of the eval context's frame meta
     * object, read from the context's frame.
     */
    private void execEvalPush(boolean asRef)
    {
        final IName name = (Name)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final IMetaProperty prop =
                (IMetaProperty)this.evalContext.frameMO().findPermanentMetaProperty(NamespaceUtils.getName(name));

        final Object val;
        if(asRef)
        {
            val = new MetaPropertyReference(prop,
                    this.evalContext.frame(),
                    () -> GenericUtils.typesUser(prop.getTypes()));
        }
        else
        {
            val = prop.get(this.evalContext.frame(), this.bslProcess);
        }
        this.opStack.push(val);
        this.cmdPtr++;
    }

    private void execArrayInit()
    {
        final Object[] params = collectPassedParamsFromStack();
        final G5GenType type = (G5GenType)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        this.opStack.push(BslOperations.initArray(params, type));
        this.cmdPtr++;
    }

    private void execSetInit()
    {
        final Object[] params = collectPassedParamsFromStack();
        final G5GenType type = (G5GenType)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        this.opStack.push(BslOperations.initSet(params, type));
        this.cmdPtr++;
    }

    private void execMapInit()
    {
        final Object[] params = collectPassedParamsFromStack();
        final G5GenType type = (G5GenType)this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        this.opStack.push(BslOperations.initMap(params, type));
        this.cmdPtr++;
    }

    /**
     * A meta-reference constructor takes its type from the owner when that is a simple type,
     * otherwise from the stack above the arguments; a type constant is built through its meta
     * object with type checks.
     */
    private void execNew()
    {
        final Object operand = this.module.getModuleImage().getConstant(Commands.getOperand(this.cmd));
        final Object obj;
        if(operand instanceof MetaRef)
        {
            final MetaRefResolved ref =
                    FuncOperations.resolveMetaRefMethod((MetaRef)operand, null, this.bslProcess);
            final IMetaConstructor ctor = (IMetaConstructor)ref.meta;
            final IG5Type type = ctor.owner() instanceof G5SimpleType ? (IG5Type)ctor.owner()
                    : (IG5Type)this.opStack.pop();
            final Object[] passedParams = collectPassedParamsFromStack();
            final Object[] prepared = BslOperations.prepareParamsNoChecks(ctor, passedParams, this.bslProcess);
            obj = ctor.invoke(type, prepared, this.bslProcess);
        }
        else
        {
            final IG5Type type = (IG5Type)operand;
            final IMetaObject metaObj = BslOperations.getMetaObjectForType(this.bslProcess, type.getSpec());
            final Object[] passedParams = collectPassedParamsFromStack();
            obj = invokeConstructor(metaObj, type, passedParams);
        }
        this.opStack.push(obj);
        this.cmdPtr++;
    }

    /**
     * Follows nested references until a plain value remains.
     */
    private Object unref(Object obj)
    {
        while(obj instanceof IReference)
        {
            obj = ((IReference)obj).get(this.bslProcess);
        }
        return obj;
    }

    /**
     * Pops the argument count from the current call info; with 3 arguments and a stack ending a,
     * b, c, the result is a, b, c in that order.
     */
    private Object[] collectPassedParamsFromStack()
    {
        final int argsCount = CallInfo.getArgsCount(this.callInfo);
        if(argsCount == 0)
        {
            return BslOperations.EMPTY_PARAMS;
        }

        final Object[] params = new Object[argsCount];
        for(int i = argsCount - 1; i >= 0; i--)
        {
            params[i] = this.opStack.pop();
        }
        return params;
    }

    private Object invokeConstructor(IMetaObject metaobj, IG5Type type, Object[] args)
    {
        return BslOperations.invokeConstructor(metaobj, type, this.bslProcess, args, this.checkTypes);
    }

    /**
     * Repeated requests while the variable is live return the same reference; after the variable
     * is popped, a new one is created.
     */
    private IReference getVariableReference(int varIdx)
    {
        if(this.variablesReferences[varIdx] == null)
        {
            this.variablesReferences[varIdx] = new VariableReference(varIdx);
        }

        return this.variablesReferences[varIdx];
    }

    private Stack<TryBlock> getTryStack()
    {
        if(this.tryStack == null)
        {
            this.tryStack = new Stack<>();
        }
        return this.tryStack;
    }

    private TryBlock popTryBlock()
    {
        final TryBlock tryBlock = this.tryStack.pop();

        popTopVarsToCount(tryBlock.varStackSize, null);

        return tryBlock;
    }

    @Nullable
    private TryBlock getTopTryBlock()
    {
        if(this.tryStack == null || this.tryStack.size() == 0)
        {
            return null;
        }
        return this.tryStack.peek();
    }

    private Stack<ForBlock> getForStack()
    {
        if(this.forStack == null)
        {
            this.forStack = new Stack<>();
        }
        return this.forStack;
    }

    private int getForStackSize()
    {
        return this.forStack == null ? 0 : this.forStack.size();
    }

    /**
     * Pops only for a positive count.
     */
    private void popForStack(int n)
    {
        if(n > 0)
        {
            this.forStack.pop(n);
        }
    }

    MethodImage getMethodImage()
    {
        return this.methodImage;
    }

    /**
     * Returns the frame's own array, not a copy.
     */
    Object[] getVariables()
    {
        return this.variables;
    }

    public void notifyCalls(boolean notify)
    {
        this.notifyCalls = notify;
    }

    /**
     * One entry per catch type; a null target type accepts every exception.
     */
    private static final class TryBlockHandler
    {
        private TryBlockHandler(IG5Type targetExceptionType, int handlerAddr)
        {
            this.targetExceptionType = targetExceptionType;
            this.handlerAddr = handlerAddr;
        }

        private final IG5Type targetExceptionType;
        private final int handlerAddr;

        public boolean canHandleException(IG5Type exceptionType)
        {
            return this.targetExceptionType == null || exceptionType.canBeAssignedTo(this.targetExceptionType);
        }

        static TryBlockHandler forAnyException(int handlerAddr)
        {
            return new TryBlockHandler((IG5Type)null, handlerAddr);
        }

        static TryBlockHandler forSpecificException(IG5Type exceptionType, int handlerAddr)
        {
            return new TryBlockHandler(exceptionType, handlerAddr);
        }
    }

    /**
     * Runtime state of one try statement; the sizes are snapshots taken when it was pushed.
     */
    private static final class TryBlock
    {
        final int opStackSize;
        final int forStackSize;
        final int varStackSize;
        final int finallyAddr;
        final int endTryAddr;
        final List<TryBlockHandler> handlers;
        /**
         * True while a finally body runs on behalf of an exception stored in exception that must
         * be rethrown when the body ends.
         */
        boolean needToThrowException = false;
        G5AppliedException exception;
        TryState state = TryState.NONE;

        TryBlock(int opStackSize,
                int forStackSize,
                int varStackSize,
                int endTryAddr,
                int finallyAddr,
                List<TryBlockHandler> handlers)
        {
            this.opStackSize = opStackSize;
            this.forStackSize = forStackSize;
            this.varStackSize = varStackSize;
            this.finallyAddr = finallyAddr;
            this.endTryAddr = endTryAddr;
            this.handlers = handlers;
        }
    }

    /**
     * Runtime state of one for loop; the variable stack size is restored when the loop ends.
     */
    private static final class ForBlock
    {
        ForBlock(int varStackSize, int varIndx)
        {
            this.varStackSize = varStackSize;
            this.varIndx = varIndx;
        }

        final int varStackSize;
        final int varIndx;

        /**
         * Holds the iterator of a for-each loop or the bound of a counting loop.
         */
        final SelfContainedReference iterOrBound = new SelfContainedReference();
        BigDecimal step = BigDecimal.ONE;
    }

    /**
     * Meta object with no owner type whose only properties are the frame's live variables.
     */
    private final static class LocalsMetaObject extends MetaObjectBase
    {
        private final List<MetaVariable> metaVariables;

        LocalsMetaObject(List<MetaVariable> metaVariables)
        {
            this.metaVariables = metaVariables;
        }

        @Override
        public G5TypeSpec owner()
        {
            return null;
        }

        @Override
        public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties()
        {
            return this.metaVariables;
        }
    }

    /**
     * Property view of one local variable; get and set accept only this frame as the receiver.
     */
    private final class MetaVariable implements ITypeRtMetaProperty
    {
        final Term names;
        final IReference varRef;
        final VisibilityScope scope;

        MetaVariable(Term names, VisibilityScope scope, IReference varRef)
        {
            this.names = names;
            this.varRef = varRef;
            this.scope = scope;
        }

        @Override
        public Term getNameTerm()
        {
            return this.names;
        }

        public VisibilityScope getVisibilityScope()
        {
            return this.scope;
        }

        @Override
        public boolean isWriteable()
        {
            return this.varRef.isWritable();
        }

        @Override
        public Object get(Object receiver, IBslProcess bslProcess)
        {
            if(receiver != BslStackFrame.this)
            {
                throw new IllegalArgumentException();
            }
            return this.varRef.get(bslProcess);
        }

        @Override
        public void set(Object receiver, Object value, IBslProcess bslProcess)
        {
            if(receiver != BslStackFrame.this)
            {
                throw new IllegalArgumentException();
            }
            this.varRef.set(value, bslProcess);
        }

        @Override
        public Collection<? extends IG5TypeRef> getTypes()
        {
            return this.varRef.getTypes();
        }

        @Override
        public G5TypeSpec owner()
        {
            return null;
        }

        @Override
        public Set<G5Annotation> getAnnotations()
        {
            return Collections.emptySet();
        }
    }

    /**
     * Reads and writes the current slot by index, so it follows later assignments; its types and
     * writability come from the variable image.
     */
    private final class VariableReference implements IReference
    {
        private final int varIdx;

        private VariableReference(int varIdx)
        {
            this.varIdx = varIdx;
        }

        @Override
        public Object get(IBslProcess bslProcess)
        {
            return BslStackFrame.this.variables[this.varIdx];
        }

        @Override
        public void set(Object value, IBslProcess bslProcess)
        {
            BslStackFrame.this.variables[this.varIdx] = value;
        }

        @Override
        public Collection<IG5Type> getTypes()
        {
            return BslStackFrame.this.methodImage.getVariable(this.varIdx).getTypes();
        }

        @Override
        public boolean isWritable()
        {
            return !BslStackFrame.this.methodImage.getVariable(this.varIdx).isReadonly();
        }
    }

    /**
     * NONE while the try body runs, EXCEPT once a catch handler has been chosen, FINALLY while the
     * finally body runs.
     */
    private enum TryState
    {
        NONE,
        EXCEPT,
        FINALLY
    }
}
