/*
 * Opens, queries and closes an IMAP connection on behalf of a script process. The constructor
 * connects at once and registers the connection with the process, and close unregisters it, so the
 * process keeps track of each open connection between those two calls. Directory lookup accepts a
 * directory kind enum or a plain name.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailDirectoryKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.G5EmailReceivingParameters;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5ImapConnection;
import com.e1c.g5rt.appliedobjects.email.runtime.receiver.dir.G5ImapMailDirectory;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IImapConnectionBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class ImapConnectionBslImpl implements IImapConnectionBslInterface<G5ImapConnection, G5ImapMailDirectory> {
    @Override
    public G5ImapConnection constructor(Object parameters, boolean cleanOnDirectoryClosing, IBslProcess process) {
        // Parameters arrive untyped and are cast, so anything other than
        // G5EmailReceivingParameters fails with ClassCastException; if connecting throws, nothing
        // has been registered yet.
        G5ImapConnection conn = G5ImapConnection.createAndConnect((G5EmailReceivingParameters) parameters, cleanOnDirectoryClosing);
        process.registerResource(conn);
        return conn;
    }

    @Override
    public boolean getCleanOnDirectoryClosing(G5ImapConnection receiver) {
        return receiver.expungeOnClosing();
    }

    @Override
    public boolean connected(G5ImapConnection receiver) {
        // Reports connected simply as not closed.
        return !receiver.isClosed();
    }

    @Override
    public G5ImapMailDirectory getDirectory(G5ImapConnection receiver, Object /*directory | string*/ name) {
        // A directory kind is turned into its serverName and then looked up the same way as a name
        // given as a string.
        if (name instanceof EmailDirectoryKindG5Enum) {
            return receiver.getDirectory(((EmailDirectoryKindG5Enum) name).serverName());
        }
        return receiver.getDirectory((String) name);
    }

    @Override
    public G5ImapMailDirectory getDefaultDirectory(G5ImapConnection receiver) {
        return receiver.getDefaultDirectory();
    }

    @Override
    public void close(G5ImapConnection receiver, IBslProcess bslProcess) {
        // Unregistering in finally removes the connection from the process even when close throws,
        // so the process never keeps a stale entry.
        try {
            receiver.close();
        } finally {
            bslProcess.unregisterResource(receiver);
        }
    }
}
