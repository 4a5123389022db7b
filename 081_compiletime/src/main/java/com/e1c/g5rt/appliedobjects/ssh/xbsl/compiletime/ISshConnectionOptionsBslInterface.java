/*
 * Declares the settings object passed to constructorWithOptions of the SSH connection interface:
 * password or private key, port forwarding rules, known hosts and connection timeout. A key comes
 * either as a name plus raw ByteString and passphrase or from a key file, and of the two setKey
 * overloads only the file one takes a process handle. Known hosts come from a file or from a data
 * stream.
 */
package com.e1c.g5rt.appliedobjects.ssh.xbsl.compiletime;

import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import org.threeten.bp.Duration;

@SuppressWarnings("unused")
public interface ISshConnectionOptionsBslInterface<TSshConnectionOptions> {

	TSshConnectionOptions constructor();

	void setPassword(TSshConnectionOptions self, String password);

	void setKey(TSshConnectionOptions self, String keyName, ByteString key, String passphrase);

	void setKey(TSshConnectionOptions self, Object privateKeyFile, String passphrase,
		IBslProcess bslProcess);

	void localPortForwarding(TSshConnectionOptions self, int localPort, String remoteHost, int remotePort);

	void remotePortForwarding(TSshConnectionOptions self, int remotePort, String localHost, int localPort);

	void setKnownHosts(TSshConnectionOptions self, Object knownHostsFile);

	void setKnownHostsFromStream(TSshConnectionOptions self, Object knownHostsDataStream);

	Object getKeyName(TSshConnectionOptions self);

	Object getKey(TSshConnectionOptions self);

	Object getPortForwarding(TSshConnectionOptions self);

	Object getKnownHosts(TSshConnectionOptions self, IBslProcess bslProcess);

	Duration getConnectionTimeout(TSshConnectionOptions self);

	void setConnectionTimeout(TSshConnectionOptions self, Duration value);

}
