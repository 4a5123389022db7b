/*
 * Exposes the fields of an EcsUser to BSL code: every method takes the user as the receiver
 * argument and returns the matching EcsUser value unchanged. The class therefore keeps no state,
 * and one instance can serve all users. A null receiver ends in a NullPointerException from the
 * delegated call.
 */
package com.e1c.g5rt.appliedobjects.ecs.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.ecs.runtime.EcsUser;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ICollaborationUserBslInterface;

import java.util.UUID;

/**
 * БСЛ API для системного пользователя.
 *
 */
public final class CollaborationUserBslImpl implements ICollaborationUserBslInterface<EcsUser>
{

    @Override
    public UUID getId(EcsUser receiver)
    {
        return receiver.getId();
    }

    /**
     * The application user id comes from getUserId, which is a separate value from the id returned
     * by getId.
     */
    @Override
    public UUID getApplicationUserId(EcsUser receiver)
    {
        return receiver.getUserId();
    }

    @Override
    public String getName(EcsUser receiver)
    {
        return receiver.getName();
    }

    @Override
    public String getFullName(EcsUser receiver)
    {
        return receiver.getFullName();
    }

    @Override
    public String getMatchingKey(EcsUser receiver)
    {
        return receiver.getMatchingKey();
    }

    @Override
    public Object getImage(EcsUser receiver)
    {
        return receiver.getImage();
    }

    @Override
    public String getEmail(EcsUser receiver)
    {
        return receiver.getEmail();
    }

    @Override
    public String getPhone(EcsUser receiver)
    {
        return receiver.getPhone();
    }

    /**
     * The BSL property Locked is answered by EcsUser.isBlocked.
     */
    @Override
    public boolean getLocked(EcsUser receiver)
    {
        return receiver.isBlocked();
    }

    @Override
    public String toString(EcsUser receiver)
    {
        return receiver.toString();
    }

}
