/*
 * Reveals a stored secret as plain text for a script by having the process's ISecretManager
 * decrypt the secret's bytes.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.security.common.G5Secret;
import com.e1c.g5rt.appliedobjects.security.runtime.ISecretManager;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.ISecretBslInterface;
import com.e1c.g5rt.xbsl.api.IBslProcess;

public final class SecretBslImpl implements
    ISecretBslInterface<G5Secret> {

  @Override
  public String reveal(G5Secret self, IBslProcess bslProcess) {
    // The manager is fetched from the calling process on every call rather than held in a field.
    ISecretManager secretManager = bslProcess.getService(ISecretManager.class);
    return secretManager.decrypt(self.getBytes());
  }

}
