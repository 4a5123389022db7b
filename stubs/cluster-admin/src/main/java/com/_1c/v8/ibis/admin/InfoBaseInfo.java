/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.Date;
import java.util.UUID;

/**
 * A plain infobase settings record; a new one has no id until the agent creates the infobase.
 */
public class InfoBaseInfo implements IInfoBaseInfo, IInfoBaseInfoShort {

    private UUID infoBaseId;
    private String name = "";
    private String descr = "";
    private String dbms = "";
    private String dbServerName = "";
    private String dbName = "";
    private String dbUser = "";
    private String dbPassword = "";
    private String locale = "";
    private int dateOffset;
    private int securityLevel;
    private boolean scheduledJobsDenied;
    private boolean sessionsDenied;
    private Date deniedFrom;
    private Date deniedTo;
    private String deniedMessage = "";
    private String deniedParameter = "";
    private String permissionCode = "";
    private boolean externalSessionManagerRequired;
    private String externalSessionManagerConnectionString = "";

    /**
     * The agent keeps its own copy, so later edits reach it only through a new write.
     */
    static InfoBaseInfo copyOf(final IInfoBaseInfo source, final UUID infoBaseId) {
        final InfoBaseInfo copy = new InfoBaseInfo();
        copy.infoBaseId = infoBaseId;
        copy.name = source.getName();
        copy.descr = source.getDescr();
        copy.dbms = source.getDbms();
        copy.dbServerName = source.getDbServerName();
        copy.dbName = source.getDbName();
        copy.dbUser = source.getDbUser();
        copy.dbPassword = source.getDbPassword();
        copy.locale = source.getLocale();
        copy.dateOffset = source.getDateOffset();
        copy.securityLevel = source.getSecurityLevel();
        copy.scheduledJobsDenied = source.isScheduledJobsDenied();
        copy.sessionsDenied = source.isSessionsDenied();
        copy.deniedFrom = source.getDeniedFrom();
        copy.deniedTo = source.getDeniedTo();
        copy.deniedMessage = source.getDeniedMessage();
        copy.deniedParameter = source.getDeniedParameter();
        copy.permissionCode = source.getPermissionCode();
        copy.externalSessionManagerRequired = source.getExternalSessionManagerRequired();
        copy.externalSessionManagerConnectionString = source.getExternalSessionManagerConnectionString();
        return copy;
    }

    @Override
    public UUID getInfoBaseId() {
        return infoBaseId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String getDescr() {
        return descr;
    }

    @Override
    public void setDescr(final String descr) {
        this.descr = descr;
    }

    @Override
    public String getDbms() {
        return dbms;
    }

    @Override
    public void setDbms(final String dbms) {
        this.dbms = dbms;
    }

    @Override
    public String getDbServerName() {
        return dbServerName;
    }

    @Override
    public void setDbServerName(final String dbServerName) {
        this.dbServerName = dbServerName;
    }

    @Override
    public String getDbName() {
        return dbName;
    }

    @Override
    public void setDbName(final String dbName) {
        this.dbName = dbName;
    }

    @Override
    public String getDbUser() {
        return dbUser;
    }

    @Override
    public void setDbUser(final String dbUser) {
        this.dbUser = dbUser;
    }

    @Override
    public String getDbPassword() {
        return dbPassword;
    }

    @Override
    public void setDbPassword(final String dbPassword) {
        this.dbPassword = dbPassword;
    }

    @Override
    public String getLocale() {
        return locale;
    }

    @Override
    public void setLocale(final String locale) {
        this.locale = locale;
    }

    @Override
    public int getDateOffset() {
        return dateOffset;
    }

    @Override
    public void setDateOffset(final int dateOffset) {
        this.dateOffset = dateOffset;
    }

    @Override
    public int getSecurityLevel() {
        return securityLevel;
    }

    @Override
    public boolean isScheduledJobsDenied() {
        return scheduledJobsDenied;
    }

    @Override
    public void setScheduledJobsDenied(final boolean scheduledJobsDenied) {
        this.scheduledJobsDenied = scheduledJobsDenied;
    }

    @Override
    public boolean isSessionsDenied() {
        return sessionsDenied;
    }

    @Override
    public void setSessionsDenied(final boolean sessionsDenied) {
        this.sessionsDenied = sessionsDenied;
    }

    @Override
    public Date getDeniedFrom() {
        return deniedFrom;
    }

    @Override
    public void setDeniedFrom(final Date deniedFrom) {
        this.deniedFrom = deniedFrom;
    }

    @Override
    public Date getDeniedTo() {
        return deniedTo;
    }

    @Override
    public void setDeniedTo(final Date deniedTo) {
        this.deniedTo = deniedTo;
    }

    @Override
    public String getDeniedMessage() {
        return deniedMessage;
    }

    @Override
    public void setDeniedMessage(final String deniedMessage) {
        this.deniedMessage = deniedMessage;
    }

    @Override
    public String getDeniedParameter() {
        return deniedParameter;
    }

    @Override
    public void setDeniedParameter(final String deniedParameter) {
        this.deniedParameter = deniedParameter;
    }

    @Override
    public String getPermissionCode() {
        return permissionCode;
    }

    @Override
    public void setPermissionCode(final String permissionCode) {
        this.permissionCode = permissionCode;
    }

    @Override
    public boolean getExternalSessionManagerRequired() {
        return externalSessionManagerRequired;
    }

    @Override
    public void setExternalSessionManagerRequired(final boolean externalSessionManagerRequired) {
        this.externalSessionManagerRequired = externalSessionManagerRequired;
    }

    @Override
    public String getExternalSessionManagerConnectionString() {
        return externalSessionManagerConnectionString;
    }

    @Override
    public void setExternalSessionManagerConnectionString(final String externalSessionManagerConnectionString) {
        this.externalSessionManagerConnectionString = externalSessionManagerConnectionString;
    }
}
