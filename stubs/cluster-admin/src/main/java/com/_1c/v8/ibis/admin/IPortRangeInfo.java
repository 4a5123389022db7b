/*
 * Stand-in for the client library of the cluster administration server (no registry serves it):
 * only the members that 038_runtime and 110_runtime call.
 */
package com._1c.v8.ibis.admin;

/**
 * A range of ports given to the working processes of a working server.
 */
public interface IPortRangeInfo {

    int getLowBound();

    int getHighBound();
}
