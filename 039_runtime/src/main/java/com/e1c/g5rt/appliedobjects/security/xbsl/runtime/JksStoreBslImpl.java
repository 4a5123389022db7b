/*
 * Exposes JKS key stores to scripts. A JksStore can be built empty, from bytes or a readable
 * stream, or from a file, and can be written back as bytes, to a writable stream or to a file.
 * Every method that takes a password calls SecurityUtils.verifyPassword before it reads or writes
 * anything. The file methods fetch IFileSystemPermissionProvider from the calling process, resolve
 * the argument with getG5File and run the read or write permission check before opening the path.
 * An IOException is rethrown as G5InputOutputException.
 */
package com.e1c.g5rt.appliedobjects.security.xbsl.runtime;

import com.e1c.g5rt.appliedobjects.file.common.FileG5Type;
import com.e1c.g5rt.appliedobjects.file.runtime.G5File;
import com.e1c.g5rt.appliedobjects.file.runtime.IFileSystemPermissionProvider;
import com.e1c.g5rt.appliedobjects.security.runtime.JksStore;
import com.e1c.g5rt.appliedobjects.security.xbsl.compiletime.IJksStoreBslInterface;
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

public final class JksStoreBslImpl implements
    IJksStoreBslInterface<JksStore, G5WritableStream> {

  @Override
  public JksStore constructor() {
    return new JksStore();
  }

  @Override
  public JksStore constructorFromData(Object data, String password) {
    SecurityUtils.verifyPassword(password);

    InputStream inputStream;
    // Bytes are read through a new input over the ByteString. A readable stream is assigned
    // directly, because G5ReadableStream must be an InputStream to fit the variable. Any other
    // type throws IllegalArgumentException naming data.
    if (BytesG5Type.INSTANCE.canValueBeAssigned(data)) {
      inputStream = ((ByteString) data).newInput();
    } else if (ReadableStreamG5Type.INSTANCE.canValueBeAssigned(data)) {
      inputStream = (G5ReadableStream) data;
    } else {
      throw new IllegalArgumentException("data");
    }
    // noinspection resource
    return new JksStore(inputStream, password);
  }

  @Override
  public JksStore constructorFromFile(Object file, String password, IBslProcess bslProcess) {
    SecurityUtils.verifyPassword(password);

    IFileSystemPermissionProvider fileSystemPermissionProvider =
        bslProcess.getService(IFileSystemPermissionProvider.class);
    G5File g5File = getG5File(file, "file", fileSystemPermissionProvider);
    // The read check runs after the path is resolved and before any FileInputStream is created.
    fileSystemPermissionProvider.checkFileSystemRead(g5File);

    // Try-with-resources closes the file once the JksStore constructor returns or throws, so the
    // store must finish reading within the constructor.
    try (var inputStream = new FileInputStream(g5File.getPath())) {
      return new JksStore(inputStream, password);
    } catch (IOException e) {
      throw new G5InputOutputException(e);
    }
  }

  @Override
  public ByteString toBytes(JksStore self, String password) {
    SecurityUtils.verifyPassword(password);

    return self.serialize(password);
  }

  @Override
  public void writeToStream(JksStore self, G5WritableStream stream, String password) {
    SecurityUtils.verifyPassword(password);

    self.writeTo(stream, password);
  }

  @Override
  public void writeToFile(JksStore self, Object file, String password, IBslProcess bslProcess) {
    SecurityUtils.verifyPassword(password);
    
    IFileSystemPermissionProvider fileSystemPermissionProvider =
        bslProcess.getService(IFileSystemPermissionProvider.class);
    G5File g5File = getG5File(file, "file", fileSystemPermissionProvider);
    // The write check must come before the FileOutputStream is opened, because opening it already
    // truncates or creates the file.
    fileSystemPermissionProvider.checkFileSystemWrite(g5File);

    // An existing file is truncated as soon as it is opened, so if writeTo fails its old contents
    // are already lost.
    try (var outputStream = new FileOutputStream(g5File.getPath())) {
      self.writeTo(outputStream, password);
    } catch (IOException e) {
      throw new G5InputOutputException(e);
    }
  }

  /**
   * A path string becomes a new G5File bound to the permission provider. An existing G5File is
   * returned as is. Any other value throws IllegalArgumentException carrying paramName, which is
   * "file" for both callers here.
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
