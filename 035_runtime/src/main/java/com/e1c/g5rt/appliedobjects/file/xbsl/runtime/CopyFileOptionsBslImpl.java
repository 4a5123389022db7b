/*
 * Adapts copy-option calls from scripts onto G5CopyFileOptions: baseConstructor makes a fresh
 * options object, and each flag method sets one flag on the given receiver and hands back what
 * that setter returns, so calls can be chained.
 */
package com.e1c.g5rt.appliedobjects.file.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.runtime.G5CopyFileOptions;
import com.e1c.g5rt.appliedobjects.file.xbsl.compiletime.ICopyFileOptionsBslInterface;

/**
 * Реализация методов VABslType
 */
public final class CopyFileOptionsBslImpl
        implements ICopyFileOptionsBslInterface<G5CopyFileOptions> {

    /**
     * Takes no arguments, so every flag starts at the G5CopyFileOptions default.
     */
    @Override
    public G5CopyFileOptions baseConstructor() {
        return new G5CopyFileOptions();
    }

    @Override
    public G5CopyFileOptions skipExisting(G5CopyFileOptions receiver, boolean value) {
        return receiver.setSkipExisting(value);
    }

    @Override
    public G5CopyFileOptions copyAttributes(G5CopyFileOptions receiver, boolean value) {
        return receiver.setCopyAttributes(value);
    }

    @Override
    public G5CopyFileOptions followLinks(G5CopyFileOptions receiver, boolean value) {
        return receiver.setFollowLinks(value);
    }

    @Override
    public G5CopyFileOptions skipChildren(G5CopyFileOptions receiver, boolean value) {
        return receiver.setSkipChildren(value);
    }

}
