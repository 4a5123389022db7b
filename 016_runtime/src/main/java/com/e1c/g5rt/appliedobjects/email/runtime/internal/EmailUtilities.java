package com.e1c.g5rt.appliedobjects.email.runtime.internal;

import com.e1c.annotations.Nonnull;
import com.e1c.annotations.Nullable;
import com.e1c.g5rt.appliedobjects.email.common.receiver.EmailFlagG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.receiver.ImapDirectoryOpenModeG5Enum;
import com.e1c.g5rt.appliedobjects.email.common.sender.EmailImportanceG5Enum;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailAddress;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailExceptionWithReason;
import com.e1c.g5rt.appliedobjects.email.runtime.common.EmailExceptionWithReason.Reason;
import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import jakarta.mail.Address;
import jakarta.mail.Flags;
import jakarta.mail.Flags.Flag;
import jakarta.mail.Folder;
import jakarta.mail.internet.MailDateFormat;
import jakarta.mail.internet.MimeUtility;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;

import java8.util.stream.StreamSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.Instant;

public final class EmailUtilities
{
   private static final Logger LOGGER = LoggerFactory.getLogger("EmailParser");

   /**
    * Prefix that starts a mime encoded word ("=?charset?encoding?encoded-text?=").
    */
   private static final String BASE64_MINE_ENCODING_PREFIX = "=?";

   /**
    * A BiMap keeps the mapping one-to-one so that toJakartaFlags can use the inverse; putting a
    * second key with a value already present throws IllegalArgumentException.
    */
   private static final BiMap<Flag, EmailFlagG5Enum> JAKARTA_TO_G5_FLAGS = HashBiMap.create();

   static
   {
      // @formatter:off
      JAKARTA_TO_G5_FLAGS.put(Flag.RECENT, EmailFlagG5Enum.NEW);
      JAKARTA_TO_G5_FLAGS.put(Flag.SEEN, EmailFlagG5Enum.SEEN);
      JAKARTA_TO_G5_FLAGS.put(Flag.FLAGGED, EmailFlagG5Enum.FLAGGED);
      JAKARTA_TO_G5_FLAGS.put(Flag.ANSWERED, EmailFlagG5Enum.ANSWERED);
      JAKARTA_TO_G5_FLAGS.put(Flag.DELETED, EmailFlagG5Enum.DELETED);
      JAKARTA_TO_G5_FLAGS.put(Flag.DRAFT, EmailFlagG5Enum.DRAFT);
      // @formatter:on
   }

   private EmailUtilities()
   {

   }

   /**
    * Encodes text to comply to the mime standard.
    * 
    * @param text
    *           - text to encode.
    * @param charset
    *           - charset of the text.
    * @param encoding
    *           - method used for encoding text, can be either 'B' (base64) or 'Q' (quoted printable).
    * @return encoded text.
    * @throws EmailExceptionWithReason
    *            if the charset is not supported.
    */
   public static String encodeText(String text, String charset, String encoding) throws EmailExceptionWithReason
   {
      try
      {
         return MimeUtility.encodeText(text, charset, encoding);
      }
      catch (UnsupportedEncodingException e)
      {
         // The unsupported charset name is passed as the reason detail and the original exception
         // is not kept.
         throw new EmailExceptionWithReason(Reason.UNSUPPORTED_ENCODING_EXCEPTION, charset);
      }
   }

   /**
    * Decodes the mime encoded words contained in the text.
    * 
    * @param value
    *           - text to decode, may contain words in format '=?charset?encoding?encoded-text?='
    * @return - decoded text, or the input text if its encoding is not supported
    */
   public static String decodeText(@Nonnull String value)
   {
      try
      {
         return decodeTextInternal(value);
      }
      catch (UnsupportedEncodingException e)
      {
         // Only debug-level logging is done, so when the charset is unsupported the caller gets
         // the raw encoded text without any error.
         LOGGER.debug("Unsupported encoding for decoding value: " + value);
         return value;
      }

   }

   /**
    * Checks whether input text contains the mime encoded word prefix.
    * 
    * @param value
    *           - text to check
    * @return {@code true} if input text contains the mime encoded word prefix <b>else</b> return {@code false}.
    */
   public static boolean containsBase64MimeValue(@Nullable String value)
   {
      if (value == null)
         return false;
      // This only checks for the "=?" prefix, so text that merely contains "=?" also returns true.
      return value.contains(BASE64_MINE_ENCODING_PREFIX);
   }

   public static String getFormattedCurrentDateTime()
   {
      Instant date = Instant.now();
      return getFormattedDateTime(date);
   }

   /**
    *
    * @param date
    *           date
    * @return date in email format
    */
   public static String getFormattedDateTime(Instant date)
   {
      // A new formatter is created on each call because SimpleDateFormat is not thread-safe and
      // this method is static and shared.
      SimpleDateFormat format = new MailDateFormat();
      Date toDate = DateTimeUtils.toDate(date);
      return format.format(toDate);
   }

   /**
    * Parses the received date from email client format.
    * 
    * @param dateStr
    *           date in email format.
    * @return - the parsed date as an Instant
    * @throws ParseException
    *            if the date cannot be parsed
    */
   public static Instant parseDate(String dateStr) throws ParseException
   {
      // A new MailDateFormat is created for each parse for the same thread-safety reason.
      SimpleDateFormat format = new MailDateFormat();
      return DateTimeUtils.toInstant(format.parse(dateStr));
   }

   public static int mapToJakartaMode(ImapDirectoryOpenModeG5Enum mode)
   {
      // Every mode other than READ opens the folder as READ_WRITE.
      return mode == ImapDirectoryOpenModeG5Enum.READ ? Folder.READ_ONLY : Folder.READ_WRITE;
   }

   public static ImapDirectoryOpenModeG5Enum mapToG5mode(int mode)
   {
      // Any mode other than READ_ONLY, including unknown values, is treated as READ_AND_WRITE.
      return mode == Folder.READ_ONLY ? ImapDirectoryOpenModeG5Enum.READ : ImapDirectoryOpenModeG5Enum.READ_AND_WRITE;
   }

   public static List<EmailAddress> fromJakartaAddresses(Address[] adrs)
   {
      // A null address array gives an immutable empty list, so callers must not add to the result.
      if (adrs == null)
         return Collections.emptyList();

      List<EmailAddress> g5Adrs = new ArrayList<>(adrs.length);
      for (Address a : adrs)
      {
         // Each address is reparsed from its string form, so it must be text that
         // EmailAddress.parse accepts.
         g5Adrs.add(EmailAddress.parse(a.toString()));
      }

      return g5Adrs;
   }

   public static List<EmailFlagG5Enum> fromJakartaFlags(Flag[] flags)
   {
      // The flags array must not be null; unlike fromJakartaAddresses, there is no empty-list
      // fallback here.
      List<EmailFlagG5Enum> result = new ArrayList<>(flags.length);
      for (Flag f : flags)
      {
         EmailFlagG5Enum current = fromJakartaFlag(f);
         // Flags with no entry in the map, such as USER, are skipped instead of being added as
         // null.
         if (current != null)
            result.add(current);
      }

      return result;
   }

   @Nullable
   public static EmailFlagG5Enum fromJakartaFlag(Flag flag)
   {
      return JAKARTA_TO_G5_FLAGS.get(flag);
   }

   public static Flags toJakartaFlags(List<EmailFlagG5Enum> flags)
   {
      Flags jakartaFlags = new Flags();
      // Only flags that have an entry in the map can be added; a value without one yields null
      // from the inverse lookup.
      StreamSupport.stream(flags).forEach(f -> jakartaFlags.add(JAKARTA_TO_G5_FLAGS.inverse().get(f)));
      return jakartaFlags;
   }

   public static EmailImportanceG5Enum fromStringPriority(String firstHeader)
   {
      String strLevel;
      // A missing header counts as level 3, which maps to NORMAL.
      strLevel = firstHeader != null ? firstHeader : "3";
      strLevel = strLevel.trim();
      if (strLevel.isEmpty())
         return EmailImportanceG5Enum.NORMAL;
      // Only the first character is read, so "2 (High)" gives 2; a non-digit first character
      // maps to NORMAL.
      if (!Character.isDigit(strLevel.charAt(0)))
         return EmailImportanceG5Enum.NORMAL;
      int level = Integer.parseInt(strLevel.substring(0, 1));
      // Levels 1 and 2 map to HIGH, 4 and 5 to LOW, while 3 and anything outside 1 to 5 (for
      // example 0 or 9) map to NORMAL.
      if (level < 1 || level > 5 || level == 3)
         return EmailImportanceG5Enum.NORMAL;
      else
      {
         if (level < 3)
            return EmailImportanceG5Enum.HIGH;
         else
            return EmailImportanceG5Enum.LOW;
      }
   }

   private static String decodeTextInternal(String etext) throws UnsupportedEncodingException
   {
      String lwsp = " \t\n\r\"";
      String ptext;

      // no encoded words are present, so the text is returned as is
      if (!etext.contains(BASE64_MINE_ENCODING_PREFIX))
         return etext;

      // Passing true returns each delimiter as its own token, which lets runs of linear whitespace
      // be buffered and then kept or dropped.
      StringTokenizer st = new StringTokenizer(etext, lwsp, true);
      StringBuilder sb = new StringBuilder(); // builds up the result
      StringBuilder wsb = new StringBuilder(); // holds linear whitespace
      boolean prevWasEncoded = false;
      while (st.hasMoreTokens())
      {
         String s = st.nextToken();
         // The tokenizer returns delimiters as tokens, so whitespace arrives one character at a
         // time; a double quote is a delimiter but is not whitespace here, so it falls through and
         // is appended as plain text.
         char c; // first char of token
         // if whitespace, append to linear whitespace buffer
         if ((c = s.charAt(0)) == ' ' || c == '\t' || c == '\r' || c == '\n')
         {
            wsb.append(c);
            continue;
         }
         /*
          * Now we have a "word" - an encoded word or a chunk of text. If the word does not
          * start with "=?" (the start of an encoded word), or if it doesn't end with "?=" (the
          * end of an encoded word), it's not an encoded word.
          */
         try
         {
            ptext = MimeUtility.decodeWord(s);
            // Whitespace between two adjacent encoded words is dropped, so "=?a?= =?b?=" decodes
            // to the two decoded texts joined with no space; whitespace before the first encoded
            // word is kept.
            if (!prevWasEncoded && wsb.length() > 0)
            {
               // if previous wasn't encoded word, append any
               // preceding whitespace
               sb.append(wsb);
            }
            prevWasEncoded = true;
         }
         catch (jakarta.mail.internet.ParseException pex)
         {
            // if it fails to parse as an encoded word, just use the
            // original string
            ptext = s;
            // Whitespace before a plain word is always kept, even when the previous token was an
            // encoded word.
            if (wsb.length() > 0)
            {
               // previous wasn't encoded word
               // but we still need to append
               // the whitespace
               sb.append(wsb);
            }
            prevWasEncoded = false;
         }
         sb.append(ptext);
         // reset wsb for next sequence of whitespace
         wsb.setLength(0);
      }
      // Treat any left-over whitespace as real whitespace.
      sb.append(wsb);

      return sb.toString();
   }
}
