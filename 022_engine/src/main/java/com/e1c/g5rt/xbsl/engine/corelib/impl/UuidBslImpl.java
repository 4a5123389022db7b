/*
 * Provides UUID operations for scripts: parsing, text forms and generation by version. Random and
 * time-ordered UUIDs draw from the process environment's random source. Time-based and name-based
 * ones need no process. Parse failures are converted into script format errors.
 */
package com.e1c.g5rt.xbsl.engine.corelib.impl;

import com.e1c.g5rt.types.vals.exceptions.IllegalFormatG5Exception;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.utils.common.UuidUtil;
import com.e1c.g5rt.xbsl.api.IBslProcess;
import com.e1c.g5rt.xbsl.engine.corelib.IUuidBslInterface;
import com.eatthepath.uuid.FastUUID;

import java.util.UUID;

public final class UuidBslImpl implements IUuidBslInterface<UUID> {

    public static final UuidBslImpl INSTANCE = new UuidBslImpl();

    private UuidBslImpl() {
    }

    @Override
    public String toString(UUID receiver) {
        return receiver.toString();
    }

    @Override
    public UUID constructorFromTimeAndRandom(IBslProcess process) {
        // Compatibility modes below 7.0 get a random UUID, and later modes get a time-ordered one,
        // so this one constructor's result depends on the process mode.
        if (process.getCompatibilityMode().lt(G5CompatibilityMode.CMODE_7_0)) {
            return random(process);
        } else {
            return fromOrderedTime(process);
        }
    }

    @Override
    public UUID constructorFromString(String presentation) {
        try {
            return FastUUID.parseUUID(presentation);
        } catch (IllegalArgumentException e) {
            // The message includes the rejected text, and the parser's exception is kept as the
            // cause.
            throw new IllegalFormatG5Exception(IMessageList.Messages.cant_convert_to_uuid(presentation), e);
        }
    }

    @Override
    public String presentation(UUID receiver) {
        return receiver.toString();
    }

    @Override
    public UUID version1() {
        // Version 1 is time-based and uses no process state.
        return UuidUtil.createTimeBasedUUID();
    }

    @Override
    public UUID version4(IBslProcess process) {
        return random(process);
    }

    @Override
    public UUID version5(String name) {
        return fromName(name);
    }

    @Override
    public UUID version7(IBslProcess process) {
        // Version 7 is the same time-ordered generator used by the constructor in newer modes.
        return fromOrderedTime(process);
    }

    @Override
    public UUID random(IBslProcess process) {
        return UuidUtil.createRandomUUID(process.getEnvironment().random());
    }

    @Override
    public UUID fromName(String name) {
        // Name-based UUIDs use SHA-1 hashing, so the same name always gives the same UUID.
        return UuidUtil.createNameBasedSha1UUID(name);
    }

    @Override
    public UUID fromOrderedTime(IBslProcess process) {
        return UuidUtil.createTimeOrderedEpochUUID(process.getEnvironment().random());
    }
}
