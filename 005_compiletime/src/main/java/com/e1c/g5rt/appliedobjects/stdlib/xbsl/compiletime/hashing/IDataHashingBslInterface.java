/*
 * Contract the runtime dispatcher calls for DataHashing. The two static hash overloads return
 * bytes at once, while constructor creates a TDataHashing state that addData extends and returns,
 * and getResult reads.
 */
package com.e1c.g5rt.appliedobjects.stdlib.xbsl.compiletime.hashing;

import com.e1c.g5rt.appliedobjects.stdlib.common.hashing.HashAlgorithmG5Enum;
import com.e1c.g5rt.bytes.ByteString;

public interface IDataHashingBslInterface<TDataHashing> {
    
    ByteString hash(Object data, HashAlgorithmG5Enum algorithm, Object cryptoProvider);
    
    ByteString hash(String data, HashAlgorithmG5Enum algorithm, Object encoding, Object cryptoProvider);
    
    TDataHashing constructor(HashAlgorithmG5Enum algorithm, Object cryptoProvider);
    
    ByteString getResult(TDataHashing dataHashing);
    
    TDataHashing addData(TDataHashing dataHashing, Object data);
    
    TDataHashing addData(TDataHashing dataHashing, String data, Object encoding);
    
}
