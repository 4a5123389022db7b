/*
 * Turns a server message, a JSON array whose elements 0, 1 and 2 are the action, correlation and
 * information parts, into three typed objects held in protected fields for subclasses to assemble
 * a response from. The four-argument parse method delegates to the five-argument one with no
 * element reader. The five-argument method reads the text with OBJECT_MAPPER, maps each element to
 * the class it is given, and turns every failure into an EcsApiProtocolException carrying a server
 * error code. The fields change only when a parse call assigns them, and a later call overwrites
 * them.
 */
package com.e1c.g5rt.appliedobjects.ecs.client.response;

import com.e1c.g5rt.appliedobjects.ecs.client.IMessageList;
import com.e1c.g5rt.appliedobjects.ecs.client.ServerErrorCodes;
import com.e1c.g5rt.appliedobjects.ecs.client.exceptions.EcsApiProtocolException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class EcsResponseFactory implements IEcsResponseFactory {
    protected ResponseAction action;
    protected ResponseCorrelation correlation;
    protected ResponseInformationBase information;

    /**
     * Each subclass builds its concrete response from the raw message text; EcsResponseParser
     * picks the subclass from the action string.
     */
    abstract public EcsResponseBase createResponse(String message);

    /**
     * Passes a null reader, so the information element is mapped directly to informationClass.
     */
    public void parseMessageToResponseSubobjects(String message,
                                                 Class<? extends ResponseAction> actionClass,
                                                 Class<? extends ResponseCorrelation> correlationClass,
                                                 Class<? extends ResponseInformationBase> informationClass) {
        parseMessageToResponseSubobjects(message,
                actionClass, correlationClass, informationClass,
                null);
    }

    public void parseMessageToResponseSubobjects(String message,
                                                 Class<? extends ResponseAction> actionClass,
                                                 Class<? extends ResponseCorrelation> correlationClass,
                                                 Class<? extends ResponseInformationBase> informationClass,
                                                 ObjectReader specificArrayElementsReader) {
        try {
            JsonNode root = OBJECT_MAPPER.readTree(message);
            // For a missing index, get returns null; for example, a two-element array leaves
            // jnInformation null.
            JsonNode jnAction = root.get(0);
            JsonNode jnCorrelation = root.get(1);
            JsonNode jnInformation = root.get(2);

            action = json2object(jnAction, actionClass);
            correlation = json2object(jnCorrelation, correlationClass);

            // Without a reader, information maps to one object, and a null result is replaced by a
            // no-argument instance, so informationClass needs a no-argument constructor.
            if (specificArrayElementsReader == null) {
                information = json2object(jnInformation, informationClass);
                if (information == null) {
                    information = informationClass.getDeclaredConstructor().newInstance();
                }
            } else {
                // With a reader, the element is read as a list, and informationClass must offer a
                // constructor taking a List; otherwise the NoSuchMethodException is reported as
                // RESPONSE_CREATE_OBJECT.
                List<Object> listOfInformations = specificArrayElementsReader.readValue(jnInformation);
                information = informationClass.getDeclaredConstructor(List.class).newInstance(listOfInformations);
            }
        } catch (IOException e) {
            // Catch order sets the code: IOException gives RESPONSE_JSON_TRANSFORM, reflection
            // failures give RESPONSE_CREATE_OBJECT, and any other exception gives
            // RESPONSE_JSON_PARSE.
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_JSON_TRANSFORM.getCode()),
                    e);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException | NoSuchMethodException ex) {
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_CREATE_OBJECT.getCode()),
                    ex);
        } catch (Exception e) {
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_JSON_PARSE.getCode()),
                    e);
        }

        // Information is always set once the try completes, but a null action or correlation is
        // rejected as RESPONSE_INCOMPLETE.
        if (action == null || correlation == null) {
            throw new EcsApiProtocolException(IMessageList.Messages.communication_error(ServerErrorCodes.RESPONSE_INCOMPLETE.getCode()));
        }
    }
}
