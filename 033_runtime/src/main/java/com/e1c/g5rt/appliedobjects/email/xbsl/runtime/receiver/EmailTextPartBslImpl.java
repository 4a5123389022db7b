/*
 * Gives script code the parts of a mail text part, and builds new parts from text, a kind and an
 * encoding. Every getter forwards to G5EmailTextPart, and the data getter derives bytes from the
 * text. The constructor accepts the kind either as the enum or as a raw content-type string and
 * keeps both forms on the part.
 */
package com.e1c.g5rt.appliedobjects.email.xbsl.runtime.receiver;

import com.e1c.g5rt.appliedobjects.email.common.EmailTextKindG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.email.G5EmailTextPart;
import com.e1c.g5rt.appliedobjects.email.xbsl.compiletime.receiver.IEmailTextPartBslInterface;
import com.e1c.g5rt.bytes.ByteString;

import java.nio.charset.StandardCharsets;

public final class EmailTextPartBslImpl implements IEmailTextPartBslInterface<G5EmailTextPart> {
    @Override
    public ByteString getData(G5EmailTextPart receiver) {
        // Bytes are the text re-encoded as UTF-8 whatever getEncoding reports, so a text of "é"
        // gives two bytes even if the part declares a single-byte encoding.
        return ByteString.wrap(receiver.getText().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getEncoding(G5EmailTextPart receiver) {
        return receiver.getEncoding();
    }

    @Override
    public String getText(G5EmailTextPart receiver) {
        return receiver.getText();
    }

    @Override
    public String getTextKind(G5EmailTextPart receiver) {
        // Returns the kind string as first supplied: for a part made by the constructor below,
        // that is the enum's serverName or the raw string passed in.
        return receiver.getOriginTextKind();
    }

    @Override
    public String getTransportEncoding(G5EmailTextPart receiver) {
        return receiver.getTransportEncoding();
    }

    @Override
    public boolean getHasParsingErrors(G5EmailTextPart receiver) {
        return receiver.isErrorsInParsing();
    }

    @Override
    public G5EmailTextPart constructor(String text, Object textKind, String encoding) {
        // An enum kind supplies its serverName as the kind string; any other value is cast to
        // String, so a non-string kind throws ClassCastException, and the enum is then derived
        // from that string with EmailTextKindG5Enum.from.
        if (textKind instanceof EmailTextKindG5Enum enumKind) {
            return new G5EmailTextPart(text, encoding, enumKind.serverName(), enumKind, null, false);
        }
        var stringKind = (String) textKind;
        return new G5EmailTextPart(text, encoding, stringKind, EmailTextKindG5Enum.from(stringKind), null, false);
    }
}
