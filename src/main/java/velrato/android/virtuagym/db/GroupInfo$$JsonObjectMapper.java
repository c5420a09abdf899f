/*
 * Converts GroupInfo objects to and from JSON with Jackson's streaming parser and generator, using
 * the snake_case keys of the Logan Square JsonMapper base. parse and serialize only forward to the
 * static _parse and _serialize. _parse walks the fields of one object and passes each name and
 * value to parseField, which sets the matching public field. localGroupType is never read or
 * written here, so a GroupInfo built from JSON keeps 0 there.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GroupInfo$$JsonObjectMapper extends JsonMapper<GroupInfo> {
  @Override
  public GroupInfo parse(JsonParser parser) throws IOException {
    return _parse(parser);
  }

  public static GroupInfo _parse(JsonParser parser) throws IOException {
    GroupInfo instance = new GroupInfo();
    // A freshly created parser has no current token yet, so it is advanced once. A parser that an
    // enclosing mapper has already positioned is left where it is.
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null. skipChildren
    // moves past an array so the caller's parser stays in step.
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      // Steps from the FIELD_NAME token to its value. After parseField, skipChildren jumps over
      // any object or array that no branch consumed, such as an unknown key holding a nested
      // object, so the next loop token is again a field name.
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys fall through every branch and are ignored. The coercing getters accept loose
   * input: the string "12" for club_id gives 12, a numeric 0 for joined gives false and a nonzero
   * number gives true, and JSON null for avatar gives null.
   */
  public static void parseField(GroupInfo instance, String fieldName, JsonParser parser) throws IOException {
    if ("allowed_to_comment".equals(fieldName)) {
      instance.allowedToComment = parser.getValueAsBoolean();
    } else if ("allowed_to_post".equals(fieldName)) {
      instance.allowedToPost = parser.getValueAsBoolean();
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = parser.getValueAsString((String) null);
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = parser.getValueAsInt();
    } else if ("descr".equals(fieldName)) {
      instance.descr = parser.getValueAsString((String) null);
    } else if ("group_id".equals(fieldName)) {
      instance.groupId = parser.getValueAsInt();
    } else if ("header_image".equals(fieldName)) {
      instance.headerImage = parser.getValueAsString((String) null);
    } else if ("joinable".equals(fieldName)) {
      instance.joinable = parser.getValueAsInt();
    } else if ("joined".equals(fieldName)) {
      instance.joined = parser.getValueAsBoolean();
    } else if ("language".equals(fieldName)) {
      instance.language = parser.getValueAsString((String) null);
    } else if ("name".equals(fieldName)) {
      instance.name = parser.getValueAsString((String) null);
    } else if ("nr_members".equals(fieldName)) {
      instance.nrMembers = parser.getValueAsInt();
    }
  }

  @Override
  public void serialize(GroupInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    _serialize(object, generator, writeStartAndEnd);
  }

  public static void _serialize(GroupInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller that already opened an object can embed
    // them in it.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    generator.writeBooleanField("allowed_to_comment", object.allowedToComment);
    generator.writeBooleanField("allowed_to_post", object.allowedToPost);
    // Null strings are left out, while int and boolean fields are always written, so a missing
    // string stays null after a round trip.
    if (object.avatar != null) {
      generator.writeStringField("avatar", object.avatar);
    }
    generator.writeNumberField("club_id", object.clubId);
    if (object.descr != null) {
      generator.writeStringField("descr", object.descr);
    }
    generator.writeNumberField("group_id", object.groupId);
    if (object.headerImage != null) {
      generator.writeStringField("header_image", object.headerImage);
    }
    generator.writeNumberField("joinable", object.joinable);
    generator.writeBooleanField("joined", object.joined);
    if (object.language != null) {
      generator.writeStringField("language", object.language);
    }
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    generator.writeNumberField("nr_members", object.nrMembers);
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
