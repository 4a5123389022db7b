/*
 * Immutable runtime value for a collaboration user, typed as CollaborationUserG5Type. One
 * constructor takes explicit values and rejects nulls for every reference field except the image.
 * The other copies an EcsUserDto, decoding its Base64 picture into a ByteString and falling back
 * to empty bytes when the picture is absent or malformed.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.appliedobjects.ecs.client.protodata.EcsUserDto;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.G5Strings;

import java.util.Base64;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EcsUser implements IG5TypeHolder {

    /**
     * A logger named by string rather than by class; only the picture decoding failure is logged
     * here.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("EcsClient");

    private final UUID id;
    private final UUID userId;
    private final String name;
    private final String fullName;
    private final String matchingKey;
    private final ByteString image;
    private final String email;
    private final String phone;
    private final boolean blocked;

    /**
     * Blank or null values vanish: ("'%s' ", "Ann") gives "'Ann' ", while ("'%s' ", "  ") gives an
     * empty string.
     */
    private static String getFormattedValue(String format, String value) {
        return G5Strings.isNullOrBlank(value) ? "" : String.format(format, value);
    }

    /**
     * The image is not checked and may be null on this path, unlike every other reference field.
     */
    public EcsUser(UUID id, UUID userId, String name, String fullName, String matchingKey, ByteString image,
            String email, String phone, boolean blocked) {
        G5Preconditions.checkArgumentNotNull(id, "'id' should not be null.");
        G5Preconditions.checkArgumentNotNull(userId, "'userId' should not be null.");
        G5Preconditions.checkArgumentNotNull(name, "'name' should not be null.");
        G5Preconditions.checkArgumentNotNull(fullName, "'fullName' should not be null.");
        G5Preconditions.checkArgumentNotNull(matchingKey, "'matchingKey' should not be null.");
        G5Preconditions.checkArgumentNotNull(email, "'email' should not be null.");
        G5Preconditions.checkArgumentNotNull(phone, "'phone' should not be null.");

        this.id = id;
        this.userId = userId;
        this.name = name;
        this.fullName = fullName;
        this.matchingKey = matchingKey;
        this.image = image;
        this.email = email;
        this.phone = phone;
        this.blocked = blocked;
    }

    /**
     * Assigns fields directly without delegating, so the null checks of the other constructor are
     * not applied to values taken from the DTO.
     */
    public EcsUser(EcsUserDto user) {
        this.id = user.getId();
        this.userId = user.extractUserId();
        this.name = user.getName();
        this.fullName = user.getFullName();
        this.matchingKey = user.getIdentity();
        // An absent picture yields a zero-length image rather than null, so getImage is non-null
        // for users built from a DTO.
        if (user.getPicture() == null) {
            this.image = ByteString.wrap(new byte[0]);
        } else {
            byte[] image;
            try {
                image = Base64.getDecoder().decode(user.getPicture());
            } catch (IllegalArgumentException e) {
                image = new byte[0];
                LOGGER.error(String.format("Error decode base64 to bytes for ecs user id %s", id), e);
            }
            this.image = ByteString.wrap(image);
        }
        this.email = user.getEmail();
        this.phone = user.getPhone();
        this.blocked = user.isBlocked();
    }

    @Override
    @Nonnull
    public IG5Type getG5Type() {
        return CollaborationUserG5Type.INSTANCE;
    }

    public UUID getId() {
        return id;
    }

    public UUID getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getFullName() {
        return fullName;
    }

    public String getMatchingKey() {
        return matchingKey;
    }

    public ByteString getImage() {
        return image;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isBlocked() {
        return blocked;
    }

    @Override
    public String toString() {
        // With name "Ann" this gives "'Ann' ('" followed by the id and "')"; with a blank name
        // only the parenthesised quoted id remains.
        return getFormattedValue("'%s' ", this.name) + '(' + getFormattedValue("'%s'", this.id.toString()) + ')';
    }
}
