/*
 * Creates and edits EcsAppParams for BSL code and renders them as text; each one pairs an
 * application identifier with a public key string. Getters and setters forward to the receiver,
 * and only the parameterized constructor checks its input.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsAppParams;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationApplicationParametersBslInterface;
import com.e1c.g5rt.types.base.UuidG5Type;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;

import java.util.UUID;

/**
 * Рантайм-реализация БСЛ-интерфейса {@link ICollaborationApplicationParametersBslInterface}.
 */
public final class CollaborationApplicationParametersBslImpl
    implements ICollaborationApplicationParametersBslInterface<EcsAppParams> {

  @Override
  public EcsAppParams constructorEmpty() {
    return new EcsAppParams();
  }

  @Override
  public EcsAppParams constructorWithParameters(final UUID applicationId, final String ecsPublicKey) {
    // An empty key is rejected with a localized G5 argument error before any object is built. The
    // identifier is not checked, and a null key fails here with a NullPointerException.
    if (ecsPublicKey.isEmpty()) {
      throw new IllegalArgumentG5Exception(IMessageList.Messages.public_key_cannot_be_empty());
    }
    return new EcsAppParams(applicationId, ecsPublicKey);
  }

  @Override
  public String toString(final EcsAppParams thisRef) {
    final StringBuilder builder = new StringBuilder();
    builder.append("{");
    // Both parts print only when the identifier differs from UuidG5Type.EMPTY_UUID and the key is
    // not the empty string. With the identifier set and the key "", the result is "{}"; with both
    // set, it is "{<id>, <key>}".
    if (!UuidG5Type.EMPTY_UUID.equals(thisRef.getApplicationId()) && !"".equals(thisRef.getEcsPublicKey())) {
      builder.append(thisRef.getApplicationId().toString());
      builder.append(", ");
      builder.append(thisRef.getEcsPublicKey());
    }
    builder.append("}");
    return builder.toString();
  }

  @Override
  public UUID getApplicationId(final EcsAppParams thisRef) {
    return thisRef.getApplicationId();
  }

  @Override
  public void setApplicationId(final EcsAppParams thisRef, final UUID value) {
    thisRef.setApplicationId(value);
  }

  @Override
  public String getApplicationPublicKey(final EcsAppParams thisRef) {
    return thisRef.getEcsPublicKey();
  }

  @Override
  public void setApplicationPublicKey(final EcsAppParams thisRef, final String value) {
    // This setter does no emptiness check; only constructorWithParameters rejects an empty key.
    thisRef.setEcsPublicKey(value);
  }
}
