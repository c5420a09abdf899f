package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.d.a.a.e_2;
import com.d.a.a.m;

import java.io.IOException;

public final class ActivityPreview$$JsonObjectMapper extends JsonMapper<ActivityPreview> {
  @Override
  public ActivityPreview parse(com.d.a.a.i jp) throws IOException {
    return _parse(jp);
  }

  /**
   * Returns null rather than an instance when the value compared below is not START_OBJECT. Fields
   * whose keys never appear keep their declared defaults.
   */
  public static ActivityPreview _parse(com.d.a.a.i jp) throws IOException {
    ActivityPreview instance = new ActivityPreview();
    if (jp.c() == null) {
      jp.a();
    }
    if (jp.c() != m.START_OBJECT) {
      jp.b();
      return null;
    }
    while (jp.a() != m.END_OBJECT) {
      String fieldName = jp.d();
      jp.a();
      parseField(instance, fieldName, jp);
      jp.b();
    }
    return instance;
  }

  /**
   * JSON keys differ from the field names in three places: act_id, thumb and type. Any key not
   * listed here is skipped.
   */
  public static void parseField(ActivityPreview instance, String fieldName, com.d.a.a.i jp) throws IOException {
    if ("act_id".equals(fieldName)) {
      instance.activityId = jp.k();
    } else if ("distance".equals(fieldName)) {
      // An explicit JSON null becomes null here and replaces the 0 default. _serialize then leaves
      // the key out.
      instance.distance = (jp.c() == m.VALUE_NULL ? null : jp.m());
    } else if ("duration".equals(fieldName)) {
      instance.duration = jp.k();
    } else if ("kcal".equals(fieldName)) {
      instance.kcal = (jp.c() == m.VALUE_NULL ? null : jp.m());
    } else if ("name".equals(fieldName)) {
      instance.name = jp.a((String) null);
    } else if ("reps".equals(fieldName)) {
      instance.reps = jp.a((String) null);
    } else if ("speed".equals(fieldName)) {
      instance.speed = (jp.c() == m.VALUE_NULL ? null : jp.m());
    } else if ("steps".equals(fieldName)) {
      instance.steps = jp.k();
    } else if ("thumb".equals(fieldName)) {
      instance.thumbnail = jp.a((String) null);
    } else if ("type".equals(fieldName)) {
      instance.activityType = jp.a((String) null);
    } else if ("weights".equals(fieldName)) {
      instance.weights = jp.a((String) null);
    }
  }

  @Override
  public void serialize(ActivityPreview object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    _serialize(object, jgen, writeStartAndEnd);
  }

  /**
   * Primitive fields are always written. Boxed and String fields are written only when non-null,
   * so a null distance comes back as 0 after a round trip.
   */
  public static void _serialize(ActivityPreview object, e_2 jgen, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, into an object the caller opens and closes.
    if (writeStartAndEnd) {
      jgen.c();
    }

    jgen.a("act_id", object.activityId);
    if (object.distance != null) {
      jgen.a("distance", object.distance.doubleValue());
    }
    jgen.a("duration", object.duration);
    if (object.kcal != null) {
      jgen.a("kcal", object.kcal.doubleValue());
    }
    if (object.name != null) {
      jgen.a("name", object.name);
    }
    if (object.reps != null) {
      jgen.a("reps", object.reps);
    }
    if (object.speed != null) {
      jgen.a("speed", object.speed.doubleValue());
    }
    jgen.a("steps", object.steps);
    if (object.thumbnail != null) {
      jgen.a("thumb", object.thumbnail);
    }
    if (object.activityType != null) {
      jgen.a("type", object.activityType);
    }
    if (object.weights != null) {
      jgen.a("weights", object.weights);
    }
    if (writeStartAndEnd) {
      jgen.d();
    }
  }
}
