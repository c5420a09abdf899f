/*
 * Reads and writes Message objects as JSON with Jackson's streaming API, keyed by snake_case
 * names. The instance methods forward to the static _parse and _serialize. _parse loops over the
 * fields of one object and lets parseField assign each known key to its field, while _serialize
 * writes them back under the same keys.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Message$$JsonObjectMapper extends JsonMapper<Message> {
  @Override
  public Message parse(JsonParser parser) throws IOException {
    return _parse(parser);
  }

  public static Message _parse(JsonParser parser) throws IOException {
    Message instance = new Message();
    // Advances only when the parser has not started yet, so this works both on a fresh parser and
    // on one already positioned at this object's start.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // A value that is not an object, such as JSON null, returns null after skipping any children,
    // which leaves the parser past that value.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Steps from the key onto its value. The skipChildren after parseField passes over nested
      // objects or arrays that no branch read, which keeps the loop aligned on field names.
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored. Numeric fields use coercing getters, so a timestamp sent as the
   * string "1500" becomes 1500 and a value that cannot be converted becomes 0.
   */
  public static void parseField(Message instance, String fieldName, JsonParser parser) throws IOException {
    if ("image".equals(fieldName)) {
      instance.image = parser.getValueAsString((String) null);
    } else if ("message".equals(fieldName)) {
      instance.message = parser.getValueAsString((String) null);
    } else if ("message_id".equals(fieldName)) {
      instance.messageId = parser.getValueAsInt();
    } else if ("nr_comments".equals(fieldName)) {
      instance.nrComments = parser.getValueAsInt();
    } else if ("nr_likes".equals(fieldName)) {
      instance.nrLikes = parser.getValueAsInt();
    } else if ("timestamp".equals(fieldName)) {
      instance.timestamp = parser.getValueAsInt();
    } else if ("title".equals(fieldName)) {
      instance.title = parser.getValueAsString((String) null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = parser.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = parser.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = parser.getValueAsInt();
    } else if ("user_liked".equals(fieldName)) {
      instance.userLiked = parser.getValueAsInt();
    } else if ("video_url".equals(fieldName)) {
      instance.videoUrl = parser.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(Message object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, generator, writeStartAndEnd);
  }

  public static void _serialize(Message object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null strings are omitted, while every int is always written. An absent key and a null field
    // therefore map to each other on a round trip.
    if (object.image != null) {
      generator.writeStringField("image", object.image);
    }
    if (object.message != null) {
      generator.writeStringField("message", object.message);
    }
    generator.writeNumberField("message_id", object.messageId);
    generator.writeNumberField("nr_comments", object.nrComments);
    generator.writeNumberField("nr_likes", object.nrLikes);
    generator.writeNumberField("timestamp", object.timestamp);
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.userAvatar != null) {
      generator.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayname != null) {
      generator.writeStringField("user_displayname", object.userDisplayname);
    }
    generator.writeNumberField("user_id", object.userId);
    generator.writeNumberField("user_liked", object.userLiked);
    if (object.videoUrl != null) {
      generator.writeStringField("video_url", object.videoUrl);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
