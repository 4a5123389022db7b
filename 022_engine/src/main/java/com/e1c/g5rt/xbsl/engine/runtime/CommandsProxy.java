package com.e1c.g5rt.xbsl.engine.runtime;

import com.e1c.g5rt.xbsl.api.IDebugInfoProvider;
import com.e1c.g5rt.xbsl.engine.image.ModuleImage;

/**
 * Класс инкапсулирует cloned массив с инструкциями,
 * из которого можно получать значения по индексу инструкции.
 */
final class CommandsProxy {

    private final ModuleImage moduleImage;
    private final IDebugInfoProvider positionTableProvider;

    /**
     * Stays null until the first change, so unaltered modules read straight from the image without
     * a copy.
     */
    private int[] commands;

    static CommandsProxy nativeProxy(IModule module) {
        return new CommandsProxy(module.getModuleImage(), module.getDebugInfoProvider());
    }

    CommandsProxy(ModuleImage image, IDebugInfoProvider table) {
        this.moduleImage = image;
        this.positionTableProvider = table;
        this.commands = null;
    }

    /**
     * Изменить исходную команду в заданной позиции на новую команду.
     */
    void alterCommand(int idx, int command) {
        if (this.commands == null) {
            // ленивое копирование
            this.commands = moduleImage.cloneCommands();
        }
        this.commands[idx] = command;
    }

    int getCommand(int idx) {
        if (commands == null) {
            return getOriginalCommand(idx);
        }
        return commands[idx];
    }

    /**
     * Получить команду, переданную при создании прокси.
     */
    int getOriginalCommand(int idx) {
        return moduleImage.getCommand(idx);
    }

    /** Восстановить исходную команду в заданной позиции. */
    void resetAlteredCommand(int idx) {
        if (commands == null) {
            return;
        }
        // Nothing to restore when no copy exists, because reads then already come from the image.
        this.commands[idx] = getOriginalCommand(idx);
    }

    /** Восстановить все исходные команды. */
    void resetAllAlteredCommands() {
        // Dropping the copy makes every read go back to the image; the next change copies the
        // array again.
        this.commands = null;
    }

    IDebugInfoProvider getDebugInfoProvider() {
        return positionTableProvider;
    }
}
