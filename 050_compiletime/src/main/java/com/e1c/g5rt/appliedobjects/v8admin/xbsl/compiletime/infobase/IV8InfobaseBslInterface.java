/*
 * Declares the operations a runtime needs on an infobase administration object. They include
 * get/set pairs for lock, database, locale, description and external-management settings, and
 * getters for the ID and the connection security level. There are also write, delete and listing
 * of the object's sessions and connections. Each method takes the administration object as its
 * first argument. The nested DateOffsetValidator limits date offset values to 0 or 2000.
 */
package com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.infobase;

import com.e1c.g5rt.appliedobjects.v8admin.common.connection.V8ConnectionSecurityLevelG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.common.infobase.V8InfobaseDeletionModeG5Enum;
import com.e1c.g5rt.appliedobjects.v8admin.xbsl.compiletime.IMessagesList;
import com.e1c.g5rt.types.collections.iface.IG5ReadableArray;
import com.e1c.g5rt.types.vals.exceptions.IllegalArgumentG5Exception;
import com.e1c.g5rt.xbsl.mogen.annotations.IBslValueValidator;

import java.math.BigDecimal;
import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Информация об информационной базе.
 */
public interface IV8InfobaseBslInterface<
    TAdministrationInfoBase,
    TAdministrationSession,
    TAdministrationConnection> {
    /**
     * This flag, together with the session-lock flag, lock times, lock message and parameter
     * below, each comes as a get/set pair on the same administration object.
     */
    boolean getLockScheduledJobs(TAdministrationInfoBase adminInfoBase);

    void setLockScheduledJobs(TAdministrationInfoBase adminInfoBase, boolean value);

    boolean getSessionsLockEnabled(TAdministrationInfoBase adminInfoBase);

    void setSessionsLockEnabled(TAdministrationInfoBase adminInfoBase, boolean value);

    Instant getLockBeginTime(TAdministrationInfoBase adminInfoBase);

    void setLockBeginTime(TAdministrationInfoBase adminInfoBase, Instant value);

    Instant getLockEndTime(TAdministrationInfoBase adminInfoBase);

    void setLockEndTime(TAdministrationInfoBase adminInfoBase, Instant value);

    /**
     * Идентификатор информационной базы.
     */
    java.util.UUID getInfobaseId(TAdministrationInfoBase adminInfoBase);

    String getName(TAdministrationInfoBase adminInfoBase);

    void setName(TAdministrationInfoBase adminInfoBase, String value);

    String getDataBaseName(TAdministrationInfoBase adminInfoBase);

    void setDataBaseName(TAdministrationInfoBase adminInfoBase, String value);

    String getSessionStartPermissionCode(TAdministrationInfoBase adminInfoBase);

    void setSessionStartPermissionCode(TAdministrationInfoBase adminInfoBase, String value);

    String getLocale(TAdministrationInfoBase adminInfoBase);

    void setLocale(TAdministrationInfoBase adminInfoBase, String value);

    boolean getExternalManagementRequired(TAdministrationInfoBase adminInfoBase);

    void setExternalManagementRequired(TAdministrationInfoBase adminInfoBase, boolean value);

    String getDescription(TAdministrationInfoBase adminInfoBase);

    void setDescription(TAdministrationInfoBase adminInfoBase, String value);

    String getLockParameter(TAdministrationInfoBase adminInfoBase);

    void setLockParameter(TAdministrationInfoBase adminInfoBase, String value);

    /**
     * The database password has a getter as well as a setter, so implementations can hand it back
     * to script code.
     */
    String getDatabaseUserPassword(TAdministrationInfoBase adminInfoBase);

    void setDatabaseUserPassword(TAdministrationInfoBase adminInfoBase, String value);

    String getDatabaseUser(TAdministrationInfoBase adminInfoBase);

    void setDatabaseUser(TAdministrationInfoBase adminInfoBase, String value);

    String getDatabaseServer(TAdministrationInfoBase adminInfoBase);

    void setDatabaseServer(TAdministrationInfoBase adminInfoBase, String value);

    /**
     * Accepted offsets are limited by DateOffsetValidator below to 0 or 2000.
     */
    int getDateOffset(TAdministrationInfoBase adminInfoBase);

    void setDateOffset(
        TAdministrationInfoBase adminInfoBase,
        int value);

    String getLockMessage(TAdministrationInfoBase adminInfoBase);

    void setLockMessage(TAdministrationInfoBase adminInfoBase, String value);

    String getExternalSessionManagementConnectionString(TAdministrationInfoBase adminInfoBase);

    void setExternalSessionManagementConnectionString(TAdministrationInfoBase adminInfoBase, String value);

    String getDbms(TAdministrationInfoBase adminInfoBase);

    void setDbms(TAdministrationInfoBase adminInfoBase, String value);

    boolean getCreateDatabase(TAdministrationInfoBase adminInfoBase);

    void setCreateDatabase(TAdministrationInfoBase adminInfoBase, boolean value);

    /**
     * Unlike most settings here, the security level has a getter only.
     */
    V8ConnectionSecurityLevelG5Enum getConnectionsSecurityLevel(TAdministrationInfoBase adminInfoBase);

    java.util.UUID write(TAdministrationInfoBase adminInfoBase);

    /**
     * Sessions and connections come back as readable arrays typed by the second and third type
     * parameters of this interface.
     */
    IG5ReadableArray<TAdministrationSession> getSessions(TAdministrationInfoBase adminInfoBase);

    IG5ReadableArray<TAdministrationConnection> getConnections(TAdministrationInfoBase adminInfoBase);

    /**
     * The deletion mode enum is passed through to the implementation along with the infobase
     * object.
     */
    void delete(
        TAdministrationInfoBase adminInfoBase,
        V8InfobaseDeletionModeG5Enum deletionMode);

    /**
     * Допускает только смещение дат 0 или 2000.
     */
    final class DateOffsetValidator implements IBslValueValidator {

        /**
         * The validator holds no state, so this one shared instance serves every check.
         */
        public static final DateOffsetValidator INSTANCE = new DateOffsetValidator();

        @Override
        public void validate(Object object) {
            // Values that are not BigDecimal return without any check; null passes too, since
            // instanceof is false for null.
            if (!(object instanceof BigDecimal)) {
                return;
            }

            final BigDecimal dateOffset = (BigDecimal) object;

            // For example, 0 and 2000 return normally, while 1900 throws
            // IllegalArgumentG5Exception with the illegal_date_offset message built from "1900".
            if (!dateOffset.equals(BigDecimal.ZERO) && !dateOffset.equals(BigDecimal.valueOf(2000))) {
                throw new IllegalArgumentG5Exception(IMessagesList.Messages.illegal_date_offset(dateOffset.toString()));
            }
        }
    }
}
