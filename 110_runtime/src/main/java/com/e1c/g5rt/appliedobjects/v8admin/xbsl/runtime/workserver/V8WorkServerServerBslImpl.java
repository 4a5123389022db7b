/*
 * Adapts an AdministrationWorkServer to the script-facing work server interface. Most members are
 * getter/setter pairs that forward the value, without checks or unit conversion, to the server
 * object passed as the first argument. There is also port-range editing, plus write and delete.
 * The work server id, the name, the main manager port and the port ranges are read-only here; the
 * ranges change only through addPortRange and clearPortRanges. The only error translation is in
 * addPortRange, which uses the script process just to format the rejected range into a message.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.workserver;

import com.e1c.g5rt.appliedobjects.v8admin.runtime.workserver.AdministrationWorkServer;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.workserver.IV8WorkServerServerBslInterface;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.runtime.IMessagesList;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.vals.ClosedRange;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.math.BigDecimal;
import java.util.UUID;

public final class V8WorkServerServerBslImpl
        implements IV8WorkServerServerBslInterface<AdministrationWorkServer> {

    @Override
    public long getSingleCallSafeMemoryUsage(AdministrationWorkServer instance) {
        return instance.getSingleCallSafeMemoryUsage();
    }

    @Override
    public void setSingleCallSafeMemoryUsage(AdministrationWorkServer instance, long memorySize) {
        // The memory limits in this class are plain longs handed over untouched, so any range or
        // unit rules are enforced by the server object.
        instance.setSingleCallSafeMemoryUsage(memorySize);
    }

    @Override
    public long getWorkProcessSafeMemoryUsage(AdministrationWorkServer instance) {
        return instance.getWorkProcessSafeMemoryUsage();
    }

    @Override
    public void setWorkProcessSafeMemoryUsage(AdministrationWorkServer instance, long memorySize) {
        instance.setWorkProcessSafeMemoryUsage(memorySize);
    }

    @Override
    public IG5ReadableArray<ClosedRange<BigDecimal>> getPortRanges(AdministrationWorkServer instance) {
        // The ranges are returned as the server object supplies them; this adapter builds no new
        // array.
        return instance.getPortRanges();
    }

    @Override
    public void addPortRange(AdministrationWorkServer instance, ClosedRange<BigDecimal> range,
            IBslProcess process) {
        try {
            // The range's BigDecimal bounds are passed as they are; when the server object rejects
            // them with an ArithmeticException, the error is rethrown below as an argument error
            // that scripts can report.
            instance.addPortRange(range);
        } catch (ArithmeticException cause) {
            // The message shows the range as the script process formats it, so the user sees their
            // own value. Any other exception from addPortRange propagates unchanged.
            throw new IllegalArgumentG5Exception(IMessagesList.Messages.port_range_bounds_error(
                    process.toString(range)
            ));
        }
    }

    @Override
    public UUID getWorkServerId(AdministrationWorkServer instance) {
        return instance.getWorkServerID();
    }

    @Override
    public String getName(AdministrationWorkServer instance) {
        return instance.getName();
    }

    @Override
    public int getSingleProcessInfobasesNumber(AdministrationWorkServer instance) {
        return instance.getSingleProcessInfobasesNumber();
    }

    @Override
    public void setSingleProcessInfobasesNumber(AdministrationWorkServer instance, int infobasesNumber) {
        // The per-process infobase and connection counts are ints forwarded without bounds checks.
        instance.setSingleProcessInfobasesNumber(infobasesNumber);
    }

    @Override
    public int getSingleProcessConnectionsNumber(AdministrationWorkServer instance) {
        return instance.getSingleProcessConnectionsNumber();
    }

    @Override
    public void setSingleProcessConnectionsNumber(AdministrationWorkServer instance, int connectionsNumber) {
        instance.setSingleProcessConnectionsNumber(connectionsNumber);
    }

    @Override
    public String getComputerName(AdministrationWorkServer instance) {
        // Неправильное название метода в com-объекте.
        return instance.getHostName();
    }

    @Override
    public void setComputerName(AdministrationWorkServer instance, String computerName) {
        // Неправильное название метода в com-объекте.
        instance.setHostName(computerName);
    }

    @Override
    public long getWorkProcessMemoryUsageLimit(AdministrationWorkServer instance) {
        return instance.getWorkProcessMemoryUsageLimit();
    }

    @Override
    public void setWorkProcessMemoryUsageLimit(AdministrationWorkServer instance, long memoryLimit) {
        instance.setWorkProcessMemoryUsageLimit(memoryLimit);
    }

    @Override
    public int getPort(AdministrationWorkServer instance) {
        return instance.getPort();
    }

    @Override
    public void setPort(AdministrationWorkServer instance, int port) {
        // Only the server's own port can be set here; the main manager port has a getter only.
        instance.setPort(port);
    }

    @Override
    public int getMainManagerPort(AdministrationWorkServer instance) {
        return instance.getMainManagerPort();
    }

    @Override
    public boolean getCreateManagerForEachService(AdministrationWorkServer instance) {
        return instance.isCreateManagerForEachService();
    }

    @Override
    public void setCreateManagerForEachService(AdministrationWorkServer instance, boolean value) {
        // The setter calls createManagerForEachService(value), not a set-prefixed method, while
        // the getter uses isCreateManagerForEachService.
        instance.createManagerForEachService(value);
    }

    @Override
    public boolean getMainServer(AdministrationWorkServer instance) {
        return instance.isMainServer();
    }

    @Override
    public void setMainServer(AdministrationWorkServer instance, boolean value) {
        // The main-server flag is forwarded as a plain boolean, with no checks on other servers.
        instance.setMainServer(value);
    }

    @Override
    public long getTemporaryAllowedProcessesTotalMemory(AdministrationWorkServer instance) {
        return instance.getTemporaryAllowedProcessesTotalMemory();
    }

    @Override
    public void setTemporaryAllowedProcessesTotalMemory(AdministrationWorkServer instance, long value) {
        instance.setTemporaryAllowedProcessesTotalMemory(value);
    }

    @Override
    public long getCriticalProcessesTotalMemory(AdministrationWorkServer instance) {
        return instance.getCriticalProcessesTotalMemory();
    }

    @Override
    public void setCriticalProcessesTotalMemory(AdministrationWorkServer instance, long value) {
        instance.setCriticalProcessesTotalMemory(value);
    }

    @Override
    public long getTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(AdministrationWorkServer instance) {
        // This time limit stays a raw long, not a Duration, unlike the durations of sessions and
        // work processes.
        return instance.getTemporaryAllowedProcessesTotalMemoryExcessTimeLimit();
    }

    @Override
    public void setTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(AdministrationWorkServer instance, long value) {
        instance.setTemporaryAllowedProcessesTotalMemoryExcessTimeLimit(value);
    }

    @Override
    public void clearPortRanges(AdministrationWorkServer instance) {
        // This removes ranges through the server object; together with addPortRange, which adds
        // one range per call, it lets a script rebuild the list.
        instance.clearPortRanges();
    }

    @Override
    public UUID write(AdministrationWorkServer instance) {
        // The returned UUID is whatever the server object's write produces.
        return instance.write();
    }

    @Override
    public void delete(AdministrationWorkServer instance) {
        // Deletion is delegated in full to the server object; nothing here changes state before or
        // after it.
        instance.delete();
    }
}
