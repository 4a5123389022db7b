package com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir;

import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapConnectionG5Type;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.G5EmailReceivingParameters;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.MailReceivingProtocol;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.internal.connection.G5MailStorage;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5Closeable;

/**
 * Моделирует подключение к почтовому IMAP  серверу
 */
public final class G5ImapConnection implements IG5Closeable {
    /**
     * The store is owned by this connection; closing the connection closes it through closer.
     */
    private final G5MailStorage store;
    private final IG5Closer closer;

    /**
     * Создает хранилище и подключается к серверу
     *
     * @param parameters параметры подключения к серверу
     * @param expungeOnClose выполнять ли expunge при закрытии
     */
    public static G5ImapConnection createAndConnect(G5EmailReceivingParameters parameters, boolean expungeOnClose) {
        G5MailStorage storage = G5MailStorage.createAndConnect(MailReceivingProtocol.IMAP, parameters, expungeOnClose);
        return new G5ImapConnection(storage);
    }

    private G5ImapConnection(G5MailStorage store) {
        this.store = store;
        this.closer = new SimpleG5Closer(this.store);
    }

    /**
     * Получить папку, которая хранит письма по заданному пути
     *
     * @param folderName Путь к папке
     * @return почтовая папка, хранящая сообщения
     */
    public G5ImapMailDirectory getDirectory(String folderName) {
        // The cast relies on an IMAP store returning G5ImapMailDirectory.
        return (G5ImapMailDirectory) this.store.getDirectory(folderName);
    }

    /**
     * Получить папку по умолчанию
     *
     * @return папка по умолчанию
     */
    public G5ImapMailDirectory getDefaultDirectory() {
        return (G5ImapMailDirectory) this.store.getDefaultDirectory();
    }

    public boolean expungeOnClosing() {
        return this.store.isExpungeOnClose();
    }

    @Override
    public IG5Type getG5Type() {
        return ImapConnectionG5Type.INSTANCE;
    }

    @Override
    public IG5Closer getCloser() {
        return this.closer;
    }
}
