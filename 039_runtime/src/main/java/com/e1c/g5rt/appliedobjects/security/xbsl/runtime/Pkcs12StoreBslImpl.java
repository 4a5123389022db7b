/*
 * Exposes PKCS#12 key stores to scripts, working the same way as the JKS adapter. A Pkcs12KeyStore
 * can be created empty, loaded from bytes, a readable stream or a file, and saved as bytes, to a
 * writable stream or to a file. Each password-taking method verifies the password before doing any
 * work. The file methods resolve the argument through getG5File, check read or write permission
 * with the process's IFileSystemPermissionProvider, and then open the path, turning IOException
 * into G5InputOutputException.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.Pkcs12KeyStore;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IPkcs12StoreBslInterface;
import com.e1c.g5rt.appliedobjects.stream.common.ReadableStreamG5Type;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5InputOutputException;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5ReadableStream;
import com.e1c.g5rt.appliedobjects.stream.runtime.G5WritableStream;
import com.e1c.g5rt.bytes.ByteString;
import com.e1c.g5rt.types.base.BytesG5Type;
import com.e1c.g5rt.types.base.StringG5Type;
import com.e1c.g5rt.xbsl.api.IBslProcess;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class Pkcs12StoreBslImpl implements
    IPkcs12StoreBslInterface<Pkcs12KeyStore, G5WritableStream> {

  @Override
  public Pkcs12KeyStore constructor() {
    return new Pkcs12KeyStore();
  }

  @Override
  public Pkcs12KeyStore constructorFromData(Object data, String password) {
    SecurityUtils.verifyPassword(password);

    InputStream stream;
    // The ByteString gets a fresh input stream for each call. A readable stream is used directly
    // as the InputStream. Any other type throws IllegalArgumentException naming data.
    if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
      stream = ((ByteString) data).newInput();
    } else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
      stream = (G5ReadableStream) data;
    } else {
      throw new IllegalArgumentException("data");
    }

    return new Pkcs12KeyStore(stream, password);
  }

  @Override
  public Pkcs12KeyStore constructorFromFile(Object file, String password, IBslProcess bslProcess) {
    SecurityUtils.verifyPassword(password);

    IFileSystemPermissionProvider fileSystemPermissionProvider =
        bslProcess.getService(IFileSystemPermissionProvider.class);
    G5File g5File = getG5File(file, "file", fileSystemPermissionProvider);
    // The permission check is made on the resolved G5File before FileInputStream opens its path.
    fileSystemPermissionProvider.checkFileSystemRead(g5File);

    // The stream is closed when the constructor returns or throws, so loading has to be complete
    // inside the Pkcs12KeyStore constructor.
    try (var inputStream = new FileInputStream(g5File.getPath())) {
      return new Pkcs12KeyStore(inputStream, password);
    } catch (IOException e) {
      throw new G5InputOutputException(e);
    }
  }

  @Override
  public ByteString toBytes(Pkcs12KeyStore self, String password) {
    SecurityUtils.verifyPassword(password);
    return self.serialize(password);
  }

  @Override
  public void writeToStream(Pkcs12KeyStore self, G5WritableStream stream, String password) {
    SecurityUtils.verifyPassword(password);

    self.writeTo(stream, password);
  }

  @Override
  public void writeToFile(Pkcs12KeyStore self, Object file, String password, IBslProcess bslProcess) {
    SecurityUtils.verifyPassword(password);
    
    IFileSystemPermissionProvider fileSystemPermissionProvider =
        bslProcess.getService(IFileSystemPermissionProvider.class);
    G5File g5File = getG5File(file, "file", fileSystemPermissionProvider);
    // The write check has to come first, because opening FileOutputStream truncates or creates the
    // target right away.
    fileSystemPermissionProvider.checkFileSystemWrite(g5File);

    // Opening the stream truncates any existing file, so a failed writeTo leaves the old contents
    // gone.
    try (var outputStream = new FileOutputStream(g5File.getPath())) {
      self.writeTo(outputStream, password);
    } catch (IOException e) {
      throw new G5InputOutputException(e);
    }
  }

  /**
   * A string becomes a new G5File tied to the permission provider. A G5File passes through
   * unchanged. Anything else throws IllegalArgumentException with paramName. The logic is the same
   * as the helper in JksStoreBslImpl.
   */
  static G5File getG5File(Object filePathOrFile, String paramName, IFileSystemPermissionProvider fileSystemPermissionProvider) {
    if (StringG5Type.INSTANCE.canValueBeAssigned(filePathOrFile)) {
      return new G5File(fileSystemPermissionProvider, (String) filePathOrFile);
    } else if (FileG5Type.INSTANCE.canValueBeAssigned(filePathOrFile)) {
      return (G5File) filePathOrFile;
    }
    throw new IllegalArgumentException(paramName);
  }
}
