/*
 * Adds three things to the module interface: the compiled module image, meta methods looked up by
 * index, and constants resolved for a given process.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IMetaMethod;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;

public interface IModule extends IModuleInterface {

    ModuleImage getModuleImage();

    IMetaMethod getMetaMethod(int methIdx);

    Object getConstant(int constIdx, IBslProcess process);
}
