/*
 * Serves as the abstract base for parts of a chain expression, exposing a source expression
 * through getSource and through reflective operation 0.
 */
package com.e1c.g5rt.xbsl.language.model.impl;

import com.e1c.g5rt.xbsl.language.model.ChainPart;
import com.e1c.g5rt.xbsl.language.model.Expression;
import com.e1c.g5rt.xbsl.language.model.ModelPackage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

@SuppressWarnings({"all", "extension", "restriction"})
public abstract class ChainPartImpl extends ExpressionImpl implements ChainPart {
  protected ChainPartImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return ModelPackage.Literals.CHAIN_PART;
  }

  @Override
  public Expression getSource() {
    // Every call fails with UnsupportedOperationException unless a subclass overrides this,
    // including calls made through eInvoke.
    throw new UnsupportedOperationException();
  }

  @Override
  public Object eInvoke(final int operationID, final EList<?> arguments) throws InvocationTargetException {
    switch (operationID) {
      case 0:
        return getSource();
    }
    return super.eInvoke(operationID, arguments);
  }
}
