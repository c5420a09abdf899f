/*
 * Maps Comment objects to and from JSON using Jackson's streaming API. _parse walks one object,
 * handing each key to parseField and skipping nested values it does not handle. _serialize writes
 * the three int fields unconditionally and the three strings only when they are non-null.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Comment$$JsonObjectMapper extends JsonMapper<Comment> {
  @Override
  public Comment parse(JsonParser jp) throws IOException {
    return _parse(jp);
  }

  public static Comment _parse(JsonParser jp) throws IOException {
    Comment instance = new Comment();
    // Moves a fresh parser onto its first token; a parser that is already on a token stays where
    // it is.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that is not an object, such as JSON null, produces a null Comment.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  public static void parseField(Comment instance, String fieldName, JsonParser jp) throws IOException {
    if ("comment".equals(fieldName)) {
      instance.comment = jp.getValueAsString((String) null);
    } else if ("comment_id".equals(fieldName)) {
      instance.commentId = jp.getValueAsInt();
    } else if ("timestamp".equals(fieldName)) {
      // timestamp is read as an int, and a JSON null there becomes 0.
      instance.timestamp = jp.getValueAsInt();
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jp.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jp.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(Comment object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  /**
   * With writeStartAndEnd false only the fields are emitted, for a caller that manages the
   * surrounding object.
   */
  public static void _serialize(Comment object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    // Null strings are omitted, so the output has between three and six keys.
    if (object.comment != null) {
      jgen.writeStringField("comment", object.comment);
    }
    jgen.writeNumberField("comment_id", object.commentId);
    jgen.writeNumberField("timestamp", object.timestamp);
    if (object.userAvatar != null) {
      jgen.writeStringField("user_avatar", object.userAvatar);
    }
    if (object.userDisplayname != null) {
      jgen.writeStringField("user_displayname", object.userDisplayname);
    }
    jgen.writeNumberField("user_id", object.userId);
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
