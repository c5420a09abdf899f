/*
 * Converts ActivityPreview objects to and from JSON with Jackson's streaming parser and generator.
 * parse and serialize only forward to the static _parse and _serialize. _parse walks one JSON
 * object token by token and hands each key to parseField, which copies known keys into the
 * matching field and ignores the rest. _serialize writes the int fields every time and the
 * nullable fields only when they are set.
 */
package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {
  @Override
  public ActivityPreview parse(JsonParser jp) throws IOException {
    return _parse(jp);
  }

  public static ActivityPreview _parse(JsonParser jp) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // on a token is used as it stands.
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object start, such as JSON null or an array, yields null;
    // skipChildren consumes an array's contents so the parser stays aligned for the caller.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass lands on a key, steps to its value and passes both to parseField; skipChildren
    // then jumps past a nested object or array, so for {"act_id":5,"extra":{"a":1}} the unknown
    // extra value is consumed and the next pass reaches END_OBJECT.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  public static void parseField(ActivityPreview instance, String fieldName, JsonParser jp) throws IOException {
    if ("act_id".equals(fieldName)) {
      instance.activityId = jp.getValueAsInt();
    } else if ("distance".equals(fieldName)) {
      // distance, kcal and speed stay null for a JSON null instead of becoming 0.0, while the int
      // fields get 0 from getValueAsInt on a JSON null.
      instance.distance = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsDouble());
    } else if ("duration".equals(fieldName)) {
      instance.duration = jp.getValueAsInt();
    } else if ("kcal".equals(fieldName)) {
      instance.kcal = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsDouble());
    } else if ("name".equals(fieldName)) {
      instance.name = jp.getValueAsString((String) null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jp.getValueAsString((String) null);
    } else if ("speed".equals(fieldName)) {
      instance.speed = (jp.getCurrentToken() == JsonToken.VALUE_NULL ? null : jp.getValueAsDouble());
    } else if ("steps".equals(fieldName)) {
      instance.steps = jp.getValueAsInt();
    } else if ("thumb".equals(fieldName)) {
      // The keys thumb and type fill thumbnail and activityType; keys not matched here are left to
      // the skipChildren call in _parse.
      instance.thumbnail = jp.getValueAsString((String) null);
    } else if ("type".equals(fieldName)) {
      instance.activityType = jp.getValueAsString((String) null);
    } else if ("weights".equals(fieldName)) {
      instance.weights = jp.getValueAsString((String) null);
    }
  }

  @Override
  public void serialize(ActivityPreview object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  public static void _serialize(ActivityPreview object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller can put them inside an
    // object it has already opened.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }

    jgen.writeNumberField("act_id", object.activityId);
    // Null Double and String fields are omitted rather than written as JSON null, so a null
    // distance written here and parsed back comes out as the field default 0.0, not null.
    if (object.distance != null) {
      jgen.writeNumberField("distance", object.distance.doubleValue());
    }
    jgen.writeNumberField("duration", object.duration);
    if (object.kcal != null) {
      jgen.writeNumberField("kcal", object.kcal.doubleValue());
    }
    if (object.name != null) {
      jgen.writeStringField("name", object.name);
    }
    if (object.reps != null) {
      jgen.writeStringField("reps", object.reps);
    }
    if (object.speed != null) {
      jgen.writeNumberField("speed", object.speed.doubleValue());
    }
    jgen.writeNumberField("steps", object.steps);
    if (object.thumbnail != null) {
      jgen.writeStringField("thumb", object.thumbnail);
    }
    if (object.activityType != null) {
      jgen.writeStringField("type", object.activityType);
    }
    if (object.weights != null) {
      jgen.writeStringField("weights", object.weights);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
