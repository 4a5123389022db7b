/*
 * Decorator over an IBslProcess that forwards each method it declares, unchanged, to the wrapped
 * process. It adds no state or behaviour of its own. A subclass overrides only the calls it wants
 * to alter and can still reach the original through the protected process field. Resource
 * registration and unregistration are forwarded too, so resources handed to the proxy end up
 * registered with the wrapped process.
 */
package com.e1c.g5rt.xbsl.api.proxy;

import com.e1c.g5rt.core.debug.IBslProcessObserver;
import com.e1c.g5rt.core.debug.IProcessUnderDebug;
import com.e1c.g5rt.core.debug.IRemoteCallerInfo;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.types.vals.exceptions.G5AppliedException;
import com.e1c.g5rt.xbsl.api.IBslCaches;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.IStackFrame;
import com.e1c.g5rt.xbsl.api.ModuleName;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class BslProcessProxy implements IBslProcess {

    /**
     * Wrapped process, fixed at construction; it is never null-checked, so a null argument fails
     * only at the first forwarded call.
     */
    protected final IBslProcess process;

    public BslProcessProxy(IBslProcess process) {
        this.process = process;
    }

    @Override
    public String toString(Object obj) {
        return process.toString(obj);
    }

    @Override
    public IRuntimeEnvironment getEnvironment() {
        return process.getEnvironment();
    }

    /**
     * Whatever the wrapped process returns for the resource is handed back unchanged to the
     * caller.
     */
    @Override
    public <T extends IG5Closeable> T registerResource(T resource) {
        return process.registerResource(resource);
    }

    @Override
    public <T> T registerResourceSilent(T resource, IG5Closeable.IG5Closer closer) {
        return process.registerResourceSilent(resource, closer);
    }

    @Override
    public void unregisterResource(Object resource) {
        process.unregisterResource(resource);
    }

    @Override
    public IStackFrame getStackFrame() {
        return process.getStackFrame();
    }

    @Override
    public G5AppliedException getCurrentException() {
        return process.getCurrentException();
    }

    @Override
    public IProcessUnderDebug getDebugProxy() {
        return process.getDebugProxy();
    }

    @Override
    public IBslProcessObserver getProcessObserver() {
        return process.getProcessObserver();
    }

    @Override
    public IBslInterpreter getInterpreter() {
        return process.getInterpreter();
    }

    @Override
    public IBslCaches getCaches() {
        return process.getCaches();
    }

    /**
     * Returns the very set the wrapped process returns, not a copy made by the proxy.
     */
    @Override
    public Set<String> getNextCallMetaMarkers() {
        return process.getNextCallMetaMarkers();
    }

    @Override
    public <T> T getService(Class<T> service) {
        return process.getService(service);
    }

    @Override
    public String getBslStackTrace() {
        return process.getBslStackTrace();
    }

    @Override
    public IModuleInterface getModule(G5TypeSpec owner, ModuleName moduleName) {
        return process.getModule(owner, moduleName);
    }

    @Override
    public IModuleInterface getModule(QNames ms, ModuleName moduleName) {
        return process.getModule(ms, moduleName);
    }

    /**
     * Lookup by element is done entirely by the wrapped process; the proxy adds no data of its own
     * to the map.
     */
    @Override
    public Map<Object, List<Object>> getStackFrameAdditionalData(String element) {
        return process.getStackFrameAdditionalData(element);
    }

    /**
     * Interruption is judged from the wrapped process's state, so interrupting that process also
     * stops work done through this proxy.
     */
    @Override
    public void checkInterrupted() {
        process.checkInterrupted();
    }

    @Override
    public IRemoteCallerInfo getRemoteCallerInfo() {
        return process.getRemoteCallerInfo();
    }

}
