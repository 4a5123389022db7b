/*
 * Supplies the callbacks that a walk over the language model's AST calls. There is a generic pair,
 * visitCommon and endVisitCommon, that takes any AstNode, plus a visit/endVisit pair overloaded
 * for each concrete node type. Every visit here returns true and every endVisit does nothing, and
 * the class holds no state. A subclass overrides only the node types it handles and keeps any
 * state of its own in its fields. Because these methods are overloads, Java picks which one runs
 * from the argument's compile-time type, so the code driving the walk must pass each node typed as
 * its concrete class.
 */
package com.e1c.g5rt.xbsl.compiler.internal.ast.util;

import com.e1c.g5rt.xbsl.language.model.Annotation;
import com.e1c.g5rt.xbsl.language.model.AssignExpression;
import com.e1c.g5rt.xbsl.language.model.AstNode;
import com.e1c.g5rt.xbsl.language.model.BinaryExpression;
import com.e1c.g5rt.xbsl.language.model.BinaryOperation;
import com.e1c.g5rt.xbsl.language.model.BooleanLiteral;
import com.e1c.g5rt.xbsl.language.model.BreakStatement;
import com.e1c.g5rt.xbsl.language.model.BslEnum;
import com.e1c.g5rt.xbsl.language.model.BslException;
import com.e1c.g5rt.xbsl.language.model.BslStructure;
import com.e1c.g5rt.xbsl.language.model.CaseStatement;
import com.e1c.g5rt.xbsl.language.model.CastExpression;
import com.e1c.g5rt.xbsl.language.model.CatchSection;
import com.e1c.g5rt.xbsl.language.model.CollectionInitializer;
import com.e1c.g5rt.xbsl.language.model.CompoundTypeName;
import com.e1c.g5rt.xbsl.language.model.Conditional;
import com.e1c.g5rt.xbsl.language.model.ContinueStatement;
import com.e1c.g5rt.xbsl.language.model.CreatorInvocation;
import com.e1c.g5rt.xbsl.language.model.DeclareVariableStatement;
import com.e1c.g5rt.xbsl.language.model.DefaultOperator;
import com.e1c.g5rt.xbsl.language.model.DynamicFeature;
import com.e1c.g5rt.xbsl.language.model.DynamicMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.DynamicVariableAccess;
import com.e1c.g5rt.xbsl.language.model.ElsIfPartStatement;
import com.e1c.g5rt.xbsl.language.model.ElsePartStatement;
import com.e1c.g5rt.xbsl.language.model.EmptyExpression;
import com.e1c.g5rt.xbsl.language.model.FinallySection;
import com.e1c.g5rt.xbsl.language.model.ForEachStatement;
import com.e1c.g5rt.xbsl.language.model.ForToStatement;
import com.e1c.g5rt.xbsl.language.model.Formattable;
import com.e1c.g5rt.xbsl.language.model.FuncTypeName;
import com.e1c.g5rt.xbsl.language.model.GenParam;
import com.e1c.g5rt.xbsl.language.model.GenTypeName;
import com.e1c.g5rt.xbsl.language.model.GlobalAccess;
import com.e1c.g5rt.xbsl.language.model.IfPartStatement;
import com.e1c.g5rt.xbsl.language.model.IfStatement;
import com.e1c.g5rt.xbsl.language.model.IndexAccess;
import com.e1c.g5rt.xbsl.language.model.InsistentOperator;
import com.e1c.g5rt.xbsl.language.model.IsExpression;
import com.e1c.g5rt.xbsl.language.model.Lambda;
import com.e1c.g5rt.xbsl.language.model.LambdaSimpleBody;
import com.e1c.g5rt.xbsl.language.model.LiteralInitializer;
import com.e1c.g5rt.xbsl.language.model.LoopBodyStatements;
import com.e1c.g5rt.xbsl.language.model.Method;
import com.e1c.g5rt.xbsl.language.model.MethodRef;
import com.e1c.g5rt.xbsl.language.model.ModuleConst;
import com.e1c.g5rt.xbsl.language.model.NamedParam;
import com.e1c.g5rt.xbsl.language.model.ObjectConstructor;
import com.e1c.g5rt.xbsl.language.model.ObjectField;
import com.e1c.g5rt.xbsl.language.model.Parameter;
import com.e1c.g5rt.xbsl.language.model.ParamsContainer;
import com.e1c.g5rt.xbsl.language.model.PreprocessorDirective;
import com.e1c.g5rt.xbsl.language.model.QueryLiteral;
import com.e1c.g5rt.xbsl.language.model.ResolvableLiteral;
import com.e1c.g5rt.xbsl.language.model.ReturnStatement;
import com.e1c.g5rt.xbsl.language.model.RichString;
import com.e1c.g5rt.xbsl.language.model.ScopeStatement;
import com.e1c.g5rt.xbsl.language.model.StaticMethodInvocation;
import com.e1c.g5rt.xbsl.language.model.StaticVariableAccess;
import com.e1c.g5rt.xbsl.language.model.TernaryOperator;
import com.e1c.g5rt.xbsl.language.model.ThisAccess;
import com.e1c.g5rt.xbsl.language.model.ThrowExpression;
import com.e1c.g5rt.xbsl.language.model.TrySection;
import com.e1c.g5rt.xbsl.language.model.TryStatement;
import com.e1c.g5rt.xbsl.language.model.TypeLiteral;
import com.e1c.g5rt.xbsl.language.model.TypeName;
import com.e1c.g5rt.xbsl.language.model.UnaryExpression;
import com.e1c.g5rt.xbsl.language.model.UnaryOperation;
import com.e1c.g5rt.xbsl.language.model.UndefinedLiteral;
import com.e1c.g5rt.xbsl.language.model.UseStatement;
import com.e1c.g5rt.xbsl.language.model.VariableDeclaration;
import com.e1c.g5rt.xbsl.language.model.WhenPartStatement;
import com.e1c.g5rt.xbsl.language.model.WhileStatement;

/**
 * The class is declared abstract though it has no abstract methods. It cannot be instantiated
 * directly, yet a subclass that overrides nothing still compiles and reacts to no node. There is
 * no visit(AstNode) overload, so a call with an argument typed only as AstNode does not compile;
 * such a node can only go to visitCommon.
 */
public abstract class AstVisitor {

    // RU: Вызывается для любого объекта AST до вызова визитора с его типом
    public boolean visitCommon(AstNode node) {
        // True here means the common hook never rejects a node on its own. A subclass that returns
        // false does so for every node type at once, and the caller decides what that false stops.
        return true;
    }

    // RU: Вызывается для любого объекта AST после завершения вызова визитора с его типом
    public void endVisitCommon(AstNode node) {
    }

    // types
    public boolean visit(com.e1c.g5rt.xbsl.language.model.Module node) {
        // The parameter is spelled in full because no import names the language model's Module,
        // and a bare Module would mean java.lang.Module, which is always in scope. The default
        // body never reads node, so even a null argument just yields true.
        return true;
    }

    public boolean visit(BslEnum node) {
        return true;
    }

    public boolean visit(BslStructure node) {
        return true;
    }

    public boolean visit(BslException node) {
        return true;
    }

    // fields
    public boolean visit(ObjectField node) {
        return true;
    }

    public boolean visit(ModuleConst node) {
        return true;
    }

    public boolean visit(VariableDeclaration node) {
        return true;
    }

    public boolean visit(Method node) {
        return true;
    }

    public boolean visit(Parameter node) {
        return true;
    }

    // statements
    public boolean visit(IfStatement node) {
        // Each overload is a separate method, so overriding visit(IfStatement) has no effect on
        // calls for IfPartStatement, ElsIfPartStatement or ElsePartStatement, which keep their own
        // defaults further down.
        return true;
    }

    public boolean visit(Conditional node) {
        return true;
    }

    public boolean visit(WhileStatement node) {
        return true;
    }

    public boolean visit(ForToStatement node) {
        return true;
    }

    public boolean visit(ForEachStatement node) {
        return true;
    }

    /**
     * LoopBodyStatements has its own pair, so a subclass can override it without touching the
     * three loop statement overloads above, and the reverse also holds.
     */
    public boolean visit(LoopBodyStatements node) {
        return true;
    }

    public boolean visit(TryStatement node) {
        return true;
    }

    public boolean visit(BreakStatement node) {
        return true;
    }

    public boolean visit(ContinueStatement node) {
        return true;
    }

    public boolean visit(ReturnStatement node) {
        return true;
    }

    public boolean visit(ThrowExpression node) {
        return true;
    }

    public boolean visit(EmptyExpression node) {
        return true;
    }

    // expressions
    public boolean visit(BinaryExpression node) {
        // BinaryExpression and BinaryOperation get distinct overloads, and an argument typed as
        // exactly one of them selects only that overload.
        return true;
    }

    public boolean visit(BinaryOperation node) {
        return true;
    }

    public boolean visit(UnaryExpression node) {
        return true;
    }

    public boolean visit(UnaryOperation node) {
        return true;
    }

    public boolean visit(StaticVariableAccess node) {
        return true;
    }

    public boolean visit(StaticMethodInvocation node) {
        return true;
    }

    /**
     * When an argument's static type fits more than one overload, as it would if one of the next
     * two types extended DynamicFeature, Java picks the most specific one and only that method
     * runs. An override that also wants the DynamicFeature handling has to call it itself.
     */
    public boolean visit(DynamicFeature node) {
        return true;
    }

    public boolean visit(DynamicVariableAccess node) {
        return true;
    }

    public boolean visit(DynamicMethodInvocation node) {
        return true;
    }

    public boolean visit(IndexAccess node) {
        return true;
    }

    public boolean visit(CreatorInvocation node) {
        return true;
    }

    /**
     * TypeName, CompoundTypeName, GenTypeName and FuncTypeName each have their own overload, so a
     * pass that inspects type references must override every one it needs.
     */
    public boolean visit(TypeName node) {
        return true;
    }

    /**
     * UndefinedLiteral, BooleanLiteral, LiteralInitializer, ResolvableLiteral, TypeLiteral and
     * QueryLiteral each have a separate overload, so no single override sees all of them.
     */
    public boolean visit(UndefinedLiteral node) {
        return true;
    }

    public boolean visit(BooleanLiteral node) {
        return true;
    }

    public boolean visit(DeclareVariableStatement node) {
        return true;
    }

    // nested statements
    public boolean visit(IfPartStatement node) {
        return true;
    }

    public boolean visit(ElsIfPartStatement node) {
        return true;
    }

    public boolean visit(ElsePartStatement node) {
        return true;
    }

    /**
     * The try, catch and finally sections each have an overload apart from visit(TryStatement), so
     * overriding only the statement leaves these three at their defaults.
     */
    public boolean visit(TrySection node) {
        return true;
    }

    public boolean visit(CatchSection node) {
        return true;
    }

    public boolean visit(FinallySection node) {
        return true;
    }

    /**
     * The parameter here is named object rather than node; only the parameter type matters when a
     * subclass overrides this method.
     */
    public boolean visit(CompoundTypeName object) {
        return true;
    }

    public boolean visit(CastExpression node) {
        return true;
    }

    public boolean visit(IsExpression node) {
        return true;
    }

    public boolean visit(ObjectConstructor node) {
        return true;
    }

    public boolean visit(TernaryOperator node) {
        return true;
    }

    public boolean visit(CollectionInitializer node) {
        return true;
    }

    public boolean visit(ScopeStatement node) {
        return true;
    }

    public boolean visit(LiteralInitializer node) {
        return true;
    }

    public boolean visit(RichString node) {
        return true;
    }

    public boolean visit(Formattable node) {
        return true;
    }

    public boolean visit(CaseStatement node) {
        return true;
    }

    public boolean visit(WhenPartStatement node) {
        return true;
    }

    public boolean visit(ParamsContainer node) {
        return true;
    }

    public boolean visit(ResolvableLiteral node) {
        return true;
    }
    
    public boolean visit(PreprocessorDirective node) {
    	return true;
    }
    
    public boolean visit(UseStatement node) {
    	return true;
    }

    public boolean visit(GenTypeName node) {
    	return true;
    }

    public boolean visit(TypeLiteral node) {
    	return true;
    }
    
    public boolean visit(InsistentOperator node) {
    	return true;
    }

    public boolean visit(DefaultOperator node) {
    	return true;
    }

    /**
     * Lambda and LambdaSimpleBody are separate overloads, as are MethodRef and FuncTypeName, so a
     * pass over function values overrides each kind it handles.
     */
    public boolean visit(Lambda node) {
    	return true;
    }

    public boolean visit(LambdaSimpleBody node) {
    	return true;
    }

    public boolean visit(MethodRef node) {
    	return true;
    }

    public boolean visit(ThisAccess node) {
    	return true;
    }

    public boolean visit(GlobalAccess node) {
    	return true;
    }

    public boolean visit(NamedParam node) {
    	return true;
    }

    public boolean visit(FuncTypeName node) {
    	return true;
    }

    public boolean visit(Annotation node) {
    	return true;
    }

    public boolean visit(QueryLiteral node) {
    	return true;
    }
    
    public boolean visit(GenParam node) {
    	return true;
    }
    
    public boolean visit(AssignExpression node) {
    	// This is the last of the visit overloads, and like every one above it, it returns true
    	// without reading node.
    	return true;
    }
    
    // endVisit
    
    public void endVisit(AssignExpression node) {
    }
    
    /**
     * The endVisit overloads return nothing, so their result cannot steer the walk. Their empty
     * defaults let a subclass override only the endings it needs.
     */
    public void endVisit(GenParam node) {
    }
    
    public void endVisit(QueryLiteral node) {
    }
    
    public void endVisit(Annotation node) {
    }
    
    public void endVisit(FuncTypeName node) {
    }
    
    public void endVisit(NamedParam node) {
    }
    
    public void endVisit(GlobalAccess node) {
    }
    
    public void endVisit(ThisAccess node) {
    }
    
    public void endVisit(MethodRef node) {
    }
    
    public void endVisit(LambdaSimpleBody node) {
    }
    
    public void endVisit(Lambda node) {
    }
    
    public void endVisit(DefaultOperator node) {
    }
    
    public void endVisit(InsistentOperator node) {
    }
    
    public void endVisit(TypeLiteral node) {
    }
    
    public void endVisit(GenTypeName node) {
    }
    
    public void endVisit(UseStatement node) {
    }
    
    public void endVisit(PreprocessorDirective node) {
    }
    
    public void endVisit(ResolvableLiteral node) {
    }
    
    public void endVisit(ParamsContainer node) {
    }
    
    public void endVisit(WhenPartStatement node) {
    }
    
    public void endVisit(CaseStatement node) {
    }
    
    public void endVisit(Formattable node) {
    }
    
    public void endVisit(RichString node) {
    }
    
    public void endVisit(LiteralInitializer node) {
    }
    
    public void endVisit(ScopeStatement node) {
    }
    
    public void endVisit(CollectionInitializer node) {
    }
    
    public void endVisit(TernaryOperator node) {
    }
    
    public void endVisit(ObjectConstructor node) {
    }
    
    public void endVisit(IsExpression node) {
    }
    
    public void endVisit(CastExpression node) {
    }
    
    public void endVisit(TrySection node) {
    }
    
    public void endVisit(CatchSection node) {
    }
    
    public void endVisit(FinallySection node) {
    }
    
    public void endVisit(IfPartStatement node) {
    }
    
    public void endVisit(ElsePartStatement node) {
    }
    
    public void endVisit(ElsIfPartStatement node) {
    }
    
	/**
	 * This is the same fully qualified Module type as in the visit overload. An override written
	 * with a bare Module would take java.lang.Module and add a new overload rather than replace
	 * this one. The endVisit methods appear in a different order from the visit ones; source order
	 * has no effect on dispatch, so match pairs by parameter type.
	 */
	public void endVisit(com.e1c.g5rt.xbsl.language.model.Module node) {
	}

	public void endVisit(BslEnum node) {
	}

	public void endVisit(BslStructure node) {
	}

	public void endVisit(BslException node) {
	}

	public void endVisit(ObjectField node) {
	}

	public void endVisit(ModuleConst node) {
	}

	public void endVisit(VariableDeclaration node) {
	}

	public void endVisit(Method node) {
	}

	public void endVisit(Parameter node) {
	}

	public void endVisit(IfStatement node) {
	}

	public void endVisit(Conditional node) {
	}

	public void endVisit(LoopBodyStatements node) {
	}

	public void endVisit(WhileStatement node) {
	}

	public void endVisit(ForToStatement node) {
	}

	public void endVisit(ForEachStatement node) {
	}

	public void endVisit(TryStatement node) {
	}

	public void endVisit(BreakStatement node) {
	}

	public void endVisit(ContinueStatement node) {
	}

	public void endVisit(ReturnStatement node) {
	}

	public void endVisit(ThrowExpression node) {
	}

	public void endVisit(EmptyExpression node) {
	}

	public void endVisit(BinaryExpression node) {
	}

	public void endVisit(BinaryOperation node) {
	}

	public void endVisit(UnaryExpression node) {
	}

	public void endVisit(UnaryOperation node) {
	}
	
	public void endVisit(StaticVariableAccess node) {
	}

	public void endVisit(StaticMethodInvocation node) {
	}

	/**
	 * The same overload choice as for visit applies: only the most specific endVisit for the
	 * argument's static type runs. The DynamicFeature one is not also called for the two types
	 * after it unless an override calls it.
	 */
	public void endVisit(DynamicFeature node) {
	}

	public void endVisit(DynamicVariableAccess node) {
	}

	public void endVisit(DynamicMethodInvocation node) {
	}

	public void endVisit(IndexAccess node) {
	}

	public void endVisit(CreatorInvocation node) {
	}

	public void endVisit(TypeName node) {
	}

	public void endVisit(UndefinedLiteral node) {
	}

	public void endVisit(BooleanLiteral node) {
	}

	public void endVisit(DeclareVariableStatement node) {
	}

	/**
	 * With this method, every visit overload in the class has an endVisit with the same parameter
	 * type, so a subclass can rely on a matching ending hook for each node type.
	 */
	public void endVisit(CompoundTypeName node) {
	}
}
