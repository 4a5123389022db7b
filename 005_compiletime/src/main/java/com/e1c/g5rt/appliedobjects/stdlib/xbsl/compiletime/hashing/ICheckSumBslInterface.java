/*
 * Supplies a checksum object and computes a CRC32 value over data with it.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

public interface ICheckSumBslInterface<TChecksum> {
    
    TChecksum getInstance();
    long computeCrc32(TChecksum checksum, Object data);
    
}
