/*
 * Minimal BslProcess for tests. It uses one shared environment, returns the given module for every
 * module lookup, reads positions from that module's debug info, has no interpreter, and keeps no
 * registered resources. Tests that resolve script positions must pass a loaded module.
 */
package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider;
import com.e1c.g5rt.types.utils.QNames;
import com.e1c.g5rt.types.vals.IG5Closeable;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.IBslInterpreter;
import com.e1c.g5rt.xbsl.api.IModuleInterface;
import com.e1c.g5rt.xbsl.api.IRuntimeEnvironment;
import com.e1c.g5rt.xbsl.api.ModuleName;
import com.e1c.g5rt.xbsl.api.PositionTable;
import com.e1c.g5rt.xbsl.engine.util.BslTypeSpecsByNameProvider;
import com.e1c.g5rt.xbsl.engine.util.EnvironmentBase;

/**
 * A process over the engine's own environment that runs one loaded module (or none).
 */
public final class TestBslProcess extends BslProcess {

    /**
     * Shared by all instances: the latest compatibility mode, the engine's type specs by name, and
     * dummy structure layouts.
     */
    public static final IRuntimeEnvironment ENV = new EnvironmentBase(G5CompatibilityMode.LAST,
            BslTypeSpecsByNameProvider.INSTANCE, IStructureLayoutExProvider.DUMMY);

    private final Module module;

    public TestBslProcess(Module module) {
        this.module = module;
    }

    @Override
    public IRuntimeEnvironment getEnvironment() {
        return ENV;
    }

    @Override
    public IModuleInterface getModule(QNames owner, ModuleName name) {
        // Owner and name are ignored; every lookup gets the one module, or null when none was
        // given.
        return module;
    }

    @Override
    protected PositionTable getPositionTable(String moduleId) {
        // The module id is ignored, and the module must be non-null with a debug info provider.
        return module.getDebugInfoProvider().get().getPositionTable();
    }

    @Override
    public IBslInterpreter getInterpreter() {
        return null;
    }

    @Override
    public <T extends IG5Closeable> T registerResource(T t) {
        // Resources are returned unchanged and not tracked, so this process never closes them.
        return t;
    }

    @Override
    public <T> T registerResourceSilent(T r, IG5Closeable.IG5Closer closer) {
        return r;
    }

    @Override
    public void unregisterResource(Object resource) {
    }
}
