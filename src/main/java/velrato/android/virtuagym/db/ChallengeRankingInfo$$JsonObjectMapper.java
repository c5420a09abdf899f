/*
 * Translates ChallengeRankingInfo to and from JSON with Jackson's streaming parser and generator.
 * parse and serialize forward to the static _parse and _serialize; _parse reads one object and
 * routes each key through parseField, and _serialize emits the same seven keys, skipping any
 * string that is null.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ChallengeRankingInfo$$JsonObjectMapper extends JsonMapper<ChallengeRankingInfo> {
  @Override
  public ChallengeRankingInfo parse(JsonParser jp) throws IOException {
    return _parse(jp);
  }

  public static ChallengeRankingInfo _parse(JsonParser jp) throws IOException {
    ChallengeRankingInfo instance = new ChallengeRankingInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Input that does not open an object returns null instead of an empty ranking entry.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Consumes any nested object or array under an unrecognised key, so the next nextToken
      // reaches the following key or the closing brace.
      jp.skipChildren();
    }
    return instance;
  }

  public static void parseField(ChallengeRankingInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("dif_since_start".equals(fieldName)) {
      // dif_since_start is kept as text; a JSON number there arrives as its string form through
      // getValueAsString.
      instance.difSinceStart = jp.getValueAsString((String) null);
    } else if ("in_progress".equals(fieldName)) {
      instance.inProgress = jp.getValueAsBoolean();
    } else if ("ranking".equals(fieldName)) {
      instance.ranking = jp.getValueAsInt();
    } else if ("unit".equals(fieldName)) {
      instance.unit = jp.getValueAsString((String) null);
    } else if ("user_avatar".equals(fieldName)) {
      instance.userAvatar = jp.getValueAsString((String) null);
    } else if ("user_displayname".equals(fieldName)) {
      instance.userDisplayname = jp.getValueAsString((String) null);
    } else if ("user_id".equals(fieldName)) {
      instance.userId = jp.getValueAsInt();
    }
  }

  @Override
  public void serialize(ChallengeRankingInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  public static void _serialize(ChallengeRankingInfo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    if (object.difSinceStart != null) {
      jgen.writeStringField("dif_since_start", object.difSinceStart);
    }
    // in_progress and the two int fields are always written, so an object parsed without those
    // keys serializes them as false and 0.
    jgen.writeBooleanField("in_progress", object.inProgress);
    jgen.writeNumberField("ranking", object.ranking);
    if (object.unit != null) {
      jgen.writeStringField("unit", object.unit);
    }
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
