package com.e1c.g5rt.appliedobjects.v8admin.runtime.lock;

import com._1c.v8.ibis.admin.IObjectLockInfo;
import com.e1c.g5rt.appliedobjects.v8admin.common.lock.V8LockG5Type;
import com.e1c.g5rt.appliedobjects.v8admin.runtime.Utils;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

import java.util.UUID;

import org.threeten.bp.Instant;

/**
 * Блокировка по управляемой блокировке.
 */
public final class AdministrationObjectLock implements IG5TypeHolder {

	/**
	 * Wrapped lock info from the admin connection; every getter reads straight through, so values
	 * reflect the snapshot this object was built from.
	 */
	private final IObjectLockInfo objectLockInfo;

    /**
     * Конструктор.
     * 
     * @param objectLockInfo
     *            блокировка, не {@code null}.
     */
    public AdministrationObjectLock(final IObjectLockInfo objectLockInfo) {
        // Null is rejected here so the getters never have to check for it.
        this.objectLockInfo = G5Preconditions.checkArgumentNotNull(objectLockInfo);
    }
    
    @Override
    public IG5Type getG5Type() {
        return V8LockG5Type.INSTANCE;
    }
    
    /**
     * Возвращает момент начала блокировки.
     * 
     * @return момент начала блокировки.
     */
    public Instant getLockBeginTime() {
        // The lock moment is converted through Utils.fromDate into a threeten Instant, matching
        // the other time getters in this runtime.
        return Utils.fromDate(objectLockInfo.getLockedAt());
    }
    
    /**
     * Возвращает ID блокируемого объекта.
     * 
     * @return ID блокируемого объекта.
     */
    public UUID getObjectID() {
        return objectLockInfo.getObject();
    }
    
    /**
     * Возвращает ID сеанса.
     * 
     * @return ID сеанса.
     */
    public UUID getSessionID() {
        return objectLockInfo.getSid();
    }
    
    /**
     * Возвращает ID соединения.
     * 
     * @return ID соединения.
     */
    public UUID getConnectionID() {
        return objectLockInfo.getConnectionId();
    }
    
    /**
     * Возвращает представление блокировки.
     * 
     * @return представление блокировки.
     */
    public String getDescription() {
        return objectLockInfo.getLockDescr();
    }
}
