/*
 * Reads and writes ChallengeInfo as JSON over Jackson's streaming API. The parse and serialize
 * overrides forward to the static _parse and _serialize; _parse steps through one object and
 * passes each key to parseField, which sets the matching field and ignores unknown keys.
 * _serialize writes the numeric and boolean fields unconditionally and each String field only when
 * it is non-null, with keys in the same alphabetical order as parseField.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChallengeInfo$$JsonObjectMapper extends JsonMapper<ChallengeInfo> {
  @Override
  public ChallengeInfo parse(JsonParser jp) throws IOException {
    return _parse(jp);
  }

  public static ChallengeInfo _parse(JsonParser jp) throws IOException {
    ChallengeInfo instance = new ChallengeInfo();
    // Advances a parser that has not started onto its first token, so the START_OBJECT check below
    // sees real input.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, for example JSON null, gives null rather than an empty
    // ChallengeInfo; skipChildren moves past an array so the stream stays in step.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Reads key and value pairs until the closing brace; the trailing skipChildren jumps over
    // nested objects or arrays whose key parseField does not handle.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  public static void parseField(ChallengeInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("challenge_id".equals(fieldName)) {
      instance.challengeId = jp.getValueAsInt();
    } else if ("club_id".equals(fieldName)) {
      instance.clubId = jp.getValueAsInt();
    } else if ("combined_progress".equals(fieldName)) {
      instance.combinedProgress = jp.getValueAsInt();
    } else if ("descr".equals(fieldName)) {
      instance.descr = jp.getValueAsString((String) null);
    } else if ("end_timestamp".equals(fieldName)) {
      // Timestamps are read as 32-bit ints, and getValueAsInt turns a JSON null into 0.
      instance.endTimestamp = jp.getValueAsInt();
    } else if ("goal_value".equals(fieldName)) {
      instance.goalValue = jp.getValueAsDouble();
    } else if ("invite_code".equals(fieldName)) {
      instance.inviteCode = jp.getValueAsString((String) null);
    } else if ("is_private".equals(fieldName)) {
      instance.isPrivate = jp.getValueAsInt();
    } else if ("joined".equals(fieldName)) {
      // getValueAsBoolean gives true for JSON true, a nonzero integer or the string "true", and
      // false for anything else.
      instance.joined = jp.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString((String) null);
    } else if ("progress_perc".equals(fieldName)) {
      instance.progressPerc = jp.getValueAsInt();
    } else if ("progress_value".equals(fieldName)) {
      instance.progressValue = jp.getValueAsDouble();
    } else if ("recurring_time".equals(fieldName)) {
      instance.recurringTime = jp.getValueAsInt();
    } else if ("reward_image".equals(fieldName)) {
      instance.rewardImage = jp.getValueAsString((String) null);
    } else if ("reward_name".equals(fieldName)) {
      instance.rewardName = jp.getValueAsString((String) null);
    } else if ("start_timestamp".equals(fieldName)) {
      instance.startTimestamp = jp.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      // The JSON key thumb fills avatar, while the database column for the same field is named
      // avatar.
      instance.avatar = jp.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.type = jp.getValueAsString((String) null);
    } else if ("unit".equals(fieldName)) {
      instance.unit = jp.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ChallengeInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  public static void _serialize(ChallengeInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller owns the enclosing braces, and this only appends
    // fields.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    jgen.writeNumberField("challenge_id", object.challengeId);
    jgen.writeNumberField("club_id", object.clubId);
    jgen.writeNumberField("combined_progress", object.combinedProgress);
    // Null strings are left out instead of written as JSON null; parsing that output leaves those
    // fields null anyway, since they have no default.
    if (object.descr != null) {
      jgen.writeStringField("descr", object.descr);
    }
    jgen.writeNumberField("end_timestamp", object.endTimestamp);
    jgen.writeNumberField("goal_value", object.goalValue);
    if (object.inviteCode != null) {
      jgen.writeStringField("invite_code", object.inviteCode);
    }
    jgen.writeNumberField("is_private", object.isPrivate);
    // joined is written as a JSON boolean, which getValueAsBoolean in parseField reads back
    // unchanged.
    jgen.writeBooleanField("joined", object.joined);
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    jgen.writeNumberField("progress_perc", object.progressPerc);
    jgen.writeNumberField("progress_value", object.progressValue);
    jgen.writeNumberField("recurring_time", object.recurringTime);
    if (object.rewardImage != null) {
      jgen.writeStringField("reward_image", object.rewardImage);
    }
    if (object.rewardName != null) {
      jgen.writeStringField("reward_name", object.rewardName);
    }
    jgen.writeNumberField("start_timestamp", object.startTimestamp);
    if (object.avatar != null) {
      jgen.writeStringField("thumb", object.avatar);
    }
    if (object.type != null) {
      jgen.writeStringField("type", object.type);
    }
    if (object.unit != null) {
      jgen.writeStringField("unit", object.unit);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
