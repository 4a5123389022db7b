/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

import java.util.UUID;

/**
 * The listing entry of an infobase.
 */
public interface IInfoBaseInfoShort {

    UUID getInfoBaseId();

    String getName();

    String getDescr();
}
