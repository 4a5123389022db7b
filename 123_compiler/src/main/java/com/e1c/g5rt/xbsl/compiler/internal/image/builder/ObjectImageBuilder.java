/*
 * Collects the fields of one object type and turns them into an ObjectImage, keeping fields in the
 * order they were added. Each field builder holds its type set, initial value, flags and
 * annotations until build.
 */
package com.e1c.g5rt.xbsl.compiler.internal.image.builder;

import com.e1c.g5rt.types.G5TypeSet;
import com.e1c.g5rt.types.vals.G5Annotation;
import com.e1c.g5rt.utils.common.G5Preconditions;
import com.e1c.g5rt.utils.common.Term;
import com.e1c.g5rt.xbsl.api.BslObjectType;
import com.e1c.g5rt.xbsl.engine.image.ObjectImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ObjectImageBuilder<TType extends BslObjectType> {
  private final TType type;
  private final List<ObjectFieldImageBuilder> fieldBuilders = new ArrayList<>();
  private final Set<G5Annotation> annotations;
  private final Set<G5Annotation> ctorAnnotations;

  public ObjectImageBuilder(
      final TType type,
      final Set<G5Annotation> annotations,
      final Set<G5Annotation> ctorAnnotations) {
    // Only the type is checked for null; both annotation sets are stored as given.
    G5Preconditions.checkArgumentNotNull(type);
    this.type = type;
    this.annotations = annotations;
    this.ctorAnnotations = ctorAnnotations;
  }

  public ObjectFieldImageBuilder addField(final Term name) {
    final ObjectFieldImageBuilder builder = new ObjectFieldImageBuilder(name);
    fieldBuilders.add(builder);
    return builder;
  }

  public ObjectImage<TType> build() {
    final ObjectImage.ObjectFieldImage[] fields = new ObjectImage.ObjectFieldImage[fieldBuilders.size()];
    // Each field image is created at this point, so setters called on a field builder afterwards
    // do not change an image already built.
    for (int i = 0; i < fields.length; i++) {
      fields[i] = fieldBuilders.get(i).build();
    }
    return new ObjectImage<>(type, fields, annotations, ctorAnnotations);
  }

  public static final class ObjectFieldImageBuilder {
    private final Term name;
    private G5TypeSet types;
    private Object initialValue;
    private boolean isReadonly;
    private boolean isRequired;
    private Set<G5Annotation> annotations;

    /**
     * Field builders are made only through addField, which also registers them with the object.
     */
    private ObjectFieldImageBuilder(final Term name) {
      this.name = name;
    }

    public void setTypes(final G5TypeSet types) {
      this.types = types;
    }

    public void setAnnotations(final Set<G5Annotation> annotations) {
      this.annotations = annotations;
    }

    public void setReadonly(final boolean isReadonly) {
      this.isReadonly = isReadonly;
    }

    public void setRequired(final boolean isRequired) {
      this.isRequired = isRequired;
    }

    public void setInitialValue(final Object initialValue) {
      this.initialValue = initialValue;
    }

    public ObjectImage.ObjectFieldImage build() {
      // Setters left uncalled leave types, initial value and annotations null and both flags
      // false.
      return new ObjectImage.ObjectFieldImage(name, types, isReadonly, isRequired, initialValue, annotations);
    }
  }
}
