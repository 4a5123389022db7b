/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

/**
 * An administrator of the agent or of a cluster.
 */
public interface IRegUserInfo {

    String getName();

    void setName(String name);

    String getDescr();

    void setDescr(String descr);

    String getPassword();

    void setPassword(String password);

    boolean isPasswordAuthAllowed();

    void setPasswordAuthAllowed(boolean allowed);

    boolean isSysAuthAllowed();

    void setSysAuthAllowed(boolean allowed);

    String getSysUserName();

    void setSysUserName(String sysUserName);
}
