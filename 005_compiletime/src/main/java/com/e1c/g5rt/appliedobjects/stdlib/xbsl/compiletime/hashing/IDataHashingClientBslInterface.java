/*
 * Mirrors IDataHashingBslInterface without any cryptoProvider parameter: hash takes data and
 * algorithm, plus encoding for strings, and constructor takes only the algorithm.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;

public interface IDataHashingClientBslInterface<TDataHashing> {
    
    ByteString hash(Object data, HashAlgorithmG5Enum algorithm);
    
    ByteString hash(String data, HashAlgorithmG5Enum algorithm, Object encoding);
    
    TDataHashing constructor(HashAlgorithmG5Enum algorithm);
    
    ByteString getResult(TDataHashing dataHashing);
    
    TDataHashing addData(TDataHashing dataHashing, Object data);
    
    TDataHashing addData(TDataHashing dataHashing, String data, Object encoding);
    
}
