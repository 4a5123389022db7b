/*
 * Bridges script-level calls on an SFTP connection object to the ISftpConnectionBslInterface
 * implementation held in impl. The constructor builds the runtime method and property lists once
 * from SftpConnectionCtMetaObject.INSTANCE. A caller then picks a member by number, and
 * callMethodN and getPropertyN map that number onto an impl call through a switch. Each case
 * number must equal the index the compile-time descriptor gives that member, or the wrong
 * operation runs without any error.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaMethod;
import com.e1c.g5rt.xbsl.api.ITypeRtMetaProperty;
import com.e1c.g5rt.xbsl.api.MetaObjectBase;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaConstructorInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaMethodInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.IMetaPropertyInvocationDemux;
import com.e1c.g5rt.xbsl.mogen.rtlib.MetaUtilsRt;

import java.util.List;

import org.threeten.bp.Duration;

public final class SftpConnectionRtMetaObject extends MetaObjectBase implements
    IMetaMethodInvocationDemux,
    IMetaPropertyInvocationDemux,
    IMetaConstructorInvocationDemux
{

  private final List<ITypeRtMetaMethod> methods;
  private final List<ITypeRtMetaProperty> properties;
  private final ISftpConnectionBslInterface impl;

  public SftpConnectionRtMetaObject(final ISftpConnectionBslInterface impl){
    // The check runs only when the JVM has assertions enabled, so in a normal run any
    // implementation is accepted without it.
    assert MetaUtilsRt.checkBslImplName(ISftpConnectionBslInterface.class, impl);
    this.impl = impl;

    // Both lists come from the compile-time singleton, so adding or reordering a member there
    // changes the numbers that callMethodN and getPropertyN receive.
    this.methods = createMethodsList(SftpConnectionCtMetaObject.INSTANCE.getPermanentMetaMethods());
    this.properties = createPropertiesList(SftpConnectionCtMetaObject.INSTANCE);
  }

   
  public G5TypeSpec owner() {
    return SftpConnectionCtMetaObject.OWNER;
  }

  @Override
  public List<? extends ITypeRtMetaMethod> getPermanentMetaMethods() {
    return methods;
  }

  /**
   * Casts each params entry to the type the chosen operation takes, so params must hold at least
   * as many entries as that case reads. Operations with no result break and return null, while
   * cases 11, 12 and 14 return impl's value directly. For example, number 9 reads params[0] and
   * params[1] as two strings and params[2] as a Duration.
   */
  public Object callMethodN(
    final int number,
    final Object thisRef_,
    final Object[] params,
    final IBslProcess bslProcess)
  {
    final Object thisRef = thisRef_;

    switch (number) {
      case 0: {
        // METH_SET_CURRENT_DIRECTORY
        this.impl.setCurrentDirectory(thisRef, (String)params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        break;
      }
      // Cases 1 and 2 both reach impl.put and differ only by number: case 1 passes two arguments,
      // case 2 three, with the middle one cast to String.
      case 1: {
        // METH_PUT_2
        this.impl.put(thisRef, params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        break;
      }
      case 2: {
        // METH_PUT_3
        this.impl.put(thisRef, params[0], (String)params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      case 3: {
        // METH_PUT_STREAM
        this.impl.putStream(thisRef, params[0], (String)params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      case 4: {
        // METH_GET_2
        this.impl.get(thisRef, (String)params[0], params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      case 5: {
        // METH_GET_STREAM
        this.impl.getStream(thisRef, (String)params[0], params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      case 6: {
        // METH_CREATE_DIRECTORY
        this.impl.createDirectory(thisRef, (String)params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        break;
      }
      case 7: {
        // METH_DELETE
        this.impl.delete(thisRef, (String)params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        break;
      }
      case 8: {
        // METH_DELETE_DIRECTORY
        this.impl.deleteDirectory(thisRef, (String)params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        break;
      }
      case 9: {
        // METH_RENAME
        this.impl.rename(thisRef, (String)params[0], (String)params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      case 10: {
        // METH_MOVE
        this.impl.move(thisRef, (String)params[0], (String)params[1], (Duration)MetaUtilsRt.undefToNull(params[2]));
        break;
      }
      // Cases 11 and 12 are the two forms of getFileList, without and with a leading String
      // argument.
      case 11: {
        // METH_GET_FILE_LIST
        Object _result = this.impl.getFileList(thisRef, (Duration)MetaUtilsRt.undefToNull(params[0]));
        return _result;    
      }
      case 12: {
        // METH_GET_FILE_LIST_2
        Object _result = this.impl.getFileList(thisRef, (String)params[0], (Duration)MetaUtilsRt.undefToNull(params[1]));
        return _result;    
      }
      // This is the only case that hands bslProcess to impl.
      case 13: {
        // METH_CLOSE
        this.impl.close(thisRef, bslProcess);
        break;
      }
      case 14: {
        // METH_TO_STRING
        Object _result = this.impl.toString(thisRef);
        return _result;    
      }
      // Any number without a case, such as 15, throws IllegalStateException whose message is just
      // that number.
      default:
        throw new IllegalStateException(Integer.toString(number));
    }


    return null;
  }

  @Override
  public List<? extends ITypeRtMetaProperty> getPermanentMetaProperties() {
    return this.properties;
  }

  /**
   * Property 0 returns the current directory and property 1 the SSH connection, both taken from
   * impl without conversion.
   */
  public Object getPropertyN(
      final int propertyNumber,
      final Object thisRef_,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     final Object thisRef = thisRef_;
     switch (propertyNumber)
     {
       case 0: {
         // PROP_CURRENT_DIRECTORY
         return impl.getCurrentDirectory(thisRef);
       }
       case 1: {
         // PROP_SSH_CONNECTION
         return impl.getSshConnection(thisRef);
       }
       default:
         throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }

  /**
   * There are no cases, so every write, including one to property 0 or 1, ends in
   * IllegalStateException.
   */
  public void setPropertyN(
      final int propertyNumber,
      final Object thisRef, final Object value,
      @SuppressWarnings("unused") final IBslProcess bslProcess)
  {
     switch (propertyNumber)
     {
       default: throw new IllegalStateException(Integer.toString(propertyNumber));
     }
  }
}
