/*
 * Builds by hand the image of one function with a try block and two typed catch clauses. It loads
 * that image with a position table mapping each command to a source line and calls the function
 * through its meta-method. The tests check a normal return, the choice of catch clause by
 * exception type, and an unmatched exception leaving the method with a one-frame script stack that
 * names the failing line. CODE, LINES, CONSTANTS and the try-block table refer to each other by
 * index, so changing one means re-aligning the others.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import static com.e1c.g5rt.xbsl.engine.image.Commands.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.base.NumberG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.types.exception.ArithmeticExceptionG5Type;
import com.e1c.g5rt.types.exception.IllegalArgumentExceptionG5Type;
import com.e1c.g5rt.types.vals.exceptions.ArithmeticG5Exception;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.DebugInfo;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.api.PositionHelper;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.engine.image.EnumImage;
import com.e1c.g5rt.xbsl.engine.image.LambdaImage;
import com.e1c.g5rt.xbsl.engine.image.MethodImage;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;
import com.e1c.g5rt.xbsl.engine.image.TryBlockImage;
import com.e1c.g5rt.xbsl.engine.image.TryBlockImage.CatchImage;
import com.e1c.g5rt.xbsl.engine.image.VariableImage;
import com.google.common.primitives.ImmutableIntArray;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Runs a hand-built module image through the interpreter:
 * <pre>
 * function Divide(Value)
 *     try                                  // line 2
 *         return 1 / Value                 // line 3
 *     catch e: IllegalArgumentException
 *         return "argument"                // line 5
 *     catch e: ArithmeticException
 *         return "caught"                  // line 7
 *     ;
 * </pre>
 */
class InterpreterExceptionsTest {

    /**
     * Commands 0 to 6 are the try body: push constant 0, push local 0 (Value), divide, set the
     * return value, pop the try and return. Handlers start at 7 and 12; their operand 1 matches
     * the index of variable e, then constant 3 or 4 is returned. Each handler pops the try before
     * returning.
     */
    private static final int[] CODE = {
        makeCommand(PUSH_TRY, 0),
        makeCommand(PUSH_CONST, 0),
        makeCommand(PUSH_LOCAL_VALUE, 0),
        makeCommand(DIV, 0),
        makeCommand(ASSIGN_RETVAL, 0),
        makeCommand(POP_TRY, 0),
        makeCommand(RET, 0),
        makeCommand(INIT_EXCEPTION_VARIABLE, 1),
        makeCommand(PUSH_CONST, 3),
        makeCommand(ASSIGN_RETVAL, 0),
        makeCommand(POP_TRY, 0),
        makeCommand(RET, 0),
        makeCommand(INIT_EXCEPTION_VARIABLE, 1),
        makeCommand(PUSH_CONST, 4),
        makeCommand(ASSIGN_RETVAL, 0),
        makeCommand(POP_TRY, 0),
        makeCommand(RET, 0),
    };
    private static final int[] LINES = {2, 3, 3, 3, 3, 3, 3, 5, 5, 5, 5, 5, 7, 7, 7, 7, 7};

    /**
     * Index 0 is the dividend, indexes 1 and 2 are the exception types named by the catch clauses,
     * and 3 and 4 are the returned strings.
     */
    private static final Object[] CONSTANTS = {
        BigDecimal.ONE, IllegalArgumentExceptionG5Type.INSTANCE, ArithmeticExceptionG5Type.INSTANCE, "argument", "caught"};

    private final IMetaMethod divide;
    private final TestBslProcess process;

    InterpreterExceptionsTest() {
        // Each catch clause lists the constant indexes of the types it accepts and the command
        // where its handler starts: {1} at 7 and {2} at 12, matching CODE; 17 is the length of
        // CODE.
        TryBlockImage tryBlock = new TryBlockImage(-1, 17, new CatchImage[] {
            new CatchImage(new int[] {1}, 7), new CatchImage(new int[] {2}, 12)});
        G5TypeSet anyValue = G5TypeSet.typeSet(NumberG5Type.INSTANCE, StringG5Type.INSTANCE);
        MethodImage method = new MethodImage(null, Term.term("Divide"), MethodImage.FUNCTION,
            new VariableImage[] {
                new VariableImage(Term.term("Value"), anyValue, 0),
                new VariableImage(Term.term("e"), Collections.emptySet(), 0)},
            Collections.<LambdaImage>emptyList(), new Object[1], new TryBlockImage[] {tryBlock},
            List.of(anyValue), Collections.emptyList(), List.of(Term.term("Value")), 0,
            anyValue, Collections.emptySet(), null, Collections.emptyMap());
        ModuleImage image = new ModuleImage(null, new byte[0], CODE, CONSTANTS, new MethodImage[] {method},
            new VariableImage[0], new ObjectImage<?>[0], new EnumImage[0], new ModuleName("Test", "Module"), null);

        ImmutableIntArray.Builder positions = ImmutableIntArray.builder();
        for (int line : LINES) {
            positions.add(PositionHelper.createPosition(line, 1));
        }
        // Command offsets 0 to 16 are paired with the positions built from LINES.
        DebugInfo debugInfo = new DebugInfo(PositionTable.create(new byte[0],
            ImmutableIntArray.of(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16), positions.build()), "test");
        // Debug info is supplied lazily; TestBslProcess reads its position table when it needs to
        // resolve a script position.
        Module module = Module.load(image, () -> debugInfo);
        divide = module.getMetaMethod(0);
        process = new TestBslProcess(module);
    }

    private Object divide(Object value) {
        return divide.invoke(null, new Object[] {value}, process);
    }

    @Test
    void returnsFromTryBlockWhenNothingIsThrown() {
        // 1 / 4 gives 0.25; compareTo ignores scale.
        assertEquals(0, new BigDecimal("0.25").compareTo((BigDecimal) divide(new BigDecimal(4))));
    }

    @Test
    void catchClauseIsChosenByExceptionType() {
        // Zero raises an arithmetic exception, so the second clause returns "caught" and the
        // IllegalArgumentException clause is passed over.
        assertEquals("caught", divide(BigDecimal.ZERO));
    }

    @Test
    void unmatchedExceptionLeavesTheMethodWithItsScriptStack() {
        // Dividing by a string fails with an exception that is not an ArithmeticG5Exception, and
        // the test expects it to leave the method.
        G5AppliedException e = assertThrows(G5AppliedException.class, () -> divide("x"));
        assertTrue(!(e instanceof ArithmeticG5Exception), e.toString());
        assertEquals(1, e.getExceptionStack().size());
        assertTrue(e.getExceptionStack().get(0).toString().endsWith(".Divide:3"), e.getExceptionStack().toString());
    }
}
