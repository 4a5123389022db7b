package com.e1c.g5rt.appliedobjects.v8admin.runtime.administrator;

import com._1c.v8.ibis.admin.IRegUserInfo;
import com.e1c.g5rt.appliedobjects.v8admin.common.administrator.V8AdministratorG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Preconditions;

/**
 * Класс {@code Administrator} является представлением в runtime администратора для {@code G5Type}:
 * {@link V8AdministratorG5Type}. Общее описание см. в {@link V8AdministratorG5Type}.
 * <p>
 * Класс является представлением в runtime администратора, где можно получить сведения об администраторе, изменить
 * описание администратора сервера. Доступ к объекту в runtime определяется {@link IG5TypeHolder}.
 *
 * @see V8AdministratorG5Type
 */
public abstract class AdministrationAdministrator implements IG5TypeHolder {

    /**
     * Setters write straight into this object, and write() sends this same object to the server,
     * so changes only reach the server on write().
     */
    final IRegUserInfo administratorInfo;

    /**
     * Package-private, so the only subclasses are the cluster and server administrators in this
     * package; a null info fails immediately.
     */
    AdministrationAdministrator(final IRegUserInfo administratorInfo) {
        this.administratorInfo = G5Preconditions.checkArgumentNotNull(administratorInfo);
    }

    /**
     * Every subclass reports the same G5 type, whichever kind of administrator it is.
     */
    @Override
    public IG5Type getG5Type() {
        return V8AdministratorG5Type.INSTANCE;
    }

    /**
     * Признак использования аутентификации операционной системы.
     *
     * @return {@link Boolean}
     */
    public boolean getOSAuthentication() {
        // Reads the flag cached on the local info object, not a fresh value from the server.
        return administratorInfo.isSysAuthAllowed();
    }

    /**
     * Признак использования аутентификации операционной системы.
     *
     * @param param {@link Boolean}
     */
    public void setOSAuthentication(final boolean param) {
        // Changes only the local object; call write() to apply it.
        administratorInfo.setSysAuthAllowed(param);
    }

    /**
     * Признак использования стандартной аутентификации.
     *
     * @return {@link Boolean}
     */
    public boolean getStandardAuthentication() {
        return administratorInfo.isPasswordAuthAllowed();
    }

    /**
     * Признак использования стандартной аутентификации.
     *
     * @param param {@link Boolean}
     */
    public void setStandardAuthentication(final boolean param) {
        administratorInfo.setPasswordAuthAllowed(param);
    }

    /**
     * Имя администратора.
     *
     * @return {@link String}
     */
    public String getName() {
        // Both subclasses pass this name to unregister in delete(), so it has to match the name
        // that was registered.
        return administratorInfo.getName();
    }

    /**
     * Имя администратора.
     *
     * @param param {@link String}
     */
    public void setName(final String param) {
        // Renaming and then calling delete() unregisters the new name, not the one stored on the
        // server.
        administratorInfo.setName(param);
    }

    /**
     * Описание администратора.
     *
     * @return {@link String}
     */
    public String getDescription() {
        return administratorInfo.getDescr();
    }

    /**
     * Описание администратора.
     *
     * @param param {@link String}
     */
    public void setDescription(final String param) {
        administratorInfo.setDescr(param);
    }

    /**
     * Пароль.
     *
     * @return {@link String}
     */
    public String getPassword() {
        return administratorInfo.getPassword();
    }

    /**
     * Пароль.
     *
     * @param param {@link String}
     */
    public void setPassword(final String param) {
        // The password is kept on the info object and sent along with it on write().
        administratorInfo.setPassword(param);
    }

    /**
     * Пользователь операционной системы.
     *
     * @return {@link String}
     */
    public String getOSUser() {
        return administratorInfo.getSysUserName();
    }

    /**
     * Пользователь операционной системы.
     *
     * @param param {@link String}
     */
    public void setOSUser(final String param) {
        administratorInfo.setSysUserName(param);
    }

    /**
     * Записывает администратора в кластере или сервере предприятия, в зависимости от вида администратора.
     */
    public abstract void write();

    /**
     * Удаляет администратора в кластере или сервере предприятия, в зависимости от вида администратора.
     */
    public abstract void delete();

}
