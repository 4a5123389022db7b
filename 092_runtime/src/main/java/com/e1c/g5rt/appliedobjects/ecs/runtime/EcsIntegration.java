/*
 * Represents one integration with an external system as an immutable value for the runtime type
 * system. The public constructor reads a ResponseIntegrationInfo, turns its parameter list into a
 * key-to-value map and passes everything to the protected constructor. toString builds a short
 * label from the name, id and key, leaving out blank parts.
 */
package com.e1c.g5rt.appliedobjects.ecs.runtime;

import com.e1c.g5rt.appliedobjects.ecs.client.request.requests.CreateIntegrationRequest;
import com.e1c.g5rt.appliedobjects.ecs.client.response.responses.ResponseIntegrationInfo;
import com.e1c.g5rt.appliedobjects.ecs.common.CollaborationIntegrationG5Type;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.vals.IG5TypeHolder;
import com.e1c.g5rt.utils.common.G5Strings;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

public class EcsIntegration implements IG5TypeHolder {
  private final UUID integrationId;
  private final String name;
  private final String key;
  private final boolean isActive;
  private final String externalSystemKind;
  private final List<UUID> participants;
  private final Map<String, String> externalSystemParameters;
  private final String endPointNavigationLink;
  private final boolean messageEditingAvailable;

  /**
   * Parameters are collected with the java8 stream backport's toMap, which behaves like
   * java.util.stream's: a duplicate parameter key or a null value makes the collection throw.
   * Response fields are renamed on the way: enabled becomes isActive, type becomes the external
   * system kind, members become participants and the endpoint URL becomes the navigation link.
   */
  public EcsIntegration(ResponseIntegrationInfo responseIntegrationInfo) {
    this(responseIntegrationInfo.getId(),
            responseIntegrationInfo.getName(),
            responseIntegrationInfo.getKey(),
            responseIntegrationInfo.getEnabled(),
            responseIntegrationInfo.getType(),
            StreamSupport.stream(responseIntegrationInfo.getParams())
                    .collect(Collectors.toMap(CreateIntegrationRequest.ParamInformation::getKey,
                            CreateIntegrationRequest.ParamInformation::getValue)),
            responseIntegrationInfo.getMembers(),
            responseIntegrationInfo.getMessageEditingAvailable(),
            responseIntegrationInfo.getEndPointUrl());
  }

  /**
   * The parameter order differs from the field order, so the last two arguments must be passed as
   * messageEditingAvailable and then the navigation link.
   */
  protected EcsIntegration(
      UUID integrationId,
      String name,
      String key,
      boolean isActive,
      String externalSystemKind,
      Map<String, String> externalSystemParameters,
      List<UUID> participants,
      boolean messageEditingAvailable,
      String endPointNavigationLink) {
    this.integrationId = integrationId;
    this.name = name;
    // A null key is stored as "", so getKey never returns null and toString leaves out the key
    // part.
    this.key = key == null ? "" : key;
    this.isActive = isActive;
    this.externalSystemKind = externalSystemKind;
    this.externalSystemParameters = externalSystemParameters;
    this.participants = participants;
    this.messageEditingAvailable = messageEditingAvailable;
    this.endPointNavigationLink = endPointNavigationLink;
  }

  /**
   * Returns "" for a null or blank value; otherwise it places the value into the format.
   */
  private static String getFormattedValue(String format, String value)
  {
    return G5Strings.isNullOrBlank(value) ? ""
        : String.format(format, value);
  }

  /**
   * For name "Bot", key "b" and some id this gives "'Bot' ('<id>' / 'b')". integrationId must be
   * non-null because toString is called on it directly.
   */
  @Override
  public String toString() {
    return getFormattedValue("'%s' ", this.name)
        + "("
        + getFormattedValue("'%s'", integrationId.toString())
        + getFormattedValue(" / '%s'", this.key)
        + ")";
  }

  @Override
  public IG5Type getG5Type() {
    return CollaborationIntegrationG5Type.INSTANCE;
  }

  public UUID getIntegrationId() {
    return integrationId;
  }

  public String getName() {
    return name;
  }

  public String getKey() {
    return key;
  }

  public boolean getIsActive() {
    return isActive;
  }

  public String getExternalSystemKind() {
    return externalSystemKind;
  }

  public List<UUID> getParticipants() {
    return participants;
  }

  public boolean getMessageEditingAvailable() {
    return messageEditingAvailable;
  }

  public Map<String, String> getExternalSystemParameters() {
    return externalSystemParameters;
  }

  public String getEndPointNavigationLink() {
    return endPointNavigationLink;
  }
}
