/*
 * Defines the two byte-order values exposed to the runtime's type system, each carrying a
 * bilingual name term, a fixed UUID and the matching java.nio ByteOrder. BytesOrderG5Type lists
 * them through getValues, and the readable presentation comes from IEnumMessageList rather than
 * from the name term.
 */
package com.e1c.g5rt.appliedobjects.stream.common;

import com.e1c.annotations.Nonnull;
import com.e1c.g5rt.types.G5EnumType;
import com.e1c.g5rt.types.vals.IG5PresentableEnumItem;
import com.e1c.g5rt.utils.common.Term;
import com.google.common.collect.ImmutableList;

import java.nio.ByteOrder;
import java.util.List;
import java.util.UUID;

public enum BytesOrderG5Enum implements IG5PresentableEnumItem {
  LITTLE_ENDIAN("LittleEndian", "ОтМладшегоКСтаршему",
    UUID.fromString("5886ccfb-f891-45f8-881b-e4c8b0363ad0"), ByteOrder.LITTLE_ENDIAN),

  BIG_ENDIAN("BigEndian", "ОтСтаршегоКМладшему",
    UUID.fromString("05d3bb19-009a-4337-872e-a24ddbfc94dc"), ByteOrder.BIG_ENDIAN);

  private final Term name;
  private final UUID id;
  private final ByteOrder byteOrder;

  /**
   * Declared after the constants, so values() is already filled when the copy is made; every
   * caller of getValues shares this one immutable list.
   */
  private static final List<BytesOrderG5Enum> VALUES = ImmutableList.copyOf(BytesOrderG5Enum.values());

  BytesOrderG5Enum(String enName, String ruName, UUID uuid, ByteOrder byteOrder) {
    this.id = uuid;
    this.name = Term.term(enName, ruName);
    this.byteOrder = byteOrder;
  }

  @Override
  public UUID id() {
    return id;
  }

  @Override
  @Nonnull
  public G5EnumType getG5Type() {
    return BytesOrderG5Type.INSTANCE;
  }

  @Override
  public Term getNameTerm() {
    return name;
  }

  public String presentation() {
    return IEnumMessageList.presentationOf(this);
  }

  public ByteOrder getByteOrder() {
    return byteOrder;
  }

  public static List<BytesOrderG5Enum> getValues() {
    return VALUES;
  }
}
