/*
 * Supplies the compile-time environment with one group of script-visible types and the
 * compile-time meta object behind each of them. The class is found through the service-loader
 * mechanism rather than by direct reference. A caller first obtains the type set from
 * getTypesProvider, then asks getMetaObject for the meta object of any type spec. Only the
 * fourteen specs tested in getMetaObject are resolved, each to a singleton meta object. Any other
 * spec yields null.
 */
package com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime.api;

import com.google.auto.service.AutoService;
import com.e1c.g5rt.appliedobjects.api.ICtEnvironmentPart;
import com.e1c.g5rt.appliedobjects.api.ITypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationKeysG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationParametersG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsManagementG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationApplicationsUnionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationAttachmentG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationConversationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationMessageTemplateG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationSystemG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationUserG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.EcsTypesProvider;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.common.ExternalCollaborationSystemParameterDescriptionG5Type;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationKeysCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationParametersCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationsManagementCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationApplicationsUnionCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationAttachmentCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationConversationCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationIntegrationCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationMessageCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationMessageTemplateCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.CollaborationUserCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemDescriptionCtMetaObject;
import com.e1c.g5rt.appliedobjects.ecs.xbsl.compiletime.ExternalCollaborationSystemParameterDescriptionCtMetaObject;
import com.e1c.g5rt.executor.objects.ecs.xbsl.compiletime.CollaborationSystemExecutorCtMetaObject;
import com.e1c.g5rt.types.G5TypeSpec;
import com.e1c.g5rt.utils.common.G5CompatibilityMode;
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject;

/**
 * The annotation has an annotation processor write a provider entry for ICtEnvironmentPart, so
 * ServiceLoader can discover this class without any code naming it; removing the annotation
 * silently drops these types from compilation.
 */
@AutoService(ICtEnvironmentPart.class)
public final class EcsCtBslEnvironmentPart implements ICtEnvironmentPart {

  @Override
  public ITypesProvider getTypesProvider() {
    // Returns the shared singleton, so every caller sees the same provider instance and nothing is
    // built per call.
    return EcsTypesProvider.INSTANCE;
  }

  /**
   * Maps a type spec to its compile-time meta object by testing equality against each known type
   * singleton in turn; the first match wins, and cmptMode is not consulted, so every compatibility
   * mode gets the same answer.
   */
  @Override
  public ICompileTimeMetaObject getMetaObject(G5TypeSpec g5Type, G5CompatibilityMode cmptMode) {
    // Equality is checked on the known INSTANCE rather than on g5Type, so g5Type is never
    // dereferenced here. Unlike the later branches, this type resolves to a meta object from the
    // executor package rather than the applied-objects package.
    if (CollaborationSystemG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationSystemExecutorCtMetaObject.INSTANCE;
    }

    if (CollaborationApplicationG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationApplicationCtMetaObject.INSTANCE;
    }

    if (CollaborationApplicationsManagementG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationApplicationsManagementCtMetaObject.INSTANCE;
    }

    if (CollaborationApplicationKeysG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationApplicationKeysCtMetaObject.INSTANCE;
    }

    if (CollaborationApplicationParametersG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationApplicationParametersCtMetaObject.INSTANCE;
    }

    if (CollaborationMessageG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationMessageCtMetaObject.INSTANCE;
    }

    if (CollaborationMessageTemplateG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationMessageTemplateCtMetaObject.INSTANCE;
    }

    if (CollaborationAttachmentG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationAttachmentCtMetaObject.INSTANCE;
    }

    if (CollaborationConversationG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationConversationCtMetaObject.INSTANCE;
    }

    if (CollaborationIntegrationG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationIntegrationCtMetaObject.INSTANCE;
    }

    if (ExternalCollaborationSystemDescriptionG5Type.INSTANCE.equals(g5Type)) {
      return ExternalCollaborationSystemDescriptionCtMetaObject.INSTANCE;
    }

    if (ExternalCollaborationSystemParameterDescriptionG5Type.INSTANCE.equals(g5Type)) {
      return ExternalCollaborationSystemParameterDescriptionCtMetaObject.INSTANCE;
    }

    // A new type must get its own branch before the final return. Otherwise it falls through to
    // null even if the types provider lists it.
    if (CollaborationApplicationsUnionG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationApplicationsUnionCtMetaObject.INSTANCE;
    }

    if (CollaborationUserG5Type.INSTANCE.equals(g5Type)) {
      return CollaborationUserCtMetaObject.INSTANCE;
    }

    // Null means this part does not handle the type. For example, a spec equal to none of the
    // fourteen instances tested above, such as one from another environment part, arrives here
    // after all checks fail.
    return null;
  }
}
